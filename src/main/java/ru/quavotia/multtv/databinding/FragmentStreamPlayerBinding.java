/*
 * Gives typed access to the stream player layout: a controls panel, a loading panel, a title text
 * and a media3 PlayerView, all under a RelativeLayout root. The inflate overloads only create the
 * tree, and bind performs the checked lookups. If bind returns, every field is non-null, so
 * callers can use videoView and the panels without their own null checks.
 */
package ru.quavotia.multtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.quavotia.multtv.R;

public final class FragmentStreamPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlControls;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final TextView tvTitle;

  /**
   * The media3 view in which playback is shown; it is looked up last, so its absence is only
   * reported when the other three views exist.
   */
  @NonNull
  public final PlayerView videoView;

  private FragmentStreamPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlControls, @NonNull RelativeLayout rlLoading,
      @NonNull TextView tvTitle, @NonNull PlayerView videoView) {
    this.rootView = rootView;
    this.rlControls = rlControls;
    this.rlLoading = rlLoading;
    this.tvTitle = tvTitle;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStreamPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStreamPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view, so the result is the layout root and not
    // parent; parent is still used to work out layout params.
    View root = inflater.inflate(R.layout.fragment_stream_player, parent, false);
    // A true attachToParent with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStreamPlayerBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // The checks run in this order. If both tv_title and videoView are missing, only tv_title is
      // named in the exception.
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

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentStreamPlayerBinding((RelativeLayout) rootView, rlControls, rlLoading,
          tvTitle, videoView);
    }
    // getResourceName gives a readable name such as package:id/rl_loading, not the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
