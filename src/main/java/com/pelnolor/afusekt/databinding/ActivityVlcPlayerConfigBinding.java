/*
 * Binds the activity_vlc_player_config layout, whose settings rows are ConstraintLayout containers
 * paired with a MaterialSwitch or a TextView, plus an app bar and a toolbar, under a coordinator
 * root. inflate builds the tree and passes the root to bind. bind resolves ten child ids in a
 * fixed order and takes the root itself as main, and the private constructor stores all of them in
 * final public fields. The first id that does not resolve stops the chain, and a
 * NullPointerException names it. Callers therefore never receive a binding with a null field.
 */
package com.pelnolor.afusekt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

public final class ActivityVlcPlayerConfigBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This is the container row; its switch is looked up separately and stored in
   * audioDigitalStatus.
   */
  @NonNull
  public final ConstraintLayout audioDigital;

  @NonNull
  public final MaterialSwitch audioDigitalStatus;

  @NonNull
  public final AppBarLayout catDemoActivityAppbar;

  /**
   * Here the switch is the plainly named field and the container carries the Box suffix, which
   * reverses the pairing used by audioDigital and audioDigitalStatus.
   */
  @NonNull
  public final MaterialSwitch enableFrameSkip;

  @NonNull
  public final ConstraintLayout enableFrameSkipBox;

  /**
   * In this row the paired view is a TextView, hardwareAccelerationValue, not a switch.
   */
  @NonNull
  public final ConstraintLayout hardwareAcceleration;

  @NonNull
  public final TextView hardwareAccelerationValue;

  /**
   * This is the same object as the root that getRoot() returns, because bind assigns the cast root
   * view here rather than looking it up by id.
   */
  @NonNull
  public final CoordinatorLayout main;

  @NonNull
  public final MaterialToolbar toolBar;

  @NonNull
  public final ConstraintLayout videoMatchFrameRate;

  /**
   * Despite its name this field is typed as a MaterialSwitch, and bind's lookup enforces that type
   * through the cast at assignment.
   */
  @NonNull
  public final MaterialSwitch videoMatchFrameRateTitle;

  private ActivityVlcPlayerConfigBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout audioDigital, @NonNull MaterialSwitch audioDigitalStatus,
      @NonNull AppBarLayout catDemoActivityAppbar, @NonNull MaterialSwitch enableFrameSkip,
      @NonNull ConstraintLayout enableFrameSkipBox,
      @NonNull ConstraintLayout hardwareAcceleration,
      @NonNull TextView hardwareAccelerationValue, @NonNull CoordinatorLayout main,
      @NonNull MaterialToolbar toolBar, @NonNull ConstraintLayout videoMatchFrameRate,
      @NonNull MaterialSwitch videoMatchFrameRateTitle) {
    this.rootView = rootView;
    this.audioDigital = audioDigital;
    this.audioDigitalStatus = audioDigitalStatus;
    this.catDemoActivityAppbar = catDemoActivityAppbar;
    this.enableFrameSkip = enableFrameSkip;
    this.enableFrameSkipBox = enableFrameSkipBox;
    this.hardwareAcceleration = hardwareAcceleration;
    this.hardwareAccelerationValue = hardwareAccelerationValue;
    this.main = main;
    this.toolBar = toolBar;
    this.videoMatchFrameRate = videoMatchFrameRate;
    this.videoMatchFrameRateTitle = videoMatchFrameRateTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVlcPlayerConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVlcPlayerConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that it can use parent's layout params, then added only
    // when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_vlc_player_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVlcPlayerConfigBinding bind(@NonNull View rootView) {
    // Lookups run in field order, so the order decides which id is reported when several are
    // missing: with toolBar and video_match_frame_rate both absent, the message names toolBar.
    int id;
    missingId: {
      id = R.id.audio_digital;
      ConstraintLayout audioDigital = ViewBindings.findChildViewById(rootView, id);
      if (audioDigital == null) {
        break missingId;
      }

      id = R.id.audio_digital_status;
      MaterialSwitch audioDigitalStatus = ViewBindings.findChildViewById(rootView, id);
      if (audioDigitalStatus == null) {
        break missingId;
      }

      id = R.id.cat_demo_activity_appbar;
      AppBarLayout catDemoActivityAppbar = ViewBindings.findChildViewById(rootView, id);
      if (catDemoActivityAppbar == null) {
        break missingId;
      }

      id = R.id.enable_frame_skip;
      MaterialSwitch enableFrameSkip = ViewBindings.findChildViewById(rootView, id);
      if (enableFrameSkip == null) {
        break missingId;
      }

      id = R.id.enable_frame_skip_box;
      ConstraintLayout enableFrameSkipBox = ViewBindings.findChildViewById(rootView, id);
      if (enableFrameSkipBox == null) {
        break missingId;
      }

      id = R.id.hardware_acceleration;
      ConstraintLayout hardwareAcceleration = ViewBindings.findChildViewById(rootView, id);
      if (hardwareAcceleration == null) {
        break missingId;
      }

      id = R.id.hardware_acceleration_value;
      TextView hardwareAccelerationValue = ViewBindings.findChildViewById(rootView, id);
      if (hardwareAccelerationValue == null) {
        break missingId;
      }

      // The root is cast partway through the chain, so a root that is not a CoordinatorLayout
      // throws ClassCastException only if the first seven ids were found; otherwise the missing-id
      // NullPointerException comes first.
      CoordinatorLayout main = (CoordinatorLayout) rootView;

      id = R.id.toolBar;
      MaterialToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.video_match_frame_rate;
      ConstraintLayout videoMatchFrameRate = ViewBindings.findChildViewById(rootView, id);
      if (videoMatchFrameRate == null) {
        break missingId;
      }

      id = R.id.video_match_frame_rate_title;
      MaterialSwitch videoMatchFrameRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoMatchFrameRateTitle == null) {
        break missingId;
      }

      // The root is cast twice, once for rootView and once above for main, and both casts give the
      // same object.
      return new ActivityVlcPlayerConfigBinding((CoordinatorLayout) rootView, audioDigital,
          audioDigitalStatus, catDemoActivityAppbar, enableFrameSkip, enableFrameSkipBox,
          hardwareAcceleration, hardwareAccelerationValue, main, toolBar, videoMatchFrameRate,
          videoMatchFrameRateTitle);
    }
    // Reached only by a break, so id is the first unresolved view; getResourceName gives its
    // package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
