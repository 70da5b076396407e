/*
 * Holds one widget's data as an immutable value: id, type, deeplink and image URL are required,
 * and every other field defaults to null.
 */
package ru.evlatix.partner.widgets.models

import ru.evlatix.partner.widgets.enums.ExternalWidgetType

/**
 * As a data class, equals, hashCode and copy use all twelve constructor properties.
 */
data class ExternalWidget(
    val id: String,
    val type: ExternalWidgetType,
    val title: String? = null,
    val subtitle: String? = null,
    val deeplink: String,
    val imageModelUrl: String,
    val backdropTitle: String? = null,
    val backdropLogoText: String? = null,
    val backdropLogoImageModelUrl: String? = null,
    val backdropDescriptionText: String? = null,
    val backdropImageModelUrl: String? = null,
    val backdropPrerollUrl: String? = null,
)
