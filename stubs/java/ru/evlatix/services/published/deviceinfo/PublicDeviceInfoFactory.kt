// Stand-in for the ru.evlatix device-info SDK (a service of the device, not rebuilt), written from
// this app's callers (SystemInfo): gives a PublicDeviceInfoManager whose device id is the
// device's ANDROID_ID, or else a random id kept in this app's preferences (stable across starts).
package ru.evlatix.services.published.deviceinfo

import android.content.Context
import android.provider.Settings
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import ru.evlatix.common.binderhelper.BinderHelperFactory2Impl

object PublicDeviceInfoFactory {
    private const val PREFS = "public_device_info"
    private const val KEY_ID = "device_id"

    @Suppress("UNUSED_PARAMETER")
    fun create(
        context: Context,
        dispatcher: CoroutineDispatcher,
        binderFactory: BinderHelperFactory2Impl
    ): PublicDeviceInfoManager {
        val appContext = context.applicationContext ?: context
        return PublicDeviceInfoManager { deviceId(appContext) }
    }

    @Synchronized
    private fun deviceId(context: Context): String {
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            ?.takeIf { it.isNotEmpty() }?.let { return it }
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        return prefs.getString(KEY_ID, null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString(KEY_ID, it).apply()
        }
    }
}
