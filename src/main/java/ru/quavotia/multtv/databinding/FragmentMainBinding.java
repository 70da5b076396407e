/*
 * Binds R.layout.fragment_main, a RelativeLayout holding a background ImageView, a loading
 * RelativeLayout and a FragmentContainerView, into typed fields. inflate builds the view tree and
 * passes its root to bind. bind looks up the three children by id and builds the object only if
 * all of them are present. A missing child ends the lookups and raises a NullPointerException that
 * names its resource id.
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

public final class FragmentMainBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imageViewBackground;

    @NonNull
    public final RelativeLayout relativeLayoutLoading;

    /**
     * The container is bound only as a view; nothing here places a fragment in it.
     */
    @NonNull
    public final FragmentContainerView rowFragmentContainer;

    private FragmentMainBinding(@NonNull RelativeLayout rootView,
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
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, leaving the caller to place the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is passed as false so the inflater returns the inflated root, which bind needs,
        // rather than the parent; attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.fragment_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMainBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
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

            // The root cast comes after the lookups, so bind checks the children before it checks
            // the root's type.
            return new FragmentMainBinding((RelativeLayout) rootView, imageViewBackground,
                    relativeLayoutLoading, rowFragmentContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
