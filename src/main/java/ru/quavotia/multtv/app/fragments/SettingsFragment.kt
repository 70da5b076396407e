/*
 * Builds and runs a TV settings screen. A Moxy presenter drives the fragment. The fragment fills a
 * rows fragment with four rows of tiles (account, language, quality, about), sends tile clicks to
 * presenter actions, and redraws the active markers when the presenter reports the current
 * language, quality or login state. init must run before the update, profile and click callbacks,
 * because it creates the row adapters they change. Each selection change is saved in the rows
 * fragment, so focus can return to it on resume or when the side menu gives focus back.
 */
package ru.quavotia.multtv.app.fragments

import android.view.KeyEvent
import android.view.View

import androidx.leanback.widget.ListRow

import by.kirich1409.viewbindingdelegate.viewBinding

import java.util.Locale

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import moxy.MvpAppCompatFragment
import moxy.ktx.moxyPresenter

import ru.quavotia.multtv.R
import ru.quavotia.multtv.app.App
import ru.quavotia.multtv.app.adapters.TVListRowAdapter
import ru.quavotia.multtv.app.models.SettingsItem
import ru.quavotia.multtv.app.navigation.IBackButtonListener
import ru.quavotia.multtv.app.navigation.IOnKeyListener
import ru.quavotia.multtv.app.navigation.menu.IMenuFragmentInteraction
import ru.quavotia.multtv.app.navigation.menu.INavigationMenuCallback
import ru.quavotia.multtv.app.presenters.SettingsPresenter
import ru.quavotia.multtv.app.presenters.views.CustomListRowPresenter
import ru.quavotia.multtv.app.presenters.views.SettingsViewPresenter
import ru.quavotia.multtv.app.views.ISettingsView
import ru.quavotia.multtv.databinding.FragmentSettingsBinding
import ru.quavotia.multtv.domain.entity.Settings
import ru.quavotia.multtv.modules.i18n.StringHolder
import ru.quavotia.multtv.utils.extensions.newCapitalize

class SettingsFragment
    : MvpAppCompatFragment(R.layout.fragment_settings), 
        ISettingsView,
        IOnKeyListener,
        IBackButtonListener,
        IMenuFragmentInteraction {


    // Set only through setNavigationMenuCallback. onResume, a left-key press or a language update
    // that runs before that throws UninitializedPropertyAccessException.
    private lateinit var navigationMenuCallback: INavigationMenuCallback

    // Assigned in init. addProfileItem reads it for its labels, so it depends on init having run
    // first.
    lateinit var stringHolder: StringHolder

    private lateinit var rootAdapter: TVListRowAdapter
    // Stays null until init looks it up, so fragmentRequestFocus and onResume do nothing before
    // then.
    private var rowsFragment: RowFragment? = null

    // Each adapter holds the tiles of one row and is created in init. The update and profile
    // methods change their items in place.
    private lateinit var qualityOA: TVListRowAdapter
    private lateinit var languageOA: TVListRowAdapter
    private lateinit var aboutOA: TVListRowAdapter
    private lateinit var subscribeOA: TVListRowAdapter

    // Moxy creates the presenter once for this view and gives it the main-thread scheduler.
    // Dependencies are injected through the app component before it is returned.
    private val presenter by moxyPresenter {
        SettingsPresenter(AndroidSchedulers.mainThread()).apply {
            App.instance.appComponent.inject(this)
        }
    }

    private val viewBinding: FragmentSettingsBinding by viewBinding(FragmentSettingsBinding::bind)

    companion object {
        fun newInstance(): SettingsFragment {
            return SettingsFragment()
        }
    }

    // Called when focus comes back from the navigation menu. It reselects the last saved row and
    // item.
    override fun fragmentRequestFocus() {
        rowsFragment?.restoreSelectedPosition()
    }

    override fun onResume() {
        super.onResume()
        // The decoration is cleared before it is set again on each resume. init sets it only on
        // the first lookup.
        rowsFragment?.cleanupItemDecoration()
        rowsFragment?.setItemDecoration()
        this.navigationMenuCallback.navigationMenuBarDisplay(true)
        this.navigationMenuCallback.navigationMenuItemSelected("Settings")
        // Passes 500, unlike the calls without an argument in init and fragmentRequestFocus.
        rowsFragment?.restoreSelectedPosition(500)
    }

    override fun init(stringHolder: StringHolder) {
        this.stringHolder = stringHolder

        // The lookup runs only once. The cast throws if the container does not hold a RowFragment.
        if (rowsFragment == null) {
            rowsFragment = childFragmentManager.findFragmentById(viewBinding.rowFragmentContainer.id) as RowFragment
            rowsFragment?.setItemDecoration()
        }

        // Maps each tile type to one presenter action. Items that are not SettingsItem, and any
        // type not listed, are ignored. The language codes match the ones that updateSelectedLang
        // maps back to tiles.
        rowsFragment?.setOnItemViewClickedListener { itemViewHolder, item, rowViewHolder, row ->
            when (item) {
                is SettingsItem -> {
                    when (item.type) {
                        SettingsItem.Type.RUSSIAN -> {
                            presenter.langClick("rus")
                        }
                        SettingsItem.Type.ENGLISH -> {
                            presenter.langClick("eng")
                        }
                        SettingsItem.Type.SPANISH -> {
                            presenter.langClick("spa")
                        }
                        SettingsItem.Type.Q480 -> {
                            presenter.qualityClick(Settings.Quality.Q480)
                        }
                        SettingsItem.Type.Q720 -> {
                            presenter.qualityClick(Settings.Quality.Q720)
                        }
                        SettingsItem.Type.Q1080 -> {
                            presenter.qualityClick(Settings.Quality.Q1080)
                        }
                        SettingsItem.Type.ABOUT -> {
                            presenter.aboutClick()
                        }
                        SettingsItem.Type.LICENSE -> {
                            presenter.licenseClick()
                        }
                        SettingsItem.Type.PROFILE -> {
                            presenter.profileClick()
                        }
                        SettingsItem.Type.LOGIN -> {
                            presenter.loginClick()
                        }
                        SettingsItem.Type.LOGOUT -> {
                            presenter.logoutClick()
                        }
                        SettingsItem.Type.FEEDBACK -> {
                            presenter.feedbackClick()
                        }
                        else -> {}
                    }
                }
            }
        }

        // For example, selecting the second language tile saves row 1, item 1. Each selection also
        // attaches a key listener to that tile's view, replacing any listener it had before.
        rowsFragment?.setOnItemViewSelectedListener { itemViewHolder, item, rowViewHolder, row ->
            if (row != null && item != null) {
                // rootAdapter is read only when the listener fires. Selections need the adapter
                // set at the end of init, so by then it has been assigned.
                val rowIndex = rootAdapter.items.indexOf(row)
                // Assumes every row is a ListRow backed by a TVListRowAdapter, which holds for all
                // four rows added below.
                val itemIndex = ((row as ListRow).adapter as TVListRowAdapter).indexOf(item)
                rowsFragment?.savePosition(rowIndex, itemIndex)

                itemViewHolder?.view?.setOnKeyListener { v, keyCode, event -> onRowItemKey(itemIndex, v, keyCode, event) }
            }
        }

        // Turns off the shadow and selection effects for every row.
        val customPresenter = CustomListRowPresenter().apply {
            this.shadowEnabled = false
            this.selectEffectEnabled = false
        }

        rootAdapter = TVListRowAdapter(customPresenter)

        // Starts with the LOGIN and FEEDBACK tiles. addProfileItem later replaces them based on
        // the login state.
        subscribeOA = TVListRowAdapter(SettingsViewPresenter(), stringHolder.authorization).apply {
            val items = listOf(
                SettingsItem(SettingsItem.Type.LOGIN, stringHolder.subscription, R.drawable.ic_profile),
                SettingsItem(SettingsItem.Type.FEEDBACK, stringHolder.feedback_title, R.drawable.ic_question)
            )
            this.addAll(items)
        }

        // Each language name is shown in that language, through getDisplayLanguage with the same
        // locale, and then capitalised.
        languageOA = TVListRowAdapter(SettingsViewPresenter(), stringHolder.language).apply {
            val items = listOf(
                SettingsItem(SettingsItem.Type.RUSSIAN, Locale("rus").getDisplayLanguage(Locale("rus")).newCapitalize(), R.drawable.ic_lang_rus),
                SettingsItem(SettingsItem.Type.ENGLISH, Locale("eng").getDisplayLanguage(Locale("eng")).newCapitalize(), R.drawable.ic_lang_en),
                SettingsItem(SettingsItem.Type.SPANISH, Locale("spa").getDisplayLanguage(Locale("spa")).newCapitalize(), R.drawable.ic_lang_spa)
            )
            this.addAll(items)
        }

        // Quality labels are fixed text and are not taken from stringHolder.
        qualityOA = TVListRowAdapter(SettingsViewPresenter(), stringHolder.view_quality).apply {
            val items = listOf(
                SettingsItem(SettingsItem.Type.Q480, "480p", R.drawable.ic_quality_480),
                SettingsItem(SettingsItem.Type.Q720, "720p", R.drawable.ic_quality_720),
                SettingsItem(SettingsItem.Type.Q1080, "1080p", R.drawable.ic_quality_1080)
            )
            this.addAll(items)
        }

        aboutOA = TVListRowAdapter(SettingsViewPresenter(), stringHolder.about_app).apply {
            val items = listOf(
                SettingsItem(SettingsItem.Type.ABOUT, stringHolder.about_app, R.drawable.ic_about),
                SettingsItem(SettingsItem.Type.LICENSE, stringHolder.license_agreement, R.drawable.ic_license)
            )
            this.addAll(items)
        }

        // Add
        rootAdapter.add(subscribeOA.row)
        // The order in which rows are added sets the row indexes saved on selection: subscribe 0,
        // language 1, quality 2, about 3.
        rootAdapter.add(languageOA.row)
        rootAdapter.add(qualityOA.row)
        rootAdapter.add(aboutOA.row)

        rowsFragment?.setAdapter(rootAdapter)

        // Runs after setAdapter so there are rows to select.
        rowsFragment?.restoreSelectedPosition()
    }

    // column is the tile's index within its row. Only a left press on the first tile opens the
    // menu. It returns false every time, so the event still goes on to default handling.
    private fun onRowItemKey(column: Int, v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            when(keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    // First column
                    if (column == 0) {
                        this.navigationMenuCallback.navigationMenuToggle(true)
                    }
                }
            }
        }
        return false
    }

    // Any code other than the three known ones falls back to ENGLISH, so "deu" marks the English
    // tile. Exactly one language tile ends up active.
    override fun updateSelectedLang(language: String) {
        // Update items
        val selectedLang = when(language) {
            "rus" -> SettingsItem.Type.RUSSIAN
            "eng" -> SettingsItem.Type.ENGLISH
            "spa" -> SettingsItem.Type.SPANISH
            else -> SettingsItem.Type.ENGLISH
        }

        languageOA.items.forEach {
            (it as SettingsItem).isActive = (it.type == selectedLang)
        }
        // Redraws the row so the changed isActive flags show.
        languageOA.notifyDatasetChanged()

        // Menu update
        this.navigationMenuCallback.navigationMenuReload()
    }

    override fun updateSelectedQuality(quality: Settings.Quality) {
        // Settings.Quality values outside the three mapped ones mark the 720p tile.
        val selectedQuality = when(quality) {
            Settings.Quality.Q480 -> SettingsItem.Type.Q480
            Settings.Quality.Q720 -> SettingsItem.Type.Q720
            Settings.Quality.Q1080 -> SettingsItem.Type.Q1080
            else -> SettingsItem.Type.Q720
        }

        qualityOA.items.forEach {
            (it as SettingsItem).isActive = (it.type == selectedQuality)
        }
        qualityOA.notifyDatasetChanged()
    }

    // Clearing first keeps repeated calls from adding duplicate tiles. A null title gives the
    // profile tile an empty label.
    override fun addProfileItem(isLoggedIn: Boolean, title: String?) {
        removeProfileItem()

        if (isLoggedIn) {
            val items = listOf(
                SettingsItem(SettingsItem.Type.PROFILE, title.orEmpty(), R.drawable.ic_profile),
                SettingsItem(SettingsItem.Type.LOGOUT, stringHolder.tv_profile_logout, R.drawable.ic_logout),
                SettingsItem(SettingsItem.Type.FEEDBACK, stringHolder.feedback_title, R.drawable.ic_question)
            )
            subscribeOA.addAll(items)
        }
        else {
            val items = listOf(
                SettingsItem(SettingsItem.Type.LOGIN, stringHolder.tv_profile_login, R.drawable.ic_profile),
                SettingsItem(SettingsItem.Type.FEEDBACK, stringHolder.feedback_title, R.drawable.ic_question)
            )
            subscribeOA.addAll(items)
        }

        // Redraws the account row after it has been rebuilt.
        subscribeOA.notifyDatasetChanged()
    }

    override fun removeProfileItem() {
        subscribeOA.clearItems()
    }
    
    // Shows the loading overlay over the rows.
    override fun showLoading() {
        viewBinding.relativeLayoutLoading.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        viewBinding.relativeLayoutLoading.visibility = View.GONE
    }

    // BackPressed
    override fun onBackPressed(): Boolean {
        // Always reports the press as consumed. The presenter decides what back does.
        presenter.onBackPressed()
        return true
    }

    // OnKey
    override fun onKeyDown(keyCode: Int, event: KeyEvent) { }

    // Key events are not handled here. Left-key handling lives in the tile listener set on
    // selection.
    override fun onKeyUp(keyCode: Int, event: KeyEvent) { }

    // MenuFragmentInteraction
    override fun setNavigationMenuCallback(callback: INavigationMenuCallback) {
        // Must be called before the fragment resumes, since onResume uses the callback right away.
        this.navigationMenuCallback = callback
    }
}
