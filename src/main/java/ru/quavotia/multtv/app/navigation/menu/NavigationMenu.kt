/*
 * Builds a collapsible side navigation menu for remote-control (D-pad) input. It is a fragment of
 * icon buttons whose white or gold icons and white or amber text labels follow focus and the
 * current selection. The host must call setStringHolder, setListeners, setFragmentChangeListener
 * and setNavigationStateListener after the view is created, because each of them, or the handlers
 * it installs, reads lateinit fields. openNav shows the labels after a short delay and reports
 * expanded = true. closeNav hides the labels at once and repaints icons so only lastSelectedMenu
 * stays gold. Pressing Enter on a button saves that item, asks the host to switch fragments, then
 * collapses the menu.
 */
package ru.quavotia.multtv.app.navigation.menu

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import ru.quavotia.multtv.R
import ru.quavotia.multtv.databinding.FragmentNavMenuBinding
import ru.quavotia.multtv.modules.i18n.StringHolder
import ru.quavotia.multtv.utils.extensions.setMargins

class NavigationMenu : Fragment() {

    private lateinit var viewBinding: FragmentNavMenuBinding
    /**
     * Selected item shared by the key handler, openNav, closeNav and setMenuItemSelection; it
     * starts as Main, matching the gold home icon set in onViewCreated.
     */
    private var lastSelectedMenu = MENU_ITEM_MAIN
    /**
     * Delay in milliseconds before labels slide in: 100 while opening, reset to 0 on close. Every
     * label gets the same delay, so they appear together.
     */
    private var menuTextAnimationDelay = 0
    /**
     * Generation counter for pending label animations. Closing bumps it, so a runnable posted by
     * an earlier open sees a stale id and does nothing. For example, open captures 3, a close
     * within 100 ms makes it 4, and the label stays hidden.
     */
    private var labelAnimationId = 0
    private lateinit var fragmentChangeListener: IFragmentChangeListener
    private lateinit var navigationStateListener: INavigationStateListener

    private lateinit var stringHolder: StringHolder

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
            return inflater.inflate(R.layout.fragment_nav_menu, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding = FragmentNavMenuBinding.bind(view)

        // Marks Main as selected before any listener or string holder is attached.
        setMenuIconFocusView(R.drawable.ic_home_gold_24, viewBinding.ibMain, true)
    }

    /**
     * These names are passed to switchFragment and onStateChanged. The when blocks match them
     * exactly, while unHighlightMenuSelections compares them ignoring case.
     */
    companion object {
        const val MENU_ITEM_MAIN = "Main"
        const val MENU_ITEM_CATALOG = "Catalog"
        const val MENU_ITEM_AUDIO = "Audio"
        const val MENU_ITEM_STREAMS = "Streams"
        const val MENU_ITEM_BOOKMARKS = "Bookmarks"
        const val MENU_ITEM_SEARCH = "Search"
        const val MENU_ITEM_SETTINGS = "Settings"
    }


    /**
     * Requires viewBinding, so it must run after onViewCreated. newAnimateMenuNames later reads
     * the stored holder, so openNav also depends on this call.
     */
    public fun setStringHolder(stringHolder: StringHolder) {
        this.stringHolder = stringHolder
        viewBinding.textMain.text = stringHolder.main_screen_label
        viewBinding.textCatalog.text = stringHolder.movies
        viewBinding.textAudio.text = stringHolder.audio
        viewBinding.textStreams.text = stringHolder.streams
        viewBinding.textBookmarks.text = stringHolder.nav_my_label
        viewBinding.textSettings.text = stringHolder.nav_settings_label

        // Audio and Streams exist only for Russian; otherwise both buttons and labels are GONE.
        if (this.stringHolder.isLangRus()) {
            viewBinding.ibAudio.visibility = View.VISIBLE
            // Copies textMain's visibility so the label matches the menu's current open or closed
            // state instead of showing while collapsed.
            viewBinding.textAudio.visibility = viewBinding.textMain.visibility

            viewBinding.ibStreams.visibility = View.VISIBLE
            viewBinding.textStreams.visibility = viewBinding.textMain.visibility

            // Rewires D-pad focus so moving down from Catalog and up from Bookmarks passes through
            // the extra items, or skips over them when they are hidden.
            viewBinding.ibCatalog.nextFocusDownId = viewBinding.ibAudio.id

            viewBinding.ibBookmarks.nextFocusUpId = viewBinding.ibStreams.id

        } else {
            viewBinding.ibAudio.visibility = View.GONE
            viewBinding.textAudio.visibility = View.GONE

            viewBinding.ibStreams.visibility = View.GONE
            viewBinding.textStreams.visibility = View.GONE

            viewBinding.ibCatalog.nextFocusDownId = viewBinding.ibBookmarks.id

            viewBinding.ibBookmarks.nextFocusUpId = viewBinding.ibCatalog.id
        }
    }

    /**
     * Search has no text label, so null is passed and only its icon reacts.
     */
    public fun setListeners() {
        setListenerFor(MENU_ITEM_MAIN, viewBinding.ibMain, viewBinding.textMain, R.drawable.ic_home_white_24, R.drawable.ic_home_gold_24)
        setListenerFor(MENU_ITEM_CATALOG, viewBinding.ibCatalog, viewBinding.textCatalog, R.drawable.ic_movie_white_24, R.drawable.ic_movie_gold_24)
        setListenerFor(MENU_ITEM_AUDIO, viewBinding.ibAudio, viewBinding.textAudio, R.drawable.ic_audio_white_24, R.drawable.ic_audio_gold_24)
        setListenerFor(MENU_ITEM_STREAMS, viewBinding.ibStreams, viewBinding.textStreams, R.drawable.ic_streams_white_24, R.drawable.ic_streams_gold_24)
        setListenerFor(MENU_ITEM_BOOKMARKS, viewBinding.ibBookmarks, viewBinding.textBookmarks, R.drawable.ic_bookmark_white_24, R.drawable.ic_bookmark_gold_24)
        setListenerFor(MENU_ITEM_SEARCH, viewBinding.ibSearch, null, R.drawable.ic_search_white_24, R.drawable.ic_search_gold_24)
        setListenerFor(MENU_ITEM_SETTINGS, viewBinding.ibSettings, viewBinding.textSettings, R.drawable.ic_settings_white_24, R.drawable.ic_settings_gold_24)
    }

    /**
     * Only swaps the button's drawable.
     */
    private fun setMenuIconFocusView(resource: Int, view: ImageButton, inFocus: Boolean) {
        view.setImageResource(resource)
    }

    /**
     * Labels are visible only while expanded. Because openNav reveals them after the delay, the
     * menu still counts as closed for the first 100 ms.
     */
    private fun isNavigationOpen() = viewBinding.textMain.visibility == View.VISIBLE

    private fun setListenerFor(
        menuItem: String,  // Main, Catalog, etc
        button: AppCompatImageButton,
        textView: TextView?,
        iconNormal: Int,
        iconSelected: Int
    ) {
        // While collapsed, focus changes are ignored, so the selected item keeps its gold icon and
        // others stay white.
        button.setOnFocusChangeListener { view, hasFocus ->

            if(isNavigationOpen()) {
                // Losing focus gives the white icon and gaining it gives the gold one, despite the
                // helper's name.
                if (!hasFocus)
                    setOutOfFocusedView(button, iconNormal)
                else
                    setOutOfFocusedView(button, iconSelected)

                if (textView != null) {
                    setMenuNameFocusView(textView, hasFocus)
                }

                // Runs on both gain and loss, shrinking the button from 1.2x back to normal size.
                focusOut(button, 0)
            }
        }
        // Reacts only to ACTION_DOWN, so the matching key-up does not trigger a second switch.
        button.setOnKeyListener { vv, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_CENTER,
                    KeyEvent.KEYCODE_ENTER -> {
                        lastSelectedMenu = menuItem  // Save last selected menu item

                        // Requires setFragmentChangeListener to have been called; otherwise the
                        // lateinit access throws.
                        fragmentChangeListener.switchFragment(menuItem)

                        closeNav()
                    }
                    KeyEvent.KEYCODE_DPAD_RIGHT -> {

                        // Only this path reports expanded = false to the state listener. Enter
                        // closes the menu without notifying it.
                        closeNav()

                        navigationStateListener.onStateChanged(
                                expanded = false,
                                lastSelectedMenu
                        )

                        // Not consuming the key lets the system still move focus to the right, out
                        // of the menu.
                        return@setOnKeyListener false
                    }

                    KeyEvent.KEYCODE_DPAD_UP -> {
                        // Restores focusability if something else cleared it, so D-pad up can land
                        // on this button again.
                        if(!button.isFocusable) {
                            button.isFocusable = true
                        }
                    }

                    else -> {
                        return@setOnKeyListener false
                    }
                }
            }
            // Every branch leaves the event unconsumed, so default focus navigation still runs
            // after this handler.
            return@setOnKeyListener false
        }
    }

    private fun setOutOfFocusedView(view: ImageButton, resource: Int) {
        setMenuIconFocusView(resource, view, false)
    }

    private fun setFocusedView(view: ImageButton, resource: Int) {
        setMenuIconFocusView(resource, view, true)
    }

    /**
     * position is not read. Both scale axes animate together with the default duration.
     */
    private fun focusOut(v: View, position: Int) {
        val SCALE_DOWN = 1.2f
        val SCALE_NORMAL = 1.0f
        val scaleDown_x = ObjectAnimator.ofFloat(v, "scaleX", SCALE_DOWN, SCALE_NORMAL)
        val scaleDown_y = ObjectAnimator.ofFloat(v, "scaleY", SCALE_DOWN, SCALE_NORMAL)
        val scaleDown = AnimatorSet()
        scaleDown.play(scaleDown_x).with(scaleDown_y)
        scaleDown.start()
    }

    private fun enableNavMenuViews(visibility: Int) {
        // Collapsing hides all labels immediately and invalidates pending slide-ins through the
        // counter.
        if (visibility == View.GONE) {

            menuTextAnimationDelay = 0
            labelAnimationId++

            viewBinding.textMain.visibility = visibility
            viewBinding.textCatalog.visibility = visibility
            viewBinding.textAudio.visibility = visibility
            viewBinding.textStreams.visibility = visibility
            viewBinding.textBookmarks.visibility = visibility
            viewBinding.textSettings.visibility = visibility

            // Search drops its circle background and gets a margin of -20 when collapsed, and 24
            // with the circle when expanded.
            viewBinding.ibSearch.background = null
            viewBinding.ibSearch.setMargins(-20)

        } else {
            // Expanding only schedules the labels; their visibility changes after
            // menuTextAnimationDelay.
            newAnimateMenuNames(visibility)

            viewBinding.ibSearch.background = resources.getDrawable(R.drawable.search_background_circle, null)
            viewBinding.ibSearch.setMargins(24)
        }
    }

    private fun animateViewIn(view: View, visibility: Int) {
        // Captured now and compared when the runnable fires, which cancels reveals that a close
        // has overtaken.
        val animationId = labelAnimationId
        view.postDelayed({
            if (animationId != labelAnimationId) return@postDelayed
            view.visibility = visibility
            val slide = AnimationUtils.loadAnimation(context, R.anim.slide_in_left_menu_name)
            view.startAnimation(slide)
        }, menuTextAnimationDelay.toLong())
    }

    /**
     * Sets the delay before posting, so each label is posted 100 ms out.
     */
    private fun newAnimateMenuNames(visibility: Int) {
        menuTextAnimationDelay = 100
        animateViewIn(viewBinding.textMain, visibility)
        animateViewIn(viewBinding.textCatalog, visibility)
        // Audio and Streams labels are revealed only for Russian; otherwise they stay GONE.
        if(stringHolder.isLangRus()) {
            animateViewIn(viewBinding.textAudio, visibility)
            animateViewIn(viewBinding.textStreams, visibility)
        }
        animateViewIn(viewBinding.textBookmarks, visibility)
        animateViewIn(viewBinding.textSettings, visibility)
    }

    /**
     * Whites out every item except the one named, ignoring case, and resets its label to white.
     * Search has no label to reset. For "Catalog", six icons turn white and Catalog is left
     * untouched.
     */
    private fun unHighlightMenuSelections(lastSelectedMenu: String) {

        if (!lastSelectedMenu.equals(
                MENU_ITEM_MAIN,
                ignoreCase = true
            )
        ) {
            setOutOfFocusedView(viewBinding.ibMain, R.drawable.ic_home_white_24)
            setMenuNameFocusView(viewBinding.textMain, false)
        }
        if (!lastSelectedMenu.equals(
                MENU_ITEM_CATALOG,
                ignoreCase = true
            )
        ) {
            setOutOfFocusedView(viewBinding.ibCatalog, R.drawable.ic_movie_white_24)
            setMenuNameFocusView(viewBinding.textCatalog, false)
        }
        if (!lastSelectedMenu.equals(
                MENU_ITEM_AUDIO,
                ignoreCase = true
            )
        ) {
            setOutOfFocusedView(viewBinding.ibAudio, R.drawable.ic_audio_white_24)
            setMenuNameFocusView(viewBinding.textAudio, false)
        }
        if (!lastSelectedMenu.equals(
                MENU_ITEM_STREAMS,
                ignoreCase = true
            )
        ) {
            setOutOfFocusedView(viewBinding.ibStreams, R.drawable.ic_streams_white_24)
            setMenuNameFocusView(viewBinding.textStreams, false)
        }
        if (!lastSelectedMenu.equals(
                MENU_ITEM_BOOKMARKS,
                ignoreCase = true
            )
        ) {
            setOutOfFocusedView(viewBinding.ibBookmarks, R.drawable.ic_bookmark_white_24)
            setMenuNameFocusView(viewBinding.textBookmarks, false)
        }
        if (!lastSelectedMenu.equals(
                MENU_ITEM_SEARCH,
                ignoreCase = true
            )
        ) {
            setOutOfFocusedView(viewBinding.ibSearch, R.drawable.ic_search_white_24)
        }
        if (!lastSelectedMenu.equals(
                MENU_ITEM_SETTINGS,
                ignoreCase = true
            )
        ) {
            setOutOfFocusedView(viewBinding.ibSettings, R.drawable.ic_settings_white_24)
            setMenuNameFocusView(viewBinding.textSettings, false)
        }
    }

    /**
     * Only the icon turns gold, not the label. A null or unknown name matches no branch and
     * nothing is highlighted.
     */
    private fun highlightMenuSelection(lastSelectedMenu: String?) {
        lastSelectedMenu?.let {
            when(lastSelectedMenu) {
                MENU_ITEM_MAIN -> {
                    setFocusedView(viewBinding.ibMain, R.drawable.ic_home_gold_24)
                }
                MENU_ITEM_CATALOG -> {
                    setFocusedView(viewBinding.ibCatalog, R.drawable.ic_movie_gold_24)
                }
                MENU_ITEM_AUDIO -> {
                    setFocusedView(viewBinding.ibAudio, R.drawable.ic_audio_gold_24)
                }
                MENU_ITEM_STREAMS -> {
                    setFocusedView(viewBinding.ibStreams, R.drawable.ic_streams_gold_24)
                }
                MENU_ITEM_BOOKMARKS -> {
                    setFocusedView(viewBinding.ibBookmarks, R.drawable.ic_bookmark_gold_24)
                }
                MENU_ITEM_SEARCH -> {
                    setFocusedView(viewBinding.ibSearch, R.drawable.ic_search_gold_24)
                }
                MENU_ITEM_SETTINGS -> {
                    setFocusedView(viewBinding.ibSettings, R.drawable.ic_settings_gold_24)
                }
            }
        }
    }

    /**
     * The listener hears expanded = true before focus moves to the saved item.
     */
    public fun openNav() {
        enableNavMenuViews(View.VISIBLE)

        val params: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        // Open and close set the same params, a content-wrapping width and full height. The width
        // therefore follows which labels are visible.
        viewBinding.openNavCL.layoutParams = params

        // Inform parent of the changed state
        navigationStateListener.onStateChanged(
                expanded = true,
                lastSelectedMenu
        )

        // When focus moves here, labels are not yet visible, so the focus listener skips. That is
        // why the label is turned amber directly in each branch.
        when(lastSelectedMenu) {
            MENU_ITEM_MAIN -> {
                viewBinding.ibMain.requestFocus()
                setMenuNameFocusView(viewBinding.textMain, true)
            }
            MENU_ITEM_CATALOG -> {
                viewBinding.ibCatalog.requestFocus()
                setMenuNameFocusView(viewBinding.textCatalog, true)
            }
            MENU_ITEM_AUDIO -> {
                viewBinding.ibAudio.requestFocus()
                setMenuNameFocusView(viewBinding.textAudio, true)
            }
            MENU_ITEM_STREAMS -> {
                viewBinding.ibStreams.requestFocus()
                setMenuNameFocusView(viewBinding.textStreams, true)
            }
            MENU_ITEM_BOOKMARKS -> {
                viewBinding.ibBookmarks.requestFocus()
                setMenuNameFocusView(viewBinding.textBookmarks, true)
            }
            MENU_ITEM_SEARCH -> {
                viewBinding.ibSearch.requestFocus()
            }
            MENU_ITEM_SETTINGS -> {
                viewBinding.ibSettings.requestFocus()
                setMenuNameFocusView(viewBinding.textSettings, true)
            }
        }

    }

    /**
     * Also called from the Enter handler. It notifies nobody itself.
     */
    public fun closeNav() {
        enableNavMenuViews(View.GONE)

        val params: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        viewBinding.openNavCL.layoutParams = params

        // Highlight currently selected menu
        highlightMenuSelection(lastSelectedMenu)
        unHighlightMenuSelections(lastSelectedMenu)
    }

    /**
     * Lets the host sync the selection without opening the menu, moving focus or notifying
     * listeners.
     */
    public fun setMenuItemSelection(newSelection: String) {
        lastSelectedMenu = newSelection
        highlightMenuSelection(newSelection)
        unHighlightMenuSelections(lastSelectedMenu)
    }

    /**
     * requireContext throws if the fragment is detached, so this must run only while attached.
     */
    private fun setMenuNameFocusView(view: TextView, inFocus: Boolean) {
        if (inFocus) {
            view.setTextColor(ContextCompat.getColor(requireContext(), R.color.amber_A400))
        } else {
            view.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        }
    }

    /**
     * Must be set before the first Enter press on a menu button.
     */
    public fun setFragmentChangeListener(callback: IFragmentChangeListener) {
        fragmentChangeListener = callback
    }

    /**
     * Must be set before openNav or a D-pad right press, both of which call it.
     */
    public fun setNavigationStateListener(callback: INavigationStateListener) {
        navigationStateListener = callback
    }
}
