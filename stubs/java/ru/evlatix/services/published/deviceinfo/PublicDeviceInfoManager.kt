// Stand-in for the ru.evlatix device-info SDK (a service of the device, not rebuilt), written from
// this app's callers (SystemInfo): answers each listener at once with this device's id.
package ru.evlatix.services.published.deviceinfo

import ru.evlatix.services.published.deviceinfo.entities.PublicDeviceInfo
import ru.evlatix.services.published.deviceinfo.entities.PublicDeviceInfoListener

class PublicDeviceInfoManager internal constructor(private val deviceId: () -> String) {
    fun registerDeviceInfoListener(listener: PublicDeviceInfoListener) {
        listener.onPublicDeviceInfo(PublicDeviceInfo(deviceId()))
    }
}
