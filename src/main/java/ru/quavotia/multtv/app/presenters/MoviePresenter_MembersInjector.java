/*
 * Supplies a MoviePresenter with nine dependencies: localization, settings, episode and movie
 * repositories, user session, router, TV channel manager, navigation helper, and an image loader
 * for ImageView targets. Providers are captured at construction. injectMembers takes one value
 * from each provider and routes it through a public static setter that writes the matching
 * presenter field. Because the setters are static, a single field can be set without building the
 * injector at all.
 */
package ru.quavotia.multtv.app.presenters;

import android.widget.ImageView;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.quavotia.multtv.app.navigation.NavigationHelper;
import ru.quavotia.multtv.domain.model.image.IImageLoader;
import ru.quavotia.multtv.domain.model.tv.IChannelManager;
import ru.quavotia.multtv.domain.repositories.EpisodesRepo;
import ru.quavotia.multtv.domain.repositories.MoviesRepo;
import ru.quavotia.multtv.domain.repositories.SettingsRepo;
import ru.quavotia.multtv.modules.i18n.ILocalization;
import ru.quavotia.multtv.modules.user.UserSession;
import ru.terrakok.cicerone.Router;

public final class MoviePresenter_MembersInjector implements MembersInjector<MoviePresenter> {
  private final Provider<ILocalization> localizationProvider;

  private final Provider<SettingsRepo> settingsRepoProvider;

  private final Provider<EpisodesRepo> episodesRepoProvider;

  private final Provider<MoviesRepo> moviesRepoProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<Router> routerProvider;

  private final Provider<IChannelManager> tvChannelManagerProvider;

  private final Provider<NavigationHelper> navigationHelperProvider;

  /**
   * The type argument ties the loader to ImageView, and since Provider is invariant, only a
   * provider declared for exactly IImageLoader<ImageView> fits here; a loader bound for another
   * view type is rejected at compile time.
   */
  private final Provider<IImageLoader<ImageView>> imageLoaderProvider;

  /**
   * Only records the providers and calls none of them, so no dependency is built until
   * injectMembers runs.
   */
  public MoviePresenter_MembersInjector(Provider<ILocalization> localizationProvider,
      Provider<SettingsRepo> settingsRepoProvider,
      Provider<EpisodesRepo> episodesRepoProvider, Provider<MoviesRepo> moviesRepoProvider,
      Provider<UserSession> userSessionProvider, Provider<Router> routerProvider,
      Provider<IChannelManager> tvChannelManagerProvider,
      Provider<NavigationHelper> navigationHelperProvider,
      Provider<IImageLoader<ImageView>> imageLoaderProvider) {
    this.localizationProvider = localizationProvider;
    this.settingsRepoProvider = settingsRepoProvider;
    this.episodesRepoProvider = episodesRepoProvider;
    this.moviesRepoProvider = moviesRepoProvider;
    this.userSessionProvider = userSessionProvider;
    this.routerProvider = routerProvider;
    this.tvChannelManagerProvider = tvChannelManagerProvider;
    this.navigationHelperProvider = navigationHelperProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<MoviePresenter> create(Provider<ILocalization> localizationProvider,
      Provider<SettingsRepo> settingsRepoProvider,
      Provider<EpisodesRepo> episodesRepoProvider, Provider<MoviesRepo> moviesRepoProvider,
      Provider<UserSession> userSessionProvider, Provider<Router> routerProvider,
      Provider<IChannelManager> tvChannelManagerProvider,
      Provider<NavigationHelper> navigationHelperProvider,
      Provider<IImageLoader<ImageView>> imageLoaderProvider) {
    return new MoviePresenter_MembersInjector(
        localizationProvider,
        settingsRepoProvider,
        episodesRepoProvider,
        moviesRepoProvider,
        userSessionProvider,
        routerProvider,
        tvChannelManagerProvider,
        navigationHelperProvider,
        imageLoaderProvider);
  }

  @Override
  public void injectMembers(MoviePresenter instance) {
    // Localization is injected first and the image loader last; a provider that throws stops the
    // sequence, leaving the earlier fields assigned and the rest as they were.
    injectLocalization(instance, localizationProvider.get());
    injectSettingsRepo(instance, settingsRepoProvider.get());
    injectEpisodesRepo(instance, episodesRepoProvider.get());
    injectMoviesRepo(instance, moviesRepoProvider.get());
    injectUserSession(instance, userSessionProvider.get());
    injectRouter(instance, routerProvider.get());
    injectTvChannelManager(instance, tvChannelManagerProvider.get());
    injectNavigationHelper(instance, navigationHelperProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  public static void injectLocalization(MoviePresenter instance, ILocalization localization) {
    instance.localization = localization;
  }

  public static void injectSettingsRepo(MoviePresenter instance, SettingsRepo settingsRepo) {
    instance.settingsRepo = settingsRepo;
  }

  public static void injectEpisodesRepo(MoviePresenter instance, EpisodesRepo episodesRepo) {
    instance.episodesRepo = episodesRepo;
  }

  public static void injectMoviesRepo(MoviePresenter instance, MoviesRepo moviesRepo) {
    instance.moviesRepo = moviesRepo;
  }

  public static void injectUserSession(MoviePresenter instance, UserSession userSession) {
    instance.userSession = userSession;
  }

  public static void injectRouter(MoviePresenter instance, Router router) {
    instance.router = router;
  }

  /**
   * Assigns the channel manager reference as given; this class makes no copy, so the presenter
   * uses whatever object the provider or caller passed.
   */
  public static void injectTvChannelManager(MoviePresenter instance,
      IChannelManager tvChannelManager) {
    instance.tvChannelManager = tvChannelManager;
  }

  public static void injectNavigationHelper(MoviePresenter instance,
      NavigationHelper navigationHelper) {
    instance.navigationHelper = navigationHelper;
  }

  /**
   * Writes the field without any check, so a null loader from the caller is stored unchanged.
   */
  public static void injectImageLoader(MoviePresenter instance, IImageLoader<ImageView> imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
