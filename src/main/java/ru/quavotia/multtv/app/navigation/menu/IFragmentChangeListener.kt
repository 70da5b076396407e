package ru.quavotia.multtv.app.navigation.menu

/**
 * Вспомогательный интерфейс для вызова
 * смены фрагмента из главное Activity.
 */
interface IFragmentChangeListener {

    /**
     * The name is a plain string, and the implementer decides which values it accepts.
     */
    fun switchFragment(fragmentName: String)

}
