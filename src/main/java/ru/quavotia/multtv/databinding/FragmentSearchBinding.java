/*
 * Binds the search screen layout, fragment_search, to a RelativeLayout root and four child views
 * held in final fields. inflate creates the tree and calls bind, which finds each id in order and
 * builds the binding only when none is missing; otherwise it throws a NullPointerException
 * carrying the missing view's resource name.
 */
package ru.quavotia.multtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.quavotia.multtv.R;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewBackground;

  @NonNull
  public final RelativeLayout relativeLayoutLoading;

  @NonNull
  public final FrameLayout searchContainer;

  @NonNull
  public final TextView tvEmptyInfo;

  private FragmentSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewBackground, @NonNull RelativeLayout relativeLayoutLoading,
      @NonNull FrameLayout searchContainer, @NonNull TextView tvEmptyInfo) {
    this.rootView = rootView;
    this.imageViewBackground = imageViewBackground;
    this.relativeLayoutLoading = relativeLayoutLoading;
    this.searchContainer = searchContainer;
    this.tvEmptyInfo = tvEmptyInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the inflated root itself; attachment happens only on
    // request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so after a break it names the view not found. Example: if the
    // first three views exist but tv_empty_info does not, the fourth check breaks and the message
    // names tv_empty_info.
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

      id = R.id.search_container;
      FrameLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.tv_empty_info;
      TextView tvEmptyInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyInfo == null) {
        break missingId;
      }

      // Throws ClassCastException when rootView is not a RelativeLayout, even with all four
      // children found.
      return new FragmentSearchBinding((RelativeLayout) rootView, imageViewBackground,
          relativeLayoutLoading, searchContainer, tvEmptyInfo);
    }
    // getResourceName converts the integer id to its full resource name so the message names the
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
