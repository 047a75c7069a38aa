/*
 * Gives typed access to the activity_player_config_view layout: an app bar, a toolbar and three
 * LinearLayout settings sections. Its CoordinatorLayout root also carries the main ID. inflate
 * feeds bind, which checks each required ID in order and throws a NullPointerException naming the
 * first one that is missing.
 */
package com.pelnolor.afusekt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnolor.afusektv.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityPlayerConfigViewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout catDemoActivityAppbar;

  @NonNull
  public final LinearLayout exoSet;

  /**
   * Always the same object as rootView, since bind takes it from the root instead of searching for
   * it.
   */
  @NonNull
  public final CoordinatorLayout main;

  @NonNull
  public final LinearLayout mpvSet;

  @NonNull
  public final MaterialToolbar toolBar;

  @NonNull
  public final LinearLayout vlcSet;

  private ActivityPlayerConfigViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout catDemoActivityAppbar, @NonNull LinearLayout exoSet,
      @NonNull CoordinatorLayout main, @NonNull LinearLayout mpvSet,
      @NonNull MaterialToolbar toolBar, @NonNull LinearLayout vlcSet) {
    this.rootView = rootView;
    this.catDemoActivityAppbar = catDemoActivityAppbar;
    this.exoSet = exoSet;
    this.main = main;
    this.mpvSet = mpvSet;
    this.toolBar = toolBar;
    this.vlcSet = vlcSet;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerConfigViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerConfigViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind gets the inflated root and not the parent; attaching, if asked
    // for, happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_player_config_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerConfigViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cat_demo_activity_appbar;
      AppBarLayout catDemoActivityAppbar = ViewBindings.findChildViewById(rootView, id);
      if (catDemoActivityAppbar == null) {
        break missingId;
      }

      id = R.id.exoSet;
      LinearLayout exoSet = ViewBindings.findChildViewById(rootView, id);
      if (exoSet == null) {
        break missingId;
      }

      // The root itself is the main view, so it is cast rather than searched for among the views
      // under the root, and it needs no null check because rootView is non-null.
      CoordinatorLayout main = (CoordinatorLayout) rootView;

      id = R.id.mpvSet;
      LinearLayout mpvSet = ViewBindings.findChildViewById(rootView, id);
      if (mpvSet == null) {
        break missingId;
      }

      id = R.id.toolBar;
      MaterialToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.vlcSet;
      LinearLayout vlcSet = ViewBindings.findChildViewById(rootView, id);
      if (vlcSet == null) {
        break missingId;
      }

      return new ActivityPlayerConfigViewBinding((CoordinatorLayout) rootView, catDemoActivityAppbar,
          exoSet, main, mpvSet, toolBar, vlcSet);
    }
    // id still holds the last ID tried, so the message names the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
