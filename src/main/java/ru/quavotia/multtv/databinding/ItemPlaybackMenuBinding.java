/*
 * Binds the item_playback_menu layout: one icon under a FrameLayout root. Both inflate methods
 * hand the new view to bind, which returns the binding or throws if the icon is missing.
 */
package ru.quavotia.multtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.quavotia.multtv.R;

/**
 * Holds the icon of R.layout.item_playback_menu.
 */
public final class ItemPlaybackMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivImage;

  /**
   * Only reachable from bind, so ivImage is never null.
   */
  private ItemPlaybackMenuBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivImage) {
    this.rootView = rootView;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaybackMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaybackMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than by the inflater, so a true value with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.item_playback_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaybackMenuBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // The only lookup; if iv_image is absent the error names it.
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // Casts the root to FrameLayout after the lookup has succeeded.
      return new ItemPlaybackMenuBinding((FrameLayout) rootView, ivImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
