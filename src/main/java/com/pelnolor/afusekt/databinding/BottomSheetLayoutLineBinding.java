/*
 * Binds the bottom_sheet_layout_line layout, exposing its LinearLayout root and six child views,
 * among them the MaterialSwitch mainServerLineOpen and the RecyclerView missList. Callers either
 * inflate a new tree or bind an existing one, and both paths end in bind. bind looks up the six
 * IDs in a set order and, at the first one missing, throws NullPointerException with that ID's
 * resource name.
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
import com.google.android.material.materialswitch.MaterialSwitch;

public final class BottomSheetLayoutLineBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to LinearLayout, so any other root type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomDrawer2;

  @NonNull
  public final TextView mainServerLine;

  @NonNull
  public final LinearLayout mainServerLineBox;

  @NonNull
  public final MaterialSwitch mainServerLineOpen;

  @NonNull
  public final RecyclerView missList;

  @NonNull
  public final TextView nowServerLine;

  /**
   * Private, so every instance comes from bind after all six lookups have returned non-null views.
   */
  private BottomSheetLayoutLineBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomDrawer2, @NonNull TextView mainServerLine,
      @NonNull LinearLayout mainServerLineBox, @NonNull MaterialSwitch mainServerLineOpen,
      @NonNull RecyclerView missList, @NonNull TextView nowServerLine) {
    this.rootView = rootView;
    this.bottomDrawer2 = bottomDrawer2;
    this.mainServerLine = mainServerLine;
    this.mainServerLineBox = mainServerLineBox;
    this.mainServerLineOpen = mainServerLineOpen;
    this.missList = missList;
    this.nowServerLine = nowServerLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetLayoutLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetLayoutLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not given to inflate; parent only supplies layout params. The explicit
    // addView attaches afterward and fails on a null parent if attaching was asked for.
    View root = inflater.inflate(R.layout.bottom_sheet_layout_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetLayoutLineBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order, and each first records its ID, so the break target reports the
    // earliest gap. With main_server_line and now_server_line both absent, the message names
    // main_server_line.
    missingId: {
      id = R.id.bottom_drawer_2;
      LinearLayout bottomDrawer2 = ViewBindings.findChildViewById(rootView, id);
      if (bottomDrawer2 == null) {
        break missingId;
      }

      // findChildViewById searches below the root, so a view with this ID must be a descendant,
      // not the root itself.
      id = R.id.main_server_line;
      TextView mainServerLine = ViewBindings.findChildViewById(rootView, id);
      if (mainServerLine == null) {
        break missingId;
      }

      id = R.id.main_server_line_box;
      LinearLayout mainServerLineBox = ViewBindings.findChildViewById(rootView, id);
      if (mainServerLineBox == null) {
        break missingId;
      }

      id = R.id.main_server_line_open;
      MaterialSwitch mainServerLineOpen = ViewBindings.findChildViewById(rootView, id);
      if (mainServerLineOpen == null) {
        break missingId;
      }

      id = R.id.miss_list;
      RecyclerView missList = ViewBindings.findChildViewById(rootView, id);
      if (missList == null) {
        break missingId;
      }

      id = R.id.now_server_line;
      TextView nowServerLine = ViewBindings.findChildViewById(rootView, id);
      if (nowServerLine == null) {
        break missingId;
      }

      return new BottomSheetLayoutLineBinding((LinearLayout) rootView, bottomDrawer2, mainServerLine,
          mainServerLineBox, mainServerLineOpen, missList, nowServerLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
