// Stand-in for the ru.evlatix device-info SDK (a service of the device, not rebuilt), written from
// this app's callers (SystemInfo): the device information handed to a listener.
package ru.evlatix.services.published.deviceinfo.entities

data class PublicDeviceInfo(val deviceId: String)
