/*
 * Enumerates the three variants that a widget's type field can hold.
 */
package ru.evlatix.partner.widgets.enums

enum class ExternalWidgetType {
    SQUARE_SMALL,
    WIDE_MEDIUM,
    POSTER
}
