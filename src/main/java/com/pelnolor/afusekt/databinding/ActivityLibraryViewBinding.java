/*
 * Exposes the views of the activity_library_view layout as typed public fields, mostly
 * MaterialCardViews and MaterialTextViews, plus image views, a progress indicator, a toolbar and a
 * RecyclerView. inflate creates the view tree and delegates to bind. bind finds sixteen children
 * by id one after another and uses the root itself for main. It then either returns a binding with
 * every field set or throws, naming the first child that is absent. Nothing in the class changes
 * after construction.
 */
package com.pelnolor.afusekt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnolor.afusektv.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

/**
 * This class contains references to all views within the layout.
 * For ease of use, identifiers within the layout are represented as public final fields
 * with the rule of <code>camelCase</code> naming convention.
 * <p>
 * For convenience, a {@link #getRoot root} view is also available.
 */
public final class ActivityLibraryViewBinding implements ViewBinding {
    /**
     * The same CoordinatorLayout that main refers to; getRoot exposes it for the ViewBinding
     * contract.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout catDemoActivityAppbar;

    /**
     * Despite its getter-like name, this is a field holding a MaterialCardView, not a method.
     */
    @NonNull
    public final MaterialCardView getAll;

    @NonNull
    public final CoordinatorLayout main;

    @NonNull
    public final MaterialTextView movieNumber;

    @NonNull
    public final MaterialCardView movieNumberBox;

    @NonNull
    public final LinearLayout nowSync;

    @NonNull
    public final TextView nowSyncData;

    @NonNull
    public final ImageView nowSyncIcon;

    @NonNull
    public final MaterialTextView otherNumber;

    @NonNull
    public final MaterialCardView otherNumberBox;

    @NonNull
    public final ImageView reLoad;

    /**
     * A Material circular progress indicator, a different view from the ImageView in reLoad.
     */
    @NonNull
    public final CircularProgressIndicator reLoading;

    @NonNull
    public final MaterialCardView showsNumberBox;

    @NonNull
    public final MaterialCardView sync;

    @NonNull
    public final MaterialToolbar toolBar;

    @NonNull
    public final MaterialTextView tvNumber;

    @NonNull
    public final RecyclerView videoSourceList;

    /**
     * Takes eighteen views positionally. Five share the type MaterialCardView and three share
     * MaterialTextView, so a swapped argument in bind would still compile and silently bind the
     * wrong view; keep both in the same order.
     */
    private ActivityLibraryViewBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout catDemoActivityAppbar, @NonNull MaterialCardView getAll,
            @NonNull CoordinatorLayout main, @NonNull MaterialTextView movieNumber,
            @NonNull MaterialCardView movieNumberBox, @NonNull LinearLayout nowSync,
            @NonNull TextView nowSyncData, @NonNull ImageView nowSyncIcon,
            @NonNull MaterialTextView otherNumber, @NonNull MaterialCardView otherNumberBox,
            @NonNull ImageView reLoad, @NonNull CircularProgressIndicator reLoading,
            @NonNull MaterialCardView showsNumberBox, @NonNull MaterialCardView sync,
            @NonNull MaterialToolbar toolBar, @NonNull MaterialTextView tvNumber,
            @NonNull RecyclerView videoSourceList) {
        this.rootView = rootView;
        this.catDemoActivityAppbar = catDemoActivityAppbar;
        this.getAll = getAll;
        this.main = main;
        this.movieNumber = movieNumber;
        this.movieNumberBox = movieNumberBox;
        this.nowSync = nowSync;
        this.nowSyncData = nowSyncData;
        this.nowSyncIcon = nowSyncIcon;
        this.otherNumber = otherNumber;
        this.otherNumberBox = otherNumberBox;
        this.reLoad = reLoad;
        this.reLoading = reLoading;
        this.showsNumberBox = showsNumberBox;
        this.sync = sync;
        this.toolBar = toolBar;
        this.tvNumber = tvNumber;
        this.videoSourceList = videoSourceList;
    }

    /**
     * Returns the same object as main.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attachment, so the caller must add getRoot to a window
     * or container itself.
     */
    @NonNull
    public static ActivityLibraryViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLibraryViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false lets the inflater build layout params from
        // it, while the flag below decides whether addView runs. addView fails if the flag is true
        // and the parent is null.
        View root = inflater.inflate(R.layout.activity_library_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLibraryViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Each step sets id before the lookup, so a break leaves id naming the failed view. For
        // example, if now_sync_icon is absent, the checks from the app bar through now_sync_data
        // pass, id becomes R.id.now_sync_icon, and the remaining nine lookups are skipped.
        missingId: {
            id = R.id.cat_demo_activity_appbar;
            AppBarLayout catDemoActivityAppbar = ViewBindings.findChildViewById(rootView, id);
            if (catDemoActivityAppbar == null) {
                break missingId;
            }

            id = R.id.getAll;
            MaterialCardView getAll = ViewBindings.findChildViewById(rootView, id);
            if (getAll == null) {
                break missingId;
            }

            // main is not looked up; the root itself is cast. This happens only after the app bar
            // and getAll were found, so an earlier missing view is reported before any
            // ClassCastException.
            CoordinatorLayout main = (CoordinatorLayout) rootView;

            id = R.id.movie_number;
            MaterialTextView movieNumber = ViewBindings.findChildViewById(rootView, id);
            if (movieNumber == null) {
                break missingId;
            }

            id = R.id.movie_number_box;
            MaterialCardView movieNumberBox = ViewBindings.findChildViewById(rootView, id);
            if (movieNumberBox == null) {
                break missingId;
            }

            id = R.id.now_sync;
            LinearLayout nowSync = ViewBindings.findChildViewById(rootView, id);
            if (nowSync == null) {
                break missingId;
            }

            id = R.id.now_sync_data;
            TextView nowSyncData = ViewBindings.findChildViewById(rootView, id);
            if (nowSyncData == null) {
                break missingId;
            }

            id = R.id.now_sync_icon;
            ImageView nowSyncIcon = ViewBindings.findChildViewById(rootView, id);
            if (nowSyncIcon == null) {
                break missingId;
            }

            id = R.id.other_number;
            MaterialTextView otherNumber = ViewBindings.findChildViewById(rootView, id);
            if (otherNumber == null) {
                break missingId;
            }

            id = R.id.other_number_box;
            MaterialCardView otherNumberBox = ViewBindings.findChildViewById(rootView, id);
            if (otherNumberBox == null) {
                break missingId;
            }

            id = R.id.re_load;
            ImageView reLoad = ViewBindings.findChildViewById(rootView, id);
            if (reLoad == null) {
                break missingId;
            }

            id = R.id.re_loading;
            CircularProgressIndicator reLoading = ViewBindings.findChildViewById(rootView, id);
            if (reLoading == null) {
                break missingId;
            }

            id = R.id.shows_number_box;
            MaterialCardView showsNumberBox = ViewBindings.findChildViewById(rootView, id);
            if (showsNumberBox == null) {
                break missingId;
            }

            id = R.id.sync;
            MaterialCardView sync = ViewBindings.findChildViewById(rootView, id);
            if (sync == null) {
                break missingId;
            }

            id = R.id.toolBar;
            MaterialToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            id = R.id.tv_number;
            MaterialTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvNumber == null) {
                break missingId;
            }

            id = R.id.videoSource_list;
            RecyclerView videoSourceList = ViewBindings.findChildViewById(rootView, id);
            if (videoSourceList == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups returned non-null views; the root is cast
            // again for the private root field.
            return new ActivityLibraryViewBinding((CoordinatorLayout) rootView,
                    catDemoActivityAppbar, getAll, main, movieNumber, movieNumberBox, nowSync,
                    nowSyncData, nowSyncIcon, otherNumber, otherNumberBox, reLoad, reLoading,
                    showsNumberBox, sync, toolBar, tvNumber, videoSourceList);
        }
        // Only reached via break, so id always holds a real view id that getResourceName can turn
        // into its full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
