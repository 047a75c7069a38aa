/*
 * Holds typed references to the root of bottom_sheet_layout3 and its children bottom_drawer_2 and
 * miss_list. The inflate overloads build the tree and pass it to bind. bind looks up both children
 * in that order and either returns a complete binding or throws, naming the first ID not found.
 */
package com.pelnolor.afusekt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnolor.afusektv.R;

public final class BottomSheetLayout3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomDrawer2;

  @NonNull
  public final RecyclerView missList;

  private BottomSheetLayout3Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomDrawer2, @NonNull RecyclerView missList) {
    this.rootView = rootView;
    this.bottomDrawer2 = bottomDrawer2;
    this.missList = missList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetLayout3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetLayout3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off, so the inflater only borrows parent's layout params. addView below
    // does the attaching, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_layout3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetLayout3Binding bind(@NonNull View rootView) {
    int id;
    // If bottom_drawer_2 is absent, the break happens with id still R.id.bottom_drawer_2, so the
    // message names that ID even when miss_list is also absent.
    missingId: {
      id = R.id.bottom_drawer_2;
      LinearLayout bottomDrawer2 = ViewBindings.findChildViewById(rootView, id);
      if (bottomDrawer2 == null) {
        break missingId;
      }

      id = R.id.miss_list;
      RecyclerView missList = ViewBindings.findChildViewById(rootView, id);
      if (missList == null) {
        break missingId;
      }

      return new BottomSheetLayout3Binding((LinearLayout) rootView, bottomDrawer2, missList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
