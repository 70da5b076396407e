/*
 * Binds the fragment_audio_player layout to sixteen typed child views plus its RelativeLayout
 * root. These cover the artwork, a media3 PlayerView, duration texts, a progress bar, loading and
 * control panels, and the panels and text field for choosing or creating a playlist. inflate
 * builds the tree unattached, optionally adds it to the parent, then calls bind, which resolves
 * every child in a fixed order and throws, naming the first one missing. Callers read the public
 * final fields directly; the binding holds no other state.
 */
package ru.quavotia.multtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import ru.quavotia.multtv.R;

public final class FragmentAudioPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The view with this ID must be a RoundedImageView, or bind fails with ClassCastException when
   * it assigns the lookup result.
   */
  @NonNull
  public final RoundedImageView audioArtwork;

  @NonNull
  public final FrameLayout controlsContainer;

  @NonNull
  public final EditText etPlaylistName;

  /**
   * Typed RelativeLayout, so the view with ID ll_audioViewContainer must be a RelativeLayout or a
   * subclass of it.
   */
  @NonNull
  public final RelativeLayout llAudioViewContainer;

  @NonNull
  public final FrameLayout playlistsContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlControls;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final RelativeLayout rlPlaylistCreate;

  @NonNull
  public final RelativeLayout rlPlaylists;

  @NonNull
  public final RelativeLayout rlProgressBar;

  @NonNull
  public final TextView tvDurationCurrent;

  @NonNull
  public final TextView tvDurationTotal;

  @NonNull
  public final TextView tvPlaylistCreateTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * A media3 PlayerView, looked up by R.id.videoView as the last of the sixteen children.
   */
  @NonNull
  public final PlayerView videoView;

  private FragmentAudioPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView audioArtwork, @NonNull FrameLayout controlsContainer,
      @NonNull EditText etPlaylistName, @NonNull RelativeLayout llAudioViewContainer,
      @NonNull FrameLayout playlistsContainer, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rlControls, @NonNull RelativeLayout rlLoading,
      @NonNull RelativeLayout rlPlaylistCreate, @NonNull RelativeLayout rlPlaylists,
      @NonNull RelativeLayout rlProgressBar, @NonNull TextView tvDurationCurrent,
      @NonNull TextView tvDurationTotal, @NonNull TextView tvPlaylistCreateTitle,
      @NonNull TextView tvTitle, @NonNull PlayerView videoView) {
    this.rootView = rootView;
    this.audioArtwork = audioArtwork;
    this.controlsContainer = controlsContainer;
    this.etPlaylistName = etPlaylistName;
    this.llAudioViewContainer = llAudioViewContainer;
    this.playlistsContainer = playlistsContainer;
    this.progressBar = progressBar;
    this.rlControls = rlControls;
    this.rlLoading = rlLoading;
    this.rlPlaylistCreate = rlPlaylistCreate;
    this.rlPlaylists = rlPlaylists;
    this.rlProgressBar = rlProgressBar;
    this.tvDurationCurrent = tvDurationCurrent;
    this.tvDurationTotal = tvDurationTotal;
    this.tvPlaylistCreateTitle = tvPlaylistCreateTitle;
    this.tvTitle = tvTitle;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the layout root, not the parent, comes back; attaching
    // afterwards by hand keeps bind working on that root. A true attachToParent with a null parent
    // throws NullPointerException from addView.
    View root = inflater.inflate(R.layout.fragment_audio_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudioPlayerBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets all sixteen lookups break to one shared error path, and because id
    // is set before each lookup, it still holds the failing ID there. For example, if rl_loading
    // is absent, the first seven lookups succeed, the eighth breaks, and the exception names
    // rl_loading.
    missingId: {
      id = R.id.audio_artwork;
      RoundedImageView audioArtwork = ViewBindings.findChildViewById(rootView, id);
      if (audioArtwork == null) {
        break missingId;
      }

      id = R.id.controls_container;
      FrameLayout controlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlsContainer == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches below the root at any depth, but not the root
      // itself, so these views need not be direct children.
      id = R.id.et_playlistName;
      EditText etPlaylistName = ViewBindings.findChildViewById(rootView, id);
      if (etPlaylistName == null) {
        break missingId;
      }

      id = R.id.ll_audioViewContainer;
      RelativeLayout llAudioViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (llAudioViewContainer == null) {
        break missingId;
      }

      id = R.id.playlists_container;
      FrameLayout playlistsContainer = ViewBindings.findChildViewById(rootView, id);
      if (playlistsContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_controls;
      RelativeLayout rlControls = ViewBindings.findChildViewById(rootView, id);
      if (rlControls == null) {
        break missingId;
      }

      id = R.id.rl_loading;
      RelativeLayout rlLoading = ViewBindings.findChildViewById(rootView, id);
      if (rlLoading == null) {
        break missingId;
      }

      id = R.id.rl_playlistCreate;
      RelativeLayout rlPlaylistCreate = ViewBindings.findChildViewById(rootView, id);
      if (rlPlaylistCreate == null) {
        break missingId;
      }

      id = R.id.rl_playlists;
      RelativeLayout rlPlaylists = ViewBindings.findChildViewById(rootView, id);
      if (rlPlaylists == null) {
        break missingId;
      }

      id = R.id.rl_progressBar;
      RelativeLayout rlProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (rlProgressBar == null) {
        break missingId;
      }

      id = R.id.tv_durationCurrent;
      TextView tvDurationCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationCurrent == null) {
        break missingId;
      }

      id = R.id.tv_durationTotal;
      TextView tvDurationTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationTotal == null) {
        break missingId;
      }

      id = R.id.tv_playlistCreateTitle;
      TextView tvPlaylistCreateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaylistCreateTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Checked last, so a missing PlayerView is reported only after all fifteen earlier lookups
      // pass.
      id = R.id.videoView;
      PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. The root cast throws
      // ClassCastException if the root is not a RelativeLayout.
      return new FragmentAudioPlayerBinding((RelativeLayout) rootView, audioArtwork,
          controlsContainer, etPlaylistName, llAudioViewContainer, playlistsContainer, progressBar,
          rlControls, rlLoading, rlPlaylistCreate, rlPlaylists, rlProgressBar, tvDurationCurrent,
          tvDurationTotal, tvPlaylistCreateTitle, tvTitle, videoView);
    }
    // getResourceName converts the failing numeric ID into its full resource name for the message.
    // The failure is raised as a NullPointerException, not a lookup-specific type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
