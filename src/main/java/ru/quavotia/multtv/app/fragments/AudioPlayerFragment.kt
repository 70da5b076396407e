/*
 * Plays a list of audio tracks on a D-pad driven screen and serves as the Moxy view for
 * AudioPlayerPresenter, which decides what happens while the fragment carries it out. The
 * presenter calls init, which builds an ExoVideoPlayer, routes its prepared, completion, error,
 * buffering and ready callbacks back to the presenter, starts a one-second progress poll and
 * attaches the playback-controls and playlist-choose child fragments. After that the presenter
 * drives prepare, play, pause and seekTo and toggles the overlays through the view methods. Key
 * events from the host and clicks in the child fragments go to the presenter. init must run before
 * showPlaylistChoose and onDestroyView, because stringHolder and progressDisposable are lateinit
 * and are first set there.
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
import ru.quavotia.multtv.app.presenters.AudioPlayerPresenter
import ru.quavotia.multtv.app.views.IAudioPlayerView
import ru.quavotia.multtv.databinding.FragmentAudioPlayerBinding
import ru.quavotia.multtv.domain.entity.Playlist
import ru.quavotia.multtv.domain.entity.Track
import ru.quavotia.multtv.domain.model.player.ExoVideoPlayer
import ru.quavotia.multtv.domain.model.player.IVideoPlayer
import ru.quavotia.multtv.modules.i18n.StringHolder

import timber.log.Timber

class AudioPlayerFragment : MvpAppCompatFragment(R.layout.fragment_audio_player), IAudioPlayerView, IOnKeyListener,
    IBackButtonListener {

    companion object {
        private const val KEY_TRACKS = "tracks"
        private const val KEY_START_INDEX = "startIndex"
        /**
         * Packs the tracks and start index into the arguments bundle that the presenter factory
         * reads back. The list is cast to Serializable, so the list passed in must be Serializable
         * at runtime or the cast throws.
         */
        fun newInstance(tracks: List<Track>, startIndex: Int): AudioPlayerFragment {
            val fragment = AudioPlayerFragment()

            val arguments = Bundle()
            arguments.putSerializable(KEY_TRACKS, tracks as Serializable)
            arguments.putInt(KEY_START_INDEX, startIndex)
            fragment.arguments = arguments

            return fragment
        }
    }

    /**
     * Built lazily by Moxy from the same argument keys that newInstance writes, and injected
     * through the app component before it is returned, so its dependencies such as imageLoader are
     * already set when it is first used.
     */
    val presenter by moxyPresenter {
        val tracks: List<Track> = requireArguments()[KEY_TRACKS] as List<Track>
        val startIndex: Int = requireArguments()[KEY_START_INDEX] as Int
        AudioPlayerPresenter(AndroidSchedulers.mainThread(), tracks, startIndex).apply { App.instance.appComponent.inject(this) }
    }

    private val viewBinding: FragmentAudioPlayerBinding by viewBinding(FragmentAudioPlayerBinding::bind)

    /**
     * Nullable so that calls through safe-call operators do nothing before init creates the player
     * or after it is released.
     */
    var player: IVideoPlayer? = null

    private lateinit var progressDisposable: Disposable

    lateinit var stringHolder: StringHolder

    private var playerControlsFragment: PlayerControlsFragment? = null
    private var playlistChooseFragment: PlaylistChooseFragment? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the one-second poll so that it no longer reaches the presenter or the player once
        // the views are gone.
        progressDisposable.dispose()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onPause() {
        // The presenter is told before super.onPause runs, while the fragment is still fully
        // resumed.
        presenter.onPause()
        super.onPause()
    }

    override fun init(stringHolder: StringHolder) {
        this.stringHolder = stringHolder

        viewBinding.tvPlaylistCreateTitle.text = stringHolder.type_playlist_name

        // init can run more than once on the same fragment, so the old player is released before a
        // new one takes over the same video view.
        player?.release()
        player = ExoVideoPlayer(viewBinding.videoView, "okhttp/4.12.0")
        player?.init()
        player?.setPreparedListener {
            val duration = player?.duration ?: 0L
            presenter.onPlaybackPrepared(duration)
            // The progress bar max is the duration as an Int, and onPlayProgress reports
            // currentPosition in the same units. For example, a duration of 185000 gives a max of
            // 185000, and a position of 92500 fills half the bar once the presenter calls
            // updateProgress. A null player gives a max of 0.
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

        // Polls once a second on the main thread and reports the position only while the player is
        // playing, so no updates are sent while paused or buffering.
        progressDisposable = Observable.interval(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { _ ->
                player?.let { player ->
                    if (player.isPlaying) {
                        presenter.onPlayProgress(player.currentPosition.toInt())
                    }
                }
            }

        // The two child fragments are created and committed together, so a check on one covers
        // both. Later init calls reuse the existing pair.
        if (playerControlsFragment == null) {
            playerControlsFragment = PlayerControlsFragment()
            playlistChooseFragment = PlaylistChooseFragment()
            childFragmentManager
                .beginTransaction()
                .replace(R.id.controls_container, playerControlsFragment!!)
                .replace(R.id.playlists_container, playlistChooseFragment!!)
                .commit()
        }
        // The listeners are attached after the child fragments exist, and the overlays start
        // hidden with the controls reset.
        initControls()
        initPlaylistChoose()
        hideControls()
        playerControlsFragment?.resetControls()
    }

    override fun prepare(audioUrl: String, artworkUrl: String) {
        presenter.imageLoader.loadInto(artworkUrl, viewBinding.audioArtwork, R.drawable.placeholder_track)
        player?.prepareAudio(audioUrl)
    }

    override fun play() {
        player?.play()
        playerControlsFragment?.onPlaybackPlay()
    }

    override fun pause() {
        player?.pause()
        presenter.onPlaybackPaused()
        playerControlsFragment?.onPlaybackPause()
    }

    override fun updateProgress(value: Int) {
        viewBinding.progressBar.progress = value
    }

    override fun showControls() {
        // The selection moves to item 1 only when the panel was hidden, so showing a panel that is
        // already visible keeps the current selection.
        if (viewBinding.rlControls.visibility == View.GONE) {
            playerControlsFragment?.setSelectedPosition(1)
        }
        viewBinding.rlControls.visibility = View.VISIBLE
        // Opening the controls gives focus back to the menu row, so the presenter stops treating
        // D-pad keys as meant for the progress bar.
        presenter.isProgressBarSelected = false
        showProgressBar()
    }

    override fun showProgressBar() {
        viewBinding.rlProgressBar.visibility = View.VISIBLE
    }

    override fun hideControls() {
        viewBinding.rlPlaylists.visibility = View.GONE
        viewBinding.rlControls.visibility = View.GONE
        viewBinding.rlProgressBar.visibility = View.GONE
    }

    override fun seekTo(position: Int) {
        player?.seekTo(position)
    }

    override fun setTotalDurationText(text: String) {
        viewBinding.tvDurationTotal.text = text
    }

    override fun setCurrentPositionText(text: String) {
        viewBinding.tvDurationCurrent.text = text
    }

    override fun showPlaylistCreate() {
        viewBinding.rlPlaylistCreate.visibility = View.VISIBLE

        // The Done action passes the typed name to the presenter, and returning true consumes the
        // action. Other IME actions go on to default handling.
        viewBinding.etPlaylistName.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    presenter.onPlaylistCreateOk(viewBinding.etPlaylistName.text.toString())
                    true
                }
                else -> false
            }
        }
        // Focus is requested before the soft keyboard is shown so that the keyboard attaches to
        // the name field.
        viewBinding.etPlaylistName.requestFocus()
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(viewBinding.etPlaylistName, InputMethodManager.SHOW_IMPLICIT)
    }

    override fun hidePlaylistCreate() {
        viewBinding.rlPlaylistCreate.visibility = View.GONE

        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The name field's window token is used to close the keyboard that showPlaylistCreate
        // opened.
        imm.hideSoftInputFromWindow(viewBinding.etPlaylistName.windowToken, 0)
    }

    override fun showPlaylistChoose(tracksPlaylists: List<Playlist<Track>>) {
        viewBinding.rlPlaylists.visibility = View.VISIBLE
        // Uses the stringHolder saved in init, so it relies on init having run first.
        playlistChooseFragment?.setAudioItems(tracksPlaylists, stringHolder)
    }

    override fun hidePlaylistChoose() {
        viewBinding.rlPlaylists.visibility = View.GONE
    }

    override fun resetPlaybackMenu() {
        playerControlsFragment?.resetControls()
    }

    override fun indicateInPlaylist() {
        playerControlsFragment?.onAddedToPlaylist()
    }

    override fun setTitle(title: String) {
        viewBinding.tvTitle.text = title
    }

    override fun showMessage(message: String) {
        Toast.makeText(activity as Context, message, Toast.LENGTH_SHORT).show()
    }

    override fun release() {
        player?.release()
    }

    override fun showLoading() {
        viewBinding.rlLoading.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        viewBinding.rlLoading.visibility = View.GONE
    }

    private fun initControls() {
        // The progress bar shows focus by swapping its background. Losing focus also clears the
        // presenter's progress-bar flag through focusOffProgressBar.
        viewBinding.rlProgressBar.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                viewBinding.rlProgressBar.background = ContextCompat.getDrawable(v.context, R.color.darkBlue)
            } else {
                viewBinding.rlProgressBar.background = ContextCompat.getDrawable(v.context, R.color.blackTransparent)
                focusOffProgressBar()
            }
        }

        // Each time a menu item is selected, a key listener is installed on its view. DPAD_DOWN
        // moves focus to the progress bar. The listener returns false, so the key still goes on to
        // normal handling.
        playerControlsFragment?.setOnItemViewSelectedListener { itemViewHolder, _, _, _ ->
            itemViewHolder?.view?.setOnKeyListener { _, keyCode, keyEvent ->
                if (keyEvent.action == KeyEvent.ACTION_DOWN) {
                    when (keyCode) {
                        KeyEvent.KEYCODE_DPAD_DOWN -> {
                            focusOnProgressBar()
                        }
                    }
                }
                false
            }
        }

        playerControlsFragment?.setOnItemViewClickedListener { _, item, _, _ ->
            when ((item as PlaybackMenuItem).type) {
                PlaybackMenuItem.Type.MENU_BACKWARD -> presenter.playPrevClick()
                PlaybackMenuItem.Type.MENU_FORWARD -> presenter.playNextClick()
                PlaybackMenuItem.Type.MENU_BOOKMARK -> presenter.bookmarkPressed()
                PlaybackMenuItem.Type.MENU_PLAY -> presenter.playPressed()
                // Both play and pause items call playPressed, so the presenter alone decides
                // whether to pause or resume.
                PlaybackMenuItem.Type.MENU_PAUSE -> presenter.playPressed()
                else -> {}
            }
        }
    }

    private fun focusOnProgressBar() {
        if (Timber.treeCount() > 0) Timber.d("focusOnProgressBar")
        // Focus is cleared from the controls row first so that the progress bar can take it.
        // Setting the flag lets the presenter send D-pad keys to seeking.
        viewBinding.rlControls.clearFocus()
        viewBinding.rlProgressBar.requestFocus()
        presenter.isProgressBarSelected = true
    }

    private fun focusOffProgressBar() {
        if (Timber.treeCount() > 0) Timber.d("focusOffProgressBar")
        presenter.isProgressBarSelected = false
    }

    private fun initPlaylistChoose() {
        playlistChooseFragment?.setOnItemViewClickedListener { _, item, _, _ ->
            when ((item as PlaylistChooseItem).type) {
                // The ADD entry starts creating a new playlist. Any other entry's title names the
                // existing playlist that the current tracks are added to.
                PlaylistChooseItem.Type.ADD -> presenter.playlistAddPressed()
                else -> presenter.addCurrentTracksToPlaylist(item.title)
            }
        }
    }

    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()
        // Always consumes back, leaving the presenter to decide whether to close overlays or leave
        // the screen.
        return true
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent) {
        // Only the four directions and center are forwarded on release. Other keys are ignored.
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> presenter.upReleased()
            KeyEvent.KEYCODE_DPAD_DOWN -> presenter.downReleased()
            KeyEvent.KEYCODE_DPAD_LEFT -> presenter.leftReleased()
            KeyEvent.KEYCODE_DPAD_RIGHT -> presenter.rightReleased()
            KeyEvent.KEYCODE_DPAD_CENTER -> presenter.centerReleased()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent) {
        // Only left and right are forwarded on press. Up, down and center reach the presenter only
        // on release.
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> presenter.leftPressed()
            KeyEvent.KEYCODE_DPAD_RIGHT -> presenter.rightPressed()
        }
    }
}
