/*
 * Fills four fields of an existing StreamPlayerPresenter: localization, the streams page
 * repository, the router and the user session. The providers are stored at construction, and each
 * one is read once whenever injectMembers runs. The static inject methods each set one field and
 * can be used on their own.
 */
package ru.quavotia.multtv.app.presenters;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.quavotia.multtv.domain.repositories.StreamsPageRepo;
import ru.quavotia.multtv.modules.i18n.ILocalization;
import ru.quavotia.multtv.modules.user.UserSession;
import ru.terrakok.cicerone.Router;

/**
 * Holds no state other than the four providers, so the same injector can be reused for any number
 * of presenters.
 */
public final class StreamPlayerPresenter_MembersInjector
    implements MembersInjector<StreamPlayerPresenter> {
  private final Provider<ILocalization> localizationProvider;

  private final Provider<StreamsPageRepo> streamsRepoProvider;

  private final Provider<Router> routerProvider;

  private final Provider<UserSession> userSessionProvider;

  /**
   * The argument order decides which provider feeds which field; no null checks are made here.
   */
  public StreamPlayerPresenter_MembersInjector(Provider<ILocalization> localizationProvider,
      Provider<StreamsPageRepo> streamsRepoProvider,
      Provider<Router> routerProvider,
      Provider<UserSession> userSessionProvider) {
    this.localizationProvider = localizationProvider;
    this.streamsRepoProvider = streamsRepoProvider;
    this.routerProvider = routerProvider;
    this.userSessionProvider = userSessionProvider;
  }

  public static MembersInjector<StreamPlayerPresenter> create(
      Provider<ILocalization> localizationProvider,
      Provider<StreamsPageRepo> streamsRepoProvider,
      Provider<Router> routerProvider,
      Provider<UserSession> userSessionProvider) {
    return new StreamPlayerPresenter_MembersInjector(
        localizationProvider, streamsRepoProvider, routerProvider, userSessionProvider);
  }

  /**
   * Sets the fields in the order shown. A failing get call stops the pass, leaving only the fields
   * before it assigned.
   */
  @Override
  public void injectMembers(StreamPlayerPresenter instance) {
    injectLocalization(instance, localizationProvider.get());
    injectStreamsRepo(instance, streamsRepoProvider.get());
    injectRouter(instance, routerProvider.get());
    injectUserSession(instance, userSessionProvider.get());
  }

  public static void injectLocalization(
      StreamPlayerPresenter instance, ILocalization localization) {
    instance.localization = localization;
  }

  /**
   * The presenter field is named streamsRepo but holds a StreamsPageRepo; the assignment here is
   * direct.
   */
  public static void injectStreamsRepo(
      StreamPlayerPresenter instance, StreamsPageRepo streamsRepo) {
    instance.streamsRepo = streamsRepo;
  }

  public static void injectRouter(
      StreamPlayerPresenter instance, Router router) {
    instance.router = router;
  }

  /**
   * A null instance causes a NullPointerException when the field is assigned.
   */
  public static void injectUserSession(
      StreamPlayerPresenter instance, UserSession userSession) {
    instance.userSession = userSession;
  }
}
