/*
 * Binds the views of the activity_local_home_project_set layout to typed fields: six
 * MaterialCheckBoxes plus an app bar and a toolbar. The inflate overloads produce the tree and
 * call bind. bind resolves each required child by id in a fixed order, uses the root as main, and
 * throws a NullPointerException carrying the resource name of the first missing child. The binding
 * keeps no state beyond these final view references.
 */
package com.pelnolor.afusekt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnolor.afusektv.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * This class contains references to all views within the layout.
 * For ease of use, identifiers within the layout are represented as public final fields
 * with the rule of <code>camelCase</code> naming convention.
 * <p>
 * For convenience, a {@link #getRoot root} view is also available.
 */
public final class ActivityLocalHomeProjectSetBinding implements ViewBinding {
    /**
     * Same object as main; returned by getRoot.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final MaterialCheckBox allMovieCheck;

    @NonNull
    public final MaterialCheckBox allShowCheck;

    @NonNull
    public final AppBarLayout catDemoActivityAppbar;

    @NonNull
    public final MaterialCheckBox categoryCheck;

    /**
     * Filled from the cast root in bind rather than from an id lookup, so it cannot be reported
     * missing.
     */
    @NonNull
    public final CoordinatorLayout main;

    @NonNull
    public final MaterialCheckBox newAddCheck;

    @NonNull
    public final MaterialCheckBox otherCheck;

    @NonNull
    public final MaterialToolbar toolBar;

    @NonNull
    public final MaterialCheckBox yearCheck;

    /**
     * All six checkboxes share one type, so the positional order here is the only thing tying each
     * field to its id. A swap in bind's call would compile and bind the wrong checkbox.
     */
    private ActivityLocalHomeProjectSetBinding(@NonNull CoordinatorLayout rootView,
            @NonNull MaterialCheckBox allMovieCheck, @NonNull MaterialCheckBox allShowCheck,
            @NonNull AppBarLayout catDemoActivityAppbar, @NonNull MaterialCheckBox categoryCheck,
            @NonNull CoordinatorLayout main, @NonNull MaterialCheckBox newAddCheck,
            @NonNull MaterialCheckBox otherCheck, @NonNull MaterialToolbar toolBar,
            @NonNull MaterialCheckBox yearCheck) {
        this.rootView = rootView;
        this.allMovieCheck = allMovieCheck;
        this.allShowCheck = allShowCheck;
        this.catDemoActivityAppbar = catDemoActivityAppbar;
        this.categoryCheck = categoryCheck;
        this.main = main;
        this.newAddCheck = newAddCheck;
        this.otherCheck = otherCheck;
        this.toolBar = toolBar;
        this.yearCheck = yearCheck;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to passing a null parent and false, so the root is returned unattached.
     */
    @NonNull
    public static ActivityLocalHomeProjectSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLocalHomeProjectSetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false. A non-null parent only contributes layout params, and
        // attachment follows from the flag.
        View root = inflater.inflate(R.layout.activity_local_home_project_set, parent, false);
        // If this is true with a null parent, the addView call throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLocalHomeProjectSetBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // The lookups follow the order all_movie_check, all_show_check, cat_demo_activity_appbar,
        // category_check, new_add_check, other_check, toolBar, year_check. For example, with both
        // other_check and year_check absent, only other_check is named, because the break skips
        // the rest.
        missingId: {
            id = R.id.all_movie_check;
            MaterialCheckBox allMovieCheck = ViewBindings.findChildViewById(rootView, id);
            if (allMovieCheck == null) {
                break missingId;
            }

            id = R.id.all_show_check;
            MaterialCheckBox allShowCheck = ViewBindings.findChildViewById(rootView, id);
            if (allShowCheck == null) {
                break missingId;
            }

            id = R.id.cat_demo_activity_appbar;
            AppBarLayout catDemoActivityAppbar = ViewBindings.findChildViewById(rootView, id);
            if (catDemoActivityAppbar == null) {
                break missingId;
            }

            id = R.id.category_check;
            MaterialCheckBox categoryCheck = ViewBindings.findChildViewById(rootView, id);
            if (categoryCheck == null) {
                break missingId;
            }

            // Casting here rather than at the start means a ClassCastException for a wrong root
            // type appears only after four views were found.
            CoordinatorLayout main = (CoordinatorLayout) rootView;

            id = R.id.new_add_check;
            MaterialCheckBox newAddCheck = ViewBindings.findChildViewById(rootView, id);
            if (newAddCheck == null) {
                break missingId;
            }

            id = R.id.other_check;
            MaterialCheckBox otherCheck = ViewBindings.findChildViewById(rootView, id);
            if (otherCheck == null) {
                break missingId;
            }

            id = R.id.toolBar;
            MaterialToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            id = R.id.year_check;
            MaterialCheckBox yearCheck = ViewBindings.findChildViewById(rootView, id);
            if (yearCheck == null) {
                break missingId;
            }

            // Every looked-up view was checked non-null above, so each field of the new binding is
            // set.
            return new ActivityLocalHomeProjectSetBinding((CoordinatorLayout) rootView,
                    allMovieCheck, allShowCheck, catDemoActivityAppbar, categoryCheck, main,
                    newAddCheck, otherCheck, toolBar, yearCheck);
        }
        // getResourceName turns the id of the first missing view into its full resource name for
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
