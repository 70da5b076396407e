/*
 * Binds INetworkStatus to one AndroidNetworkStatus built from the context. The repositories, the
 * image loader and the user session share that instance.
 */
package ru.quavotia.multtv.di.modules

import android.content.Context
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ru.quavotia.multtv.utils.network.AndroidNetworkStatus
import ru.quavotia.multtv.utils.network.INetworkStatus

@Module(includes = [MiscModule::class])
class NetworkStatusModule {
    @Provides
    @Singleton
    fun networkStatus(context: Context): INetworkStatus = AndroidNetworkStatus(context)
}
