/*
 * Binds a layout whose only view is a RoundedImageView. Because that view is the layout root, bind
 * looks up no child IDs and just casts the root. As a result, getRoot and ivImage refer to the
 * same object.
 */
package ru.quavotia.multtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

import ru.quavotia.multtv.R;

public final class ItemBannerBinding implements ViewBinding {
  @NonNull
  private final RoundedImageView rootView;

  @NonNull
  public final RoundedImageView ivImage;

  private ItemBannerBinding(@NonNull RoundedImageView rootView, @NonNull RoundedImageView ivImage) {
    this.rootView = rootView;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public RoundedImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is the image itself, returned unattached unless attachToParent asks for
    // addView.
    View root = inflater.inflate(R.layout.item_banner, parent, false);
    // A null parent with attachToParent true throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerBinding bind(@NonNull View rootView) {
    // An explicit check, so that a null root fails with the message rootView rather than at the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself serves as the image; a root that is not a RoundedImageView throws
    // ClassCastException here.
    RoundedImageView ivImage = (RoundedImageView) rootView;

    return new ItemBannerBinding((RoundedImageView) rootView, ivImage);
  }
}
