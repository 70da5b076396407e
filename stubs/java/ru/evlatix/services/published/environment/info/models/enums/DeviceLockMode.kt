// Stand-in for the ru.evlatix device-info SDK (a service of the device, not rebuilt), written from
// this app's callers (the committed UserSettingsInfo): whether the device is locked.
package ru.evlatix.services.published.environment.info.models.enums

enum class DeviceLockMode {
    UNLOCKED,
    LOCKED
}
