/*
 * Supplies an AnalyticsTracker by first getting a YandexAnalytics from its provider and passing it
 * to the module's analyticsTracker method. The factory object and the static method both end in
 * that one call, so the null check covers both paths.
 */
package ru.quavotia.multtv.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.quavotia.multtv.modules.analytics.AnalyticsTracker;
import ru.quavotia.multtv.modules.analytics.YandexAnalytics;

public final class AnalyticsModule_AnalyticsTrackerFactory implements Factory<AnalyticsTracker> {
  private final AnalyticsModule module;

  private final Provider<YandexAnalytics> yandexAnalyticsProvider;

  public AnalyticsModule_AnalyticsTrackerFactory(AnalyticsModule module,
      Provider<YandexAnalytics> yandexAnalyticsProvider) {
    this.module = module;
    this.yandexAnalyticsProvider = yandexAnalyticsProvider;
  }

  @Override
  public AnalyticsTracker get() {
    // Nothing is cached here: each get() call asks the provider again and then calls the module
    // again.
    return analyticsTracker(module, yandexAnalyticsProvider.get());
  }

  public static AnalyticsModule_AnalyticsTrackerFactory create(AnalyticsModule module,
      Provider<YandexAnalytics> yandexAnalyticsProvider) {
    return new AnalyticsModule_AnalyticsTrackerFactory(module, yandexAnalyticsProvider);
  }

  public static AnalyticsTracker analyticsTracker(AnalyticsModule instance,
      YandexAnalytics yandexAnalytics) {
    return Preconditions.checkNotNullFromProvides(instance.analyticsTracker(yandexAnalytics));
  }
}
