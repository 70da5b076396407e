/*
 * Builds and holds the app-wide object graph for dependency injection. The builder takes the App
 * instance, creates one of each module and passes them to the component, whose initialize method
 * wires a provider for every dependency in dependency order. Providers wrapped in DoubleCheck
 * build their object on the first get() and return that same object afterwards, while unwrapped
 * ones call their module method again on every get(). The inject methods then pull values from
 * these providers and set them on App, RootActivity and the presenters through their
 * members-injector helpers. Call builder().app(app).build() first and then inject(...) on each
 * target; objects are built lazily, on first use.
 */
package ru.quavotia.multtv.di;

import android.content.Context;
import android.widget.ImageView;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.io.File;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import ru.quavotia.multtv.app.App;
import ru.quavotia.multtv.app.App_MembersInjector;
import ru.quavotia.multtv.app.activities.RootActivity;
import ru.quavotia.multtv.app.activities.RootActivity_MembersInjector;
import ru.quavotia.multtv.app.navigation.NavigationHelper;
import ru.quavotia.multtv.app.presenters.AlbumPresenter;
import ru.quavotia.multtv.app.presenters.AlbumPresenter_MembersInjector;
import ru.quavotia.multtv.app.presenters.AudioPlayerPresenter;
import ru.quavotia.multtv.app.presenters.AudioPlayerPresenter_MembersInjector;
import ru.quavotia.multtv.app.presenters.AudioPresenter;
import ru.quavotia.multtv.app.presenters.AudioPresenter_MembersInjector;
import ru.quavotia.multtv.app.presenters.BookmarksPresenter;
import ru.quavotia.multtv.app.presenters.BookmarksPresenter_MembersInjector;
import ru.quavotia.multtv.app.presenters.CatalogPresenter;
import ru.quavotia.multtv.app.presenters.CatalogPresenter_MembersInjector;
import ru.quavotia.multtv.app.presenters.FeedbackPresenter;
import ru.quavotia.multtv.app.presenters.FeedbackPresenter_MembersInjector;
import ru.quavotia.multtv.app.presenters.InfoViewPresenter;
import ru.quavotia.multtv.app.presenters.InfoViewPresenter_MembersInjector;
import ru.quavotia.multtv.app.presenters.LoginPresenter;
import ru.quavotia.multtv.app.presenters.LoginPresenter_MembersInjector;
import ru.quavotia.multtv.app.presenters.MainPresenter;
import ru.quavotia.multtv.app.presenters.MainPresenter_MembersInjector;
import ru.quavotia.multtv.app.presenters.MoviePresenter;
import ru.quavotia.multtv.app.presenters.MoviePresenter_MembersInjector;
import ru.quavotia.multtv.app.presenters.PlayerPresenter;
import ru.quavotia.multtv.app.presenters.PlayerPresenter_MembersInjector;
import ru.quavotia.multtv.app.presenters.PlaylistEpisodesPresenter;
import ru.quavotia.multtv.app.presenters.PlaylistEpisodesPresenter_MembersInjector;
import ru.quavotia.multtv.app.presenters.PlaylistTracksPresenter;
import ru.quavotia.multtv.app.presenters.PlaylistTracksPresenter_MembersInjector;
import ru.quavotia.multtv.app.presenters.ProfileDetailsPresenter;
import ru.quavotia.multtv.app.presenters.ProfileDetailsPresenter_MembersInjector;
import ru.quavotia.multtv.app.presenters.SearchPresenter;
import ru.quavotia.multtv.app.presenters.SearchPresenter_MembersInjector;
import ru.quavotia.multtv.app.presenters.SettingsPresenter;
import ru.quavotia.multtv.app.presenters.SettingsPresenter_MembersInjector;
import ru.quavotia.multtv.app.presenters.SplashPresenter;
import ru.quavotia.multtv.app.presenters.SplashPresenter_MembersInjector;
import ru.quavotia.multtv.app.presenters.StreamPlayerPresenter;
import ru.quavotia.multtv.app.presenters.StreamPlayerPresenter_MembersInjector;
import ru.quavotia.multtv.app.presenters.StreamsPresenter;
import ru.quavotia.multtv.app.presenters.StreamsPresenter_MembersInjector;
import ru.quavotia.multtv.app.presenters.SubscriptionPresenter;
import ru.quavotia.multtv.app.presenters.SubscriptionPresenter_MembersInjector;
import ru.quavotia.multtv.app.presenters.ThemePresenter;
import ru.quavotia.multtv.app.presenters.ThemePresenter_MembersInjector;
import ru.quavotia.multtv.app.presenters.views.AlbumInfoViewPresenter;
import ru.quavotia.multtv.app.presenters.views.AlbumInfoViewPresenter_MembersInjector;
import ru.quavotia.multtv.app.presenters.views.AlbumViewPresenter;
import ru.quavotia.multtv.app.presenters.views.AlbumViewPresenter_MembersInjector;
import ru.quavotia.multtv.app.presenters.views.BackTitleViewPresenter;
import ru.quavotia.multtv.app.presenters.views.BannerViewPresenter;
import ru.quavotia.multtv.app.presenters.views.BannerViewPresenter_MembersInjector;
import ru.quavotia.multtv.app.presenters.views.EpisodeViewPresenter;
import ru.quavotia.multtv.app.presenters.views.EpisodeViewPresenter_MembersInjector;
import ru.quavotia.multtv.app.presenters.views.MovieViewPresenter;
import ru.quavotia.multtv.app.presenters.views.MovieViewPresenter_MembersInjector;
import ru.quavotia.multtv.app.presenters.views.PlaylistViewPresenter;
import ru.quavotia.multtv.app.presenters.views.PlaylistViewPresenter_MembersInjector;
import ru.quavotia.multtv.app.presenters.views.PlaylistsMenuViewPresenter;
import ru.quavotia.multtv.app.presenters.views.PromoViewPresenter;
import ru.quavotia.multtv.app.presenters.views.PromoViewPresenter_MembersInjector;
import ru.quavotia.multtv.app.presenters.views.RubricViewPresenter;
import ru.quavotia.multtv.app.presenters.views.StreamViewPresenter;
import ru.quavotia.multtv.app.presenters.views.StreamViewPresenter_MembersInjector;
import ru.quavotia.multtv.app.presenters.views.SubscriptionViewPresenter;
import ru.quavotia.multtv.app.presenters.views.ThemeViewPresenter;
import ru.quavotia.multtv.app.presenters.views.ThemeViewPresenter_MembersInjector;
import ru.quavotia.multtv.app.presenters.views.TrackViewPresenter;
import ru.quavotia.multtv.app.presenters.views.TrackViewPresenter_MembersInjector;
import ru.quavotia.multtv.di.modules.AnalyticsModule;
import ru.quavotia.multtv.di.modules.AnalyticsModule_AnalyticsTrackerFactory;
import ru.quavotia.multtv.di.modules.AnalyticsModule_YandexAnalyticsFactory;
import ru.quavotia.multtv.di.modules.ApiModule;
import ru.quavotia.multtv.di.modules.ApiModule_ApiFactory;
import ru.quavotia.multtv.di.modules.ApiModule_BaseUrlFactory;
import ru.quavotia.multtv.di.modules.ApiModule_GsonConverterFactoryFactory;
import ru.quavotia.multtv.di.modules.ApiModule_GsonFactory;
import ru.quavotia.multtv.di.modules.ApiModule_RetrofitFactory;
import ru.quavotia.multtv.di.modules.BillingModule;
import ru.quavotia.multtv.di.modules.BillingModule_BillingBridgeFactory;
import ru.quavotia.multtv.di.modules.BillingModule_BillingHubFactory;
import ru.quavotia.multtv.di.modules.BookmarksModule;
import ru.quavotia.multtv.di.modules.BookmarksModule_BookmarksManagerFactory;
import ru.quavotia.multtv.di.modules.CacheModule;
import ru.quavotia.multtv.di.modules.CacheModule_AboutCacheFactory;
import ru.quavotia.multtv.di.modules.CacheModule_EpisodesCacheFactory;
import ru.quavotia.multtv.di.modules.CacheModule_LocalizationCacheFactory;
import ru.quavotia.multtv.di.modules.CacheModule_MainPageCacheFactory;
import ru.quavotia.multtv.di.modules.CacheModule_MoviesCacheFactory;
import ru.quavotia.multtv.di.modules.CacheModule_MusicCacheFactory;
import ru.quavotia.multtv.di.modules.CacheModule_PromoblocksCacheFactory;
import ru.quavotia.multtv.di.modules.CacheModule_PurchasesCacheFactory;
import ru.quavotia.multtv.di.modules.CacheModule_SettingsCacheFactory;
import ru.quavotia.multtv.di.modules.CacheModule_StreamsPageCacheFactory;
import ru.quavotia.multtv.di.modules.CacheModule_ThemesCacheFactory;
import ru.quavotia.multtv.di.modules.CacheModule_TouchCacheFactory;
import ru.quavotia.multtv.di.modules.CiceroneModule;
import ru.quavotia.multtv.di.modules.CiceroneModule_NavigationHelperFactory;
import ru.quavotia.multtv.di.modules.CiceroneModule_NavigatorHolderFactory;
import ru.quavotia.multtv.di.modules.CiceroneModule_RouterFactory;
import ru.quavotia.multtv.di.modules.ContextModule;
import ru.quavotia.multtv.di.modules.ContextModule_ContextFactory;
import ru.quavotia.multtv.di.modules.DeepLinkModule;
import ru.quavotia.multtv.di.modules.DeepLinkModule_DeepLinkHandlerFactory;
import ru.quavotia.multtv.di.modules.ImageModule;
import ru.quavotia.multtv.di.modules.ImageModule_ImageLoaderFactory;
import ru.quavotia.multtv.di.modules.LocalizationModule;
import ru.quavotia.multtv.di.modules.LocalizationModule_LocalizationFactory;
import ru.quavotia.multtv.di.modules.MiscModule;
import ru.quavotia.multtv.di.modules.MiscModule_DeviceIdFactory;
import ru.quavotia.multtv.di.modules.MiscModule_LogFileNameFactory;
import ru.quavotia.multtv.di.modules.MiscModule_LogPathFactory;
import ru.quavotia.multtv.di.modules.MiscModule_SystemInfoFactory;
import ru.quavotia.multtv.di.modules.MiscModule_VendorFactory;
import ru.quavotia.multtv.di.modules.NetworkStatusModule;
import ru.quavotia.multtv.di.modules.NetworkStatusModule_NetworkStatusFactory;
import ru.quavotia.multtv.di.modules.OkHttpClientModule;
import ru.quavotia.multtv.di.modules.OkHttpClientModule_CacheFactory;
import ru.quavotia.multtv.di.modules.OkHttpClientModule_CookiesHashSetFactory;
import ru.quavotia.multtv.di.modules.OkHttpClientModule_FileFactory;
import ru.quavotia.multtv.di.modules.OkHttpClientModule_HttpLoggingInterceptorFactory;
import ru.quavotia.multtv.di.modules.OkHttpClientModule_NetworkCacheFactory;
import ru.quavotia.multtv.di.modules.OkHttpClientModule_OkHttpClientFactory;
import ru.quavotia.multtv.di.modules.OkHttpClientModule_TouchInterceptorFactory;
import ru.quavotia.multtv.di.modules.OkHttpClientModule_UserAgentFactory;
import ru.quavotia.multtv.di.modules.PushModule;
import ru.quavotia.multtv.di.modules.PushModule_PushTokenSourceFactory;
import ru.quavotia.multtv.di.modules.RepoModule;
import ru.quavotia.multtv.di.modules.RepoModule_AboutRepoFactory;
import ru.quavotia.multtv.di.modules.RepoModule_EpisodesRepoFactory;
import ru.quavotia.multtv.di.modules.RepoModule_LocalizationRepoFactory;
import ru.quavotia.multtv.di.modules.RepoModule_MainPageRepoFactory;
import ru.quavotia.multtv.di.modules.RepoModule_MoviesRepoFactory;
import ru.quavotia.multtv.di.modules.RepoModule_MusicRepoFactory;
import ru.quavotia.multtv.di.modules.RepoModule_PromoblocksRepoFactory;
import ru.quavotia.multtv.di.modules.RepoModule_PurchasesRepoFactory;
import ru.quavotia.multtv.di.modules.RepoModule_SettingsRepoFactory;
import ru.quavotia.multtv.di.modules.RepoModule_StreamsPageRepoFactory;
import ru.quavotia.multtv.di.modules.RepoModule_ThemesRepoFactory;
import ru.quavotia.multtv.di.modules.RepoModule_TouchRepoFactory;
import ru.quavotia.multtv.di.modules.TvChannelModule;
import ru.quavotia.multtv.di.modules.TvChannelModule_ChannelManagerFactory;
import ru.quavotia.multtv.di.modules.UserSessionModule;
import ru.quavotia.multtv.di.modules.UserSessionModule_SessionFactory;
import ru.quavotia.multtv.domain.ISystemInfo;
import ru.quavotia.multtv.domain.model.api.IDataSource;
import ru.quavotia.multtv.domain.model.api.TouchInterceptor;
import ru.quavotia.multtv.domain.model.billing.BillingBridge;
import ru.quavotia.multtv.domain.model.billing.BillingProviderHub;
import ru.quavotia.multtv.domain.model.cache.AboutCache;
import ru.quavotia.multtv.domain.model.cache.EpisodesCache;
import ru.quavotia.multtv.domain.model.cache.INetworkCache;
import ru.quavotia.multtv.domain.model.cache.LocalizationCache;
import ru.quavotia.multtv.domain.model.cache.MainPageCache;
import ru.quavotia.multtv.domain.model.cache.MoviesCache;
import ru.quavotia.multtv.domain.model.cache.MusicCache;
import ru.quavotia.multtv.domain.model.cache.PromoblocksCache;
import ru.quavotia.multtv.domain.model.cache.PurchasesCache;
import ru.quavotia.multtv.domain.model.cache.SessionCache;
import ru.quavotia.multtv.domain.model.cache.SettingsCache;
import ru.quavotia.multtv.domain.model.cache.StreamsPageCache;
import ru.quavotia.multtv.domain.model.cache.ThemesCache;
import ru.quavotia.multtv.domain.model.image.IImageLoader;
import ru.quavotia.multtv.domain.model.player.PlaylistsManager;
import ru.quavotia.multtv.domain.model.push.PushTokenSource;
import ru.quavotia.multtv.domain.model.tv.IChannelManager;
import ru.quavotia.multtv.domain.model.tv.TVDeepLinkHandler;
import ru.quavotia.multtv.domain.repositories.AboutRepo;
import ru.quavotia.multtv.domain.repositories.EpisodesRepo;
import ru.quavotia.multtv.domain.repositories.LocalizationRepo;
import ru.quavotia.multtv.domain.repositories.MainPageRepo;
import ru.quavotia.multtv.domain.repositories.MoviesRepo;
import ru.quavotia.multtv.domain.repositories.MusicRepo;
import ru.quavotia.multtv.domain.repositories.PromoRepo;
import ru.quavotia.multtv.domain.repositories.PurchasesRepo;
import ru.quavotia.multtv.domain.repositories.SessionRepo;
import ru.quavotia.multtv.domain.repositories.SettingsRepo;
import ru.quavotia.multtv.domain.repositories.StreamsPageRepo;
import ru.quavotia.multtv.domain.repositories.ThemesRepo;
import ru.quavotia.multtv.modules.analytics.AnalyticsTracker;
import ru.quavotia.multtv.modules.analytics.YandexAnalytics;
import ru.quavotia.multtv.modules.i18n.ILocalization;
import ru.quavotia.multtv.modules.user.UserSession;
import ru.quavotia.multtv.utils.DeviceId;
import ru.quavotia.multtv.utils.Vendor;
import ru.quavotia.multtv.utils.network.INetworkStatus;
import ru.terrakok.cicerone.NavigatorHolder;
import ru.terrakok.cicerone.Router;

/**
 * Entry point only: it cannot be instantiated, and the one way to get a component is through
 * builder(), which returns a builder for the private implementation.
 */
public final class DaggerAppComponent {
  /**
   * The private constructor blocks instantiation, so callers must go through the static builder()
   * method.
   */
  private DaggerAppComponent() {}

  /**
   * Each call returns a new, empty builder, and each build() on it makes an independent graph with
   * its own singletons, so a second component would not share the first one's OkHttp client,
   * repositories or session.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Collects the single required input, the App instance, and builds the component from it; every
   * module is created inside build(), so callers cannot swap them.
   */
  private static final class Builder implements AppComponent.Builder {

    /**
     * Stays null until app(...) is called; build() checks it before it is used.
     */
    private App app;

    @Override
    public Builder app(App app) {
      // Preconditions.checkNotNull throws a NullPointerException at once for a null App, so the
      // error shows at the call site instead of later inside a provider.
      this.app = Preconditions.checkNotNull(app);
      return this;
    }

    @Override
    public AppComponent build() {
      // checkBuilderRequirement throws an IllegalStateException if app(...) was never called, so a
      // component can never be built without its App.
      Preconditions.checkBuilderRequirement(app, App.class);
      // Every module is created with its no-argument constructor, fresh for this component. The
      // argument order must match the AppComponentImpl constructor exactly, because the parameters
      // are positional and several module types sit side by side; the App always goes last.
      return new AppComponentImpl(new ContextModule(), new MiscModule(), new LocalizationModule(), new RepoModule(), new ApiModule(), new NetworkStatusModule(), new CacheModule(), new PushModule(), new OkHttpClientModule(), new UserSessionModule(), new BillingModule(), new AnalyticsModule(), new TvChannelModule(), new ImageModule(), new BookmarksModule(), new DeepLinkModule(), new CiceroneModule(), app);
    }
  }

  /**
   * Holds every provider and carries out each inject method. The fields are assigned once, in
   * initialize, before any inject call can run, because initialize is called from the constructor.
   */
  private static final class AppComponentImpl implements AppComponent {

    /**
     * Kept as a field because deviceId(), iSystemInfo(), namedString() and injectApp call
     * MiscModule factory methods directly, outside the providers.
     */
    private final MiscModule miscModule;

    /**
     * Kept as a field for context(), which calls the ContextModule factory method directly on
     * every use.
     */
    private final ContextModule contextModule;

    /**
     * The App instance given to the builder; context() passes it to ContextModule on each call,
     * and appProvider wraps the same object.
     */
    private final App app;

    private final AppComponentImpl appComponentImpl = this;

    /**
     * Unscoped, so each get() asks the module for a new interceptor; in practice it is read once,
     * when the scoped OkHttp client is first built.
     */
    private Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

    /**
     * Unscoped: each get() calls the module's Gson method; the Gson converter factory provider
     * reads it when it is built.
     */
    private Provider<Gson> gsonProvider;

    /**
     * Set with InstanceFactory, so every get() returns the very App object passed to the builder,
     * never a copy or a new instance.
     */
    private Provider<App> appProvider;

    /**
     * Unscoped: each get() calls the ContextModule method with the App from appProvider, so many
     * providers below reach the context only through this one.
     */
    private Provider<Context> contextProvider;

    /**
     * Unscoped: each get() builds a DeviceId through MiscModule from the context; nothing caches
     * it.
     */
    private Provider<DeviceId> deviceIdProvider;

    /**
     * Unscoped: each get() builds the system info from the context and a fresh DeviceId, so scoped
     * consumers such as the analytics and the session repo each keep the one they received.
     */
    private Provider<ISystemInfo> systemInfoProvider;

    /**
     * Scoped with DoubleCheck; it is built from the context and the system info, and
     * analyticsTrackerProvider wraps it.
     */
    private Provider<YandexAnalytics> yandexAnalyticsProvider;

    /**
     * Scoped: the first get() also builds the analytics provider it depends on, and later calls
     * from App, MainPresenter, PlayerPresenter and the others all return that same tracker.
     */
    private Provider<AnalyticsTracker> analyticsTrackerProvider;

    /**
     * Scoped: one network status object is shared by every repository, the session, the image
     * loader and the presenters that ask for it.
     */
    private Provider<INetworkStatus> networkStatusProvider;

    /**
     * Unscoped; it is read only when Retrofit is built, which in practice happens once, through
     * the scoped apiProvider.
     */
    private Provider<GsonConverterFactory> gsonConverterFactoryProvider;

    /**
     * Scoped: the same interceptor goes into the OkHttp client and into the user session, so both
     * work on one shared object.
     */
    private Provider<TouchInterceptor> touchInterceptorProvider;

    /**
     * Scoped: a single cookie set is created and handed to the OkHttp client.
     */
    private Provider<Set<String>> cookiesHashSetProvider;

    /**
     * Unscoped: built from the system info and the vendor, and read by the OkHttp client when that
     * client is first created.
     */
    private Provider<String> userAgentProvider;

    /**
     * Unscoped: each get() asks the module for the cache directory from the context; the scoped
     * Cache reads it once.
     */
    private Provider<File> fileProvider;

    /**
     * Scoped: the one HTTP Cache object is shared by the OkHttp client and by the network cache
     * wrapper, so both see the same disk cache.
     */
    private Provider<Cache> cacheProvider;

    /**
     * Scoped: one client for the whole app, built from the user agent, the cookie set, the two
     * interceptors and the shared cache.
     */
    private Provider<OkHttpClient> okHttpClientProvider;

    /**
     * Unscoped: each get() calls the ApiModule base URL method; it is read only when Retrofit is
     * built.
     */
    private Provider<String> baseUrlProvider;

    /**
     * Unscoped, but its only reader is the scoped apiProvider, so in practice one Retrofit
     * instance is built, when the API is first requested.
     */
    private Provider<Retrofit> retrofitProvider;

    /**
     * Scoped data source built from Retrofit; every repository that fetches from the network
     * receives this same object.
     */
    private Provider<IDataSource> apiProvider;

    /**
     * Each cache and repository field below is scoped with DoubleCheck, so there is one instance
     * per component, shared by every presenter that receives it.
     */
    private Provider<LocalizationCache> localizationCacheProvider;

    /**
     * Scoped vendor object, read by the user agent and by the localization, session, purchases and
     * about repositories and by SubscriptionPresenter.
     */
    private Provider<Vendor> vendorProvider;

    private Provider<LocalizationRepo> localizationRepoProvider;

    private Provider<SettingsCache> settingsCacheProvider;

    private Provider<SettingsRepo> settingsRepoProvider;

    /**
     * Scoped; it depends on both the localization repository and the settings repository, so its
     * first get() may build both of them.
     */
    private Provider<ILocalization> localizationProvider;

    /**
     * Scoped: one Router is given to RootActivity, the navigation helper, the deep link handler
     * and every presenter that navigates, so they all share the same router.
     */
    private Provider<Router> routerProvider;

    private Provider<MoviesCache> moviesCacheProvider;

    private Provider<MoviesRepo> moviesRepoProvider;

    private Provider<ThemesCache> themesCacheProvider;

    private Provider<ThemesRepo> themesRepoProvider;

    private Provider<MusicCache> musicCacheProvider;

    private Provider<MusicRepo> musicRepoProvider;

    /**
     * Holds a SessionCache even though the field name says touch; the session repository below
     * receives it.
     */
    private Provider<SessionCache> touchCacheProvider;

    /**
     * Built from the same scoped HTTP Cache as the OkHttp client.
     */
    private Provider<INetworkCache> networkCacheProvider;

    private Provider<PushTokenSource> pushTokenSourceProvider;

    /**
     * Holds the SessionRepo; it is built from nine inputs in initialize.
     */
    private Provider<SessionRepo> touchRepoProvider;

    private Provider<PurchasesCache> purchasesCacheProvider;

    private Provider<PurchasesRepo> purchasesRepoProvider;

    private Provider<BillingProviderHub> billingHubProvider;

    private Provider<BillingBridge> billingBridgeProvider;

    /**
     * Scoped user session; its first get() builds the whole chain of session repository,
     * purchases, billing bridge and analytics it needs.
     */
    private Provider<UserSession> sessionProvider;

    private Provider<NavigationHelper> navigationHelperProvider;

    private Provider<TVDeepLinkHandler> deepLinkHandlerProvider;

    private Provider<NavigatorHolder> navigatorHolderProvider;

    private Provider<MainPageCache> mainPageCacheProvider;

    private Provider<MainPageRepo> mainPageRepoProvider;

    private Provider<IChannelManager> channelManagerProvider;

    private Provider<PromoblocksCache> promoblocksCacheProvider;

    private Provider<PromoRepo> promoblocksRepoProvider;

    private Provider<EpisodesCache> episodesCacheProvider;

    private Provider<EpisodesRepo> episodesRepoProvider;

    private Provider<StreamsPageCache> streamsPageCacheProvider;

    private Provider<StreamsPageRepo> streamsPageRepoProvider;

    /**
     * Holds a PlaylistsManager built from the episodes and music repositories; the presenters
     * receive it as their playlists manager.
     */
    private Provider<PlaylistsManager> bookmarksManagerProvider;

    private Provider<AboutCache> aboutCacheProvider;

    /**
     * Unscoped: each get() derives the log path from the context again; namedString() does the
     * same work directly for App.
     */
    private Provider<String> logPathProvider;

    /**
     * Unscoped log file name, read when the about repository is built and again, directly, in
     * injectApp.
     */
    private Provider<String> logFileNameProvider;

    private Provider<AboutRepo> aboutRepoProvider;

    /**
     * Scoped image loader for ImageView targets, shared by the movie, album and audio player
     * presenters and every view presenter that shows images.
     */
    private Provider<IImageLoader<ImageView>> imageLoaderProvider;

    /**
     * Stores the three values the direct helper methods need and then wires every provider. After
     * this constructor returns, every provider field is non-null and no dependency has been built
     * yet.
     */
    private AppComponentImpl(ContextModule contextModuleParam, MiscModule miscModuleParam, LocalizationModule localizationModuleParam, RepoModule repoModuleParam, ApiModule apiModuleParam, NetworkStatusModule networkStatusModuleParam, CacheModule cacheModuleParam, PushModule pushModuleParam, OkHttpClientModule okHttpClientModuleParam, UserSessionModule userSessionModuleParam, BillingModule billingModuleParam, AnalyticsModule analyticsModuleParam, TvChannelModule tvChannelModuleParam, ImageModule imageModuleParam, BookmarksModule bookmarksModuleParam, DeepLinkModule deepLinkModuleParam, CiceroneModule ciceroneModuleParam, App appParam) {
      this.miscModule = miscModuleParam;
      this.contextModule = contextModuleParam;
      this.app = appParam;
      initialize(contextModuleParam, miscModuleParam, localizationModuleParam, repoModuleParam, apiModuleParam, networkStatusModuleParam, cacheModuleParam, pushModuleParam, okHttpClientModuleParam, userSessionModuleParam, billingModuleParam, analyticsModuleParam, tvChannelModuleParam, imageModuleParam, bookmarksModuleParam, deepLinkModuleParam, ciceroneModuleParam, appParam);
    }

    /**
     * Calls the ContextModule method with the stored App on every call, so each caller gets
     * whatever that method returns at that moment; nothing is cached here.
     */
    private Context context() {
      return ContextModule_ContextFactory.context(contextModule, app);
    }

    /**
     * Computes the log path directly from MiscModule with a fresh context, as logPathProvider
     * does; injectApp uses it for the App's log path.
     */
    private String namedString() {
      return MiscModule_LogPathFactory.logPath(miscModule, context());
    }

    /**
     * Builds a DeviceId on every call; iSystemInfo() calls it once each time it runs.
     */
    private DeviceId deviceId() {
      return MiscModule_DeviceIdFactory.deviceId(miscModule, context());
    }

    /**
     * Builds a system info object from a fresh context and DeviceId on every call;
     * injectSplashPresenter uses this instead of systemInfoProvider, so the splash presenter gets
     * one built at injection time.
     */
    private ISystemInfo iSystemInfo() {
      return MiscModule_SystemInfoFactory.systemInfo(miscModule, context(), deviceId());
    }

    /**
     * Order matters: each create(...) call takes the provider field values at the moment it runs,
     * so a provider must be assigned before any later line passes it in; a field still null at
     * that point would reach the factory as null. For example, the OkHttp client is wired only
     * after the user agent, cookie set, both interceptors and cache, and the API only after
     * Retrofit, which itself needs the base URL, the client and the converter factory.
     */
    private void initialize(final ContextModule contextModuleParam, final MiscModule miscModuleParam, final LocalizationModule localizationModuleParam, final RepoModule repoModuleParam, final ApiModule apiModuleParam, final NetworkStatusModule networkStatusModuleParam, final CacheModule cacheModuleParam, final PushModule pushModuleParam, final OkHttpClientModule okHttpClientModuleParam, final UserSessionModule userSessionModuleParam, final BillingModule billingModuleParam, final AnalyticsModule analyticsModuleParam, final TvChannelModule tvChannelModuleParam, final ImageModule imageModuleParam, final BookmarksModule bookmarksModuleParam, final DeepLinkModule deepLinkModuleParam, final CiceroneModule ciceroneModuleParam, final App appParam) {
      // Wraps the App so that the context factory can take it as a provider like any other
      // dependency.
      this.appProvider = InstanceFactory.create(appParam);
      this.contextProvider = ContextModule_ContextFactory.create(contextModuleParam, appProvider);
      this.deviceIdProvider = MiscModule_DeviceIdFactory.create(miscModuleParam, contextProvider);
      this.systemInfoProvider = MiscModule_SystemInfoFactory.create(miscModuleParam, contextProvider, deviceIdProvider);
      // DoubleCheck.provider wraps the factory, so the analytics provider is built on the first
      // get() and reused; the tracker on the next line depends on it and is scoped the same way.
      this.yandexAnalyticsProvider = DoubleCheck.provider(AnalyticsModule_YandexAnalyticsFactory.create(analyticsModuleParam, contextProvider, systemInfoProvider));
      this.analyticsTrackerProvider = DoubleCheck.provider(AnalyticsModule_AnalyticsTrackerFactory.create(analyticsModuleParam, yandexAnalyticsProvider));
      // Only the context is needed, so network status can be wired early; most repositories below
      // take it as their first dependency.
      this.networkStatusProvider = DoubleCheck.provider(NetworkStatusModule_NetworkStatusFactory.create(networkStatusModuleParam, contextProvider));
      this.baseUrlProvider = ApiModule_BaseUrlFactory.create(apiModuleParam);
      this.vendorProvider = DoubleCheck.provider(MiscModule_VendorFactory.create(miscModuleParam));
      // The user agent combines system info and vendor, which is why the vendor provider is
      // assigned on the line before.
      this.userAgentProvider = OkHttpClientModule_UserAgentFactory.create(okHttpClientModuleParam, systemInfoProvider, vendorProvider);
      this.cookiesHashSetProvider = DoubleCheck.provider(OkHttpClientModule_CookiesHashSetFactory.create(okHttpClientModuleParam));
      this.httpLoggingInterceptorProvider = OkHttpClientModule_HttpLoggingInterceptorFactory.create(okHttpClientModuleParam);
      this.touchInterceptorProvider = DoubleCheck.provider(OkHttpClientModule_TouchInterceptorFactory.create(okHttpClientModuleParam));
      // The cache directory is unscoped, but it reaches only the scoped Cache on the next line, so
      // it is read once when that Cache is built.
      this.fileProvider = OkHttpClientModule_FileFactory.create(okHttpClientModuleParam, contextProvider);
      this.cacheProvider = DoubleCheck.provider(OkHttpClientModule_CacheFactory.create(okHttpClientModuleParam, fileProvider));
      // Every dependency of the client has been assigned by now; the DoubleCheck wrapper makes
      // sure the client is built once even if several threads request it at the same time.
      this.okHttpClientProvider = DoubleCheck.provider(OkHttpClientModule_OkHttpClientFactory.create(okHttpClientModuleParam, userAgentProvider, cookiesHashSetProvider, httpLoggingInterceptorProvider, touchInterceptorProvider, cacheProvider));
      this.gsonProvider = ApiModule_GsonFactory.create(apiModuleParam);
      // The converter factory needs the Gson provider from the line above.
      this.gsonConverterFactoryProvider = ApiModule_GsonConverterFactoryFactory.create(apiModuleParam, gsonProvider);
      this.retrofitProvider = ApiModule_RetrofitFactory.create(apiModuleParam, baseUrlProvider, okHttpClientProvider, gsonConverterFactoryProvider);
      // Scoping here is what keeps the unscoped Retrofit provider from being called more than
      // once: the API is built a single time and Retrofit is built only then.
      this.apiProvider = DoubleCheck.provider(ApiModule_ApiFactory.create(apiModuleParam, retrofitProvider));
      this.localizationCacheProvider = DoubleCheck.provider(CacheModule_LocalizationCacheFactory.create(cacheModuleParam));
      // The localization repository needs network status, the API, its cache and the vendor, all
      // assigned above.
      this.localizationRepoProvider = DoubleCheck.provider(RepoModule_LocalizationRepoFactory.create(repoModuleParam, networkStatusProvider, apiProvider, localizationCacheProvider, vendorProvider));
      this.settingsCacheProvider = DoubleCheck.provider(CacheModule_SettingsCacheFactory.create(cacheModuleParam));
      // The settings repository depends only on its cache, yet localization, the session
      // repository, billing and the session all read it, so it is wired early.
      this.settingsRepoProvider = DoubleCheck.provider(RepoModule_SettingsRepoFactory.create(repoModuleParam, settingsCacheProvider));
      // Must come after both repositories it takes.
      this.localizationProvider = DoubleCheck.provider(LocalizationModule_LocalizationFactory.create(localizationModuleParam, localizationRepoProvider, settingsRepoProvider));
      this.routerProvider = DoubleCheck.provider(CiceroneModule_RouterFactory.create(ciceroneModuleParam));
      this.moviesCacheProvider = DoubleCheck.provider(CacheModule_MoviesCacheFactory.create(cacheModuleParam));
      // Movies, themes and music each pair a scoped cache with a repository built from network
      // status, the API and that cache.
      this.moviesRepoProvider = DoubleCheck.provider(RepoModule_MoviesRepoFactory.create(repoModuleParam, networkStatusProvider, apiProvider, moviesCacheProvider));
      this.themesCacheProvider = DoubleCheck.provider(CacheModule_ThemesCacheFactory.create(cacheModuleParam));
      this.themesRepoProvider = DoubleCheck.provider(RepoModule_ThemesRepoFactory.create(repoModuleParam, networkStatusProvider, apiProvider, themesCacheProvider));
      this.musicCacheProvider = DoubleCheck.provider(CacheModule_MusicCacheFactory.create(cacheModuleParam));
      this.musicRepoProvider = DoubleCheck.provider(RepoModule_MusicRepoFactory.create(repoModuleParam, networkStatusProvider, apiProvider, musicCacheProvider));
      this.touchCacheProvider = DoubleCheck.provider(CacheModule_TouchCacheFactory.create(cacheModuleParam));
      // Passing the scoped cacheProvider means this wrapper and the OkHttp client share one Cache
      // object, so clearing through one is seen by the other.
      this.networkCacheProvider = DoubleCheck.provider(OkHttpClientModule_NetworkCacheFactory.create(okHttpClientModuleParam, cacheProvider));
      this.pushTokenSourceProvider = DoubleCheck.provider(PushModule_PushTokenSourceFactory.create(pushModuleParam, contextProvider));
      // Needs nine providers, including the settings repository, system info, network cache,
      // vendor and push token source, which is why it comes after all of them.
      this.touchRepoProvider = DoubleCheck.provider(RepoModule_TouchRepoFactory.create(repoModuleParam, networkStatusProvider, apiProvider, touchCacheProvider, settingsRepoProvider, systemInfoProvider, networkCacheProvider, vendorProvider, pushTokenSourceProvider));
      this.purchasesCacheProvider = DoubleCheck.provider(CacheModule_PurchasesCacheFactory.create(cacheModuleParam));
      this.purchasesRepoProvider = DoubleCheck.provider(RepoModule_PurchasesRepoFactory.create(repoModuleParam, networkStatusProvider, apiProvider, purchasesCacheProvider, vendorProvider));
      this.billingHubProvider = DoubleCheck.provider(BillingModule_BillingHubFactory.create(billingModuleParam));
      // The billing bridge ties the purchases repository, the billing hub, settings, system info,
      // the session repository and analytics together; all six are assigned above.
      this.billingBridgeProvider = DoubleCheck.provider(BillingModule_BillingBridgeFactory.create(billingModuleParam, purchasesRepoProvider, billingHubProvider, settingsRepoProvider, systemInfoProvider, touchRepoProvider, analyticsTrackerProvider));
      // The session takes the billing bridge and the touch interceptor, so the first
      // sessionProvider.get() may build the interceptor, the session repository, purchases,
      // billing and analytics if nothing has built them yet.
      this.sessionProvider = DoubleCheck.provider(UserSessionModule_SessionFactory.create(userSessionModuleParam, touchRepoProvider, systemInfoProvider, settingsRepoProvider, purchasesRepoProvider, billingBridgeProvider, analyticsTrackerProvider, touchInterceptorProvider, networkStatusProvider));
      // The navigation helper combines the session and the router; the deep link handler on the
      // next line needs it, so it must come first.
      this.navigationHelperProvider = DoubleCheck.provider(CiceroneModule_NavigationHelperFactory.create(ciceroneModuleParam, sessionProvider, routerProvider));
      // The deep link handler needs the router, the movies, themes and music repositories and the
      // navigation helper, so it is wired after all of them.
      this.deepLinkHandlerProvider = DoubleCheck.provider(DeepLinkModule_DeepLinkHandlerFactory.create(deepLinkModuleParam, routerProvider, moviesRepoProvider, themesRepoProvider, musicRepoProvider, navigationHelperProvider));
      this.navigatorHolderProvider = DoubleCheck.provider(CiceroneModule_NavigatorHolderFactory.create(ciceroneModuleParam));
      this.mainPageCacheProvider = DoubleCheck.provider(CacheModule_MainPageCacheFactory.create(cacheModuleParam));
      // The main page repository also receives moviesCacheProvider, so it shares the movies cache
      // object with the movies repository.
      this.mainPageRepoProvider = DoubleCheck.provider(RepoModule_MainPageRepoFactory.create(repoModuleParam, networkStatusProvider, apiProvider, mainPageCacheProvider, moviesCacheProvider));
      // The channel manager needs localization and the main page, movies and themes repositories,
      // so it must follow all four.
      this.channelManagerProvider = DoubleCheck.provider(TvChannelModule_ChannelManagerFactory.create(tvChannelModuleParam, contextProvider, localizationProvider, mainPageRepoProvider, moviesRepoProvider, themesRepoProvider));
      this.promoblocksCacheProvider = DoubleCheck.provider(CacheModule_PromoblocksCacheFactory.create(cacheModuleParam));
      this.promoblocksRepoProvider = DoubleCheck.provider(RepoModule_PromoblocksRepoFactory.create(repoModuleParam, networkStatusProvider, apiProvider, promoblocksCacheProvider));
      this.episodesCacheProvider = DoubleCheck.provider(CacheModule_EpisodesCacheFactory.create(cacheModuleParam));
      this.episodesRepoProvider = DoubleCheck.provider(RepoModule_EpisodesRepoFactory.create(repoModuleParam, networkStatusProvider, apiProvider, episodesCacheProvider));
      this.streamsPageCacheProvider = DoubleCheck.provider(CacheModule_StreamsPageCacheFactory.create(cacheModuleParam));
      this.streamsPageRepoProvider = DoubleCheck.provider(RepoModule_StreamsPageRepoFactory.create(repoModuleParam, networkStatusProvider, apiProvider, streamsPageCacheProvider));
      // The playlists manager is built from the episodes and music repositories, which must
      // already be assigned.
      this.bookmarksManagerProvider = DoubleCheck.provider(BookmarksModule_BookmarksManagerFactory.create(bookmarksModuleParam, episodesRepoProvider, musicRepoProvider));
      this.aboutCacheProvider = DoubleCheck.provider(CacheModule_AboutCacheFactory.create(cacheModuleParam));
      this.logPathProvider = MiscModule_LogPathFactory.create(miscModuleParam, contextProvider);
      this.logFileNameProvider = MiscModule_LogFileNameFactory.create(miscModuleParam);
      // The about repository captures the unscoped log path and file name providers; since it is
      // scoped, they are read when it is first built.
      this.aboutRepoProvider = DoubleCheck.provider(RepoModule_AboutRepoFactory.create(repoModuleParam, networkStatusProvider, apiProvider, aboutCacheProvider, logPathProvider, logFileNameProvider, vendorProvider));
      // The image loader needs only network status and the context.
      this.imageLoaderProvider = DoubleCheck.provider(ImageModule_ImageLoaderFactory.create(imageModuleParam, networkStatusProvider, contextProvider));
    }

    @Override
    public void inject(App app) {
      // Sets the analytics tracker, log file name and log path on the App; the returned instance
      // is not used here.
      injectApp(app);
    }

    @Override
    public void inject(RootActivity rootActivity) {
      // Sets localization, the deep link handler, the navigator holder and the router on the
      // activity.
      injectRootActivity(rootActivity);
    }

    @Override
    public void inject(SplashPresenter presenter) {
      injectSplashPresenter(presenter);
    }

    @Override
    public void inject(MainPresenter presenter) {
      injectMainPresenter(presenter);
    }

    @Override
    public void inject(CatalogPresenter presenter) {
      injectCatalogPresenter(presenter);
    }

    @Override
    public void inject(AudioPresenter presenter) {
      injectAudioPresenter(presenter);
    }

    @Override
    public void inject(StreamsPresenter presenter) {
      injectStreamsPresenter(presenter);
    }

    @Override
    public void inject(BookmarksPresenter presenter) {
      injectBookmarksPresenter(presenter);
    }

    @Override
    public void inject(SearchPresenter presenter) {
      injectSearchPresenter(presenter);
    }

    @Override
    public void inject(SubscriptionPresenter presenter) {
      injectSubscriptionPresenter(presenter);
    }

    @Override
    public void inject(SettingsPresenter presenter) {
      injectSettingsPresenter(presenter);
    }

    @Override
    public void inject(MoviePresenter presenter) {
      injectMoviePresenter(presenter);
    }

    @Override
    public void inject(ThemePresenter presenter) {
      injectThemePresenter(presenter);
    }

    @Override
    public void inject(PlayerPresenter presenter) {
      injectPlayerPresenter(presenter);
    }

    @Override
    public void inject(StreamPlayerPresenter presenter) {
      injectStreamPlayerPresenter(presenter);
    }

    @Override
    public void inject(InfoViewPresenter infoViewPresenter) {
      injectInfoViewPresenter(infoViewPresenter);
    }

    @Override
    public void inject(ProfileDetailsPresenter presenter) {
      injectProfileDetailsPresenter(presenter);
    }

    @Override
    public void inject(LoginPresenter presenter) {
      injectLoginPresenter(presenter);
    }

    @Override
    public void inject(PlaylistEpisodesPresenter presenter) {
      injectPlaylistEpisodesPresenter(presenter);
    }

    @Override
    public void inject(PlaylistTracksPresenter presenter) {
      injectPlaylistTracksPresenter(presenter);
    }

    @Override
    public void inject(AlbumPresenter presenter) {
      injectAlbumPresenter(presenter);
    }

    @Override
    public void inject(FeedbackPresenter presenter) {
      injectFeedbackPresenter(presenter);
    }

    @Override
    public void inject(AudioPlayerPresenter audioPlayerPresenter) {
      injectAudioPlayerPresenter(audioPlayerPresenter);
    }

    @Override
    public void inject(MovieViewPresenter movieViewPresenter) {
      injectMovieViewPresenter(movieViewPresenter);
    }

    @Override
    public void inject(PromoViewPresenter promoViewPresenter) {
      injectPromoViewPresenter(promoViewPresenter);
    }

    /**
     * Sets nothing on this presenter: the method returns at once and touches no provider.
     */
    @Override
    public void inject(RubricViewPresenter rubricViewPresenter) {
    }

    @Override
    public void inject(EpisodeViewPresenter episodeViewPresenter) {
      injectEpisodeViewPresenter(episodeViewPresenter);
    }

    @Override
    public void inject(ThemeViewPresenter themeViewPresenter) {
      injectThemeViewPresenter(themeViewPresenter);
    }

    @Override
    public void inject(BackTitleViewPresenter backTitleViewPresenter) {
    }

    @Override
    public void inject(BannerViewPresenter bannerViewPresenter) {
      injectBannerViewPresenter(bannerViewPresenter);
    }

    @Override
    public void inject(PlaylistViewPresenter playlistViewPresenter) {
      injectPlaylistViewPresenter(playlistViewPresenter);
    }

    @Override
    public void inject(AlbumViewPresenter albumViewPresenter) {
      injectAlbumViewPresenter(albumViewPresenter);
    }

    @Override
    public void inject(StreamViewPresenter streamViewPresenter) {
      injectStreamViewPresenter(streamViewPresenter);
    }

    @Override
    public void inject(AlbumInfoViewPresenter albumInfoViewPresenter) {
      injectAlbumInfoViewPresenter(albumInfoViewPresenter);
    }

    @Override
    public void inject(TrackViewPresenter trackViewPresenter) {
      injectTrackViewPresenter(trackViewPresenter);
    }

    @Override
    public void inject(PlaylistsMenuViewPresenter playlistsMenuViewPresenter) {
    }

    @Override
    public void inject(SubscriptionViewPresenter subscriptionViewPresenter) {
    }

    /**
     * The analytics tracker comes from its scoped provider, so the App shares the tracker the
     * presenters get. The log file name and log path are computed directly through MiscModule each
     * time this runs.
     */
    private App injectApp(App instance) {
      App_MembersInjector.injectAnalytics(instance, analyticsTrackerProvider.get());
      App_MembersInjector.injectLogFileName(instance, MiscModule_LogFileNameFactory.logFileName(miscModule));
      App_MembersInjector.injectLogPath(instance, namedString());
      return instance;
    }

    /**
     * Four values, all from scoped providers. The router set here is the same object every
     * presenter receives, and the first deepLinkHandlerProvider.get() may build the repositories,
     * session and navigation helper it depends on.
     */
    private RootActivity injectRootActivity(RootActivity instance) {
      RootActivity_MembersInjector.injectLocalization(instance, localizationProvider.get());
      RootActivity_MembersInjector.injectDeepLinkHandler(instance, deepLinkHandlerProvider.get());
      RootActivity_MembersInjector.injectNavigatorHolder(instance, navigatorHolderProvider.get());
      RootActivity_MembersInjector.injectRouter(instance, routerProvider.get());
      return instance;
    }

    private SplashPresenter injectSplashPresenter(SplashPresenter instance) {
      // The four values go in one call, in the order this helper takes them; the system info is
      // built fresh by iSystemInfo() instead of coming from systemInfoProvider.
      SplashPresenter_MembersInjector.injectInitActions(
          instance, 
          sessionProvider.get(), 
          networkStatusProvider.get(), 
          localizationProvider.get(), 
          iSystemInfo());
      return instance;
    }

    /**
     * Sets thirteen values. Each get() on a scoped provider returns the shared instance, building
     * it first if needed; for example, the first call to channelManagerProvider.get() also builds
     * localization and the main page, movies and themes repositories.
     */
    private MainPresenter injectMainPresenter(MainPresenter instance) {
      MainPresenter_MembersInjector.injectLocalization(instance, localizationProvider.get());
      MainPresenter_MembersInjector.injectTvChannelManager(instance, channelManagerProvider.get());
      MainPresenter_MembersInjector.injectPromoblocksRepo(instance, promoblocksRepoProvider.get());
      MainPresenter_MembersInjector.injectMainPageRepo(instance, mainPageRepoProvider.get());
      MainPresenter_MembersInjector.injectEpisodesRepo(instance, episodesRepoProvider.get());
      MainPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
      MainPresenter_MembersInjector.injectAnalytics(instance, analyticsTrackerProvider.get());
      MainPresenter_MembersInjector.injectMoviesRepo(instance, moviesRepoProvider.get());
      MainPresenter_MembersInjector.injectThemesRepo(instance, themesRepoProvider.get());
      MainPresenter_MembersInjector.injectMusicRepo(instance, musicRepoProvider.get());
      MainPresenter_MembersInjector.injectUserSession(instance, sessionProvider.get());
      MainPresenter_MembersInjector.injectNavigationHelper(instance, navigationHelperProvider.get());
      MainPresenter_MembersInjector.injectNetworkStatus(instance, networkStatusProvider.get());
      return instance;
    }

    /**
     * Sets localization, the movies and episodes repositories and the router, all shared
     * singletons.
     */
    private CatalogPresenter injectCatalogPresenter(CatalogPresenter instance) {
      CatalogPresenter_MembersInjector.injectLocalization(instance, localizationProvider.get());
      CatalogPresenter_MembersInjector.injectMoviesRepo(instance, moviesRepoProvider.get());
      CatalogPresenter_MembersInjector.injectEpisodesRepo(instance, episodesRepoProvider.get());
      CatalogPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
      return instance;
    }

    /**
     * The session get() here may be the one that first builds the whole session chain if no
     * earlier injection asked for it.
     */
    private AudioPresenter injectAudioPresenter(AudioPresenter instance) {
      AudioPresenter_MembersInjector.injectLocalization(instance, localizationProvider.get());
      AudioPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
      AudioPresenter_MembersInjector.injectUserSession(instance, sessionProvider.get());
      AudioPresenter_MembersInjector.injectMusicRepo(instance, musicRepoProvider.get());
      return instance;
    }

    /**
     * Receives the streams page repository as its streams repository, along with settings, the
     * session and navigation.
     */
    private StreamsPresenter injectStreamsPresenter(StreamsPresenter instance) {
      StreamsPresenter_MembersInjector.injectLocalization(instance, localizationProvider.get());
      StreamsPresenter_MembersInjector.injectStreamsRepo(instance, streamsPageRepoProvider.get());
      StreamsPresenter_MembersInjector.injectMoviesRepo(instance, moviesRepoProvider.get());
      StreamsPresenter_MembersInjector.injectSettingsRepo(instance, settingsRepoProvider.get());
      StreamsPresenter_MembersInjector.injectUserSession(instance, sessionProvider.get());
      StreamsPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
      StreamsPresenter_MembersInjector.injectNavigationHelper(instance, navigationHelperProvider.get());
      return instance;
    }

    /**
     * The playlists manager set here is the same scoped object given to the player, album and
     * playlist presenters, so bookmarks changes made in one are seen by the others.
     */
    private BookmarksPresenter injectBookmarksPresenter(BookmarksPresenter instance) {
      BookmarksPresenter_MembersInjector.injectLocalization(instance, localizationProvider.get());
      BookmarksPresenter_MembersInjector.injectMoviesRepo(instance, moviesRepoProvider.get());
      BookmarksPresenter_MembersInjector.injectEpisodesRepo(instance, episodesRepoProvider.get());
      BookmarksPresenter_MembersInjector.injectPlaylistsManager(instance, bookmarksManagerProvider.get());
      BookmarksPresenter_MembersInjector.injectMusicRepo(instance, musicRepoProvider.get());
      BookmarksPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
      return instance;
    }

    /**
     * Sets localization, the movies, episodes and music repositories, the router, the session and
     * the navigation helper.
     */
    private SearchPresenter injectSearchPresenter(SearchPresenter instance) {
      SearchPresenter_MembersInjector.injectLocalization(instance, localizationProvider.get());
      SearchPresenter_MembersInjector.injectMoviesRepo(instance, moviesRepoProvider.get());
      SearchPresenter_MembersInjector.injectEpisodesRepo(instance, episodesRepoProvider.get());
      SearchPresenter_MembersInjector.injectMusicRepo(instance, musicRepoProvider.get());
      SearchPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
      SearchPresenter_MembersInjector.injectUserSession(instance, sessionProvider.get());
      SearchPresenter_MembersInjector.injectNavigationHelper(instance, navigationHelperProvider.get());
      return instance;
    }

    /**
     * Besides the shared repositories and session, this presenter receives the scoped vendor and
     * the about repository.
     */
    private SubscriptionPresenter injectSubscriptionPresenter(SubscriptionPresenter instance) {
      SubscriptionPresenter_MembersInjector.injectLocalization(instance, localizationProvider.get());
      SubscriptionPresenter_MembersInjector.injectUserSession(instance, sessionProvider.get());
      SubscriptionPresenter_MembersInjector.injectMoviesRepo(instance, moviesRepoProvider.get());
      SubscriptionPresenter_MembersInjector.injectAboutRepo(instance, aboutRepoProvider.get());
      SubscriptionPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
      SubscriptionPresenter_MembersInjector.injectPurchasesRepo(instance, purchasesRepoProvider.get());
      SubscriptionPresenter_MembersInjector.injectVendor(instance, vendorProvider.get());
      return instance;
    }

    /**
     * Sets localization, the settings and about repositories, the session, the router and the
     * navigation helper.
     */
    private SettingsPresenter injectSettingsPresenter(SettingsPresenter instance) {
      SettingsPresenter_MembersInjector.injectLocalization(instance, localizationProvider.get());
      SettingsPresenter_MembersInjector.injectSettingsRepo(instance, settingsRepoProvider.get());
      SettingsPresenter_MembersInjector.injectAboutRepo(instance, aboutRepoProvider.get());
      SettingsPresenter_MembersInjector.injectUserSession(instance, sessionProvider.get());
      SettingsPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
      SettingsPresenter_MembersInjector.injectNavigationHelper(instance, navigationHelperProvider.get());
      return instance;
    }

    /**
     * The only screen presenter here besides album and audio player that receives the image
     * loader, and besides MainPresenter it is the only one that receives the TV channel manager.
     */
    private MoviePresenter injectMoviePresenter(MoviePresenter instance) {
      MoviePresenter_MembersInjector.injectLocalization(instance, localizationProvider.get());
      MoviePresenter_MembersInjector.injectSettingsRepo(instance, settingsRepoProvider.get());
      MoviePresenter_MembersInjector.injectEpisodesRepo(instance, episodesRepoProvider.get());
      MoviePresenter_MembersInjector.injectMoviesRepo(instance, moviesRepoProvider.get());
      MoviePresenter_MembersInjector.injectUserSession(instance, sessionProvider.get());
      MoviePresenter_MembersInjector.injectRouter(instance, routerProvider.get());
      MoviePresenter_MembersInjector.injectTvChannelManager(instance, channelManagerProvider.get());
      MoviePresenter_MembersInjector.injectNavigationHelper(instance, navigationHelperProvider.get());
      MoviePresenter_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
      return instance;
    }

    /**
     * Same shared dependencies as the movie presenter, without the channel manager or image
     * loader.
     */
    private ThemePresenter injectThemePresenter(ThemePresenter instance) {
      ThemePresenter_MembersInjector.injectLocalization(instance, localizationProvider.get());
      ThemePresenter_MembersInjector.injectSettingsRepo(instance, settingsRepoProvider.get());
      ThemePresenter_MembersInjector.injectEpisodesRepo(instance, episodesRepoProvider.get());
      ThemePresenter_MembersInjector.injectMoviesRepo(instance, moviesRepoProvider.get());
      ThemePresenter_MembersInjector.injectUserSession(instance, sessionProvider.get());
      ThemePresenter_MembersInjector.injectRouter(instance, routerProvider.get());
      ThemePresenter_MembersInjector.injectNavigationHelper(instance, navigationHelperProvider.get());
      return instance;
    }

    /**
     * Receives the analytics tracker and playlists manager along with the episodes and settings
     * repositories, the session and the navigation helper.
     */
    private PlayerPresenter injectPlayerPresenter(PlayerPresenter instance) {
      PlayerPresenter_MembersInjector.injectLocalization(instance, localizationProvider.get());
      PlayerPresenter_MembersInjector.injectEpisodesRepo(instance, episodesRepoProvider.get());
      PlayerPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
      PlayerPresenter_MembersInjector.injectPlaylistsManager(instance, bookmarksManagerProvider.get());
      PlayerPresenter_MembersInjector.injectUserSession(instance, sessionProvider.get());
      PlayerPresenter_MembersInjector.injectAnalytics(instance, analyticsTrackerProvider.get());
      PlayerPresenter_MembersInjector.injectSettingsRepo(instance, settingsRepoProvider.get());
      PlayerPresenter_MembersInjector.injectNavigationHelper(instance, navigationHelperProvider.get());
      return instance;
    }

    /**
     * Sets localization, the streams page repository, the router and the session.
     */
    private StreamPlayerPresenter injectStreamPlayerPresenter(StreamPlayerPresenter instance) {
      StreamPlayerPresenter_MembersInjector.injectLocalization(instance, localizationProvider.get());
      StreamPlayerPresenter_MembersInjector.injectStreamsRepo(instance, streamsPageRepoProvider.get());
      StreamPlayerPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
      StreamPlayerPresenter_MembersInjector.injectUserSession(instance, sessionProvider.get());
      return instance;
    }

    /**
     * Receives only the shared router.
     */
    private InfoViewPresenter injectInfoViewPresenter(InfoViewPresenter instance) {
      InfoViewPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
      return instance;
    }

    /**
     * Sets the router, localization, the session and the analytics tracker.
     */
    private ProfileDetailsPresenter injectProfileDetailsPresenter(ProfileDetailsPresenter instance) {
      ProfileDetailsPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
      ProfileDetailsPresenter_MembersInjector.injectLocalization(instance, localizationProvider.get());
      ProfileDetailsPresenter_MembersInjector.injectUserSession(instance, sessionProvider.get());
      ProfileDetailsPresenter_MembersInjector.injectAnalytics(instance, analyticsTrackerProvider.get());
      return instance;
    }

    /**
     * Same four values as the profile details presenter: router, localization, session and
     * analytics.
     */
    private LoginPresenter injectLoginPresenter(LoginPresenter instance) {
      LoginPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
      LoginPresenter_MembersInjector.injectLocalization(instance, localizationProvider.get());
      LoginPresenter_MembersInjector.injectUserSession(instance, sessionProvider.get());
      LoginPresenter_MembersInjector.injectAnalytics(instance, analyticsTrackerProvider.get());
      return instance;
    }

    /**
     * Sets localization, the shared playlists manager and the router.
     */
    private PlaylistEpisodesPresenter injectPlaylistEpisodesPresenter(PlaylistEpisodesPresenter instance) {
      PlaylistEpisodesPresenter_MembersInjector.injectLocalization(instance, localizationProvider.get());
      PlaylistEpisodesPresenter_MembersInjector.injectPlaylistsManager(instance, bookmarksManagerProvider.get());
      PlaylistEpisodesPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
      return instance;
    }

    /**
     * Sets the same three values as the episodes playlist presenter.
     */
    private PlaylistTracksPresenter injectPlaylistTracksPresenter(PlaylistTracksPresenter instance) {
      PlaylistTracksPresenter_MembersInjector.injectLocalization(instance, localizationProvider.get());
      PlaylistTracksPresenter_MembersInjector.injectPlaylistsManager(instance, bookmarksManagerProvider.get());
      PlaylistTracksPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
      return instance;
    }

    /**
     * Sets seven values, including the shared playlists manager and image loader.
     */
    private AlbumPresenter injectAlbumPresenter(AlbumPresenter instance) {
      AlbumPresenter_MembersInjector.injectLocalization(instance, localizationProvider.get());
      AlbumPresenter_MembersInjector.injectMusicRepo(instance, musicRepoProvider.get());
      AlbumPresenter_MembersInjector.injectPlaylistsManager(instance, bookmarksManagerProvider.get());
      AlbumPresenter_MembersInjector.injectUserSession(instance, sessionProvider.get());
      AlbumPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
      AlbumPresenter_MembersInjector.injectNavigationHelper(instance, navigationHelperProvider.get());
      AlbumPresenter_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
      return instance;
    }

    /**
     * Sets localization, the about repository, the session and the router.
     */
    private FeedbackPresenter injectFeedbackPresenter(FeedbackPresenter instance) {
      FeedbackPresenter_MembersInjector.injectLocalization(instance, localizationProvider.get());
      FeedbackPresenter_MembersInjector.injectAboutRepo(instance, aboutRepoProvider.get());
      FeedbackPresenter_MembersInjector.injectUserSession(instance, sessionProvider.get());
      FeedbackPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
      return instance;
    }

    /**
     * Sets nine values, the most of any audio presenter: music, settings, playlists, session,
     * analytics, navigation and the image loader.
     */
    private AudioPlayerPresenter injectAudioPlayerPresenter(AudioPlayerPresenter instance) {
      AudioPlayerPresenter_MembersInjector.injectLocalization(instance, localizationProvider.get());
      AudioPlayerPresenter_MembersInjector.injectMusicRepo(instance, musicRepoProvider.get());
      AudioPlayerPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
      AudioPlayerPresenter_MembersInjector.injectPlaylistsManager(instance, bookmarksManagerProvider.get());
      AudioPlayerPresenter_MembersInjector.injectUserSession(instance, sessionProvider.get());
      AudioPlayerPresenter_MembersInjector.injectAnalytics(instance, analyticsTrackerProvider.get());
      AudioPlayerPresenter_MembersInjector.injectSettingsRepo(instance, settingsRepoProvider.get());
      AudioPlayerPresenter_MembersInjector.injectNavigationHelper(instance, navigationHelperProvider.get());
      AudioPlayerPresenter_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
      return instance;
    }

    /**
     * View presenters like this one receive only the shared image loader.
     */
    private MovieViewPresenter injectMovieViewPresenter(MovieViewPresenter instance) {
      MovieViewPresenter_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
      return instance;
    }

    private PromoViewPresenter injectPromoViewPresenter(PromoViewPresenter instance) {
      PromoViewPresenter_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
      return instance;
    }

    /**
     * Gets the image loader and, unlike most view presenters, the user session as well.
     */
    private EpisodeViewPresenter injectEpisodeViewPresenter(EpisodeViewPresenter instance) {
      EpisodeViewPresenter_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
      EpisodeViewPresenter_MembersInjector.injectUserSession(instance, sessionProvider.get());
      return instance;
    }

    /**
     * Only the shared image loader.
     */
    private ThemeViewPresenter injectThemeViewPresenter(ThemeViewPresenter instance) {
      ThemeViewPresenter_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
      return instance;
    }

    /**
     * Only the shared image loader.
     */
    private BannerViewPresenter injectBannerViewPresenter(BannerViewPresenter instance) {
      BannerViewPresenter_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
      return instance;
    }

    /**
     * Only the shared image loader.
     */
    private PlaylistViewPresenter injectPlaylistViewPresenter(PlaylistViewPresenter instance) {
      PlaylistViewPresenter_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
      return instance;
    }

    /**
     * Only the shared image loader.
     */
    private AlbumViewPresenter injectAlbumViewPresenter(AlbumViewPresenter instance) {
      AlbumViewPresenter_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
      return instance;
    }

    /**
     * Gets the image loader and the user session.
     */
    private StreamViewPresenter injectStreamViewPresenter(StreamViewPresenter instance) {
      StreamViewPresenter_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
      StreamViewPresenter_MembersInjector.injectUserSession(instance, sessionProvider.get());
      return instance;
    }

    /**
     * Only the shared image loader.
     */
    private AlbumInfoViewPresenter injectAlbumInfoViewPresenter(AlbumInfoViewPresenter instance) {
      AlbumInfoViewPresenter_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
      return instance;
    }

    /**
     * Gets the image loader and the user session, the same pair as the episode and stream view
     * presenters.
     */
    private TrackViewPresenter injectTrackViewPresenter(TrackViewPresenter instance) {
      TrackViewPresenter_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
      TrackViewPresenter_MembersInjector.injectUserSession(instance, sessionProvider.get());
      return instance;
    }
  }
}
