/*
 * Binds the views of the activity_exodecode_list layout to typed fields. Both inflate overloads
 * build the view tree and pass it to bind, which finds each required child by id and fails on the
 * first one that is absent; bind also works on a tree that was inflated elsewhere. The root must
 * be a CoordinatorLayout, and getRoot and main both reach that same object.
 */
package com.pelnolor.afusekt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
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
public final class ActivityExodecodeListBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final RecyclerView audioList;

    @NonNull
    public final AppBarLayout catDemoActivityAppbar;

    /**
     * Not searched by id in bind: it is the cast root itself, so it is never reported as missing.
     */
    @NonNull
    public final CoordinatorLayout main;

    @NonNull
    public final MaterialToolbar toolBar;

    @NonNull
    public final RecyclerView videoList;

    /**
     * Both RecyclerViews share a type, so swapping audioList and videoList in a call would still
     * compile; bind must pass them in this order.
     */
    private ActivityExodecodeListBinding(@NonNull CoordinatorLayout rootView,
            @NonNull RecyclerView audioList, @NonNull AppBarLayout catDemoActivityAppbar,
            @NonNull CoordinatorLayout main, @NonNull MaterialToolbar toolBar,
            @NonNull RecyclerView videoList) {
        this.rootView = rootView;
        this.audioList = audioList;
        this.catDemoActivityAppbar = catDemoActivityAppbar;
        this.main = main;
        this.toolBar = toolBar;
        this.videoList = videoList;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false), so the root gets no parent layout params and is not
     * attached anywhere.
     */
    @NonNull
    public static ActivityExodecodeListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityExodecodeListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false so the inflater can still derive layout
        // params from it. Attaching is done separately below, so the binding is returned, not the
        // parent.
        View root = inflater.inflate(R.layout.activity_exodecode_list, parent, false);
        // When this is true the parent must be non-null, or the addView call throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityExodecodeListBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Each lookup stores its id before searching, so a failed check breaks out with that id.
        // For example, if audioList and the app bar are found but toolBar is not, the error names
        // toolBar and videoList is never searched.
        missingId: {
            id = R.id.audioList;
            RecyclerView audioList = ViewBindings.findChildViewById(rootView, id);
            if (audioList == null) {
                break missingId;
            }

            id = R.id.cat_demo_activity_appbar;
            AppBarLayout catDemoActivityAppbar = ViewBindings.findChildViewById(rootView, id);
            if (catDemoActivityAppbar == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a CoordinatorLayout, but only after
            // audioList and the app bar were found.
            CoordinatorLayout main = (CoordinatorLayout) rootView;

            id = R.id.toolBar;
            MaterialToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            id = R.id.videoList;
            RecyclerView videoList = ViewBindings.findChildViewById(rootView, id);
            if (videoList == null) {
                break missingId;
            }

            return new ActivityExodecodeListBinding((CoordinatorLayout) rootView, audioList,
                    catDemoActivityAppbar, main, toolBar, videoList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
