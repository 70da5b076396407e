package ru.quavotia.multtv.app.navigation

import androidx.fragment.app.FragmentActivity
import ru.terrakok.cicerone.android.support.SupportAppNavigator

/**
 * The app's navigator: Cicerone's fragment navigator over one container of the activity, left open
 * so the activity can adjust the transactions and commands.
 */
open class DFNavigator(activity: FragmentActivity, containerId: Int) : SupportAppNavigator(activity, containerId)
