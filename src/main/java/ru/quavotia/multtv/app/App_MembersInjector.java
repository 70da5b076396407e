/*
 * Fills the analytics tracker and the two log settings into an App object that already exists. It
 * takes one value from each held provider and assigns it to the matching field. The constructor
 * and create only store the providers, and nothing is fetched until injectMembers runs.
 */
package ru.quavotia.multtv.app;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

import ru.quavotia.multtv.modules.analytics.AnalyticsTracker;

public final class App_MembersInjector implements MembersInjector<App> {
  private final Provider<AnalyticsTracker> analyticsProvider;

  /**
   * Both string providers have the same type, so only argument position keeps the file name and
   * the path apart; passing them in swapped order compiles and silently swaps the two fields.
   */
  private final Provider<String> logFileNameProvider;

  private final Provider<String> logPathProvider;

  public App_MembersInjector(Provider<AnalyticsTracker> analyticsProvider,
      Provider<String> logFileNameProvider, Provider<String> logPathProvider) {
    this.analyticsProvider = analyticsProvider;
    this.logFileNameProvider = logFileNameProvider;
    this.logPathProvider = logPathProvider;
  }

  public static MembersInjector<App> create(Provider<AnalyticsTracker> analyticsProvider,
      Provider<String> logFileNameProvider, Provider<String> logPathProvider) {
    return new App_MembersInjector(analyticsProvider, logFileNameProvider, logPathProvider);
  }

  @Override
  public void injectMembers(App instance) {
    injectAnalytics(instance, analyticsProvider.get());
    injectLogFileName(instance, logFileNameProvider.get());
    injectLogPath(instance, logPathProvider.get());
  }

  public static void injectAnalytics(App instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  @Named("logFile")
  public static void injectLogFileName(App instance, String logFileName) {
    instance.logFileName = logFileName;
  }

  @Named("logPath")
  public static void injectLogPath(App instance, String logPath) {
    instance.logPath = logPath;
  }
}
