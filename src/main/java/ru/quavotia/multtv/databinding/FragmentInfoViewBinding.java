/*
 * Wraps R.layout.fragment_info_view, whose RelativeLayout root holds a ScrollView and a TextView,
 * in typed fields. inflate inflates the layout and hands the root to bind. bind checks both
 * children by id and throws a NullPointerException naming the first one that is absent.
 */
package ru.quavotia.multtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.quavotia.multtv.R;

public final class FragmentInfoViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout activityAbout;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView tvInfo;

    private FragmentInfoViewBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout activityAbout, @NonNull ScrollView scrollView,
            @NonNull TextView tvInfo) {
        this.rootView = rootView;
        this.activityAbout = activityAbout;
        this.scrollView = scrollView;
        this.tvInfo = tvInfo;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInfoViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater size the root from parent's layout
        // params and still return the root itself; attachToParent true with a null parent throws
        // at addView.
        View root = inflater.inflate(R.layout.fragment_info_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInfoViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // The root is cast here, before any lookup, so a root that is not a RelativeLayout
            // fails with a ClassCastException even when both children exist; activityAbout and
            // rootView end up as the same object.
            RelativeLayout activityAbout = (RelativeLayout) rootView;

            // Lookup order decides which id the error names: if both children are absent, only
            // scrollView is reported.
            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tv_info;
            TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
                break missingId;
            }

            return new FragmentInfoViewBinding((RelativeLayout) rootView, activityAbout, scrollView,
                    tvInfo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
