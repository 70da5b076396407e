/*
 * Binds the fragment_album layout to typed fields: a background image, a rounded cover image, a
 * loading overlay, a container for a row fragment and a title text. inflate builds the tree
 * unattached, optionally adds it to the parent, and hands it to bind, which must find every child
 * or throw. The instance then only holds these references.
 */
package ru.quavotia.multtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import ru.quavotia.multtv.R;

public final class FragmentAlbumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewBackground;

  @NonNull
  public final RoundedImageView ivImage;

  @NonNull
  public final RelativeLayout relativeLayoutLoading;

  @NonNull
  public final FragmentContainerView rowFragmentContainer;

  @NonNull
  public final TextView tvTitle;

  private FragmentAlbumBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewBackground, @NonNull RoundedImageView ivImage,
      @NonNull RelativeLayout relativeLayoutLoading,
      @NonNull FragmentContainerView rowFragmentContainer, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imageViewBackground = imageViewBackground;
    this.ivImage = ivImage;
    this.relativeLayoutLoading = relativeLayoutLoading;
    this.rowFragmentContainer = rowFragmentContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout root, which bind casts. Passing the
    // caller's flag would return the parent instead. With attachToParent true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.fragment_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlbumBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, and lookups stop at the first failure, so id names the
    // first missing view. For example, a layout missing both iv_image and tv_title reports only
    // iv_image.
    missingId: {
      id = R.id.image_view_background;
      ImageView imageViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBackground == null) {
        break missingId;
      }

      id = R.id.iv_image;
      // The view with this ID must be a RoundedImageView, not a plain ImageView, or the assignment
      // from the generic lookup throws ClassCastException.
      RoundedImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentAlbumBinding((RelativeLayout) rootView, imageViewBackground, ivImage,
          relativeLayoutLoading, rowFragmentContainer, tvTitle);
    }
    // getResourceName turns the numeric ID into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
