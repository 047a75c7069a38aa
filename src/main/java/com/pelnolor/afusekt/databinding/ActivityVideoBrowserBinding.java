/*
 * Gives typed access to the activity_video_browser layout: an app bar, a toolbar and one recycler
 * list, all under a coordinator root. inflate builds the tree and calls bind. bind resolves the
 * three ids in the order app_bar_layout, fileFold, topAppBar, and throws on the first one that is
 * missing.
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
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityVideoBrowserBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RecyclerView fileFold;

  @NonNull
  public final MaterialToolbar topAppBar;

  private ActivityVideoBrowserBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull RecyclerView fileFold,
      @NonNull MaterialToolbar topAppBar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.fileFold = fileFold;
    this.topAppBar = topAppBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no parent layout params and is not attached
   * to anything.
   */
  @NonNull
  public static ActivityVideoBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoBrowserBinding bind(@NonNull View rootView) {
    // Because id is updated before each search, a missing fileFold is reported as fileFold even if
    // topAppBar is also absent.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.fileFold;
      RecyclerView fileFold = ViewBindings.findChildViewById(rootView, id);
      if (fileFold == null) {
        break missingId;
      }

      id = R.id.topAppBar;
      // The result must be a MaterialToolbar; a different view type under this id fails the cast
      // at assignment instead of reaching the null check.
      MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      return new ActivityVideoBrowserBinding((CoordinatorLayout) rootView, appBarLayout, fileFold,
          topAppBar);
    }
    // getResourceName resolves the last id tried into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
