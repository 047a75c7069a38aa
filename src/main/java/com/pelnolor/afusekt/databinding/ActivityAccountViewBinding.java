/*
 * Binds the activity_account_view layout to nineteen typed child fields plus its CoordinatorLayout
 * root. bind looks the children up by ID in a fixed order, alphabetical by field name, and stops
 * at the first absent one with a NullPointerException that names it. Only when all are present
 * does it build the object through the private constructor. inflate creates the layout from the
 * resource and funnels it into bind, so both entry points apply the same checks. Fields are final
 * and set once, so a binding stays tied to the views it was built with.
 */
package com.pelnolor.afusekt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
import com.google.android.material.textview.MaterialTextView;

public final class ActivityAccountViewBinding implements ViewBinding {

    /**
     * Looked up first, under R.id.account, so its absence is reported ahead of every other missing
     * view.
     */
    @NonNull
    public final MaterialTextView account;

    /**
     * Bound from R.id.accountBox; one of seven ConstraintLayout fields.
     */
    @NonNull
    public final ConstraintLayout accountBox;

    /**
     * Field names are camelCase but several IDs are snake_case; this one comes from
     * R.id.account_icon.
     */
    @NonNull
    public final ImageView accountIcon;

    /**
     * Bound from R.id.accountInfo.
     */
    @NonNull
    public final ConstraintLayout accountInfo;

    /**
     * Bound from R.id.account_set.
     */
    @NonNull
    public final ImageView accountSet;

    /**
     * Bound from R.id.app_config_sync.
     */
    @NonNull
    public final ConstraintLayout appConfigSync;

    /**
     * Bound from R.id.cancellationBox.
     */
    @NonNull
    public final ConstraintLayout cancellationBox;

    /**
     * Bound from R.id.cat_demo_activity_appbar, an ID that ActivityAboutViewBinding also binds.
     */
    @NonNull
    public final AppBarLayout catDemoActivityAppbar;

    /**
     * Bound from R.id.config_icon.
     */
    @NonNull
    public final ImageView configIcon;

    /**
     * Bound from R.id.history_sync, looked up just before its icon and status views.
     */
    @NonNull
    public final ConstraintLayout historySync;

    @NonNull
    public final ImageView historySyncIcon;

    /**
     * The only MaterialSwitch among the fields, bound from R.id.history_sync_status.
     */
    @NonNull
    public final MaterialSwitch historySyncStatus;

    @NonNull
    public final ConstraintLayout opensubtitle;

    /**
     * Bound from R.id.opensubtitle_icon, while the opensubtitle field above uses
     * R.id.opensubtitle.
     */
    @NonNull
    public final ImageView opensubtitleIcon;

    /**
     * Bound from R.id.person_set.
     */
    @NonNull
    public final ImageView personSet;

    /**
     * Private; callers reach the root only through getRoot().
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Bound from R.id.toolBar, one of four IDs spelled in camelCase, along with accountBox,
     * accountInfo and cancellationBox.
     */
    @NonNull
    public final MaterialToolbar toolBar;

    /**
     * Bound from R.id.trakt; its lookup comes before that of trakt_icon.
     */
    @NonNull
    public final ConstraintLayout trakt;

    /**
     * Bound from R.id.trakt_icon.
     */
    @NonNull
    public final ImageView traktIcon;

    /**
     * Looked up last, under R.id.username, so a missing username is reported only when every
     * earlier view exists.
     */
    @NonNull
    public final MaterialTextView username;

    /**
     * Arguments are positional and several share a type. Reordering two of the seven
     * ConstraintLayout or seven ImageView parameters would still compile but bind the wrong views,
     * so the call in bind must match this order.
     */
    private ActivityAccountViewBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialTextView account, @NonNull ConstraintLayout accountBox, @NonNull ImageView accountIcon, @NonNull ConstraintLayout accountInfo, @NonNull ImageView accountSet, @NonNull ConstraintLayout appConfigSync, @NonNull ConstraintLayout cancellationBox, @NonNull AppBarLayout catDemoActivityAppbar, @NonNull ImageView configIcon, @NonNull ConstraintLayout historySync, @NonNull ImageView historySyncIcon, @NonNull MaterialSwitch historySyncStatus, @NonNull ConstraintLayout opensubtitle, @NonNull ImageView opensubtitleIcon, @NonNull ImageView personSet, @NonNull MaterialToolbar toolBar, @NonNull ConstraintLayout trakt, @NonNull ImageView traktIcon, @NonNull MaterialTextView username) {
        this.rootView = rootView;
        this.account = account;
        this.accountBox = accountBox;
        this.accountIcon = accountIcon;
        this.accountInfo = accountInfo;
        this.accountSet = accountSet;
        this.appConfigSync = appConfigSync;
        this.cancellationBox = cancellationBox;
        this.catDemoActivityAppbar = catDemoActivityAppbar;
        this.configIcon = configIcon;
        this.historySync = historySync;
        this.historySyncIcon = historySyncIcon;
        this.historySyncStatus = historySyncStatus;
        this.opensubtitle = opensubtitle;
        this.opensubtitleIcon = opensubtitleIcon;
        this.personSet = personSet;
        this.toolBar = toolBar;
        this.trakt = trakt;
        this.traktIcon = traktIcon;
        this.username = username;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public CoordinatorLayout getRoot() {
        // Returns the same root object on each call; no lookup is repeated.
        return this.rootView;
    }

    @NonNull
    public static ActivityAccountViewBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when a check fails it still holds the ID that
        // just came back null.
        int id = R.id.account;
        // findChildViewById returns null rather than throwing when no child has the ID, which is
        // what lets each check below detect a missing view.
        MaterialTextView account = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.account);
        if (account != null) {
            id = R.id.accountBox;
            ConstraintLayout accountBox = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.accountBox);
            if (accountBox != null) {
                id = R.id.account_icon;
                ImageView accountIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.account_icon);
                if (accountIcon != null) {
                    id = R.id.accountInfo;
                    ConstraintLayout accountInfo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.accountInfo);
                    if (accountInfo != null) {
                        id = R.id.account_set;
                        ImageView accountSet = (ImageView) ViewBindings.findChildViewById(rootView, R.id.account_set);
                        if (accountSet != null) {
                            id = R.id.app_config_sync;
                            ConstraintLayout appConfigSync = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.app_config_sync);
                            if (appConfigSync != null) {
                                id = R.id.cancellationBox;
                                ConstraintLayout cancellationBox = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cancellationBox);
                                if (cancellationBox != null) {
                                    id = R.id.cat_demo_activity_appbar;
                                    AppBarLayout catDemoActivityAppbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.cat_demo_activity_appbar);
                                    if (catDemoActivityAppbar != null) {
                                        id = R.id.config_icon;
                                        ImageView configIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.config_icon);
                                        if (configIcon != null) {
                                            id = R.id.history_sync;
                                            ConstraintLayout historySync = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.history_sync);
                                            if (historySync != null) {
                                                id = R.id.history_sync_icon;
                                                ImageView historySyncIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.history_sync_icon);
                                                if (historySyncIcon != null) {
                                                    id = R.id.history_sync_status;
                                                    // The cast happens before the null check, so a view
                                                    // with this ID of another type throws
                                                    // ClassCastException instead of the missing-view
                                                    // error.
                                                    MaterialSwitch historySyncStatus = (MaterialSwitch) ViewBindings.findChildViewById(rootView, R.id.history_sync_status);
                                                    if (historySyncStatus != null) {
                                                        id = R.id.opensubtitle;
                                                        ConstraintLayout opensubtitle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.opensubtitle);
                                                        if (opensubtitle != null) {
                                                            id = R.id.opensubtitle_icon;
                                                            ImageView opensubtitleIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.opensubtitle_icon);
                                                            if (opensubtitleIcon != null) {
                                                                id = R.id.person_set;
                                                                ImageView personSet = (ImageView) ViewBindings.findChildViewById(rootView, R.id.person_set);
                                                                if (personSet != null) {
                                                                    id = R.id.toolBar;
                                                                    MaterialToolbar toolBar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, R.id.toolBar);
                                                                    if (toolBar != null) {
                                                                        id = R.id.trakt;
                                                                        ConstraintLayout trakt = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.trakt);
                                                                        if (trakt != null) {
                                                                            id = R.id.trakt_icon;
                                                                            ImageView traktIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.trakt_icon);
                                                                            if (traktIcon != null) {
                                                                                id = R.id.username;
                                                                                MaterialTextView username = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.username);
                                                                                if (username != null) {
                                                                                    // Reached only when all nineteen lookups succeed;
                                                                                    // the root must itself be a CoordinatorLayout for
                                                                                    // this cast to hold.
                                                                                    return new ActivityAccountViewBinding((CoordinatorLayout) rootView, account, accountBox, accountIcon, accountInfo, accountSet, appConfigSync, cancellationBox, catDemoActivityAppbar, configIcon, historySync, historySyncIcon, historySyncStatus, opensubtitle, opensubtitleIcon, personSet, toolBar, trakt, traktIcon, username);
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Worked case: if trakt and username are both absent, the trakt check fails first, id is
        // R.id.trakt, and the message ends with its resource name. username is never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityAccountViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates standalone, with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAccountViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params for the root, even though
        // attachment is deferred to the step below.
        View root = inflater.inflate(R.layout.activity_account_view, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true; otherwise this throws
            // NullPointerException.
            parent.addView(root);
        }
        // Runs the same checks as a direct bind, so a layout missing any required view fails here
        // too.
        return bind(root);
    }
}
