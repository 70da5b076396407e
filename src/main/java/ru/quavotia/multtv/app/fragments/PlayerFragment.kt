/*
 * Plays a list of episodes on a TV screen as the passive view of PlayerPresenter. The presenter
 * calls back init, prepare, play, pause, seekTo and the show/hide methods, and this fragment
 * forwards player events, remote key presses and menu clicks back to it. init has to run before
 * the other commands, because it builds the ExoVideoPlayer on the current view, starts the
 * once-per-second progress timer and attaches the controls and playlist child fragments.
 * onDestroyView stops the timer and releases the player built on that view.
 */
package ru.quavotia.multtv.app.fragments

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener

import by.kirich1409.viewbindingdelegate.viewBinding

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

import java.io.Serializable
import java.util.concurrent.TimeUnit

import moxy.MvpAppCompatFragment
import moxy.ktx.moxyPresenter

import ru.quavotia.multtv.R
import ru.quavotia.multtv.app.App
import ru.quavotia.multtv.app.models.PlaybackMenuItem
import ru.quavotia.multtv.app.models.PlaylistChooseItem
import ru.quavotia.multtv.app.navigation.IBackButtonListener
import ru.quavotia.multtv.app.navigation.IOnKeyListener
import ru.quavotia.multtv.app.presenters.PlayerPresenter
import ru.quavotia.multtv.app.views.IPlayerView
import ru.quavotia.multtv.databinding.FragmentPlayerBinding
import ru.quavotia.multtv.domain.entity.Episode
import ru.quavotia.multtv.domain.entity.Playlist
import ru.quavotia.multtv.domain.model.player.ExoVideoPlayer
import ru.quavotia.multtv.domain.model.player.IVideoPlayer
import ru.quavotia.multtv.modules.i18n.StringHolder

import timber.log.Timber

class PlayerFragment : MvpAppCompatFragment(R.layout.fragment_player), IPlayerView, IOnKeyListener, IBackButtonListener {

    /**
     * Moxy runs this factory only when it first creates the presenter. The factory reads the
     * arguments stored by newInstance and, as a side effect, sets needToRestoreLastPosition, so
     * that flag is filled only during this first creation. The !! throws if the episode list is
     * missing, and injection happens after construction, so the presenter's injected fields are
     * not set inside its constructor.
     */
    val presenter by moxyPresenter {
        @Suppress("UNCHECKED_CAST")
        val episodes = requireArguments().get(KEY_EPISODES) as List<Episode>?
        val startIndex = requireArguments().get(KEY_START_INDEX) as Int
        needToRestoreLastPosition = requireArguments().get(KEY_RESTORE_LAST_POSITION) as Boolean

        PlayerPresenter(AndroidSchedulers.mainThread(), episodes!!, startIndex).also {
            App.getInstance().appComponent.inject(it)
        }
    }

    /**
     * Assigned in init from the presenter and read by showPlaylistChoose; being lateinit, reading
     * it before init throws.
     */
    lateinit var stringHolder: StringHolder

    private var needToRestoreLastPosition = false

    private val viewBinding: FragmentPlayerBinding by viewBinding(FragmentPlayerBinding::bind)

    /**
     * Stays null until init runs; every call uses ?., so commands that arrive before init are
     * ignored.
     */
    var player: IVideoPlayer? = null

    /**
     * Created in init and disposed in onDestroyView; being lateinit, onDestroyView relies on init
     * having run for this view.
     */
    private lateinit var progressDisposable: Disposable

    /**
     * Created once per fragment instance; the null check in init keeps a repeated init from adding
     * a second pair of child fragments.
     */
    private var playerControlsFragment: PlayerControlsFragment? = null
    private var playlistChooseFragment: PlaylistChooseFragment? = null

    companion object {
        private const val KEY_EPISODES = "episodes"
        private const val KEY_START_INDEX = "startIndex"
        private const val KEY_RESTORE_LAST_POSITION = "restoreLastPosition"

        /**
         * For example, newInstance(list, 2, true) stores the list as a Serializable, start index 2
         * and the restore flag true. The cast throws if the list's runtime class is not
         * Serializable.
         */
        fun newInstance(episodes: List<Episode>, startIndex: Int, restoreLastPosition: Boolean = false): PlayerFragment {
            val fragment = PlayerFragment()
            val args = Bundle()
            args.putSerializable(KEY_EPISODES, episodes as Serializable?)
            args.putInt(KEY_START_INDEX, startIndex)
            args.putBoolean(KEY_RESTORE_LAST_POSITION, restoreLastPosition)
            fragment.arguments = args

            return fragment
        }
    }

    /**
     * The presenter is paused first, then the timer is stopped so no tick reads a released player.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.onPause()
        progressDisposable.dispose()
        // The player was built on this view; the replayed init() builds a new one on the next view.
        player?.release()
    }

    override fun onResume() {
        super.onResume()
        Timber.d("onResume")
        presenter.onResume()
    }

    override fun onPause() {
        super.onPause()
        Timber.d("onPause")
        presenter.onPause()
    }

    override fun init(stringHolder: StringHolder) {
        this.stringHolder = stringHolder

        viewBinding.tvPlaylistCreateTitle.setText(stringHolder.type_playlist_name)

        player = ExoVideoPlayer(viewBinding.videoView, "okhttp/4.12.0").apply {
            init()
        }

        // The bar's maximum is the raw player duration, so values passed to updateProgress must
        // use the same scale. For example, a duration of 90000 with updateProgress(45000) fills
        // half the bar.
        player?.setPreparedListener {
            val duration = player?.duration ?: 0L
            presenter.onPlaybackPrepared(duration)
            viewBinding.progressBar.max = duration.toInt()
        }
        player?.setCompletionListener {
            presenter.onPlayCompleted()
        }
        player?.setErrorListener {
            presenter.onPlaybackError(it)
        }
        player?.setBufferingListener {
            presenter.onBuffering()
        }
        player?.setReadyListener {
            presenter.onReady()
        }

        // Report the playback position once per second while playing
        progressDisposable = Observable.interval(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Ticks arrive every second no matter what, but a position is reported only while
                // playing, so pausing freezes the last reported value.
                if (player?.isPlaying == true) {
                    presenter.onPlayProgress(player?.currentPosition?.toInt() ?: 0)
                }
            }

        if (playerControlsFragment == null) {
            playerControlsFragment = PlayerControlsFragment()
            playlistChooseFragment = PlaylistChooseFragment()

            childFragmentManager.beginTransaction()
                .replace(R.id.controls_container, playerControlsFragment!!)
                .replace(R.id.playlists_container, playlistChooseFragment!!)
                .commit()
        }

        // Listeners are attached after the child fragments exist, then the controls start hidden
        // with a reset menu.
        initControls()
        initPlaylistChoose()
        hideControls()
        playerControlsFragment?.resetControls()
    }

    override fun prepare(videoUrl: String) {
        player?.prepare(videoUrl)

        // Only when the caller asked to restore the position; the presenter decides whether to
        // seek.
        if (needToRestoreLastPosition) {
            presenter.checkStartPosition()
        }
    }

    private fun initControls() {
        // Focus on the progress bar is shown by its background colour, and losing focus clears the
        // presenter's progress-bar flag.
        viewBinding.rlProgressBar.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                viewBinding.rlProgressBar.setBackground(ContextCompat.getDrawable(v.context, R.color.darkBlue))
            } else {
                viewBinding.rlProgressBar.setBackground(ContextCompat.getDrawable(v.context, R.color.blackTransparent))
                focusOffProgressBar()
            }
        }

        // Each selected menu item gets a key listener that moves focus to the progress bar on
        // DPAD_DOWN. It returns false, so the key still goes on to normal handling.
        playerControlsFragment?.setOnItemViewSelectedListener(OnItemViewSelectedListener { itemViewHolder, item, rowViewHolder, row ->
            itemViewHolder?.view?.setOnKeyListener(object : View.OnKeyListener {
                override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
                    if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        focusOnProgressBar()
                    }

                    return false
                }
            })
        })

        // Play and pause both call playPressed, leaving the presenter to toggle; any other item
        // type is ignored.
        playerControlsFragment?.onItemViewClickedListener = OnItemViewClickedListener { itemViewHolder, item, rowViewHolder, row ->
            when ((item as PlaybackMenuItem).type) {
                PlaybackMenuItem.Type.MENU_BACKWARD -> {
                    presenter.playPrevClick()
                }
                PlaybackMenuItem.Type.MENU_FORWARD -> {
                    presenter.playNextClick()
                }
                PlaybackMenuItem.Type.MENU_BOOKMARK -> {
                    presenter.bookmarkPressed()
                }
                PlaybackMenuItem.Type.MENU_PLAY -> {
                    presenter.playPressed()
                }
                PlaybackMenuItem.Type.MENU_PAUSE -> {
                    presenter.playPressed()
                }
                else -> {}
            }
        }
    }

    /**
     * Focus leaves the controls row before the bar asks for it, and the presenter flag records the
     * selection; showControls and loss of focus set it back to false.
     */
    private fun focusOnProgressBar() {
        viewBinding.rlControls.clearFocus()
        viewBinding.rlProgressBar.requestFocus()
        presenter.isProgressBarSelected = true
    }

    private fun focusOffProgressBar() {
        presenter.isProgressBarSelected = false
    }

    private fun initPlaylistChoose() {
        // ADD starts playlist creation; any other item is treated as an existing playlist
        // identified only by its title.
        playlistChooseFragment?.onItemViewClickedListener = OnItemViewClickedListener { itemViewHolder, item, rowViewHolder, row ->
            item as PlaylistChooseItem

            when (item.type) {
                PlaylistChooseItem.Type.ADD -> {
                    presenter.playlistAddPressed()
                }
                else -> {
                    presenter.addCurrentEpisodeToPlaylist(item.title)
                }
            }
        }
    }

    override fun showPlaylistCreate() {
        viewBinding.rlPlaylistCreate.visibility = View.VISIBLE

        // The listener is replaced each time the form opens. Only IME_ACTION_DONE is consumed, and
        // the text is passed on as typed, which can be empty.
        viewBinding.etPlaylistName.setOnEditorActionListener { textView, actionId, keyEvent ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val playlistName = viewBinding.etPlaylistName.text.toString()
                presenter.onPlaylistCreateOk(playlistName)
                true
            } else {
                false
            }
        }

        // Focus is requested before the keyboard is shown so the keyboard targets the name field.
        viewBinding.etPlaylistName.requestFocus()
        val imm: InputMethodManager? = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm?.showSoftInput(viewBinding.etPlaylistName, InputMethodManager.SHOW_IMPLICIT)
    }

    override fun hidePlaylistCreate() {
        viewBinding.rlPlaylistCreate.visibility = View.GONE

        val imm: InputMethodManager? = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is hidden through the name field's window token.
        imm?.hideSoftInputFromWindow(viewBinding.etPlaylistName.getWindowToken(), 0)
    }

    override fun setTitle(title: String?) {
        viewBinding.tvTitle.setText(title)
    }

    override fun showMessage(message: String) {
        // Requires the fragment to be attached; activity!! throws otherwise.
        Toast.makeText(activity!!, message, Toast.LENGTH_SHORT).show()
    }

    override fun updateProgress(value: Int) {
        viewBinding.progressBar.progress = value
    }

    override fun play() {
        player?.play()
        playerControlsFragment?.onPlaybackPlay()
    }

    override fun pause() {
        player?.pause()
        // Unlike play, pause also tells the presenter that playback paused, then updates the
        // menu's play/pause item.
        presenter.onPlaybackPaused()
        playerControlsFragment?.onPlaybackPause()
    }

    override fun seekTo(position: Int) {
        player?.seekTo(position)
    }

    override fun setCurrentPositionText(text: String) {
        viewBinding.tvDurationCurrent.setText(text)
    }

    override fun setTotalDurationText(text: String) {
        viewBinding.tvDurationTotal.setText(text)
    }

    override fun showPlaylistChoose(episodesPlaylists: List<Playlist<Episode>>) {
        viewBinding.rlPlaylists.visibility = View.VISIBLE
        playlistChooseFragment?.setItems(episodesPlaylists, stringHolder)
    }

    override fun hidePlaylistChoose() {
        viewBinding.rlPlaylists.visibility = View.GONE
    }

    override fun indicateInPlaylist() {
        playerControlsFragment?.onAddedToPlaylist()
    }

    override fun resetPlaybackMenu() {
        playerControlsFragment?.resetControls()
    }

    override fun showControls() {
        // Only when the controls were hidden is the selection moved to position 1, so each
        // reopening starts on the same item while an open menu keeps its current selection.
        if (viewBinding.rlControls.visibility == View.GONE) {
            playerControlsFragment?.setSelectedPosition(1)
        }

        viewBinding.rlControls.visibility = View.VISIBLE
        presenter.isProgressBarSelected = false
        showProgressBar()
    }

    override fun showProgressBar() {
        viewBinding.rlProgressBar.visibility = View.VISIBLE
    }

    /**
     * The playlist chooser is hidden along with the controls and the progress bar.
     */
    override fun hideControls() {
        viewBinding.rlPlaylists.visibility = View.GONE
        viewBinding.rlControls.visibility = View.GONE
        viewBinding.rlProgressBar.visibility = View.GONE
    }

    /**
     * Always returns true, so the back press is consumed here and the presenter decides what
     * happens.
     */
    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()
        return true
    }

    /**
     * Only left and right act on key down; every other D-pad key is handled on release in onKeyUp.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent) {
        Timber.d("Player ROOT onKeyDown")
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> presenter.leftPressed()
            KeyEvent.KEYCODE_DPAD_RIGHT -> presenter.rightPressed()
        }
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent) {
        Timber.d("Player ROOT onKeyUp")
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> presenter.upReleased()
            KeyEvent.KEYCODE_DPAD_DOWN -> presenter.downReleased()
            KeyEvent.KEYCODE_DPAD_LEFT -> presenter.leftReleased()
            KeyEvent.KEYCODE_DPAD_RIGHT -> presenter.rightReleased()
            KeyEvent.KEYCODE_DPAD_CENTER -> presenter.centerReleased()
        }
    }

    /**
     * The watch position is saved through the presenter before the player is released.
     */
    override fun release() {
        presenter.saveEpisodeWatchPosition()
        player?.release()
    }

    /**
     * Shows the loading overlay; hideLoading removes it with GONE, so it takes no layout space
     * while hidden.
     */
    override fun showLoading() {
        viewBinding.rlLoading.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        viewBinding.rlLoading.visibility = View.GONE
    }

}
