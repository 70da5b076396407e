// Stand-in for the ru.evlatix device-info SDK (a service of the device, not rebuilt), written from
// this app's callers (the committed ScreenState): whether the screen saver runs.
package ru.evlatix.services.published.environment.info.models.enums

enum class DreamState {
    NOT_DREAMING,
    DREAMING
}
