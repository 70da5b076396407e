/*
 * Hosts video playback for one stream as a Moxy view. The presenter is built from the stream
 * stored in the arguments and drives the screen through the IStreamPlayerView calls. init must run
 * first: it looks up the child controls fragment, creates the player, forwards the player's
 * prepared, completion, error, buffering and ready events to the presenter, and starts a
 * one-second ticker that reports the position while playing. Menu clicks, the center key and back
 * all go to the presenter. The presenter answers with play, pause and show or hide calls that
 * update both the player and the menu icon.
 */
package ru.quavotia.multtv.app.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Toast

import androidx.leanback.widget.OnItemViewClickedListener

import by.kirich1409.viewbindingdelegate.viewBinding

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

import java.util.concurrent.TimeUnit

import moxy.MvpAppCompatFragment
import moxy.ktx.moxyPresenter

import ru.quavotia.multtv.R
import ru.quavotia.multtv.app.App
import ru.quavotia.multtv.app.models.PlaybackMenuItem
import ru.quavotia.multtv.app.navigation.IBackButtonListener
import ru.quavotia.multtv.app.navigation.IOnKeyListener
import ru.quavotia.multtv.app.presenters.StreamPlayerPresenter
import ru.quavotia.multtv.app.views.IStreamPlayerView
import ru.quavotia.multtv.databinding.FragmentStreamPlayerBinding
import ru.quavotia.multtv.domain.entity.Stream
import ru.quavotia.multtv.domain.model.player.ExoVideoPlayer
import ru.quavotia.multtv.domain.model.player.IVideoPlayer
import ru.quavotia.multtv.modules.i18n.StringHolder

@SuppressLint("NonConstantResourceId")
class StreamPlayerFragment() : MvpAppCompatFragment(R.layout.fragment_stream_player),
    IStreamPlayerView, IOnKeyListener, IBackButtonListener {

    private val viewBinding by viewBinding(FragmentStreamPlayerBinding::bind)

    private lateinit var playerControlsFragment: StreamPlayerControlsFragment

    private lateinit var progressDisposable: Disposable

    lateinit var stringHolder: StringHolder

    var player: IVideoPlayer? = null

    /**
     * A missing or wrongly typed argument falls back to an empty Stream; SDK 33 and later use the
     * typed getSerializable overload, while older releases cast the result.
     */
    private val presenter by moxyPresenter {
        val stream = if (Build.VERSION.SDK_INT >= 33) {
            requireArguments().getSerializable(KEY_STREAM, Stream::class.java)
        } else {
            requireArguments().getSerializable(KEY_STREAM) as? Stream
        } ?: Stream()
        return@moxyPresenter StreamPlayerPresenter(AndroidSchedulers.mainThread(), stream)
            .apply {
                App.getInstance().appComponent.inject(this)
            }
    }

    companion object {

        private const val KEY_STREAM = "stream"

        fun newInstance(stream: Stream): StreamPlayerFragment {
            val fragment = StreamPlayerFragment()
            val args = Bundle().apply {
                putSerializable(KEY_STREAM, stream)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Tells the presenter that playback is paused, then stops the ticker that init started.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.onPause()
        progressDisposable.dispose()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun init(stringHolder: StringHolder) {
        this.stringHolder = stringHolder

        initControls()

        hideControls()

        // Releases a player left by an earlier init call before a new one replaces it.
        player?.release()
        player = ExoVideoPlayer(viewBinding.videoView, "okhttp/4.12.0")
        player?.init()
        // Reports a duration of 0 if the player reference is null when the event fires.
        player?.setPreparedListener { presenter.onPlaybackPrepared(player?.duration ?: 0L) }
        player?.setCompletionListener { presenter.onPlayCompleted() }
        player?.setErrorListener { presenter.onPlaybackError(it) }
        player?.setBufferingListener { presenter.onBuffering() }
        player?.setReadyListener { presenter.onReady() }

        // Ticks are delivered on the main thread; a tick while paused or with no player sends
        // nothing, so the presenter gets about one position per second only during playback.
        progressDisposable = Observable.interval(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                player?.let {
                    if (it.isPlaying) {
                        presenter.onPlayProgress(it.currentPosition.toInt())
                    }
                }
            }

        playerControlsFragment.resetControls()
    }

    override fun prepare(videoUrl: String) {
        player?.prepare(videoUrl)
    }

    private fun initControls() {
        playerControlsFragment = childFragmentManager.findFragmentById(
            R.id.controlsFragment
        ) as StreamPlayerControlsFragment

        // Play and pause items both call playPressed, leaving the presenter to decide which way to
        // toggle; other item types are ignored.
        playerControlsFragment.onItemViewClickedListener =
            OnItemViewClickedListener { _, item, _, _ ->
                when ((item as PlaybackMenuItem).type) {
                    PlaybackMenuItem.Type.MENU_PLAY -> presenter.playPressed()
                    PlaybackMenuItem.Type.MENU_PAUSE -> presenter.playPressed()
                    else -> Unit
                }
            }
    }

    override fun setTitle(title: String) {
        viewBinding.tvTitle.text = title
    }

    override fun showMessage(message: String) {
        Toast.makeText(activity as Context, message, Toast.LENGTH_SHORT).show()
    }

    override fun play() {
        player?.play()
        playerControlsFragment.onPlaybackPlay()
    }

    /**
     * Unlike play, this also notifies the presenter through onPlaybackPaused before switching the
     * menu to its play item.
     */
    override fun pause() {
        player?.pause()
        presenter.onPlaybackPaused()
        playerControlsFragment.onPlaybackPause()
    }

    override fun resetPlaybackMenu() {
        playerControlsFragment.resetControls()
    }

    /**
     * Moves focus back to the first menu item only when the controls go from hidden to shown, so
     * repeated calls while they are visible keep the current selection.
     */
    override fun showControls() {
        if (viewBinding.rlControls.visibility == View.GONE) {
            (childFragmentManager.findFragmentById(R.id.controlsFragment) as StreamPlayerControlsFragment).also {
                it.setSelectedPosition(0)
            }
        }
        viewBinding.rlControls.visibility = View.VISIBLE
    }

    override fun hideControls() {
        viewBinding.rlControls.visibility = View.GONE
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


    override fun onKeyDown(keyCode: Int, event: KeyEvent) {}

    /**
     * Only the release of the D-pad center key is acted on; key presses are ignored.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            presenter.centerReleased()
        }
    }

    /**
     * Always returns true, so the back press is treated as consumed here and the presenter decides
     * what follows.
     */
    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()
        return true
    }
}
