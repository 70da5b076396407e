/*
 * Binds R.layout.fragment_movie into typed fields: a background ImageView, a RoundedImageView
 * banner, a loading RelativeLayout and a FragmentContainerView under a RelativeLayout root.
 * Callers go through inflate, which inflates and then calls bind, or call bind on a view they
 * already have. bind checks the four children in a fixed order and throws a NullPointerException
 * naming the first id it cannot find. The object is built only when all four exist.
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

import com.makeramen.roundedimageview.RoundedImageView;

import ru.quavotia.multtv.R;

public final class FragmentMovieBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imageViewBackground;

    /**
     * The banner is typed as RoundedImageView from the makeramen library, so the view at this id
     * must be of that class or the assignment in bind throws a ClassCastException.
     */
    @NonNull
    public final RoundedImageView ivMainBanner;

    @NonNull
    public final RelativeLayout relativeLayoutLoading;

    @NonNull
    public final FragmentContainerView rowFragmentContainer;

    private FragmentMovieBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView imageViewBackground, @NonNull RoundedImageView ivMainBanner,
            @NonNull RelativeLayout relativeLayoutLoading,
            @NonNull FragmentContainerView rowFragmentContainer) {
        this.rootView = rootView;
        this.imageViewBackground = imageViewBackground;
        this.ivMainBanner = ivMainBanner;
        this.relativeLayoutLoading = relativeLayoutLoading;
        this.rowFragmentContainer = rowFragmentContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMovieBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMovieBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the inflated root itself, which bind requires;
        // attaching is done separately and requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_movie, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMovieBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.image_view_background;
            ImageView imageViewBackground = ViewBindings.findChildViewById(rootView, id);
            if (imageViewBackground == null) {
                break missingId;
            }

            // If the banner is missing, id is R.id.iv_main_banner at the break, and
            // relative_layout_loading and row_fragment_container are never looked up.
            id = R.id.iv_main_banner;
            RoundedImageView ivMainBanner = ViewBindings.findChildViewById(rootView, id);
            if (ivMainBanner == null) {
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

            return new FragmentMovieBinding((RelativeLayout) rootView, imageViewBackground,
                    ivMainBanner, relativeLayoutLoading, rowFragmentContainer);
        }
        // getResourceName turns the int id into a readable package:id/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
