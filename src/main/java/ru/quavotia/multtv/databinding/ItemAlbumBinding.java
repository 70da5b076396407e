/*
 * Binds a list item layout with a RelativeLayout root to typed fields. These are a
 * RoundedImageView, a title panel and three text views: item title, subtitle and title. inflate
 * creates the item's views, optionally under a parent, and bind finds each child by ID. Only a
 * tree holding all five children produces a binding; otherwise bind throws with the first missing
 * ID.
 */
package ru.quavotia.multtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import ru.quavotia.multtv.R;

public final class ItemAlbumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * An image view from the makeramen rounded image library, found by iv_image; it is checked
   * first.
   */
  @NonNull
  public final RoundedImageView ivImage;

  /**
   * The title panel, a RelativeLayout, kept apart from the text views, which are checked after it.
   */
  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvItemTitle;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private ItemAlbumBinding(@NonNull RelativeLayout rootView, @NonNull RoundedImageView ivImage,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tvItemTitle, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.rlTitle = rlTitle;
    this.tvItemTitle = tvItemTitle;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false uses the parent's layout params without attaching, so the returned
    // view is the item root that bind expects.
    View root = inflater.inflate(R.layout.item_album, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // The order of checks is image, title panel, item title, subtitle, title; id holds the one
      // being checked, so the exception names the first that is missing.
      id = R.id.iv_image;
      RoundedImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_itemTitle;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      id = R.id.tv_subTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemAlbumBinding((RelativeLayout) rootView, ivImage, rlTitle, tvItemTitle,
          tvSubTitle, tvTitle);
    }
    // Gives a name such as package:id/tv_subTitle instead of the integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
