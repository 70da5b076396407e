/*
 * Fills an AudioPresenter's localization, router, user session and music repository fields from
 * four stored providers. No value is fetched at construction; injectMembers pulls one from each
 * provider and assigns it. The static inject methods let a caller assign one field from a ready
 * value.
 */
package ru.quavotia.multtv.app.presenters;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.quavotia.multtv.domain.repositories.MusicRepo;
import ru.quavotia.multtv.modules.i18n.ILocalization;
import ru.quavotia.multtv.modules.user.UserSession;
import ru.terrakok.cicerone.Router;

public final class AudioPresenter_MembersInjector implements MembersInjector<AudioPresenter> {
  private final Provider<ILocalization> localizationProvider;

  private final Provider<Router> routerProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<MusicRepo> musicRepoProvider;

  /**
   * Here the router comes second and the music repository last, unlike the AlbumPresenter
   * injector; because the types are distinct, a mix-up fails to compile.
   */
  public AudioPresenter_MembersInjector(Provider<ILocalization> localizationProvider,
      Provider<Router> routerProvider, Provider<UserSession> userSessionProvider,
      Provider<MusicRepo> musicRepoProvider) {
    this.localizationProvider = localizationProvider;
    this.routerProvider = routerProvider;
    this.userSessionProvider = userSessionProvider;
    this.musicRepoProvider = musicRepoProvider;
  }

  public static MembersInjector<AudioPresenter> create(Provider<ILocalization> localizationProvider,
      Provider<Router> routerProvider, Provider<UserSession> userSessionProvider,
      Provider<MusicRepo> musicRepoProvider) {
    return new AudioPresenter_MembersInjector(localizationProvider, routerProvider, userSessionProvider, musicRepoProvider);
  }

  /**
   * Four get calls, each followed by its assignment; a null instance still triggers the
   * localization provider's get before the assignment throws NullPointerException.
   */
  @Override
  public void injectMembers(AudioPresenter instance) {
    injectLocalization(instance, localizationProvider.get());
    injectRouter(instance, routerProvider.get());
    injectUserSession(instance, userSessionProvider.get());
    injectMusicRepo(instance, musicRepoProvider.get());
  }

  public static void injectLocalization(AudioPresenter instance, ILocalization localization) {
    instance.localization = localization;
  }

  public static void injectRouter(AudioPresenter instance, Router router) {
    instance.router = router;
  }

  public static void injectUserSession(AudioPresenter instance, UserSession userSession) {
    instance.userSession = userSession;
  }

  public static void injectMusicRepo(AudioPresenter instance, MusicRepo musicRepo) {
    instance.musicRepo = musicRepo;
  }
}
