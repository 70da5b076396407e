/*
 * Provides the billing singletons: one BillingProviderHub created with no arguments, and a
 * BillingBridge that receives that same hub together with the purchases, settings and session
 * repositories, system info and the analytics tracker.
 */
package ru.quavotia.multtv.di.modules

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.quavotia.multtv.domain.ISystemInfo
import ru.quavotia.multtv.domain.model.billing.BillingBridge
import ru.quavotia.multtv.domain.model.billing.BillingProviderHub
import ru.quavotia.multtv.domain.repositories.PurchasesRepo
import ru.quavotia.multtv.domain.repositories.SessionRepo
import ru.quavotia.multtv.domain.repositories.SettingsRepo
import ru.quavotia.multtv.modules.analytics.AnalyticsTracker

@Module
class BillingModule {

	@Provides
	@Singleton
	fun billingBridge(
			purchasesRepo: PurchasesRepo,
			billingProviderHub: BillingProviderHub,
			settingsRepo: SettingsRepo,
			systemInfo: ISystemInfo,
			sessionRepo: SessionRepo,
			analytics: AnalyticsTracker
	): BillingBridge{
		return BillingBridge(purchasesRepo, billingProviderHub, settingsRepo, systemInfo, sessionRepo, analytics)
	}

	@Provides
	@Singleton
	fun billingHub(): BillingProviderHub{
		return BillingProviderHub()
	}
}
