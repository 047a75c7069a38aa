/*
 * Binds the activity_actor_query_view layout to ten typed child fields and its CoordinatorLayout
 * root. inflate creates the layout and passes it to bind. bind checks the children one at a time
 * in a fixed order and fails with a NullPointerException naming the first absent ID. Only a
 * complete set reaches the private constructor, and the resulting object has final fields and
 * hands the root back through getRoot().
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
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityActorQueryViewBinding implements ViewBinding {

    /**
     * Bound from R.id.backdropPath, the first lookup in bind.
     */
    @NonNull
    public final ImageView backdropPath;

    /**
     * Bound from R.id.favorite_btn; the field name differs from its snake_case ID.
     */
    @NonNull
    public final LinearLayout favoriteBtn;

    @NonNull
    public final ImageView favoriteIcon;

    @NonNull
    public final TextView favoriteText;

    @NonNull
    public final ImageView header;

    /**
     * Bound from R.id.header_box and typed as MaterialCardView, so a view of another class with
     * that ID throws ClassCastException in bind.
     */
    @NonNull
    public final MaterialCardView headerBox;

    @NonNull
    public final MaterialTextView name;

    @NonNull
    public final MaterialTextView overview;

    /**
     * Typed as plain View, so bind takes it without a cast and any view class under
     * R.id.realtimeBlurView is accepted.
     */
    @NonNull
    public final View realtimeBlurView;

    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Bound from R.id.video_list, the last lookup, so it is reported missing only if every other
     * child exists.
     */
    @NonNull
    public final RecyclerView videoList;

    /**
     * Parameter order must match the call in bind. The three ImageView and two MaterialTextView
     * parameters could be swapped without a compile error yet bind the wrong views.
     */
    private ActivityActorQueryViewBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView backdropPath, @NonNull LinearLayout favoriteBtn, @NonNull ImageView favoriteIcon, @NonNull TextView favoriteText, @NonNull ImageView header, @NonNull MaterialCardView headerBox, @NonNull MaterialTextView name, @NonNull MaterialTextView overview, @NonNull View realtimeBlurView, @NonNull RecyclerView videoList) {
        this.rootView = rootView;
        this.backdropPath = backdropPath;
        this.favoriteBtn = favoriteBtn;
        this.favoriteIcon = favoriteIcon;
        this.favoriteText = favoriteText;
        this.header = header;
        this.headerBox = headerBox;
        this.name = name;
        this.overview = overview;
        this.realtimeBlurView = realtimeBlurView;
        this.videoList = videoList;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityActorQueryViewBinding bind(@NonNull View rootView) {
        // id trails the lookups so the exception can name the view that failed.
        int id = R.id.backdropPath;
        ImageView backdropPath = (ImageView) ViewBindings.findChildViewById(rootView, R.id.backdropPath);
        if (backdropPath != null) {
            id = R.id.favorite_btn;
            LinearLayout favoriteBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.favorite_btn);
            if (favoriteBtn != null) {
                id = R.id.favorite_icon;
                ImageView favoriteIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.favorite_icon);
                if (favoriteIcon != null) {
                    id = R.id.favorite_text;
                    TextView favoriteText = (TextView) ViewBindings.findChildViewById(rootView, R.id.favorite_text);
                    if (favoriteText != null) {
                        id = R.id.header;
                        ImageView header = (ImageView) ViewBindings.findChildViewById(rootView, R.id.header);
                        if (header != null) {
                            id = R.id.header_box;
                            MaterialCardView headerBox = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.header_box);
                            if (headerBox != null) {
                                id = R.id.name;
                                MaterialTextView name = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.name);
                                if (name != null) {
                                    id = R.id.overview;
                                    MaterialTextView overview = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.overview);
                                    if (overview != null) {
                                        id = R.id.realtimeBlurView;
                                        // No cast here, matching the View-typed field.
                                        View realtimeBlurView = ViewBindings.findChildViewById(rootView, R.id.realtimeBlurView);
                                        if (realtimeBlurView != null) {
                                            id = R.id.video_list;
                                            RecyclerView videoList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.video_list);
                                            if (videoList != null) {
                                                // Runs only when all ten views were found; the root
                                                // cast needs a CoordinatorLayout at the top of the
                                                // layout.
                                                return new ActivityActorQueryViewBinding((CoordinatorLayout) rootView, backdropPath, favoriteBtn, favoriteIcon, favoriteText, header, headerBox, name, overview, realtimeBlurView, videoList);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with header missing, the first four checks pass, id is R.id.header, and the
        // message appends that ID's full resource name. Later views are not searched.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityActorQueryViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a detached root with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityActorQueryViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached even when attachToParent is true; a non-null parent still supplies
        // the root's layout params.
        View root = inflater.inflate(R.layout.activity_actor_query_view, parent, false);
        if (attachToParent) {
            // parent must be non-null on this path, or addView throws NullPointerException.
            parent.addView(root);
        }
        // Shares bind's checks, so inflating a layout that lacks any required view throws here.
        return bind(root);
    }
}
