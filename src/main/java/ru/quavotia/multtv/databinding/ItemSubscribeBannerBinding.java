/*
 * Inflates or wraps the subscribe banner layout and exposes its icon, title and subtitle views as
 * typed fields. Both inflate overloads end in bind, which looks up each required child by ID in a
 * fixed order. It returns a binding only when every child is found, and otherwise throws a
 * NullPointerException naming the first missing ID. The private constructor sets every field once,
 * so a binding keeps pointing at the same views for its whole life.
 */
package ru.quavotia.multtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.quavotia.multtv.R;

/**
 * Holds R.layout.item_subscribe_banner. The root is ll_subscribe_banner_root itself, so rootView and
 * llSubscribeBannerRoot are the same object.
 */
public final class ItemSubscribeBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llSubscribeBannerRoot;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private ItemSubscribeBannerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull LinearLayout llSubscribeBannerRoot, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llSubscribeBannerRoot = llSubscribeBannerRoot;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscribeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscribeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to work out the root's layout params. Attaching is done separately
    // with addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_subscribe_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscribeBannerBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // id is assigned before each lookup, so when a break happens it still holds the ID that was
      // not found.
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // The root carries this ID itself, and findChildViewById searches only below it.
      LinearLayout llSubscribeBannerRoot = (LinearLayout) rootView;

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast once more here, so getRoot() and llSubscribeBannerRoot return the same
      // LinearLayout.
      return new ItemSubscribeBannerBinding((LinearLayout) rootView, ivIcon, llSubscribeBannerRoot,
          tvSubtitle, tvTitle);
    }
    // getResourceName turns the int ID into its package:type/name form for the message, e.g. a
    // name ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
