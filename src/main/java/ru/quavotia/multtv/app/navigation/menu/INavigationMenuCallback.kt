package ru.quavotia.multtv.app.navigation.menu

/**
 * Callback-интерфейс для вызова
 * взаимодействия с главным меню
 * в активити.
 */

interface INavigationMenuCallback {
    fun navigationMenuItemSelected(itemName: String)
    /**
     * Toggle and bar display are separate calls, and each takes its own visibility flag.
     */
    fun navigationMenuToggle(visibility: Boolean)
    fun navigationMenuBarDisplay(visibility: Boolean)
    fun navigationMenuReload()
}
