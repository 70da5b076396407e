/*
 * Hosts the app's single screen, which has a navigation menu fragment in one container and the
 * current content fragment in another, switched through a Cicerone router. onCreate hides the
 * system bars, injects dependencies and adds the menu. Once localization is ready, it gives the
 * menu its strings and, on a fresh start only, shows the Main screen and dispatches any deep link
 * found in the intent extras. The navigator is bound to the holder only between onResumeFragments
 * and onPause. Key and back events reach the content fragment first, and menu selections are
 * turned into router commands.
 */
package ru.quavotia.multtv.app.activities

import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import ru.quavotia.multtv.R
import ru.quavotia.multtv.app.fragments.AudioFragment
import ru.quavotia.multtv.app.fragments.BookmarksFragment
import ru.quavotia.multtv.app.fragments.CatalogFragment
import ru.quavotia.multtv.app.fragments.MainFragment
import ru.quavotia.multtv.app.fragments.SearchFragment
import ru.quavotia.multtv.app.fragments.SettingsFragment
import ru.quavotia.multtv.app.fragments.StreamsFragment
import ru.quavotia.multtv.app.getAppComponent
import ru.quavotia.multtv.app.navigation.DFNavigator
import ru.quavotia.multtv.app.navigation.IBackButtonListener
import ru.quavotia.multtv.app.navigation.IOnKeyListener
import ru.quavotia.multtv.app.navigation.Screens
import ru.quavotia.multtv.app.navigation.menu.IFragmentChangeListener
import ru.quavotia.multtv.app.navigation.menu.IMenuFragmentInteraction
import ru.quavotia.multtv.app.navigation.menu.INavigationMenuCallback
import ru.quavotia.multtv.app.navigation.menu.INavigationStateListener
import ru.quavotia.multtv.app.navigation.menu.NavigationMenu
import ru.quavotia.multtv.databinding.ActivityRootBinding
import ru.quavotia.multtv.domain.model.tv.TVDeepLinkHandler
import ru.quavotia.multtv.modules.i18n.ILocalization
import ru.quavotia.multtv.utils.extensions.dpToPx
import ru.quavotia.multtv.utils.extensions.gone
import ru.quavotia.multtv.utils.extensions.setMargins
import ru.quavotia.multtv.utils.extensions.visible
import ru.terrakok.cicerone.NavigatorHolder
import ru.terrakok.cicerone.Router
import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.commands.Replace
import timber.log.Timber

class RootActivity : FragmentActivity(R.layout.activity_root), INavigationStateListener,
    IFragmentChangeListener, INavigationMenuCallback {

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var localization: ILocalization

    @Inject
    lateinit var deepLinkHandler: TVDeepLinkHandler

    /**
     * Set to whichever fragment was last passed to onAttachFragment, including the NavigationMenu
     * itself; closing the menu checks it to decide where focus goes.
     */
    private var currentFragment: Fragment? = null

    /**
     * Assigned in onCreate; the menu callbacks below call into it and assume onCreate has already
     * run.
     */
    private lateinit var navMenuFragment: NavigationMenu
    private lateinit var viewBinding: ActivityRootBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = ActivityRootBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        // Hide status bar, system bar and navigation buttons
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10 and later hide the bars through the compat insets controller.
            WindowInsetsControllerCompat(this.window, this.window.decorView).let { controller ->
                controller.hide(WindowInsetsCompat.Type.systemBars())
            }
        }

        // Older versions use the view flags instead; the immersive flag keeps the bars hidden
        // until the user brings them back.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // SYSTEM_UI_FLAG_IMMERSIVE
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
        }

        // Must run before the localization call below, which reads an injected lateinit field.
        getAppComponent(this).inject(this)

        // Using replace means a recreated activity swaps out any restored menu instance rather
        // than stacking a second one in navFragment.
        navMenuFragment = NavigationMenu()
        supportFragmentManager.beginTransaction()
            .replace(viewBinding.navFragment.id, navMenuFragment)
            .commit()

        // The menu gets its strings and listeners only after localization delivers them, so it is
        // built but empty until then.
        localization.ui { localization ->
            navMenuFragment.setStringHolder(localization)
            navMenuFragment.setListeners()

            // Both checks limit the first screen and the deep link to a genuinely fresh launch, so
            // recreation keeps the restored content and the link is not handled twice.
            if (savedInstanceState == null && supportFragmentManager.findFragmentById(viewBinding.flMain.id) == null) {
                Timber.d("Localize UI RootActivity")
                // Commands are applied straight to the navigator because it is only bound to the
                // holder in onResumeFragments, which may not have run yet when this callback
                // fires.
                navigator.applyCommands(arrayOf<Command>(Replace(Screens.Main())))

                // Handle deep link
                val action = intent.getStringExtra("linkAction")
                if (action != null) {
                    // linkTarget may be absent; the handler then receives null as the id.
                    val id = intent.getStringExtra("linkTarget")
                    Timber.d("RootActivity -> linkAction: $action linkTarget: $id")
                    deepLinkHandler.handle(AndroidSchedulers.mainThread(), action, id)
                }
            }
        }
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // Until this runs, and again after onPause, Cicerone holds router commands instead of
        // executing them, so no fragment transaction happens while the activity is paused.
        navigatorHolder.setNavigator(navigator)
    }

    override fun onPause() {
        super.onPause()
        navigatorHolder.removeNavigator()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        val fragment = supportFragmentManager.findFragmentById(R.id.fl_main)
        if (fragment is IOnKeyListener) {
            // The fragment's result is ignored; the activity's default key handling always runs as
            // well.
            fragment.onKeyDown(keyCode, event)
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        val fragment = supportFragmentManager.findFragmentById(R.id.fl_main)
        if (fragment is IOnKeyListener) {
            fragment.onKeyUp(keyCode, event)
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun onBackPressed() {
        Timber.d("RootActivity -> onBackPressed")
        val fragment = supportFragmentManager.findFragmentById(R.id.fl_main)
        if (fragment != null && fragment is IBackButtonListener) {
            // A true result means the fragment consumed the press, and the menu is closed.
            // Otherwise default back handling runs.
            if (fragment.onBackPressed()) {
                Timber.d("-> Try to close menu")
                this.navigationMenuToggle(false)
                return
            }
        }
        super.onBackPressed()
    }

    /**
     * Property initializers run at construction, so this exists before onCreate uses it despite
     * being declared later. The empty setup adds no transaction animations, and applyCommand only
     * delegates.
     */
    private val navigator = object : DFNavigator(this, R.id.fl_main) {
        override fun setupFragmentTransaction(
            command: Command,
            currentFragment: Fragment?,
            nextFragment: Fragment?,
            fragmentTransaction: FragmentTransaction
        ) {
        }

        override fun applyCommand(command: Command) {
            super.applyCommand(command)
        }
    }

    override fun onStateChanged(expanded: Boolean, lastSelected: String) {
        // Only a collapse is handled: it restores the closed background and returns focus to the
        // content, as navigationMenuToggle(false) does.
        if (!expanded) {
            viewBinding.navFragment.setBackgroundResource(R.drawable.ic_nav_bg_closed)

            // Popup close after viewFocus in navigator fragment
            if (currentFragment is IMenuFragmentInteraction) {
                (currentFragment as IMenuFragmentInteraction).fragmentRequestFocus()
            } else {
                Timber.d("skip fragmentRequestFocus")
                viewBinding.navFragment.clearFocus()
                viewBinding.flMain.requestFocus()
            }
        }
    }

    override fun switchFragment(fragmentName: String) {
        Timber.d("RootActivity -> switchFragment: $fragmentName")
        viewBinding.navFragment.setBackgroundResource(R.drawable.ic_nav_bg_closed)

        when (fragmentName) {
            "Main" -> router.backTo(Screens.Main())
            "Catalog" -> router.navigateTo(Screens.Catalog())
            "Audio" -> router.navigateTo(Screens.Audio())
            "Streams" -> router.navigateTo(Screens.Streams())
            "Bookmarks" -> router.navigateTo(Screens.Bookmarks())
            "Search" -> router.navigateTo(Screens.Search())
            "Settings" -> router.navigateTo(Screens.Settings())
        }
    }

    override fun onAttachFragment(fragment: Fragment) {
        Timber.d("onAttachFragment fragment: $fragment")
        currentFragment = fragment
        // Every listed content fragment gets this activity as its menu callback, and the menu gets
        // the change and state listeners. Any other fragment type hides the menu bar.
        when (fragment) {
            is MainFragment -> fragment.setNavigationMenuCallback(this)
            is CatalogFragment -> fragment.setNavigationMenuCallback(this)
            is AudioFragment -> fragment.setNavigationMenuCallback(this)
            is StreamsFragment -> fragment.setNavigationMenuCallback(this)
            is BookmarksFragment -> fragment.setNavigationMenuCallback(this)
            is SearchFragment -> fragment.setNavigationMenuCallback(this)
            is SettingsFragment -> fragment.setNavigationMenuCallback(this)
            is NavigationMenu -> {
                fragment.setFragmentChangeListener(this)
                fragment.setNavigationStateListener(this)
            }
            else -> navigationMenuBarDisplay(false)
        }
    }

    private fun navEnterAnimation() {
        val animSlide = AnimationUtils.loadAnimation(this, R.anim.slide_in_left)
        viewBinding.navFragment.startAnimation(animSlide)
    }

    /**
     * Opening moves focus from the content into the menu with a slide-in; closing returns focus as
     * onStateChanged does and then collapses the menu. Exceptions are printed and not rethrown.
     */
    override fun navigationMenuToggle(visibility: Boolean) {
        try {
            if (visibility) {
                viewBinding.navFragment.setBackgroundResource(R.drawable.ic_nav_bg_open)
                viewBinding.flMain.clearFocus()
                viewBinding.navFragment.requestFocus()
                navEnterAnimation()
                navMenuFragment.openNav()
            } else {
                viewBinding.navFragment.setBackgroundResource(R.drawable.ic_nav_bg_closed)

                // Popup close after viewFocus in navigator fragment
                if (currentFragment is IMenuFragmentInteraction) {
                    (currentFragment as IMenuFragmentInteraction).fragmentRequestFocus()
                } else {
                    Timber.d("skip fragmentRequestFocus")
                    viewBinding.navFragment.clearFocus()
                    viewBinding.flMain.requestFocus()
                }
                navMenuFragment.closeNav()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun navigationMenuBarDisplay(visibility: Boolean) {
        if (visibility) {
            viewBinding.navFragment.visible()
            // Showing the bar shifts the content by 50dp to leave room for it; hiding sets the
            // margin back to 0 and removes the bar from layout.
            viewBinding.flMain.setMargins(dpToPx(50).toInt())
        } else {
            viewBinding.flMain.setMargins(dpToPx(0).toInt())
            viewBinding.navFragment.gone()
        }
    }

    override fun navigationMenuItemSelected(itemName: String) {
        navMenuFragment.setMenuItemSelection(itemName)
    }

    override fun navigationMenuReload() {
        // Only the strings are refreshed; the listeners were already set in onCreate and are not
        // set again.
        localization.ui { lang ->
            navMenuFragment.setStringHolder(lang)
        }
    }
}
