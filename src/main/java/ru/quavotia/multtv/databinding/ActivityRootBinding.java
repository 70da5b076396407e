/*
 * Binds the activity_root layout, a ConstraintLayout root with two FrameLayouts, to typed fields.
 * inflate builds the tree unattached, adds it to the parent only when asked, then passes it to
 * bind, which finds each child by ID and throws if one is absent.
 */
package ru.quavotia.multtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.quavotia.multtv.R;

public final class ActivityRootBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flMain;

  @NonNull
  public final FrameLayout navFragment;

  private ActivityRootBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flMain,
      @NonNull FrameLayout navFragment) {
    this.rootView = rootView;
    this.flMain = flMain;
    this.navFragment = navFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the layout root comes back rather than the parent; when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRootBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the missing view: if fl_main is found
    // but nav_fragment is not, the message names nav_fragment.
    missingId: {
      id = R.id.fl_main;
      FrameLayout flMain = ViewBindings.findChildViewById(rootView, id);
      if (flMain == null) {
        break missingId;
      }

      id = R.id.nav_fragment;
      FrameLayout navFragment = ViewBindings.findChildViewById(rootView, id);
      if (navFragment == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityRootBinding((ConstraintLayout) rootView, flMain, navFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
