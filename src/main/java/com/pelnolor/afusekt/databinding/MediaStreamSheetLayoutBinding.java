/*
 * Gives typed access to the views of media_stream_sheet_layout: a title TextView, a Chip, a
 * RecyclerView and two LinearLayout sections under a LinearLayout root. Callers create it through
 * inflate or attach it to an existing tree through bind. Either way, bind must find all five child
 * ids before the private constructor stores them, and a missing one stops construction with a
 * NullPointerException that names it.
 */
package com.pelnolor.afusekt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnolor.afusektv.R;
import com.google.android.material.chip.Chip;

public final class MediaStreamSheetLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomDrawer2;

  @NonNull
  public final Chip checkStatus;

  @NonNull
  public final RecyclerView missList;

  @NonNull
  public final LinearLayout subtitleNone;

  @NonNull
  public final TextView titleTextView;

  private MediaStreamSheetLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomDrawer2, @NonNull Chip checkStatus,
      @NonNull RecyclerView missList, @NonNull LinearLayout subtitleNone,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.bottomDrawer2 = bottomDrawer2;
    this.checkStatus = checkStatus;
    this.missList = missList;
    this.subtitleNone = subtitleNone;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaStreamSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaStreamSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // root is inflated with parent only for layout params. Attaching happens separately via
    // addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.media_stream_sheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaStreamSheetLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // Checks run in declaration order. With bottom_drawer_2 present and check_status absent, the
    // message names check_status, and miss_list, subtitle_none and titleTextView are never
    // searched.
    missingId: {
      id = R.id.bottom_drawer_2;
      LinearLayout bottomDrawer2 = ViewBindings.findChildViewById(rootView, id);
      if (bottomDrawer2 == null) {
        break missingId;
      }

      id = R.id.check_status;
      Chip checkStatus = ViewBindings.findChildViewById(rootView, id);
      if (checkStatus == null) {
        break missingId;
      }

      id = R.id.miss_list;
      RecyclerView missList = ViewBindings.findChildViewById(rootView, id);
      if (missList == null) {
        break missingId;
      }

      id = R.id.subtitle_none;
      LinearLayout subtitleNone = ViewBindings.findChildViewById(rootView, id);
      if (subtitleNone == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Unlike the children, the root is cast rather than looked up, so it must be a LinearLayout
      // or a ClassCastException follows.
      return new MediaStreamSheetLayoutBinding((LinearLayout) rootView, bottomDrawer2, checkStatus,
          missList, subtitleNone, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
