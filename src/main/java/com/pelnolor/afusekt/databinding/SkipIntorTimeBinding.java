/*
 * Binds the skip-intro time layout: a LinearLayout root holding a NestedScrollView, two sliders
 * with their value labels, and two ConstraintLayout sections for start and end. bind resolves all
 * seven children in a fixed order and returns a holder whose public final fields give callers
 * direct access. Nothing is looked up again later, so the holder reflects the view tree as it was
 * at bind time. inflate creates the root and funnels into the same bind.
 */
package com.pelnolor.afusekt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnolor.afusektv.R;
import com.google.android.material.slider.Slider;

public final class SkipIntorTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NestedScrollView bottomDrawer2;

  @NonNull
  public final Slider endTime;

  @NonNull
  public final TextView endTimeValue;

  @NonNull
  public final ConstraintLayout endVideoTime;

  @NonNull
  public final Slider startTime;

  @NonNull
  public final TextView startTimeValue;

  @NonNull
  public final ConstraintLayout startVideoTime;

  private SkipIntorTimeBinding(@NonNull LinearLayout rootView,
      @NonNull NestedScrollView bottomDrawer2, @NonNull Slider endTime,
      @NonNull TextView endTimeValue, @NonNull ConstraintLayout endVideoTime,
      @NonNull Slider startTime, @NonNull TextView startTimeValue,
      @NonNull ConstraintLayout startVideoTime) {
    this.rootView = rootView;
    this.bottomDrawer2 = bottomDrawer2;
    this.endTime = endTime;
    this.endTimeValue = endTimeValue;
    this.endVideoTime = endVideoTime;
    this.startTime = startTime;
    this.startTimeValue = startTimeValue;
    this.startVideoTime = startVideoTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkipIntorTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkipIntorTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the returned view is this layout's LinearLayout and not
    // parent; attaching, if asked, follows separately.
    View root = inflater.inflate(R.layout.skip_intor_time, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkipIntorTimeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Seven lookups run in turn, and each overwrites id before searching, so when one fails the
    // break leaves id naming exactly that view. For example, if start_time_value and
    // startVideoTime were both absent, the throw names start_time_value.
    missingId: {
      id = R.id.bottom_drawer_2;
      NestedScrollView bottomDrawer2 = ViewBindings.findChildViewById(rootView, id);
      if (bottomDrawer2 == null) {
        break missingId;
      }

      id = R.id.end_time;
      Slider endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.end_time_value;
      TextView endTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (endTimeValue == null) {
        break missingId;
      }

      id = R.id.endVideoTime;
      ConstraintLayout endVideoTime = ViewBindings.findChildViewById(rootView, id);
      if (endVideoTime == null) {
        break missingId;
      }

      id = R.id.start_time;
      Slider startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.start_time_value;
      TextView startTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (startTimeValue == null) {
        break missingId;
      }

      id = R.id.startVideoTime;
      ConstraintLayout startVideoTime = ViewBindings.findChildViewById(rootView, id);
      if (startVideoTime == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; getRoot later returns that same typed
      // object.
      return new SkipIntorTimeBinding((LinearLayout) rootView, bottomDrawer2, endTime,
          endTimeValue, endVideoTime, startTime, startTimeValue, startVideoTime);
    }
    // Reached only through a break; the successful path returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
