/*
 * Collects the profile detail screen's twenty named views, three buttons, five images, four linear
 * layouts, one loading RelativeLayout and seven text views, together with the RelativeLayout root,
 * into one object of final fields. Construction goes through inflate, which builds the
 * fragment_profile_detail tree and forwards its root, or directly through bind on an existing
 * tree. bind checks every id in turn and only then calls the private constructor, so callers never
 * see a partially filled binding; a layout lacking any id makes bind throw a NullPointerException
 * that names the first one missing.
 */
package ru.quavotia.multtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.quavotia.multtv.R;

public final class FragmentProfileDetailBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it as a RelativeLayout rather than the View type
   * ViewBinding declares.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnPrices;

  @NonNull
  public final Button btnRestore;

  @NonNull
  public final Button btnSubscribe;

  @NonNull
  public final ImageView ivCharacter;

  @NonNull
  public final ImageView ivPromoFour;

  @NonNull
  public final ImageView ivPromoOne;

  @NonNull
  public final ImageView ivPromoThree;

  @NonNull
  public final ImageView ivPromoTwo;

  @NonNull
  public final LinearLayout llPromoFour;

  @NonNull
  public final LinearLayout llPromoOne;

  @NonNull
  public final LinearLayout llPromoThree;

  @NonNull
  public final LinearLayout llPromoTwo;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final TextView tvCaption;

  @NonNull
  public final TextView tvGreeting;

  @NonNull
  public final TextView tvPromoFour;

  @NonNull
  public final TextView tvPromoOne;

  @NonNull
  public final TextView tvPromoThree;

  @NonNull
  public final TextView tvPromoTwo;

  @NonNull
  public final TextView tvSubscriptionText;

  /**
   * Most arguments share a type with their neighbours, so the call in bind must pass them in this
   * exact order; swapping, say, ivPromoOne and ivPromoTwo would still compile but set each field
   * to the other view.
   */
  private FragmentProfileDetailBinding(@NonNull RelativeLayout rootView, @NonNull Button btnPrices,
      @NonNull Button btnRestore, @NonNull Button btnSubscribe, @NonNull ImageView ivCharacter,
      @NonNull ImageView ivPromoFour, @NonNull ImageView ivPromoOne, @NonNull ImageView ivPromoThree,
      @NonNull ImageView ivPromoTwo, @NonNull LinearLayout llPromoFour,
      @NonNull LinearLayout llPromoOne, @NonNull LinearLayout llPromoThree,
      @NonNull LinearLayout llPromoTwo, @NonNull RelativeLayout rlLoading,
      @NonNull TextView tvCaption, @NonNull TextView tvGreeting, @NonNull TextView tvPromoFour,
      @NonNull TextView tvPromoOne, @NonNull TextView tvPromoThree, @NonNull TextView tvPromoTwo,
      @NonNull TextView tvSubscriptionText) {
    this.rootView = rootView;
    this.btnPrices = btnPrices;
    this.btnRestore = btnRestore;
    this.btnSubscribe = btnSubscribe;
    this.ivCharacter = ivCharacter;
    this.ivPromoFour = ivPromoFour;
    this.ivPromoOne = ivPromoOne;
    this.ivPromoThree = ivPromoThree;
    this.ivPromoTwo = ivPromoTwo;
    this.llPromoFour = llPromoFour;
    this.llPromoOne = llPromoOne;
    this.llPromoThree = llPromoThree;
    this.llPromoTwo = llPromoTwo;
    this.rlLoading = rlLoading;
    this.tvCaption = tvCaption;
    this.tvGreeting = tvGreeting;
    this.tvPromoFour = tvPromoFour;
    this.tvPromoOne = tvPromoOne;
    this.tvPromoThree = tvPromoThree;
    this.tvPromoTwo = tvPromoTwo;
    this.tvSubscriptionText = tvSubscriptionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the result is a detached tree the caller
    // places itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout's root as the value handed to bind; if
    // attachToParent is true the root is then added to the parent, which therefore must not be
    // null.
    View root = inflater.inflate(R.layout.fragment_profile_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a failed lookup leaves the view already in the parent
    // when the exception is thrown.
    return bind(root);
  }

  /**
   * Requires rootView to be this layout's RelativeLayout root with all twenty ids below it;
   * otherwise it throws rather than returning.
   */
  @NonNull
  public static FragmentProfileDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow the id order shown, so when several views are missing only the first in that
    // order is reported. Example: if iv_promoOne is absent, the sixth check breaks with id set to
    // iv_promoOne and the fourteen lookups after it are skipped; if btn_prices were also absent,
    // btn_prices would be named instead, as it is checked first.
    missingId: {
      id = R.id.btn_prices;
      Button btnPrices = ViewBindings.findChildViewById(rootView, id);
      if (btnPrices == null) {
        break missingId;
      }

      id = R.id.btn_restore;
      Button btnRestore = ViewBindings.findChildViewById(rootView, id);
      if (btnRestore == null) {
        break missingId;
      }

      id = R.id.btn_subscribe;
      Button btnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.iv_character;
      ImageView ivCharacter = ViewBindings.findChildViewById(rootView, id);
      if (ivCharacter == null) {
        break missingId;
      }

      id = R.id.iv_promoFour;
      ImageView ivPromoFour = ViewBindings.findChildViewById(rootView, id);
      if (ivPromoFour == null) {
        break missingId;
      }

      id = R.id.iv_promoOne;
      ImageView ivPromoOne = ViewBindings.findChildViewById(rootView, id);
      if (ivPromoOne == null) {
        break missingId;
      }

      id = R.id.iv_promoThree;
      ImageView ivPromoThree = ViewBindings.findChildViewById(rootView, id);
      if (ivPromoThree == null) {
        break missingId;
      }

      id = R.id.iv_promoTwo;
      ImageView ivPromoTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivPromoTwo == null) {
        break missingId;
      }

      id = R.id.ll_promoFour;
      LinearLayout llPromoFour = ViewBindings.findChildViewById(rootView, id);
      if (llPromoFour == null) {
        break missingId;
      }

      id = R.id.ll_promoOne;
      LinearLayout llPromoOne = ViewBindings.findChildViewById(rootView, id);
      if (llPromoOne == null) {
        break missingId;
      }

      id = R.id.ll_promoThree;
      LinearLayout llPromoThree = ViewBindings.findChildViewById(rootView, id);
      if (llPromoThree == null) {
        break missingId;
      }

      id = R.id.ll_promoTwo;
      LinearLayout llPromoTwo = ViewBindings.findChildViewById(rootView, id);
      if (llPromoTwo == null) {
        break missingId;
      }

      id = R.id.rl_loading;
      RelativeLayout rlLoading = ViewBindings.findChildViewById(rootView, id);
      if (rlLoading == null) {
        break missingId;
      }

      id = R.id.tv_caption;
      TextView tvCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvCaption == null) {
        break missingId;
      }

      id = R.id.tv_greeting;
      TextView tvGreeting = ViewBindings.findChildViewById(rootView, id);
      if (tvGreeting == null) {
        break missingId;
      }

      id = R.id.tv_promoFour;
      TextView tvPromoFour = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoFour == null) {
        break missingId;
      }

      id = R.id.tv_promoOne;
      TextView tvPromoOne = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoOne == null) {
        break missingId;
      }

      id = R.id.tv_promoThree;
      TextView tvPromoThree = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoThree == null) {
        break missingId;
      }

      id = R.id.tv_promoTwo;
      TextView tvPromoTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoTwo == null) {
        break missingId;
      }

      id = R.id.tv_subscriptionText;
      TextView tvSubscriptionText = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionText == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only here, so a root of another type fails with
      // ClassCastException after all twenty lookups have succeeded.
      return new FragmentProfileDetailBinding((RelativeLayout) rootView, btnPrices, btnRestore,
          btnSubscribe, ivCharacter, ivPromoFour, ivPromoOne, ivPromoThree, ivPromoTwo,
          llPromoFour, llPromoOne, llPromoThree, llPromoTwo, rlLoading, tvCaption, tvGreeting,
          tvPromoFour, tvPromoOne, tvPromoThree, tvPromoTwo, tvSubscriptionText);
    }
    // Reached only by a break; the resource name of the last id tried gives the exception a
    // readable package:type/entry name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
