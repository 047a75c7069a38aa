/*
 * Gives typed references to the fourteen public views of the activity_plex layout and to its root.
 * Either inflate method builds the view tree from that layout, optionally adds it to a parent, and
 * hands it to bind. bind looks up each required child by id below the root. It either returns a
 * binding holding all of them or throws a NullPointerException naming the first id it could not
 * find. Every field is final, so a binding never changes after bind returns.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnolor.afusektv.R;
import com.zhpan.bannerview.BannerViewPager;

public final class ActivityPlexBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot; bind stores the same object in main, so
     * both references point at one view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView background;

    @NonNull
    public final BannerViewPager banner;

    @NonNull
    public final ImageView favorite;

    @NonNull
    public final ImageView homePage;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final LinearLayout logoBox;

    /**
     * Not found by id: bind fills it by casting the root itself, because findChildViewById only
     * searches the root's children and their subtrees.
     */
    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final ImageView mainLibrary;

    @NonNull
    public final ImageView mainSettings;

    @NonNull
    public final View mask;

    @NonNull
    public final RecyclerView mediaSourceList;

    @NonNull
    public final TextView nowTime;

    @NonNull
    public final ImageView searchIcon;

    @NonNull
    public final LinearLayout tabBox;

    /**
     * Private, so every instance comes through bind, which has already checked that each view
     * argument is non-null.
     */
    private ActivityPlexBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView background,
                                @NonNull BannerViewPager banner, @NonNull ImageView favorite,
                                @NonNull ImageView homePage, @NonNull ImageView logo,
                                @NonNull LinearLayout logoBox, @NonNull ConstraintLayout main,
                                @NonNull ImageView mainLibrary, @NonNull ImageView mainSettings,
                                @NonNull View mask, @NonNull RecyclerView mediaSourceList,
                                @NonNull TextView nowTime, @NonNull ImageView searchIcon,
                                @NonNull LinearLayout tabBox) {
        this.rootView = rootView;
        this.background = background;
        this.banner = banner;
        this.favorite = favorite;
        this.homePage = homePage;
        this.logo = logo;
        this.logoBox = logoBox;
        this.main = main;
        this.mainLibrary = mainLibrary;
        this.mainSettings = mainSettings;
        this.mask = mask;
        this.mediaSourceList = mediaSourceList;
        this.nowTime = nowTime;
        this.searchIcon = searchIcon;
        this.tabBox = tabBox;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is attached
     * nowhere.
     */
    @NonNull
    public static ActivityPlexBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPlexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Passes parent so the inflater can build layout params for the root, but never attaches
        // here: with attachToRoot true the inflater returns the parent, and bind would then search
        // the wrong view.
        View root = inflater.inflate(R.layout.activity_plex, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPlexBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it still holds the id of the view that was not
        // found, which the message below reports.
        int id;
        // missing required view exception
        missingId:
        {
            // Lookups run in this fixed order and stop at the first null; with both banner and
            // logo absent, the message names banner only.
            id = R.id.background;
            ImageView background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            id = R.id.banner;
            BannerViewPager banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.favorite;
            ImageView favorite = ViewBindings.findChildViewById(rootView, id);
            if (favorite == null) {
                break missingId;
            }

            id = R.id.home_page;
            ImageView homePage = ViewBindings.findChildViewById(rootView, id);
            if (homePage == null) {
                break missingId;
            }

            id = R.id.logo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.logo_box;
            LinearLayout logoBox = ViewBindings.findChildViewById(rootView, id);
            if (logoBox == null) {
                break missingId;
            }

            // Cast instead of looked up; a root that is not a ConstraintLayout throws
            // ClassCastException here, but only after the six lookups above have passed.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.main_library;
            ImageView mainLibrary = ViewBindings.findChildViewById(rootView, id);
            if (mainLibrary == null) {
                break missingId;
            }

            id = R.id.main_settings;
            ImageView mainSettings = ViewBindings.findChildViewById(rootView, id);
            if (mainSettings == null) {
                break missingId;
            }

            id = R.id.mask;
            View mask = ViewBindings.findChildViewById(rootView, id);
            if (mask == null) {
                break missingId;
            }

            id = R.id.mediaSourceList;
            RecyclerView mediaSourceList = ViewBindings.findChildViewById(rootView, id);
            if (mediaSourceList == null) {
                break missingId;
            }

            id = R.id.now_time;
            TextView nowTime = ViewBindings.findChildViewById(rootView, id);
            if (nowTime == null) {
                break missingId;
            }

            id = R.id.search_icon;
            ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
            if (searchIcon == null) {
                break missingId;
            }

            id = R.id.tabBox;
            LinearLayout tabBox = ViewBindings.findChildViewById(rootView, id);
            if (tabBox == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups returned non-null; the root is cast again for
            // the private rootView field.
            return new ActivityPlexBinding((ConstraintLayout) rootView, background, banner, favorite,
                    homePage, logo, logoBox, main, mainLibrary, mainSettings, mask, mediaSourceList,
                    nowTime, searchIcon, tabBox);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // message shows a readable id; the thrown type is NullPointerException, which is what a
        // caller must catch.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
