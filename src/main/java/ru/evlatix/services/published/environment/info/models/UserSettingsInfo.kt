package ru.evlatix.services.published.environment.info.models

import ru.evlatix.services.published.environment.info.models.enums.DeviceLockMode

/**
 * User settings and state depending on settings.
 *
 * @param isChildModeEnabled Child mode.
 * @param deviceLockMode Device lock mode state.
 */
data class UserSettingsInfo(
    val isChildModeEnabled: Boolean,
    val deviceLockMode: DeviceLockMode,
)
