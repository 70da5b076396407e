/*
 * Binds the fragment_audio layout: a background image, a loading overlay and a container for a row
 * fragment. inflate creates the tree unattached, attaches it to the parent only on request, and
 * passes it to bind, which looks up the three children in order and throws on the first one
 * absent.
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

public final class FragmentAudioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewBackground;

  @NonNull
  public final RelativeLayout relativeLayoutLoading;

  @NonNull
  public final FragmentContainerView rowFragmentContainer;

  private FragmentAudioBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root. Attaching is done by
    // hand so bind still receives that root. parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudioBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that, after a break, it names the missing child. For
    // example, a missing relative_layout_loading leaves id at R.id.relative_layout_loading, and
    // row_fragment_container is never searched.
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

      // The root must itself be a RelativeLayout, or this cast throws.
      return new FragmentAudioBinding((RelativeLayout) rootView, imageViewBackground,
          relativeLayoutLoading, rowFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
