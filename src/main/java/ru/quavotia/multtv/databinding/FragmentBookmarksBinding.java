/*
 * Binds the fragment_bookmarks layout: a background image, a loading overlay and a container for a
 * row fragment, under a RelativeLayout root. inflate creates the tree unattached, adds it to the
 * parent only when asked, and passes it to bind, which resolves the three children in order and
 * throws on the first absent.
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

public final class FragmentBookmarksBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewBackground;

  @NonNull
  public final RelativeLayout relativeLayoutLoading;

  @NonNull
  public final FragmentContainerView rowFragmentContainer;

  private FragmentBookmarksBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewBackground,
      @NonNull RelativeLayout relativeLayoutLoading,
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
  public static FragmentBookmarksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookmarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false means the inflater returns the layout root, which bind needs. The root is
    // attached afterwards only if requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_bookmarks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookmarksBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its ID to id first, so a break leaves id on the missing view. For
    // example, with image_view_background absent, the first lookup breaks and the other two are
    // never tried.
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

      // Reached only when all three were found. The root cast fails if the layout root is not a
      // RelativeLayout.
      return new FragmentBookmarksBinding((RelativeLayout) rootView, imageViewBackground,
          relativeLayoutLoading, rowFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
