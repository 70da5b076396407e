/*
 * Supplies a YandexAnalytics object that the module builds from a Context and an ISystemInfo, each
 * taken from its own provider.
 */
package ru.quavotia.multtv.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.quavotia.multtv.domain.ISystemInfo;
import ru.quavotia.multtv.modules.analytics.YandexAnalytics;

public final class AnalyticsModule_YandexAnalyticsFactory implements Factory<YandexAnalytics> {
  private final AnalyticsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ISystemInfo> systemInfoProvider;

  public AnalyticsModule_YandexAnalyticsFactory(AnalyticsModule module,
      Provider<Context> contextProvider, Provider<ISystemInfo> systemInfoProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.systemInfoProvider = systemInfoProvider;
  }

  @Override
  public YandexAnalytics get() {
    // The two providers are asked in argument order, Context first and then ISystemInfo, on each
    // get() call; no result is kept between calls.
    return yandexAnalytics(module, contextProvider.get(), systemInfoProvider.get());
  }

  public static AnalyticsModule_YandexAnalyticsFactory create(AnalyticsModule module,
      Provider<Context> contextProvider, Provider<ISystemInfo> systemInfoProvider) {
    return new AnalyticsModule_YandexAnalyticsFactory(module, contextProvider, systemInfoProvider);
  }

  public static YandexAnalytics yandexAnalytics(AnalyticsModule instance, Context context,
      ISystemInfo systemInfo) {
    // checkNotNullFromProvides turns a null from the module's yandexAnalytics method into an
    // exception, so neither the get() path nor the static path returns null.
    return Preconditions.checkNotNullFromProvides(instance.yandexAnalytics(context, systemInfo));
  }
}
