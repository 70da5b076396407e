/*
 * Binds the playlist episodes screen layout: inflate builds the tree from
 * fragment_playlist_episodes, then bind looks up three required child views below the
 * RelativeLayout root and stores them with that root in final fields. A binding is created only
 * when all three lookups succeed, so its fields are never null; a missing id makes bind throw a
 * NullPointerException naming it.
 */
package ru.quavotia.multtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.quavotia.multtv.R;

public final class FragmentPlaylistEpisodesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewBackground;

  @NonNull
  public final RelativeLayout relativeLayoutLoading;

  @NonNull
  public final FragmentContainerView rowFragmentContainer;

  private FragmentPlaylistEpisodesBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewBackground, @NonNull RelativeLayout relativeLayoutLoading,
      @NonNull FragmentContainerView rowFragmentContainer) {
    this.rootView = rootView;
    this.imageViewBackground = imageViewBackground;
    this.relativeLayoutLoading = relativeLayoutLoading;
    this.rowFragmentContainer = rowFragmentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaylistEpisodesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaylistEpisodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but never attaching here lets the inflater build layout params for that
    // parent while still returning the layout's own root for bind; attaching follows only when
    // asked, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_playlist_episodes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaylistEpisodesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order image_view_background, relative_layout_loading,
    // row_fragment_container; if the first two are found but the last is not, id still holds
    // row_fragment_container when the block is left, and that is the name reported below.
    missingId: {
      id = R.id.image_view_background;
      ImageView imageViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBackground == null) {
        break missingId;
      }

      id = R.id.relative_layout_loading;
      RelativeLayout relativeLayoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutLoading == null) {
        break missingId;
      }

      id = R.id.row_fragment_container;
      FragmentContainerView rowFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (rowFragmentContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a RelativeLayout.
      return new FragmentPlaylistEpisodesBinding((RelativeLayout) rootView, imageViewBackground,
          relativeLayoutLoading, rowFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
