/*
 * Gives typed access to the app bar, toolbar and GridView of the activity_file_browser layout. The
 * inflate overloads create the tree and delegate to bind. bind resolves the three required
 * children in a fixed order and either throws, naming the first one absent, or wraps them with the
 * root in a new binding whose fields are final.
 */
package com.pelnolor.afusekt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnolor.afusektv.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * This class contains references to all views within the layout.
 * For ease of use, identifiers within the layout are represented as public final fields
 * with the rule of <code>camelCase</code> naming convention.
 * <p>
 * For convenience, a {@link #getRoot root} view is also available.
 */
public final class ActivityFileBrowserBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    /**
     * Declared as a GridView, so a view of another class under this id makes the typed assignment
     * in bind throw ClassCastException.
     */
    @NonNull
    public final GridView fileFold;

    @NonNull
    public final MaterialToolbar topAppBar;

    private ActivityFileBrowserBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull GridView fileFold,
            @NonNull MaterialToolbar topAppBar) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.fileFold = fileFold;
        this.topAppBar = topAppBar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Form with no parent: the root is neither given parent layout params nor attached.
     */
    @NonNull
    public static ActivityFileBrowserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFileBrowserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached. A non-null parent only supplies layout params here, and the
        // flag below decides attachment; a true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_file_browser, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFileBrowserBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // The checks run in the order app_bar_layout, fileFold, topAppBar. So if both fileFold and
        // topAppBar are absent, the error names only fileFold.
        missingId: {
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.fileFold;
            GridView fileFold = ViewBindings.findChildViewById(rootView, id);
            if (fileFold == null) {
                break missingId;
            }

            id = R.id.topAppBar;
            MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
            if (topAppBar == null) {
                break missingId;
            }

            // The root is cast rather than searched, so a layout whose top element is not a
            // CoordinatorLayout fails with ClassCastException here instead of the missing-view
            // error.
            return new ActivityFileBrowserBinding((CoordinatorLayout) rootView, appBarLayout, fileFold, topAppBar);
        }
        // Reached only through a break, with id holding the first missing view's id, which
        // getResourceName turns into its full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
