/*
 * Binds the item_playlist card, finding its four child views under a RelativeLayout root once and
 * keeping them in final fields. New cards come from inflate and existing views from bind. Both end
 * in bind, which checks the IDs in a fixed order and throws, naming the first one that is absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import ru.quavotia.multtv.R;

/**
 * Holds the playlist card of R.layout.item_playlist: cover, the plus mark of the add entry, title and
 * item count.
 */
public final class ItemPlaylistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView ivImage;

  @NonNull
  public final ImageView ivPlus;

  @NonNull
  public final TextView tvEpisodesCount;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind calls it only after all four views are found.
   */
  private ItemPlaylistBinding(@NonNull RelativeLayout rootView, @NonNull RoundedImageView ivImage,
      @NonNull ImageView ivPlus, @NonNull TextView tvEpisodesCount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivPlus = ivPlus;
    this.tvEpisodesCount = tvEpisodesCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; when attachToParent is true the view is added
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaylistBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // id is set before each search, so a break leaves it on the missing view; e.g. with iv_image
    // and iv_plus present but tv_episodesCount absent, the error names tv_episodesCount and
    // tv_title is never searched.
    missingId: {
      id = R.id.iv_image;
      RoundedImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_plus;
      ImageView ivPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlus == null) {
        break missingId;
      }

      id = R.id.tv_episodesCount;
      TextView tvEpisodesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodesCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails at this cast.
      return new ItemPlaylistBinding((RelativeLayout) rootView, ivImage, ivPlus, tvEpisodesCount,
          tvTitle);
    }
    // The message carries the resource name rather than the numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
