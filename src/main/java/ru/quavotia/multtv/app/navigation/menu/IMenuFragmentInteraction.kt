package ru.quavotia.multtv.app.navigation.menu

/**
 * Интерфейс для вызова
 * взаимодействия в активити.
 */
interface IMenuFragmentInteraction {

    /**
     * This gives the activity the callback it uses to reach the navigation menu.
     */
    fun setNavigationMenuCallback(callback: INavigationMenuCallback)
    fun fragmentRequestFocus()

}
