/*
 * Holds typed references to the views of the activity_device_find_view layout so callers need no
 * repeated id lookups. Either inflate overload inflates that layout and hands the new root to
 * bind. bind looks up each required child by id and throws a NullPointerException naming the first
 * id it cannot find. When every lookup succeeds, bind passes all the views to the private
 * constructor. All fields are final and set once, so a binding always reflects the single view
 * tree it was built from.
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
import com.google.android.material.card.MaterialCardView;

/**
 * A view binding class for the layout file activity_device_find_view.xml.
 * It is used to bind views in the layout to fields in the generated class.
 */
public final class ActivityDeviceFindViewBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, returned by getRoot; bind stores this same object in main as
   * well.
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
  public final TextView historyNumber;

  /**
   * Same instance as rootView: bind casts the root into this field instead of searching for it, so
   * this view can never be reported missing.
   */
  @NonNull
  public final CoordinatorLayout main;

  @NonNull
  public final TextView movieNumber;

  @NonNull
  public final LottieAnimationView serviceAnimation;

  @NonNull
  public final TextView serviceCardTip;

  @NonNull
  public final LinearLayout serviceContent;

  @NonNull
  public final TextView serviceName;

  @NonNull
  public final TextView start;

  @NonNull
  public final MaterialToolbar toolBar;

  @NonNull
  public final TextView tvNumber;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so each argument here
   * is already checked.
   */
  private ActivityDeviceFindViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout catDemoActivityAppbar, @NonNull MaterialCardView dataCard,
      @NonNull RecyclerView devices, @NonNull TextView historyNumber,
      @NonNull CoordinatorLayout main, @NonNull TextView movieNumber,
      @NonNull LottieAnimationView serviceAnimation, @NonNull TextView serviceCardTip,
      @NonNull LinearLayout serviceContent, @NonNull TextView serviceName, @NonNull TextView start,
      @NonNull MaterialToolbar toolBar, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.catDemoActivityAppbar = catDemoActivityAppbar;
    this.dataCard = dataCard;
    this.devices = devices;
    this.historyNumber = historyNumber;
    this.main = main;
    this.movieNumber = movieNumber;
    this.serviceAnimation = serviceAnimation;
    this.serviceCardTip = serviceCardTip;
    this.serviceContent = serviceContent;
    this.serviceName = serviceName;
    this.start = start;
    this.toolBar = toolBar;
    this.tvNumber = tvNumber;
  }

  /**
   * Narrows the ViewBinding return type to CoordinatorLayout, so callers get the concrete root
   * without casting.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceFindViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceFindViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching is requested, so the parent still supplies layout params
    // but the call returns the inflated root rather than the parent; the addView below does the
    // attaching. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_device_find_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceFindViewBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it identifies the view
    // that was not found.
    int id;
    // Labeled block: any failed lookup breaks straight to the error path after it, skipping the
    // constructor.
    missingId: {
      id = R.id.cat_demo_activity_appbar;
      // findChildViewById is generic and unchecked, so a view of another class under this id
      // throws ClassCastException at this assignment rather than taking the missing-id path.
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

      id = R.id.history_number;
      TextView historyNumber = ViewBindings.findChildViewById(rootView, id);
      if (historyNumber == null) {
        break missingId;
      }

      // The root is cast, not searched; a root that is not a CoordinatorLayout throws
      // ClassCastException here, before movie_number and the later ids are checked.
      CoordinatorLayout main = (CoordinatorLayout) rootView;

      id = R.id.movie_number;
      TextView movieNumber = ViewBindings.findChildViewById(rootView, id);
      if (movieNumber == null) {
        break missingId;
      }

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
      TextView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.toolBar;
      MaterialToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      return new ActivityDeviceFindViewBinding((CoordinatorLayout) rootView, catDemoActivityAppbar,
          dataCard, devices, historyNumber, main, movieNumber, serviceAnimation, serviceCardTip,
          serviceContent, serviceName, start, toolBar, tvNumber);
    }
    // Example: if data_card is absent, id still equals R.id.data_card, getResourceName turns it
    // into a package:id/data_card style name, and the message reads "Missing required view with
    // ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
