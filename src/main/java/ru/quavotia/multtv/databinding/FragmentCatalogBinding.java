/*
 * Binds the fragment_catalog layout: two fragment containers, one for a grid and one for a row,
 * plus a background image and a loading overlay, under a RelativeLayout root. inflate creates the
 * tree unattached, attaches it on request, and passes it to bind, which must find all four
 * children or throw. The instance only holds the references.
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

public final class FragmentCatalogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Both container fields are FragmentContainerView, so the views under grid_fragment_container
   * and row_fragment_container must be of that class, or bind fails on the assignment.
   */
  @NonNull
  public final FragmentContainerView gridFragmentContainer;

  @NonNull
  public final ImageView imageViewBackground;

  @NonNull
  public final RelativeLayout relativeLayoutLoading;

  @NonNull
  public final FragmentContainerView rowFragmentContainer;

  private FragmentCatalogBinding(@NonNull RelativeLayout rootView,
      @NonNull FragmentContainerView gridFragmentContainer,
      @NonNull ImageView imageViewBackground, @NonNull RelativeLayout relativeLayoutLoading,
      @NonNull FragmentContainerView rowFragmentContainer) {
    this.rootView = rootView;
    this.gridFragmentContainer = gridFragmentContainer;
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
  public static FragmentCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the return value as the layout root rather than the
    // parent. parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCatalogBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each of the four lookups, so after a break it names the first view not
    // found. For example, a missing row_fragment_container reaches the error only after the first
    // three lookups succeed.
    missingId: {
      id = R.id.grid_fragment_container;
      FragmentContainerView gridFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (gridFragmentContainer == null) {
        break missingId;
      }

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

      return new FragmentCatalogBinding((RelativeLayout) rootView, gridFragmentContainer,
          imageViewBackground, relativeLayoutLoading, rowFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
