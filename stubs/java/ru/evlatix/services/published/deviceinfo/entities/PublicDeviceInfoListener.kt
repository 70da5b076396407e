// Stand-in for the ru.evlatix device-info SDK (a service of the device, not rebuilt), written from
// this app's callers (SystemInfo): receives the device information.
package ru.evlatix.services.published.deviceinfo.entities

interface PublicDeviceInfoListener {
    fun onPublicDeviceInfo(publicDeviceInfo: PublicDeviceInfo)
}
