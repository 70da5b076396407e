/*
 * Binds the subscription product card: a ConstraintLayout root plus six required children, which
 * are three text lines, a status label, a trial line and a separator. Both inflate overloads
 * funnel into bind. bind checks the children in a fixed order and stops at the first missing one,
 * turning its ID into a readable resource name for the thrown NullPointerException. The root is
 * stored twice, as rootView and as clRoot, and both refer to the same object.
 */
package ru.quavotia.multtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.quavotia.multtv.R;

/**
 * Holds the product card of R.layout.item_subscription. The root is cl_root itself, and tv_period is
 * its direct child, so its layout params are ConstraintLayout.LayoutParams.
 */
public final class ItemSubscriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final TextView tvAlreadyActive;

  @NonNull
  public final TextView tvPeriod;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvThenText;

  @NonNull
  public final TextView tvTrialInfo;

  @NonNull
  public final View vSeparator;

  private ItemSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull TextView tvAlreadyActive,
      @NonNull TextView tvPeriod, @NonNull TextView tvPrice, @NonNull TextView tvThenText,
      @NonNull TextView tvTrialInfo, @NonNull View vSeparator) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.tvAlreadyActive = tvAlreadyActive;
    this.tvPeriod = tvPeriod;
    this.tvPrice = tvPrice;
    this.tvThenText = tvThenText;
    this.tvTrialInfo = tvTrialInfo;
    this.vSeparator = vSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent only for layout params; attaching happens after,
    // through addView.
    View root = inflater.inflate(R.layout.item_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscriptionBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Any break skips the return at the end of this block and falls through to the exception below
    // it.
    missingId: {
      // The root carries this ID itself, and findChildViewById searches only below it.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // The order of these checks decides which ID the message names when several are missing. If
      // tv_price and v_separator are both absent, the exception names tv_price.
      id = R.id.tv_already_active;
      TextView tvAlreadyActive = ViewBindings.findChildViewById(rootView, id);
      if (tvAlreadyActive == null) {
        break missingId;
      }

      id = R.id.tv_period;
      TextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriod == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_then_text;
      TextView tvThenText = ViewBindings.findChildViewById(rootView, id);
      if (tvThenText == null) {
        break missingId;
      }

      id = R.id.tv_trial_info;
      TextView tvTrialInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTrialInfo == null) {
        break missingId;
      }

      id = R.id.v_separator;
      // The separator is looked up as a plain View, so a view of any class with this ID is
      // accepted.
      View vSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vSeparator == null) {
        break missingId;
      }

      // The same root object goes in twice, once as rootView and once as clRoot.
      return new ItemSubscriptionBinding((ConstraintLayout) rootView, clRoot, tvAlreadyActive,
          tvPeriod, tvPrice, tvThenText, tvTrialInfo, vSeparator);
    }
    // id holds the last ID that was assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
