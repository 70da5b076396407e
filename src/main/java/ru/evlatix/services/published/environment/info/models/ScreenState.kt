package ru.evlatix.services.published.environment.info.models

import ru.evlatix.services.published.environment.info.models.enums.DreamState

/**
 * Screen state during device use.
 *
 * @param isNoScreenModeEnabled Info about sound only mode enabled.
 * @param dreamState Dream state.
 */
data class ScreenState(val isNoScreenModeEnabled: Boolean, val dreamState: DreamState)
