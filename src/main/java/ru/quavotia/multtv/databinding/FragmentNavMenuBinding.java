/*
 * Binds R.layout.fragment_nav_menu, whose ConstraintLayout root holds seven AppCompatImageButtons
 * and six TextViews, into typed public fields. The inflate overloads inflate the layout and pass
 * its root to bind. bind looks up the children by id in a fixed order, buttons first and then
 * labels, and creates the object only when all thirteen are found. The root itself is exposed
 * twice, through getRoot and through openNavCL. A child that is not found stops the lookups and
 * produces a NullPointerException naming its id.
 */
package ru.quavotia.multtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.quavotia.multtv.R;

public final class FragmentNavMenuBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageButton ibAudio;

    @NonNull
    public final AppCompatImageButton ibBookmarks;

    @NonNull
    public final AppCompatImageButton ibCatalog;

    @NonNull
    public final AppCompatImageButton ibMain;

    @NonNull
    public final AppCompatImageButton ibSearch;

    @NonNull
    public final AppCompatImageButton ibSettings;

    @NonNull
    public final AppCompatImageButton ibStreams;

    /**
     * Not looked up by id: bind casts the root into this field, so it always equals rootView.
     */
    @NonNull
    public final ConstraintLayout openNavCL;

    @NonNull
    public final TextView textAudio;

    @NonNull
    public final TextView textBookmarks;

    @NonNull
    public final TextView textCatalog;

    @NonNull
    public final TextView textMain;

    @NonNull
    public final TextView textSettings;

    @NonNull
    public final TextView textStreams;

    /**
     * Private; bind supplies all fifteen arguments, so no field is null after construction.
     */
    private FragmentNavMenuBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageButton ibAudio, @NonNull AppCompatImageButton ibBookmarks,
            @NonNull AppCompatImageButton ibCatalog, @NonNull AppCompatImageButton ibMain,
            @NonNull AppCompatImageButton ibSearch, @NonNull AppCompatImageButton ibSettings,
            @NonNull AppCompatImageButton ibStreams, @NonNull ConstraintLayout openNavCL,
            @NonNull TextView textAudio, @NonNull TextView textBookmarks,
            @NonNull TextView textCatalog, @NonNull TextView textMain, @NonNull TextView textSettings,
            @NonNull TextView textStreams) {
        this.rootView = rootView;
        this.ibAudio = ibAudio;
        this.ibBookmarks = ibBookmarks;
        this.ibCatalog = ibCatalog;
        this.ibMain = ibMain;
        this.ibSearch = ibSearch;
        this.ibSettings = ibSettings;
        this.ibStreams = ibStreams;
        this.openNavCL = openNavCL;
        this.textAudio = textAudio;
        this.textBookmarks = textBookmarks;
        this.textCatalog = textCatalog;
        this.textMain = textMain;
        this.textSettings = textSettings;
        this.textStreams = textStreams;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNavMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the root is returned detached, with no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNavMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach false keeps the return value as the inflated root rather than the parent;
        // attachToParent true with a null parent throws at addView, and a missing child is
        // reported only after the root has already been added.
        View root = inflater.inflate(R.layout.fragment_nav_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNavMenuBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // findChildViewById searches below the root, so it would not match the root's own id;
            // each null result stops the block with id set to the lookup that failed.
            id = R.id.ib_audio;
            AppCompatImageButton ibAudio = ViewBindings.findChildViewById(rootView, id);
            if (ibAudio == null) {
                break missingId;
            }

            id = R.id.ib_bookmarks;
            AppCompatImageButton ibBookmarks = ViewBindings.findChildViewById(rootView, id);
            if (ibBookmarks == null) {
                break missingId;
            }

            id = R.id.ib_catalog;
            AppCompatImageButton ibCatalog = ViewBindings.findChildViewById(rootView, id);
            if (ibCatalog == null) {
                break missingId;
            }

            id = R.id.ib_main;
            AppCompatImageButton ibMain = ViewBindings.findChildViewById(rootView, id);
            if (ibMain == null) {
                break missingId;
            }

            id = R.id.ib_search;
            AppCompatImageButton ibSearch = ViewBindings.findChildViewById(rootView, id);
            if (ibSearch == null) {
                break missingId;
            }

            id = R.id.ib_settings;
            AppCompatImageButton ibSettings = ViewBindings.findChildViewById(rootView, id);
            if (ibSettings == null) {
                break missingId;
            }

            id = R.id.ib_streams;
            AppCompatImageButton ibStreams = ViewBindings.findChildViewById(rootView, id);
            if (ibStreams == null) {
                break missingId;
            }

            // This cast sits between the button and label lookups, so a root that is not a
            // ConstraintLayout fails with a ClassCastException only after all seven buttons are
            // found, and before any label is checked.
            ConstraintLayout openNavCL = (ConstraintLayout) rootView;

            // Example: if every button is present but text_bookmarks is missing, text_audio is
            // found, the break fires with id equal to R.id.text_bookmarks, and text_catalog
            // through text_streams are never looked up.
            id = R.id.text_audio;
            TextView textAudio = ViewBindings.findChildViewById(rootView, id);
            if (textAudio == null) {
                break missingId;
            }

            id = R.id.text_bookmarks;
            TextView textBookmarks = ViewBindings.findChildViewById(rootView, id);
            if (textBookmarks == null) {
                break missingId;
            }

            id = R.id.text_catalog;
            TextView textCatalog = ViewBindings.findChildViewById(rootView, id);
            if (textCatalog == null) {
                break missingId;
            }

            id = R.id.text_main;
            TextView textMain = ViewBindings.findChildViewById(rootView, id);
            if (textMain == null) {
                break missingId;
            }

            id = R.id.text_settings;
            TextView textSettings = ViewBindings.findChildViewById(rootView, id);
            if (textSettings == null) {
                break missingId;
            }

            id = R.id.text_streams;
            TextView textStreams = ViewBindings.findChildViewById(rootView, id);
            if (textStreams == null) {
                break missingId;
            }

            return new FragmentNavMenuBinding((ConstraintLayout) rootView, ibAudio, ibBookmarks,
                    ibCatalog, ibMain, ibSearch, ibSettings, ibStreams, openNavCL, textAudio,
                    textBookmarks, textCatalog, textMain, textSettings, textStreams);
        }
        // The message carries the resource name from getResourceName, ending in id/text_bookmarks
        // in the case above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
