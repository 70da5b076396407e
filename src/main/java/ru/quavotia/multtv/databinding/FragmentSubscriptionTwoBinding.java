/*
 * Gives typed access to the second subscription layout, which has a RelativeLayout root. Its views
 * are a background image, a loading overlay, two fragment containers (movies and purchase) and
 * four text views: title, description, trial info and cancel info. inflate builds the tree and
 * bind finds all eight children in a fixed order, stopping at the first that is absent. A binding
 * is only returned when all eight exist, so each public field can be used without a null check.
 */
package ru.quavotia.multtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.quavotia.multtv.R;

public final class FragmentSubscriptionTwoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewBackground;

  @NonNull
  public final RelativeLayout relativeLayoutLoading;

  /**
   * Separate containers let two fragments sit in this one layout, one for movies and one for
   * purchase. They are looked up in that order.
   */
  @NonNull
  public final FragmentContainerView rowFragmentMoviesContainer;

  @NonNull
  public final FragmentContainerView rowFragmentPurchaseContainer;

  /**
   * The four text views are looked up after both containers, in the order cancel info,
   * description, title, trial info.
   */
  @NonNull
  public final TextView tvCancelInfo;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTrialInfo;

  private FragmentSubscriptionTwoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewBackground, @NonNull RelativeLayout relativeLayoutLoading,
      @NonNull FragmentContainerView rowFragmentMoviesContainer,
      @NonNull FragmentContainerView rowFragmentPurchaseContainer, @NonNull TextView tvCancelInfo,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle, @NonNull TextView tvTrialInfo) {
    this.rootView = rootView;
    this.imageViewBackground = imageViewBackground;
    this.relativeLayoutLoading = relativeLayoutLoading;
    this.rowFragmentMoviesContainer = rowFragmentMoviesContainer;
    this.rowFragmentPurchaseContainer = rowFragmentPurchaseContainer;
    this.tvCancelInfo = tvCancelInfo;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.tvTrialInfo = tvTrialInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the returned root has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root itself rather than parent, which is what
    // bind takes; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_subscription_two, parent, false);
    // A true attachToParent with a null parent fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionTwoBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // Each lookup first records its ID in id, so the break leaves the ID of the failed view. For
      // example, if the purchase container and tv_title are both absent, only the purchase
      // container is reported, since it is checked earlier.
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

      id = R.id.row_fragment_movies_container;
      FragmentContainerView rowFragmentMoviesContainer = ViewBindings.findChildViewById(rootView, id);
      if (rowFragmentMoviesContainer == null) {
        break missingId;
      }

      id = R.id.row_fragment_purchase_container;
      FragmentContainerView rowFragmentPurchaseContainer = ViewBindings.findChildViewById(rootView, id);
      if (rowFragmentPurchaseContainer == null) {
        break missingId;
      }

      id = R.id.tv_cancel_info;
      TextView tvCancelInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelInfo == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_trial_info;
      TextView tvTrialInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTrialInfo == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root view is not a RelativeLayout.
      return new FragmentSubscriptionTwoBinding((RelativeLayout) rootView, imageViewBackground,
          relativeLayoutLoading, rowFragmentMoviesContainer, rowFragmentPurchaseContainer,
          tvCancelInfo, tvDescription, tvTitle, tvTrialInfo);
    }
    // Turns the ID into a readable name such as package:id/tv_trial_info for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
