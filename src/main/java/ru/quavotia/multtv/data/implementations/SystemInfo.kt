/*
 * Singleton that reports device and app details. It reads build, package and UI-mode data on every
 * property access. At construction it registers a listener with the published device info service.
 * That listener fills sberDeviceId, which is added to the build fingerprint.
 */
package ru.quavotia.multtv.data.implementations

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import androidx.core.content.pm.PackageInfoCompat
import kotlin.reflect.full.staticProperties
import ru.quavotia.multtv.domain.ISystemInfo
import ru.quavotia.multtv.utils.DeviceId
import ru.quavotia.multtv.utils.extensions.getPackageInfoCompat
import ru.evlatix.common.binderhelper.BinderHelperFactory2Impl
import ru.evlatix.common.coroutines.CoroutineDispatchers
import ru.evlatix.services.published.deviceinfo.PublicDeviceInfoFactory
import ru.evlatix.services.published.deviceinfo.PublicDeviceInfoManager
import ru.evlatix.services.published.deviceinfo.entities.PublicDeviceInfo
import ru.evlatix.services.published.deviceinfo.entities.PublicDeviceInfoListener
import timber.log.Timber

class SystemInfo private constructor(
    val context: Context,
    private val deviceIdStore: DeviceId
) : ISystemInfo {

    companion object {
        /**
         * Volatile so the unlocked first read in getInstance sees a fully set instance from
         * another thread.
         */
        @Volatile
        private var instance: SystemInfo? = null

        /**
         * Only the first call's context and deviceId are used, and later arguments are ignored.
         */
        fun getInstance(context: Context, deviceId: DeviceId): SystemInfo {
            var localInstance = instance
            if (localInstance == null) {
                synchronized(this) {
                    // Read again under the lock so two threads that both saw null create just one
                    // instance.
                    localInstance = instance
                    if (localInstance == null) {
                        localInstance = SystemInfo(context, deviceId)
                        instance = localInstance
                    }
                }
            }
            return localInstance!!
        }

    }

    /**
     * Placeholder until the listener fires, so an early fingerprint ends with "/no_sber_id".
     */
    private var sberDeviceId: String = "no_sber_id"

    /**
     * Ensures the listener is registered once over the object's lifetime.
     */
    private var sberListenerRegistered = false

    /**
     * Declared before the init block, so it is already built when init registers the listener.
     */
    private var deviceInfo: PublicDeviceInfoManager = PublicDeviceInfoFactory.create(
        context,
        CoroutineDispatchers.Default,
        BinderHelperFactory2Impl()
    )

    init {
        retrieveSberDeviceId()
    }

    private fun retrieveSberDeviceId() {
        // The flag is checked and set under the lock, while registration happens outside it. A
        // second caller returns at once even if registration is still under way.
        synchronized(this) {
            if (sberListenerRegistered) return
            sberListenerRegistered = true
        }
        deviceInfo.registerDeviceInfoListener(object : PublicDeviceInfoListener {
            override fun onPublicDeviceInfo(publicDeviceInfo: PublicDeviceInfo) {
                // Overwritten on every callback, so the fingerprint always uses the latest id
                // received.
                sberDeviceId = publicDeviceInfo.deviceId
            }
        })
    }

    override val deviceModel: String
        get() = android.os.Build.MODEL

    override val deviceId: String
        get() = deviceIdStore.string

    override val deviceFingerprint: String
        get() {
            // After construction this call just returns at the flag check.
            retrieveSberDeviceId()
            // For example, build fingerprint F with id 123 gives "F/123".
            return (android.os.Build.FINGERPRINT + "/" + sberDeviceId)
                .also { Timber.d("FINGERPRINT %s", it) }
        }

    // Name of the VERSION_CODES constant whose value equals the running SDK level
    override val osVersionName: String
        get() = Build.VERSION_CODES::class.staticProperties
            .firstOrNull { it.get() == Build.VERSION.SDK_INT }?.name
            ?: Build.VERSION.SDK_INT.toString()

    override val appName: String
        get() = context.packageName!!

    override val appVersionName: String
        get() = context.packageManager.getPackageInfoCompat(context.packageName, 0).versionName!!

    override val appVersionCode: Int
        get() {
            // The 64-bit code is cut to Int, so values above Int.MAX_VALUE wrap.
            return PackageInfoCompat
                .getLongVersionCode(
                    context
                        .packageManager
                        .getPackageInfoCompat(context.packageName, 0)
                )
                .toInt()
        }

    override val isTV: Boolean
        get() {
            val uiModeManager =
                context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
            // True only when the UI mode type is television, not for other large-screen modes.
            return uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
        }

    override val osVersion: Int
        get() {
            return Build.VERSION.SDK_INT
        }
}
