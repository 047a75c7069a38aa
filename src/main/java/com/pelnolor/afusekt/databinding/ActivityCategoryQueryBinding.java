/*
 * Binds the activity_category_query layout to two typed fields, a top app bar toolbar and a video
 * list, under a CoordinatorLayout root. inflate builds the layout and passes the root to bind.
 * bind finds both children by id and throws on the first one missing, so a returned binding always
 * has both fields set.
 */
package com.pelnolor.afusekt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnolor.afusektv.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityCategoryQueryBinding implements ViewBinding {
  /**
   * Returned by getRoot as a CoordinatorLayout; bind casts the root to that type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialToolbar topAppBar;

  @NonNull
  public final RecyclerView videoList;

  private ActivityCategoryQueryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialToolbar topAppBar, @NonNull RecyclerView videoList) {
    this.rootView = rootView;
    this.topAppBar = topAppBar;
    this.videoList = videoList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategoryQueryBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached root: null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoryQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent for layout params; with attachToParent true, a null parent
    // throws at the addView call.
    View root = inflater.inflate(R.layout.activity_category_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoryQueryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    // Example: if topAppBar is found but video_list is not, id holds R.id.video_list when the
    // block is left, so the message names video_list.
    missingId: {
      id = R.id.topAppBar;
      MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      id = R.id.video_list;
      RecyclerView videoList = ViewBindings.findChildViewById(rootView, id);
      if (videoList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is any other layout type.
      return new ActivityCategoryQueryBinding((CoordinatorLayout) rootView, topAppBar, videoList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
