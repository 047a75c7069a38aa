/*
 * Binds the activity_about_view layout to typed fields so callers reach its views without repeated
 * lookups. inflate builds the layout and hands the root to bind. bind looks up each required child
 * by ID and, if all six exist, wraps them with the CoordinatorLayout root in one object whose
 * fields are final. The first missing child aborts binding with a NullPointerException naming its
 * resource.
 */
package com.pelnolor.afusekt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnolor.afusektv.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityAboutViewBinding implements ViewBinding {

    @NonNull
    public final AppBarLayout catDemoActivityAppbar;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView newVersion;

    /**
     * Kept private and exposed through getRoot(), typed as CoordinatorLayout rather than View.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final MaterialToolbar toolBar;

    @NonNull
    public final MaterialTextView userPrivacyAgreement;

    @NonNull
    public final MaterialTextView version;

    private ActivityAboutViewBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout catDemoActivityAppbar, @NonNull ImageView imageView, @NonNull TextView newVersion, @NonNull MaterialToolbar toolBar, @NonNull MaterialTextView userPrivacyAgreement, @NonNull MaterialTextView version) {
        this.rootView = rootView;
        this.catDemoActivityAppbar = catDemoActivityAppbar;
        this.imageView = imageView;
        this.newVersion = newVersion;
        this.toolBar = toolBar;
        this.userPrivacyAgreement = userPrivacyAgreement;
        this.version = version;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityAboutViewBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so the failure message below can name whichever view
        // was not found.
        int id = R.id.cat_demo_activity_appbar;
        AppBarLayout catDemoActivityAppbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.cat_demo_activity_appbar);
        if (catDemoActivityAppbar != null) {
            id = R.id.image_view;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image_view);
            if (imageView != null) {
                id = R.id.new_version;
                TextView newVersion = (TextView) ViewBindings.findChildViewById(rootView, R.id.new_version);
                if (newVersion != null) {
                    id = R.id.toolBar;
                    MaterialToolbar toolBar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, R.id.toolBar);
                    if (toolBar != null) {
                        id = R.id.userPrivacyAgreement;
                        MaterialTextView userPrivacyAgreement = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.userPrivacyAgreement);
                        if (userPrivacyAgreement != null) {
                            id = R.id.version;
                            MaterialTextView version = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.version);
                            if (version != null) {
                                // Reached only after all six lookups succeed. The cast requires
                                // the layout root to be a CoordinatorLayout, otherwise it throws
                                // ClassCastException.
                                return new ActivityAboutViewBinding((CoordinatorLayout) rootView, catDemoActivityAppbar, imageView, newVersion, toolBar, userPrivacyAgreement, version);
                            }
                        }
                    }
                }
            }
        }
        // Any null lookup falls through to here with id naming the first missing view. For
        // example, if new_version is absent, id is R.id.new_version and its full resource name
        // ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityAboutViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent with no attachment, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAboutViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching even when attachment is asked for; the root is added by hand
        // below and is bound either way.
        View root = inflater.inflate(R.layout.activity_about_view, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }
}
