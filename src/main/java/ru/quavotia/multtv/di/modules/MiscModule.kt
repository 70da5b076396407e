/*
 * Supplies small shared values: the log directory and file name, the device id, system info, the
 * main-thread scheduler and Vendor.
 */
package ru.quavotia.multtv.di.modules

import android.content.Context
import dagger.Module
import dagger.Provides
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Named
import javax.inject.Singleton
import ru.quavotia.multtv.data.implementations.SystemInfo
import ru.quavotia.multtv.domain.ISystemInfo
import ru.quavotia.multtv.utils.DeviceId
import ru.quavotia.multtv.utils.Vendor

@Module
class MiscModule {
    /**
     * Falls back to internal filesDir when getExternalFilesDir returns null, for example when
     * external storage is unavailable. The binding is unscoped, so it is evaluated again at each
     * injection.
     */
    @Provides
    @Named("logPath")
    fun logPath(context: Context) = (context.getExternalFilesDir(null)
        ?: context.filesDir).toString()

    @Provides
    @Named("logFile")
    fun logFileName() = "log.html"

    /**
     * Unscoped, so each request creates a new DeviceId.
     */
    @Provides
    fun deviceId(context: Context) = DeviceId(context)

    @Provides
    fun systemInfo(context: Context, deviceId: DeviceId): ISystemInfo {
        return SystemInfo.getInstance(context, deviceId)
    }

    @Provides
    @Singleton
    @Named("main")
    fun uiScheduler(): Scheduler = AndroidSchedulers.mainThread()

    @Provides
    @Singleton
    fun vendor() = Vendor()
}
