/*
 * Shows one Theme as a three-row TV screen: a banner, an actions row holding a single play-all
 * item, and a row of episodes. newInstance stores the Theme in the arguments, and the Moxy
 * presenter is built from it. init finds the child RowFragment, sends clicks and episode focus to
 * the presenter, and builds the row adapters. setBanner and updateEpisodesList use lateinit
 * adapters created in init, so init must run before them. Row spacing is set again on every
 * resume.
 */
package ru.quavotia.multtv.app.fragments

import android.os.Build
import android.os.Bundle
import android.view.View

import by.kirich1409.viewbindingdelegate.viewBinding

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import moxy.MvpAppCompatFragment
import moxy.ktx.moxyPresenter

import ru.quavotia.multtv.R
import ru.quavotia.multtv.app.App
import ru.quavotia.multtv.app.adapters.TVListRowAdapter
import ru.quavotia.multtv.app.models.MovieActionItem
import ru.quavotia.multtv.app.presenters.ThemePresenter
import ru.quavotia.multtv.app.presenters.views.BannerViewPresenter
import ru.quavotia.multtv.app.presenters.views.CustomListRowPresenter
import ru.quavotia.multtv.app.presenters.views.EpisodeViewPresenter
import ru.quavotia.multtv.app.presenters.views.MovieActionViewPresenter
import ru.quavotia.multtv.app.views.IThemeView
import ru.quavotia.multtv.databinding.FragmentThemeBinding
import ru.quavotia.multtv.domain.entity.Episode
import ru.quavotia.multtv.domain.entity.Theme
import ru.quavotia.multtv.modules.i18n.StringHolder

class ThemeFragment : MvpAppCompatFragment(R.layout.fragment_theme), IThemeView {

    lateinit var stringHolder: StringHolder

    private val viewBinding by viewBinding { fragment: ThemeFragment ->
        FragmentThemeBinding.bind(fragment.requireView())
    }

    private var rowsFragment: RowFragment? = null

    private lateinit var rootAdapter: TVListRowAdapter
    private lateinit var bannerOA: TVListRowAdapter
    private lateinit var actionsOA: TVListRowAdapter
    private lateinit var episodesOA: TVListRowAdapter

    /**
     * Reads the Theme that newInstance stored under KEY_THEME, using the typed getSerializable on
     * API 33 and later and a cast on older versions. A missing or wrong-typed value falls back to
     * an empty Theme() instead of failing. Dependencies are injected into the presenter before it
     * is returned.
     */
    private val presenter by moxyPresenter {
        val theme = requireArguments().let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(KEY_THEME, Theme::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable(KEY_THEME) as? Theme
            }
        } ?: Theme()
        ThemePresenter(AndroidSchedulers.mainThread(), theme).apply {
            App.getInstance().appComponent.inject(this)
        }
    }

    companion object {
        private const val KEY_THEME = "theme"
        fun newInstance(theme: Theme): ThemeFragment {
            return ThemeFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_THEME, theme)
                }
            }
        }
    }

    /**
     * Clears the RowFragment's decoration and then sets it again. Until init has found the
     * RowFragment, both calls do nothing because rowsFragment is null.
     */
    override fun onResume() {
        super.onResume()
        rowsFragment?.cleanupItemDecoration()
        setupItemDecoration()
    }

    override fun init(stringHolder: StringHolder) {
        this.stringHolder = stringHolder

        // The lookup runs only on the first init. The plain cast throws if the container does not
        // hold a RowFragment.
        if (rowsFragment == null) {
            rowsFragment =
                childFragmentManager.findFragmentById(viewBinding.rowFragmentContainer.id) as RowFragment
            setupItemDecoration()
        }
        // Episodes go to episodeClick and the play-all action goes to playAllClick; any other item
        // or action type is ignored.
        rowsFragment?.setOnItemViewClickedListener { _, item, _, _ ->
            when (item) {
                is Episode -> presenter.episodeClick(item)
                is MovieActionItem -> when (item.type) {
                    MovieActionItem.Type.ACTION_PLAY_ALL -> presenter.playAllClick()
                    else -> {
                        // Ничего не делаем
                    }
                }
            }
        }

        // Holds the three rows. Shadows and the select effect are turned off.
        rootAdapter = TVListRowAdapter(
            CustomListRowPresenter().apply {
                shadowEnabled = false
                selectEffectEnabled = false
            }
        )

        bannerOA = TVListRowAdapter(
            BannerViewPresenter().apply {
                App.getInstance().appComponent.inject(this)
            }
        )

        actionsOA = TVListRowAdapter(MovieActionViewPresenter())
        actionsOA.addAll(
            listOf(
                MovieActionItem(type = MovieActionItem.Type.ACTION_PLAY_ALL, title = stringHolder.play_all)
            )
        )

        episodesOA =
            TVListRowAdapter(EpisodeViewPresenter(onItemFocused = { presenter.episodeSelected(it) }).apply {
                App.getInstance().appComponent.inject(this)
            })

        // The order of these adds fixes the row indexes: banner is 0, actions is 1, episodes is 2.
        // savePosition(2, 0) and the decoration's rowIndex = 1 both depend on this order.
        rootAdapter.add(bannerOA.row)
        rootAdapter.add(actionsOA.row)
        rootAdapter.add(episodesOA.row)

        rowsFragment?.setAdapter(rootAdapter)

        // Marks the first episode, row 2 item 0, as the position to restore.
        rowsFragment?.savePosition(2, 0)
        rowsFragment?.restoreSelectedPosition(500)
    }

    /**
     * Adds 200 of space above and 50 below row 1, the actions row.
     */
    private fun setupItemDecoration() {
        rowsFragment?.setItemDecoration(
            listOf(
                RowFragment.Decoration(
                    rowIndex = 1,
                    top = 200,
                    bottom = 50,
                )
            )
        )
    }

    override fun showLoading() {
        viewBinding.relativeLayoutLoading.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        viewBinding.relativeLayoutLoading.visibility = View.GONE
    }

    /**
     * The banner row always holds just this one URL, replacing any earlier one.
     */
    override fun setBanner(url: String) {
        bannerOA.replaceAll(listOf(url))
    }

    /**
     * Replaces the whole episode row with the given list.
     */
    override fun updateEpisodesList(episodes: List<Episode>) {
        episodesOA.replaceAll(episodes)
    }

    /**
     * Finishes the host activity. Does nothing if the fragment is no longer attached.
     */
    override fun exit() {
        activity?.finish()
    }
}
