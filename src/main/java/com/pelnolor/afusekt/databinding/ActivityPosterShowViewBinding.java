/*
 * Gives typed references to the twenty-five public views of the activity_poster_show_view layout,
 * whose root is a CoordinatorLayout. These are nine MaterialSwitch controls, eleven
 * ConstraintLayout rows, and an app bar, toolbar, title, slider and text input. Either inflate
 * method builds the tree from the layout and passes it to bind. bind finds every field by id
 * beneath the root, in a fixed order, and either returns a binding holding all of them or throws a
 * NullPointerException naming the first id it could not find. No field refers to the root itself;
 * only getRoot reaches it.
 */
package com.pelnolor.afusekt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnolor.afusektv.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityPosterShowViewBinding implements ViewBinding {
    /**
     * Holds the root typed as CoordinatorLayout; with no main field here, getRoot is the one way
     * to reach it.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * A switch and the ConstraintLayout named after it with a Box suffix are two independent
     * required views; the binding keeps no link between them, so any pairing is left to the
     * caller.
     */
    @NonNull
    public final MaterialSwitch alreadyFinish;

    @NonNull
    public final ConstraintLayout alreadyFinishBox;

    @NonNull
    public final MaterialSwitch blurViewSwitch;

    @NonNull
    public final ConstraintLayout blurViewSwitchBox;

    /**
     * cacheVideoSet and getDetail are ConstraintLayouts with no switch field beside them.
     */
    @NonNull
    public final ConstraintLayout cacheVideoSet;

    /**
     * Found like any other view; findChildViewById searches each child's whole subtree, so nesting
     * depth in the layout does not matter.
     */
    @NonNull
    public final AppBarLayout catDemoActivityAppbar;

    @NonNull
    public final MaterialSwitch coverShow;

    @NonNull
    public final ConstraintLayout coverShowBox;

    /**
     * Only checked for existence; nothing here sets its range or value.
     */
    @NonNull
    public final Slider coverSize;

    @NonNull
    public final ConstraintLayout getDetail;

    @NonNull
    public final MaterialSwitch homeBackClose;

    @NonNull
    public final ConstraintLayout homeBackCloseBox;

    /**
     * Bound as the TextInputLayout wrapper; its inner text field has no field of its own and is
     * reached through getEditText.
     */
    @NonNull
    public final TextInputLayout imageProxyAddress;

    @NonNull
    public final MaterialSwitch movieCollection;

    @NonNull
    public final ConstraintLayout movieCollectionBox;

    @NonNull
    public final MaterialSwitch played;

    @NonNull
    public final ConstraintLayout playedBox;

    @NonNull
    public final ConstraintLayout proxyBox;

    @NonNull
    public final MaterialSwitch proxySwitch;

    /**
     * A ConstraintLayout whose name, unlike the other rows, lacks a Box suffix; the switch with
     * the same stem is seasonPosterShow.
     */
    @NonNull
    public final ConstraintLayout seasonPoster;

    @NonNull
    public final MaterialSwitch seasonPosterShow;

    @NonNull
    public final MaterialTextView title;

    /**
     * A MaterialToolbar held as a plain view; bind does not install it as the activity's action
     * bar.
     */
    @NonNull
    public final MaterialToolbar toolBar;

    @NonNull
    public final MaterialSwitch unPlayedStatus;

    @NonNull
    public final ConstraintLayout unPlayedStatusBox;

    /**
     * Private, so every instance comes from bind after all twenty-five lookups succeed. The root
     * comes first, then the views in the order bind passes them; since many arguments share a
     * type, swapping two switches would still compile and quietly bind the wrong view.
     */
    private ActivityPosterShowViewBinding(@NonNull CoordinatorLayout rootView,
                                          @NonNull MaterialSwitch alreadyFinish,
                                          @NonNull ConstraintLayout alreadyFinishBox,
                                          @NonNull MaterialSwitch blurViewSwitch,
                                          @NonNull ConstraintLayout blurViewSwitchBox,
                                          @NonNull ConstraintLayout cacheVideoSet,
                                          @NonNull AppBarLayout catDemoActivityAppbar,
                                          @NonNull MaterialSwitch coverShow,
                                          @NonNull ConstraintLayout coverShowBox, @NonNull Slider coverSize,
                                          @NonNull ConstraintLayout getDetail,
                                          @NonNull MaterialSwitch homeBackClose,
                                          @NonNull ConstraintLayout homeBackCloseBox,
                                          @NonNull TextInputLayout imageProxyAddress,
                                          @NonNull MaterialSwitch movieCollection,
                                          @NonNull ConstraintLayout movieCollectionBox,
                                          @NonNull MaterialSwitch played,
                                          @NonNull ConstraintLayout playedBox,
                                          @NonNull ConstraintLayout proxyBox,
                                          @NonNull MaterialSwitch proxySwitch,
                                          @NonNull ConstraintLayout seasonPoster,
                                          @NonNull MaterialSwitch seasonPosterShow,
                                          @NonNull MaterialTextView title,
                                          @NonNull MaterialToolbar toolBar,
                                          @NonNull MaterialSwitch unPlayedStatus,
                                          @NonNull ConstraintLayout unPlayedStatusBox) {
        this.rootView = rootView;
        this.alreadyFinish = alreadyFinish;
        this.alreadyFinishBox = alreadyFinishBox;
        this.blurViewSwitch = blurViewSwitch;
        this.blurViewSwitchBox = blurViewSwitchBox;
        this.cacheVideoSet = cacheVideoSet;
        this.catDemoActivityAppbar = catDemoActivityAppbar;
        this.coverShow = coverShow;
        this.coverShowBox = coverShowBox;
        this.coverSize = coverSize;
        this.getDetail = getDetail;
        this.homeBackClose = homeBackClose;
        this.homeBackCloseBox = homeBackCloseBox;
        this.imageProxyAddress = imageProxyAddress;
        this.movieCollection = movieCollection;
        this.movieCollectionBox = movieCollectionBox;
        this.played = played;
        this.playedBox = playedBox;
        this.proxyBox = proxyBox;
        this.proxySwitch = proxySwitch;
        this.seasonPoster = seasonPoster;
        this.seasonPosterShow = seasonPosterShow;
        this.title = title;
        this.toolBar = toolBar;
        this.unPlayedStatus = unPlayedStatus;
        this.unPlayedStatusBox = unPlayedStatusBox;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPosterShowViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container layout params and is attached
        // nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPosterShowViewBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent only for layout params; attaching through the inflater would make it
        // return the parent, and bind would then look for every id under the wrong view.
        View root = inflater.inflate(R.layout.activity_poster_show_view, parent, false);
        // attachToParent true requires a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPosterShowViewBinding bind(@NonNull View rootView) {
        // Assigned before each lookup, so when the block is left early it still holds the id of
        // the first view that was not found.
        int id;
        // missing required view exception
        missingId:
        {
            // Checks run in this order and stop at the first null; with cover_size and toolBar
            // both missing, the message names cover_size, the earlier of the two.
            id = R.id.already_finish;
            MaterialSwitch alreadyFinish = ViewBindings.findChildViewById(rootView, id);
            if (alreadyFinish == null) {
                break missingId;
            }

            id = R.id.already_finish_box;
            ConstraintLayout alreadyFinishBox = ViewBindings.findChildViewById(rootView, id);
            if (alreadyFinishBox == null) {
                break missingId;
            }

            id = R.id.blurView_switch;
            MaterialSwitch blurViewSwitch = ViewBindings.findChildViewById(rootView, id);
            if (blurViewSwitch == null) {
                break missingId;
            }

            id = R.id.blurView_switch_box;
            ConstraintLayout blurViewSwitchBox = ViewBindings.findChildViewById(rootView, id);
            if (blurViewSwitchBox == null) {
                break missingId;
            }

            id = R.id.cacheVideoSet;
            ConstraintLayout cacheVideoSet = ViewBindings.findChildViewById(rootView, id);
            if (cacheVideoSet == null) {
                break missingId;
            }

            id = R.id.cat_demo_activity_appbar;
            AppBarLayout catDemoActivityAppbar = ViewBindings.findChildViewById(rootView, id);
            if (catDemoActivityAppbar == null) {
                break missingId;
            }

            id = R.id.cover_show;
            MaterialSwitch coverShow = ViewBindings.findChildViewById(rootView, id);
            if (coverShow == null) {
                break missingId;
            }

            id = R.id.cover_show_box;
            ConstraintLayout coverShowBox = ViewBindings.findChildViewById(rootView, id);
            if (coverShowBox == null) {
                break missingId;
            }

            id = R.id.cover_size;
            // findChildViewById casts without checking, so a view with this id that is not a
            // Slider throws ClassCastException on this assignment instead of reaching the
            // missing-view message.
            Slider coverSize = ViewBindings.findChildViewById(rootView, id);
            if (coverSize == null) {
                break missingId;
            }

            id = R.id.getDetail;
            ConstraintLayout getDetail = ViewBindings.findChildViewById(rootView, id);
            if (getDetail == null) {
                break missingId;
            }

            id = R.id.home_back_close;
            MaterialSwitch homeBackClose = ViewBindings.findChildViewById(rootView, id);
            if (homeBackClose == null) {
                break missingId;
            }

            id = R.id.home_back_close_box;
            ConstraintLayout homeBackCloseBox = ViewBindings.findChildViewById(rootView, id);
            if (homeBackCloseBox == null) {
                break missingId;
            }

            id = R.id.image_proxy_address;
            TextInputLayout imageProxyAddress = ViewBindings.findChildViewById(rootView, id);
            if (imageProxyAddress == null) {
                break missingId;
            }

            id = R.id.movie_collection;
            MaterialSwitch movieCollection = ViewBindings.findChildViewById(rootView, id);
            if (movieCollection == null) {
                break missingId;
            }

            id = R.id.movie_collection_box;
            ConstraintLayout movieCollectionBox = ViewBindings.findChildViewById(rootView, id);
            if (movieCollectionBox == null) {
                break missingId;
            }

            id = R.id.played;
            MaterialSwitch played = ViewBindings.findChildViewById(rootView, id);
            if (played == null) {
                break missingId;
            }

            id = R.id.playedBox;
            ConstraintLayout playedBox = ViewBindings.findChildViewById(rootView, id);
            if (playedBox == null) {
                break missingId;
            }

            // proxy_box is looked up before proxy_switch, the reverse of the switch-then-row order
            // of the other pairs, so with both missing the row's id is reported.
            id = R.id.proxy_box;
            ConstraintLayout proxyBox = ViewBindings.findChildViewById(rootView, id);
            if (proxyBox == null) {
                break missingId;
            }

            id = R.id.proxy_switch;
            MaterialSwitch proxySwitch = ViewBindings.findChildViewById(rootView, id);
            if (proxySwitch == null) {
                break missingId;
            }

            id = R.id.season_poster;
            ConstraintLayout seasonPoster = ViewBindings.findChildViewById(rootView, id);
            if (seasonPoster == null) {
                break missingId;
            }

            id = R.id.season_poster_show;
            MaterialSwitch seasonPosterShow = ViewBindings.findChildViewById(rootView, id);
            if (seasonPosterShow == null) {
                break missingId;
            }

            id = R.id.title;
            MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.toolBar;
            MaterialToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            id = R.id.unPlayedStatus;
            MaterialSwitch unPlayedStatus = ViewBindings.findChildViewById(rootView, id);
            if (unPlayedStatus == null) {
                break missingId;
            }

            id = R.id.unPlayedStatusBox;
            ConstraintLayout unPlayedStatusBox = ViewBindings.findChildViewById(rootView, id);
            if (unPlayedStatusBox == null) {
                break missingId;
            }

            // The root is cast only here, after all twenty-five lookups pass; a root of another
            // class throws ClassCastException instead of the missing-view message.
            return new ActivityPosterShowViewBinding((CoordinatorLayout) rootView, alreadyFinish,
                    alreadyFinishBox, blurViewSwitch, blurViewSwitchBox, cacheVideoSet, catDemoActivityAppbar,
                    coverShow, coverShowBox, coverSize, getDetail, homeBackClose, homeBackCloseBox,
                    imageProxyAddress, movieCollection, movieCollectionBox, played, playedBox, proxyBox,
                    proxySwitch, seasonPoster, seasonPosterShow, title, toolBar, unPlayedStatus,
                    unPlayedStatusBox);
        }
        // getResourceName gives the id's full package:type/entry name for the message; callers
        // that handle a missing view must catch NullPointerException, the type thrown here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
