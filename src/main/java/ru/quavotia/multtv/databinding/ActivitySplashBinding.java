/*
 * Binds the activity_splash layout, whose RelativeLayout root is the only view it holds, since no
 * child is looked up. inflate inflates unattached, adds the root to the parent only on request,
 * then calls bind.
 */
package ru.quavotia.multtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.quavotia.multtv.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout relativeLayoutRoot;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout relativeLayoutRoot) {
    this.rootView = rootView;
    this.relativeLayoutRoot = relativeLayoutRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else would reject a null root before the cast, so the check
    // is explicit here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // relativeLayoutRoot is the root view itself, so both fields reference the same object. A root
    // of any other type fails this cast with ClassCastException.
    RelativeLayout relativeLayoutRoot = (RelativeLayout) rootView;

    return new ActivitySplashBinding((RelativeLayout) rootView, relativeLayoutRoot);
  }
}
