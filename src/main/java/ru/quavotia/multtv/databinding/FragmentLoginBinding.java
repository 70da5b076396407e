/*
 * Binds the views of R.layout.fragment_login into typed public fields: two buttons, a text field,
 * an image, a loading RelativeLayout, two TextViews and a plain View under a RelativeLayout root.
 * Both inflate overloads end in bind, which finds the eight children by id in a fixed order and
 * only then constructs the object. The first child not found stops the search and is named in a
 * NullPointerException, and later children are not checked.
 */
package ru.quavotia.multtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.quavotia.multtv.R;

public final class FragmentLoginBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnSubmit;

    @NonNull
    public final EditText etValue;

    @NonNull
    public final ImageView ivCharacter;

    @NonNull
    public final RelativeLayout rlLoading;

    @NonNull
    public final TextView tvBottomText;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View vCenter;

    /**
     * Only bind calls this private constructor, so each field holds a view that was found and is
     * non-null.
     */
    private FragmentLoginBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
            @NonNull Button btnSubmit, @NonNull EditText etValue, @NonNull ImageView ivCharacter,
            @NonNull RelativeLayout rlLoading, @NonNull TextView tvBottomText,
            @NonNull TextView tvTitle, @NonNull View vCenter) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnSubmit = btnSubmit;
        this.etValue = etValue;
        this.ivCharacter = ivCharacter;
        this.rlLoading = rlLoading;
        this.tvBottomText = tvBottomText;
        this.tvTitle = tvTitle;
        this.vCenter = vCenter;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root stays detached and gets no layout params derived from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false makes the inflater return the inflated root rather than the
        // parent, which is what bind must receive; attaching is then done by hand and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLoginBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Each step sets id before its lookup, so at a break id names exactly the child that
            // findChildViewById returned as null.
            id = R.id.btn_cancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_submit;
            Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.et_value;
            EditText etValue = ViewBindings.findChildViewById(rootView, id);
            if (etValue == null) {
                break missingId;
            }

            id = R.id.iv_character;
            ImageView ivCharacter = ViewBindings.findChildViewById(rootView, id);
            if (ivCharacter == null) {
                break missingId;
            }

            // The generic result of findChildViewById is cast to RelativeLayout at this
            // assignment, so a view with this id of another type throws a ClassCastException here.
            id = R.id.rl_loading;
            RelativeLayout rlLoading = ViewBindings.findChildViewById(rootView, id);
            if (rlLoading == null) {
                break missingId;
            }

            id = R.id.tv_bottom_text;
            TextView tvBottomText = ViewBindings.findChildViewById(rootView, id);
            if (tvBottomText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_center;
            View vCenter = ViewBindings.findChildViewById(rootView, id);
            if (vCenter == null) {
                break missingId;
            }

            // Example: with et_value missing, btn_cancel and btn_submit have been found, the break
            // fires with id equal to R.id.et_value, and iv_character and the later ids are never
            // looked up.
            return new FragmentLoginBinding((RelativeLayout) rootView, btnCancel, btnSubmit, etValue,
                    ivCharacter, rlLoading, tvBottomText, tvTitle, vCenter);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
