/*
 * Holds direct references to the player screen's root RelativeLayout and fifteen views inside it,
 * so callers reach them as final fields instead of repeated id lookups. Instances come only from
 * inflate, which builds the tree from the fragment_player layout and passes its root to bind, or
 * from bind on an existing tree. bind resolves every required id first and calls the private
 * constructor only when all are found, so a returned binding never holds a null view field, and an
 * incomplete layout makes bind throw instead of returning.
 */
package ru.quavotia.multtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.quavotia.multtv.R;

public final class FragmentPlayerBinding implements ViewBinding {
  /**
   * Returned by getRoot, whose narrowed return type hands callers a RelativeLayout rather than the
   * plain View that ViewBinding declares.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout controlsContainer;

  @NonNull
  public final EditText etPlaylistName;

  @NonNull
  public final LinearLayout llVideoViewContainer;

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

  @NonNull
  public final PlayerView videoView;

  /**
   * Reachable only through bind, which has already confirmed each argument is non-null; arguments
   * are stored as given, in the same order as the fields.
   */
  private FragmentPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout controlsContainer, @NonNull EditText etPlaylistName,
      @NonNull LinearLayout llVideoViewContainer, @NonNull FrameLayout playlistsContainer,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rlControls,
      @NonNull RelativeLayout rlLoading, @NonNull RelativeLayout rlPlaylistCreate,
      @NonNull RelativeLayout rlPlaylists, @NonNull RelativeLayout rlProgressBar,
      @NonNull TextView tvDurationCurrent, @NonNull TextView tvDurationTotal,
      @NonNull TextView tvPlaylistCreateTitle, @NonNull TextView tvTitle,
      @NonNull PlayerView videoView) {
    this.rootView = rootView;
    this.controlsContainer = controlsContainer;
    this.etPlaylistName = etPlaylistName;
    this.llVideoViewContainer = llVideoViewContainer;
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
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params suited to it; attachment
    // stays false here because attaching inside inflate would return the parent instead of the
    // layout's own root, and bind needs that root.
    View root = inflater.inflate(R.layout.fragment_player, parent, false);
    // When attachToParent is true the parent must not be null, as addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attachment, so if an id is missing the exception is thrown with the view
    // already added to the parent.
    return bind(root);
  }

  /**
   * Accepts only the root of this layout: all fifteen ids must exist below it and it must itself
   * be a RelativeLayout, otherwise an exception is thrown and no binding is returned.
   */
  @NonNull
  public static FragmentPlayerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so breaking out of this labeled block leaves id
    // naming the first view not found and skips every later lookup. Example: with
    // controls_container and et_playlistName present but ll_videoViewContainer absent, the third
    // check breaks, the message names ll_videoViewContainer, and the remaining twelve ids are
    // never checked.
    missingId: {
      id = R.id.controls_container;
      FrameLayout controlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlsContainer == null) {
        break missingId;
      }

      id = R.id.et_playlistName;
      EditText etPlaylistName = ViewBindings.findChildViewById(rootView, id);
      if (etPlaylistName == null) {
        break missingId;
      }

      id = R.id.ll_videoViewContainer;
      LinearLayout llVideoViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (llVideoViewContainer == null) {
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

      id = R.id.videoView;
      PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is some other view type, even after every
      // child lookup has passed.
      return new FragmentPlayerBinding((RelativeLayout) rootView, controlsContainer, etPlaylistName,
          llVideoViewContainer, playlistsContainer, progressBar, rlControls, rlLoading,
          rlPlaylistCreate, rlPlaylists, rlProgressBar, tvDurationCurrent, tvDurationTotal,
          tvPlaylistCreateTitle, tvTitle, videoView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // identifies the missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
