/*
 * Binds the item_rubric layout: its title view under a LinearLayout root, kept in a final field.
 * inflate builds the view and passes it to bind, which returns the binding or throws if the title
 * is missing.
 */
package ru.quavotia.multtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.quavotia.multtv.R;

/**
 * Holds the title of R.layout.item_rubric.
 */
public final class ItemRubricBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRubricTitle;

  /**
   * Only bind constructs it, so tvRubricTitle is never null.
   */
  private ItemRubricBinding(@NonNull LinearLayout rootView, @NonNull TextView tvRubricTitle) {
    this.rootView = rootView;
    this.tvRubricTitle = tvRubricTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRubricBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRubricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; a true attachToParent adds the view below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_rubric, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRubricBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // One lookup; a break can only mean tv_rubric_title is absent.
    missingId: {
      id = R.id.tv_rubric_title;
      TextView tvRubricTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRubricTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast fails.
      return new ItemRubricBinding((LinearLayout) rootView, tvRubricTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
