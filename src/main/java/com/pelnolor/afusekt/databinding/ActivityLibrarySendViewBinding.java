/*
 * Binds the views of the activity_library_send_view layout to public final fields, among them a
 * RecyclerView, a Lottie animation view, a MaterialButton and several TextViews. Either inflate
 * overload inflates the layout and hands the root to bind. bind looks up ten children by id one
 * after another, treats the root itself as main, and throws a NullPointerException naming the
 * first child it cannot find. A successful bind returns a binding whose fields do not change
 * afterwards.
 */
package com.pelnolor.afusekt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.pelnolor.afusektv.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * This class contains references to all views within the layout.
 * For ease of use, identifiers within the layout are represented as public final fields
 * with the rule of <code>camelCase</code> naming convention.
 * <p>
 * For convenience, a {@link #getRoot root} view is also available.
 */
public final class ActivityLibrarySendViewBinding implements ViewBinding {
    /**
     * Holds the same CoordinatorLayout as main; getRoot returns it.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout catDemoActivityAppbar;

    @NonNull
    public final MaterialCardView dataCard;

    @NonNull
    public final RecyclerView devices;

    @NonNull
    public final TextView libraryNumber;

    @NonNull
    public final CoordinatorLayout main;

    /**
     * A Lottie view, so the layout must use that library's view class under service_animation, or
     * the typed assignment in bind throws ClassCastException.
     */
    @NonNull
    public final LottieAnimationView serviceAnimation;

    @NonNull
    public final TextView serviceCardTip;

    @NonNull
    public final LinearLayout serviceContent;

    @NonNull
    public final TextView serviceName;

    @NonNull
    public final MaterialButton start;

    @NonNull
    public final MaterialToolbar toolBar;

    /**
     * Private, so instances come only from bind, after every looked-up view has been checked
     * non-null.
     */
    private ActivityLibrarySendViewBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout catDemoActivityAppbar, @NonNull MaterialCardView dataCard,
            @NonNull RecyclerView devices, @NonNull TextView libraryNumber,
            @NonNull CoordinatorLayout main, @NonNull LottieAnimationView serviceAnimation,
            @NonNull TextView serviceCardTip, @NonNull LinearLayout serviceContent,
            @NonNull TextView serviceName, @NonNull MaterialButton start,
            @NonNull MaterialToolbar toolBar) {
        this.rootView = rootView;
        this.catDemoActivityAppbar = catDemoActivityAppbar;
        this.dataCard = dataCard;
        this.devices = devices;
        this.libraryNumber = libraryNumber;
        this.main = main;
        this.serviceAnimation = serviceAnimation;
        this.serviceCardTip = serviceCardTip;
        this.serviceContent = serviceContent;
        this.serviceName = serviceName;
        this.start = start;
        this.toolBar = toolBar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so layout attributes on the root element are not resolved against
     * any container, and the root is not attached.
     */
    @NonNull
    public static ActivityLibrarySendViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLibrarySendViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. The parent, if given, only supplies layout params,
        // and the flag below does any attaching; a true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_library_send_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLibrarySendViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // The ten lookups run in sequence, and the first null result breaks out with id still
        // holding that view's id, so later views are not searched. For example, a layout lacking
        // both service_name and start reports service_name.
        missingId: {
            id = R.id.cat_demo_activity_appbar;
            AppBarLayout catDemoActivityAppbar = ViewBindings.findChildViewById(rootView, id);
            if (catDemoActivityAppbar == null) {
                break missingId;
            }

            id = R.id.data_card;
            MaterialCardView dataCard = ViewBindings.findChildViewById(rootView, id);
            if (dataCard == null) {
                break missingId;
            }

            id = R.id.devices;
            RecyclerView devices = ViewBindings.findChildViewById(rootView, id);
            if (devices == null) {
                break missingId;
            }

            id = R.id.library_number;
            TextView libraryNumber = ViewBindings.findChildViewById(rootView, id);
            if (libraryNumber == null) {
                break missingId;
            }

            // The root is cast rather than looked up, after four views were found. A root that is
            // not a CoordinatorLayout throws ClassCastException here instead of the missing-view
            // error.
            CoordinatorLayout main = (CoordinatorLayout) rootView;

            id = R.id.service_animation;
            LottieAnimationView serviceAnimation = ViewBindings.findChildViewById(rootView, id);
            if (serviceAnimation == null) {
                break missingId;
            }

            id = R.id.service_card_tip;
            TextView serviceCardTip = ViewBindings.findChildViewById(rootView, id);
            if (serviceCardTip == null) {
                break missingId;
            }

            id = R.id.service_content;
            LinearLayout serviceContent = ViewBindings.findChildViewById(rootView, id);
            if (serviceContent == null) {
                break missingId;
            }

            id = R.id.service_name;
            TextView serviceName = ViewBindings.findChildViewById(rootView, id);
            if (serviceName == null) {
                break missingId;
            }

            id = R.id.start;
            MaterialButton start = ViewBindings.findChildViewById(rootView, id);
            if (start == null) {
                break missingId;
            }

            id = R.id.toolBar;
            MaterialToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            // The first argument and main are the same view, the cast root.
            return new ActivityLibrarySendViewBinding((CoordinatorLayout) rootView,
                    catDemoActivityAppbar, dataCard, devices, libraryNumber, main, serviceAnimation,
                    serviceCardTip, serviceContent, serviceName, start, toolBar);
        }
        // Reached only by a break; the numeric id becomes its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
