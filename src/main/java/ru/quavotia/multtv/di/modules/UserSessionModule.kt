/*
 * Creates the single UserSession from the session, settings and purchases repositories, billing,
 * analytics, system info and network status. It then stores that session on the TouchInterceptor
 * before handing it to the graph.
 */
package ru.quavotia.multtv.di.modules

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ru.quavotia.multtv.domain.ISystemInfo
import ru.quavotia.multtv.domain.model.api.TouchInterceptor
import ru.quavotia.multtv.domain.model.billing.BillingBridge
import ru.quavotia.multtv.domain.repositories.PurchasesRepo
import ru.quavotia.multtv.domain.repositories.SessionRepo
import ru.quavotia.multtv.domain.repositories.SettingsRepo
import ru.quavotia.multtv.modules.analytics.AnalyticsTracker
import ru.quavotia.multtv.modules.user.UserSession
import ru.quavotia.multtv.utils.network.INetworkStatus

@Module(includes = [
    MiscModule::class,
    BillingModule::class,
    AnalyticsModule::class
])
class UserSessionModule {
    @Provides
    @Singleton
    fun session(touchRepo: SessionRepo,
                systemInfo: ISystemInfo,
                settingsRepo: SettingsRepo,
                purchasesRepo: PurchasesRepo,
                billingBridge: BillingBridge,
                analytics: AnalyticsTracker,
                touchInterceptor: TouchInterceptor,
                networkStatus: INetworkStatus
    ): UserSession {
        // The constructor order differs from the provider's parameter order: system info comes
        // first and billingBridge comes before purchasesRepo. Match positions against
        // UserSession's constructor when adding or moving arguments.
        val session = UserSession(systemInfo, touchRepo, settingsRepo,
            billingBridge, purchasesRepo, analytics, networkStatus)
        // This assignment runs only when this provider runs, that is, the first time UserSession
        // is requested. Until then this module does not set the interceptor's userSession.
        touchInterceptor.userSession = session
        return session
    }
}
