/*
 * Gives typed access to the bottom_sheet_layout root and its bottom_drawer_2 and miss_list
 * children. Inflation and binding run as one path: inflate builds the tree, and bind finds each
 * child and either returns a binding whose fields are all non-null or throws.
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

public final class BottomSheetLayoutBinding implements ViewBinding {
  /**
   * Same object getRoot returns; bind obtains it by casting the passed view to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomDrawer2;

  @NonNull
  public final RecyclerView missList;

  /**
   * Private; only bind calls it, and only after both lookups succeed.
   */
  private BottomSheetLayoutBinding(@NonNull LinearLayout rootView,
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
  public static BottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent for layout params but never attaches. addView attaches only
    // when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.bottom_sheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetLayoutBinding bind(@NonNull View rootView) {
    int id;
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

      return new BottomSheetLayoutBinding((LinearLayout) rootView, bottomDrawer2, missList);
    }
    // Reached only by a break, with id holding the lookup that failed, for example R.id.miss_list
    // when only miss_list is absent. getResourceName turns that ID into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
