/*
 * Builds and wires the object graph that hands a MovieContentProvider its UserSession and
 * MoviesRepo. The Builder takes one Context, and build() passes it with fresh module instances to
 * ContentProviderComponentImpl, whose initialize() links every provider to the providers it needs.
 * Providers wrapped in DoubleCheck.provider create their object on the first get() and return that
 * same object afterwards for the life of this component; the others call their module again on
 * every get(). Calling inject() resolves the session and the movies repo, and resolving these
 * builds the HTTP client, the Retrofit API, the caches, the repositories, billing and analytics on
 * demand.
 */
package ru.quavotia.multtv.di;

import android.content.Context;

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

import ru.quavotia.multtv.app.providers.MovieContentProvider;
import ru.quavotia.multtv.app.providers.MovieContentProvider_MembersInjector;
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
import ru.quavotia.multtv.di.modules.ContentProviderModule;
import ru.quavotia.multtv.di.modules.ContentProviderModule_MoviesCacheFactory;
import ru.quavotia.multtv.di.modules.ContentProviderModule_MoviesRepoFactory;
import ru.quavotia.multtv.di.modules.ContentProviderModule_PurchasesCacheFactory;
import ru.quavotia.multtv.di.modules.ContentProviderModule_PurchasesRepoFactory;
import ru.quavotia.multtv.di.modules.ContentProviderModule_SettingsCacheFactory;
import ru.quavotia.multtv.di.modules.ContentProviderModule_SettingsRepoFactory;
import ru.quavotia.multtv.di.modules.ContentProviderModule_TouchCacheFactory;
import ru.quavotia.multtv.di.modules.ContentProviderModule_TouchRepoFactory;
import ru.quavotia.multtv.di.modules.MiscModule;
import ru.quavotia.multtv.di.modules.MiscModule_DeviceIdFactory;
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
import ru.quavotia.multtv.di.modules.UserSessionModule;
import ru.quavotia.multtv.di.modules.UserSessionModule_SessionFactory;
import ru.quavotia.multtv.domain.ISystemInfo;
import ru.quavotia.multtv.domain.model.api.IDataSource;
import ru.quavotia.multtv.domain.model.api.TouchInterceptor;
import ru.quavotia.multtv.domain.model.billing.BillingBridge;
import ru.quavotia.multtv.domain.model.billing.BillingProviderHub;
import ru.quavotia.multtv.domain.model.cache.INetworkCache;
import ru.quavotia.multtv.domain.model.cache.MoviesCache;
import ru.quavotia.multtv.domain.model.cache.PurchasesCache;
import ru.quavotia.multtv.domain.model.cache.SessionCache;
import ru.quavotia.multtv.domain.model.cache.SettingsCache;
import ru.quavotia.multtv.domain.model.push.PushTokenSource;
import ru.quavotia.multtv.domain.repositories.MoviesRepo;
import ru.quavotia.multtv.domain.repositories.PurchasesRepo;
import ru.quavotia.multtv.domain.repositories.SessionRepo;
import ru.quavotia.multtv.domain.repositories.SettingsRepo;
import ru.quavotia.multtv.modules.analytics.AnalyticsTracker;
import ru.quavotia.multtv.modules.analytics.YandexAnalytics;
import ru.quavotia.multtv.modules.user.UserSession;
import ru.quavotia.multtv.utils.DeviceId;
import ru.quavotia.multtv.utils.Vendor;
import ru.quavotia.multtv.utils.network.INetworkStatus;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerContentProviderComponent {
  // The constructor is private, so builder() is the only way to obtain a component.
  private DaggerContentProviderComponent() {
  }

  // Each call returns a new Builder, and each build() makes a new component, so the single
  // instances held by its DoubleCheck providers are per component, not per process.
  public static ContentProviderComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements ContentProviderComponent.Builder {
    private Context context;

    @Override
    public Builder context(Context context) {
      // A null Context is rejected here at once, with a NullPointerException, rather than later
      // inside a factory.
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public ContentProviderComponent build() {
      // Throws IllegalStateException if context(...) was never called, because every Context-based
      // factory below depends on it.
      Preconditions.checkBuilderRequirement(context, Context.class);
      // The modules are created here with no-arg constructors, so each component gets its own
      // module instances; only the Context comes from the caller.
      return new ContentProviderComponentImpl(new NetworkStatusModule(), new MiscModule(), new ApiModule(), new OkHttpClientModule(), new ContentProviderModule(), new PushModule(), new UserSessionModule(), new BillingModule(), new AnalyticsModule(), context);
    }
  }

  private static final class ContentProviderComponentImpl implements ContentProviderComponent {
    private final ContentProviderComponentImpl contentProviderComponentImpl = this;

    /**
     * Wraps the caller's Context, so every get() returns that same Context object.
     */
    private Provider<Context> contextProvider;

    /**
     * Every provider field below is assigned once, in initialize(), and is read afterwards by
     * other factories and by inject.
     */
    private Provider<INetworkStatus> networkStatusProvider;

    private Provider<DeviceId> deviceIdProvider;

    private Provider<ISystemInfo> systemInfoProvider;

    /**
     * Left unscoped, so each get() asks ApiModule again; in the shown code it is read only through
     * retrofitProvider.
     */
    private Provider<String> baseUrlProvider;

    private Provider<Vendor> vendorProvider;

    private Provider<String> userAgentProvider;

    private Provider<Set<String>> cookiesHashSetProvider;

    private Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

    private Provider<TouchInterceptor> touchInterceptorProvider;

    private Provider<File> fileProvider;

    private Provider<Cache> cacheProvider;

    /**
     * Scoped in initialize(), so all API calls made through this component share one OkHttpClient.
     */
    private Provider<OkHttpClient> okHttpClientProvider;

    private Provider<Gson> gsonProvider;

    private Provider<GsonConverterFactory> gsonConverterFactoryProvider;

    /**
     * Unscoped, but its only consumer in the shown code is the scoped apiProvider, which calls
     * get() once, so in practice a single Retrofit instance is built when the API is first needed.
     */
    private Provider<Retrofit> retrofitProvider;

    private Provider<IDataSource> apiProvider;

    /**
     * The declared type is SessionCache even though the field and factory say touch; the same
     * holds for touchRepoProvider, which yields a SessionRepo.
     */
    private Provider<SessionCache> touchCacheProvider;

    private Provider<SettingsCache> settingsCacheProvider;

    private Provider<SettingsRepo> settingsRepoProvider;

    private Provider<INetworkCache> networkCacheProvider;

    private Provider<PushTokenSource> pushTokenSourceProvider;

    private Provider<SessionRepo> touchRepoProvider;

    private Provider<PurchasesCache> purchasesCacheProvider;

    private Provider<PurchasesRepo> purchasesRepoProvider;

    private Provider<BillingProviderHub> billingHubProvider;

    private Provider<YandexAnalytics> yandexAnalyticsProvider;

    private Provider<AnalyticsTracker> analyticsTrackerProvider;

    private Provider<BillingBridge> billingBridgeProvider;

    private Provider<UserSession> sessionProvider;

    private Provider<MoviesCache> moviesCacheProvider;

    private Provider<MoviesRepo> moviesRepoProvider;

    private ContentProviderComponentImpl(NetworkStatusModule networkStatusModuleParam,
        MiscModule miscModuleParam, ApiModule apiModuleParam, OkHttpClientModule okHttpClientModuleParam,
        ContentProviderModule contentProviderModuleParam, PushModule pushModuleParam,
        UserSessionModule userSessionModuleParam, BillingModule billingModuleParam,
        AnalyticsModule analyticsModuleParam, Context contextParam) {

      // All wiring is done here, so the component is complete before any inject call; nothing is
      // built yet, because the providers only create objects on get().
      initialize(networkStatusModuleParam, miscModuleParam, apiModuleParam, okHttpClientModuleParam, contentProviderModuleParam, pushModuleParam, userSessionModuleParam, billingModuleParam, analyticsModuleParam, contextParam);

    }

    /**
     * Each factory takes the provider objects passed to create() at that moment, so a field must
     * be assigned before any line that passes it on; reordering these lines would hand a null
     * provider into a factory.
     */
    private void initialize(final NetworkStatusModule networkStatusModuleParam,
        final MiscModule miscModuleParam, final ApiModule apiModuleParam,
        final OkHttpClientModule okHttpClientModuleParam,
        final ContentProviderModule contentProviderModuleParam,
        final PushModule pushModuleParam, final UserSessionModule userSessionModuleParam,
        final BillingModule billingModuleParam, final AnalyticsModule analyticsModuleParam,
        final Context contextParam) {

      this.contextProvider = InstanceFactory.create(contextParam);

      // DoubleCheck caches the first result under a lock and returns it on every later get(), so
      // one network-status object is shared by touchRepo, purchasesRepo, moviesRepo and the
      // session.
      this.networkStatusProvider = DoubleCheck.provider(NetworkStatusModule_NetworkStatusFactory.create(networkStatusModuleParam, contextProvider));
      // DeviceId and ISystemInfo are not scoped: each get() of systemInfoProvider builds a new
      // ISystemInfo and, through deviceIdProvider, a new DeviceId, and every consumer below gets
      // its own copy.
      this.deviceIdProvider = MiscModule_DeviceIdFactory.create(miscModuleParam, contextProvider);
      this.systemInfoProvider = MiscModule_SystemInfoFactory.create(miscModuleParam, contextProvider, deviceIdProvider);
      this.baseUrlProvider = ApiModule_BaseUrlFactory.create(apiModuleParam);
      this.vendorProvider = DoubleCheck.provider(MiscModule_VendorFactory.create(miscModuleParam));
      // This local holds the same provider object as the field and is passed wherever a Vendor is
      // needed (user agent, touch repo, purchases repo).
      Provider<Vendor> vendorProvider2 = vendorProvider;
      this.userAgentProvider = OkHttpClientModule_UserAgentFactory.create(okHttpClientModuleParam, systemInfoProvider, vendorProvider2);
      // Scoped, so the single cookie set handed to the OkHttpClient is created once per component.
      this.cookiesHashSetProvider = DoubleCheck.provider(OkHttpClientModule_CookiesHashSetFactory.create(okHttpClientModuleParam));
      this.httpLoggingInterceptorProvider = OkHttpClientModule_HttpLoggingInterceptorFactory.create(okHttpClientModuleParam);
      this.touchInterceptorProvider = DoubleCheck.provider(OkHttpClientModule_TouchInterceptorFactory.create(okHttpClientModuleParam));
      // The File is resolved only through the scoped cacheProvider, so its factory runs once, when
      // the cache is first built.
      this.fileProvider = OkHttpClientModule_FileFactory.create(okHttpClientModuleParam, contextProvider);
      this.cacheProvider = DoubleCheck.provider(OkHttpClientModule_CacheFactory.create(okHttpClientModuleParam, fileProvider));
      Provider<Cache> cacheProvider2 = cacheProvider;
      // Since the client is scoped, its user agent, interceptors and cache are resolved only once,
      // when the client is first requested; a later change to ISystemInfo or Vendor does not reach
      // the user agent already built.
      this.okHttpClientProvider = DoubleCheck.provider(OkHttpClientModule_OkHttpClientFactory.create(okHttpClientModuleParam, userAgentProvider, cookiesHashSetProvider, httpLoggingInterceptorProvider, touchInterceptorProvider, cacheProvider2));
      // Gson and its converter factory are unscoped, but they are read only while the single
      // Retrofit instance is built.
      this.gsonProvider = ApiModule_GsonFactory.create(apiModuleParam);
      this.gsonConverterFactoryProvider = ApiModule_GsonConverterFactoryFactory.create(apiModuleParam, gsonProvider);
      this.retrofitProvider = ApiModule_RetrofitFactory.create(apiModuleParam, baseUrlProvider, okHttpClientProvider, gsonConverterFactoryProvider);
      this.apiProvider = DoubleCheck.provider(ApiModule_ApiFactory.create(apiModuleParam, retrofitProvider));
      this.touchCacheProvider = DoubleCheck.provider(ContentProviderModule_TouchCacheFactory.create(contentProviderModuleParam));
      this.settingsCacheProvider = DoubleCheck.provider(ContentProviderModule_SettingsCacheFactory.create(contentProviderModuleParam));
      this.settingsRepoProvider = DoubleCheck.provider(ContentProviderModule_SettingsRepoFactory.create(contentProviderModuleParam, settingsCacheProvider));
      // The network cache takes the same scoped cacheProvider as the OkHttpClient, so both work on
      // one okhttp3.Cache object.
      this.networkCacheProvider = DoubleCheck.provider(OkHttpClientModule_NetworkCacheFactory.create(okHttpClientModuleParam, cacheProvider));
      this.pushTokenSourceProvider = DoubleCheck.provider(PushModule_PushTokenSourceFactory.create(pushModuleParam, contextProvider));
      Provider<PushTokenSource> pushTokenSourceProvider2 = pushTokenSourceProvider;
      // The touch repo combines the API, network status, its cache, settings, system info, network
      // cache, vendor and push token source; billingBridge and the session both receive this one
      // scoped instance.
      this.touchRepoProvider = DoubleCheck.provider(ContentProviderModule_TouchRepoFactory.create(contentProviderModuleParam, networkStatusProvider, apiProvider, touchCacheProvider, settingsRepoProvider, systemInfoProvider, networkCacheProvider, vendorProvider2, pushTokenSourceProvider2));
      this.purchasesCacheProvider = DoubleCheck.provider(ContentProviderModule_PurchasesCacheFactory.create(contentProviderModuleParam));
      Provider<PurchasesCache> purchasesCacheProvider2 = purchasesCacheProvider;
      // Purchases repo shares the network-status and API instances with the other repos, while
      // keeping its own scoped PurchasesCache.
      this.purchasesRepoProvider = DoubleCheck.provider(ContentProviderModule_PurchasesRepoFactory.create(contentProviderModuleParam, networkStatusProvider, apiProvider, purchasesCacheProvider2, vendorProvider2));
      this.billingHubProvider = DoubleCheck.provider(BillingModule_BillingHubFactory.create(billingModuleParam));
      this.yandexAnalyticsProvider = DoubleCheck.provider(AnalyticsModule_YandexAnalyticsFactory.create(analyticsModuleParam, contextProvider, systemInfoProvider));
      this.analyticsTrackerProvider = DoubleCheck.provider(AnalyticsModule_AnalyticsTrackerFactory.create(analyticsModuleParam, yandexAnalyticsProvider));
      Provider<AnalyticsTracker> analyticsTrackerProvider2 = analyticsTrackerProvider;
      // The bridge gets the same purchases repo, settings repo, touch repo and analytics tracker
      // that the session receives at the next step, so all of them act on shared state.
      this.billingBridgeProvider = DoubleCheck.provider(BillingModule_BillingBridgeFactory.create(billingModuleParam, purchasesRepoProvider, billingHubProvider, settingsRepoProvider, systemInfoProvider, touchRepoProvider, analyticsTrackerProvider2));
      Provider<BillingBridge> billingBridgeProvider2 = billingBridgeProvider;
      // The session is the widest node: its first get() builds nearly the whole graph, including
      // the OkHttpClient through touchRepo and the billing bridge.
      this.sessionProvider = DoubleCheck.provider(UserSessionModule_SessionFactory.create(userSessionModuleParam, touchRepoProvider, systemInfoProvider, settingsRepoProvider, purchasesRepoProvider, billingBridgeProvider2, analyticsTrackerProvider2, touchInterceptorProvider, networkStatusProvider));
      this.moviesCacheProvider = DoubleCheck.provider(ContentProviderModule_MoviesCacheFactory.create(contentProviderModuleParam));
      Provider<MoviesCache> moviesCacheProvider2 = moviesCacheProvider;
      // Movies repo reuses the network status and API already built for the session, and adds only
      // its own scoped MoviesCache.
      this.moviesRepoProvider = DoubleCheck.provider(ContentProviderModule_MoviesRepoFactory.create(contentProviderModuleParam, networkStatusProvider, apiProvider, moviesCacheProvider2));
    }

    @Override
    public void inject(MovieContentProvider provider) {
      // The returned instance is dropped; injection works by setting fields on the passed
      // provider.
      injectMovieContentProvider(provider);
    }

    private MovieContentProvider injectMovieContentProvider(MovieContentProvider instance) {
      // The session is injected first, so its first get() builds the shared client, API and repos;
      // moviesRepo then reuses them. Both providers are scoped, so calling inject again on another
      // MovieContentProvider supplies the same two objects.
      MovieContentProvider_MembersInjector.injectUserSession(instance, sessionProvider.get());
      MovieContentProvider_MembersInjector.injectMoviesRepo(instance, moviesRepoProvider.get());
      return instance;
    }
  }
}
