/*
 * Binds the views of R.layout.fragment_feedback to typed public fields so callers reach each child
 * without doing their own lookups. Both inflate overloads inflate the layout and end in bind, and
 * bind can also take a root the caller inflated earlier. bind looks up the eleven children by id
 * in a fixed order and calls the private constructor only when all of them are found. Otherwise it
 * throws a NullPointerException that names the first missing id. The root must be a
 * RelativeLayout, since bind casts it.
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

public final class FragmentFeedbackBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnSubmit;

    @NonNull
    public final EditText etEmail;

    @NonNull
    public final EditText etMessage;

    @NonNull
    public final ImageView imageViewBackground;

    @NonNull
    public final ImageView ivCharacter;

    @NonNull
    public final RelativeLayout relativeLayoutLoading;

    @NonNull
    public final TextView tvEmailTitle;

    @NonNull
    public final TextView tvMessageTitle;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View vCenter;

    /**
     * Private, so instances come only from bind, and each field then holds a view that bind found.
     */
    private FragmentFeedbackBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
            @NonNull Button btnSubmit, @NonNull EditText etEmail, @NonNull EditText etMessage,
            @NonNull ImageView imageViewBackground, @NonNull ImageView ivCharacter,
            @NonNull RelativeLayout relativeLayoutLoading, @NonNull TextView tvEmailTitle,
            @NonNull TextView tvMessageTitle, @NonNull TextView tvTitle, @NonNull View vCenter) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnSubmit = btnSubmit;
        this.etEmail = etEmail;
        this.etMessage = etMessage;
        this.imageViewBackground = imageViewBackground;
        this.ivCharacter = ivCharacter;
        this.relativeLayoutLoading = relativeLayoutLoading;
        this.tvEmailTitle = tvEmailTitle;
        this.tvMessageTitle = tvMessageTitle;
        this.tvTitle = tvTitle;
        this.vCenter = vCenter;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a parent and is left for the caller
        // to attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build the root's layout params
        // from parent while still returning the inflated root, which bind needs, instead of the
        // parent; attachToParent true with a null parent throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the attach, so if a child is missing the root is already in parent when
        // the exception is thrown.
        return bind(root);
    }

    @NonNull
    public static FragmentFeedbackBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // findChildViewById searches the root's descendants but not the root itself, and
            // returns null when none of them has the id; each null check breaks out with id still
            // holding the id that failed.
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

            id = R.id.et_email;
            EditText etEmail = ViewBindings.findChildViewById(rootView, id);
            if (etEmail == null) {
                break missingId;
            }

            id = R.id.et_message;
            EditText etMessage = ViewBindings.findChildViewById(rootView, id);
            if (etMessage == null) {
                break missingId;
            }

            id = R.id.image_view_background;
            ImageView imageViewBackground = ViewBindings.findChildViewById(rootView, id);
            if (imageViewBackground == null) {
                break missingId;
            }

            id = R.id.iv_character;
            ImageView ivCharacter = ViewBindings.findChildViewById(rootView, id);
            if (ivCharacter == null) {
                break missingId;
            }

            id = R.id.relative_layout_loading;
            RelativeLayout relativeLayoutLoading = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayoutLoading == null) {
                break missingId;
            }

            id = R.id.tv_email_title;
            TextView tvEmailTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvEmailTitle == null) {
                break missingId;
            }

            id = R.id.tv_message_title;
            TextView tvMessageTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMessageTitle == null) {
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

            // The cast runs only after all eleven lookups succeed, so a root of another type gives
            // a ClassCastException rather than the missing-view error.
            return new FragmentFeedbackBinding((RelativeLayout) rootView, btnCancel, btnSubmit,
                    etEmail, etMessage, imageViewBackground, ivCharacter, relativeLayoutLoading,
                    tvEmailTitle, tvMessageTitle, tvTitle, vCenter);
        }
        // Example: with btn_cancel and btn_submit found but et_email absent, id is R.id.et_email
        // at the break, getResourceName yields a package:id/et_email name for the message, and
        // et_message and the later ids are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
