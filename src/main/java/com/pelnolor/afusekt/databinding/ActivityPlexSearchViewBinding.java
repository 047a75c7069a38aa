/*
 * Gives typed references to the thirteen public views of the activity_plex_search_view layout and
 * to its root. Among them are four separate Chip fields, their ChipGroup, a text field, a progress
 * indicator and a list. inflate builds the tree from the layout and passes it to bind. bind finds
 * each required child by id beneath the root and returns a binding with all of them, or throws a
 * NullPointerException naming the first id it could not find. Every field is final, so a binding
 * never changes after bind returns.
 */
package com.pelnolor.afusekt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnolor.afusektv.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ActivityPlexSearchViewBinding implements ViewBinding {
    /**
     * Root of the inflated layout; the main field holds the same object, and getRoot returns it
     * typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each chip is found by its own id and kept as its own field; bind does not check whether it
     * sits inside searchChips.
     */
    @NonNull
    public final Chip actor;

    @NonNull
    public final ImageView background;

    @NonNull
    public final CircularProgressIndicator loading;

    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final Chip movie;

    @NonNull
    public final LinearLayout searchBtn;

    @NonNull
    public final ChipGroup searchChips;

    @NonNull
    public final EditText searchEdit;

    @NonNull
    public final ImageView searchIcon;

    @NonNull
    public final TextView searchTextTip;

    @NonNull
    public final RecyclerView searchVideoList;

    @NonNull
    public final Chip show;

    @NonNull
    public final Chip video;

    /**
     * Private, so instances come only from bind, after every argument has been found non-null;
     * arguments of the same type, such as the four chips, must stay in matching order or the wrong
     * view lands in a field.
     */
    private ActivityPlexSearchViewBinding(@NonNull ConstraintLayout rootView, @NonNull Chip actor,
                                          @NonNull ImageView background,
                                          @NonNull CircularProgressIndicator loading,
                                          @NonNull ConstraintLayout main, @NonNull Chip movie,
                                          @NonNull LinearLayout searchBtn,
                                          @NonNull ChipGroup searchChips, @NonNull EditText searchEdit,
                                          @NonNull ImageView searchIcon, @NonNull TextView searchTextTip,
                                          @NonNull RecyclerView searchVideoList,
                                          @NonNull Chip show, @NonNull Chip video) {
        this.rootView = rootView;
        this.actor = actor;
        this.background = background;
        this.loading = loading;
        this.main = main;
        this.movie = movie;
        this.searchBtn = searchBtn;
        this.searchChips = searchChips;
        this.searchEdit = searchEdit;
        this.searchIcon = searchIcon;
        this.searchTextTip = searchTextTip;
        this.searchVideoList = searchVideoList;
        this.show = show;
        this.video = video;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPlexSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent container and attaches the result nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPlexSearchViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // attachToRoot stays false: attaching through the inflater would make it return the
        // parent, and bind would then look for these ids under the wrong view.
        View root = inflater.inflate(R.layout.activity_plex_search_view, parent, false);
        // A true attachToParent with a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPlexSearchViewBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so when the block is left early it names the view that was
        // not found.
        int id;
        // missing required view exception
        missingId:
        {
            // Lookups run in this order and stop at the first null; with search_edit and video
            // both absent, only search_edit is reported.
            id = R.id.actor;
            Chip actor = ViewBindings.findChildViewById(rootView, id);
            if (actor == null) {
                break missingId;
            }

            id = R.id.background;
            ImageView background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            id = R.id.loading;
            // findChildViewById casts without a check, so a view with this id of another class
            // throws ClassCastException on this assignment instead of reaching the missing-view
            // message.
            CircularProgressIndicator loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            // Taken from the root rather than searched for, since the search covers only views
            // below the root; a root of another class throws ClassCastException once the three
            // lookups above have passed.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.movie;
            Chip movie = ViewBindings.findChildViewById(rootView, id);
            if (movie == null) {
                break missingId;
            }

            id = R.id.search_btn;
            LinearLayout searchBtn = ViewBindings.findChildViewById(rootView, id);
            if (searchBtn == null) {
                break missingId;
            }

            id = R.id.searchChips;
            ChipGroup searchChips = ViewBindings.findChildViewById(rootView, id);
            if (searchChips == null) {
                break missingId;
            }

            id = R.id.search_edit;
            EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
            if (searchEdit == null) {
                break missingId;
            }

            id = R.id.search_icon;
            ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
            if (searchIcon == null) {
                break missingId;
            }

            id = R.id.search_text_tip;
            TextView searchTextTip = ViewBindings.findChildViewById(rootView, id);
            if (searchTextTip == null) {
                break missingId;
            }

            id = R.id.searchVideoList;
            RecyclerView searchVideoList = ViewBindings.findChildViewById(rootView, id);
            if (searchVideoList == null) {
                break missingId;
            }

            id = R.id.show;
            Chip show = ViewBindings.findChildViewById(rootView, id);
            if (show == null) {
                break missingId;
            }

            id = R.id.video;
            Chip video = ViewBindings.findChildViewById(rootView, id);
            if (video == null) {
                break missingId;
            }

            // Reached only after all twelve lookups succeed.
            return new ActivityPlexSearchViewBinding((ConstraintLayout) rootView, actor, background,
                    loading, main, movie, searchBtn, searchChips, searchEdit, searchIcon, searchTextTip,
                    searchVideoList, show, video);
        }
        // Converts the id to its full resource name for the message; the exception raised is
        // NullPointerException, not a layout or resource error.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
