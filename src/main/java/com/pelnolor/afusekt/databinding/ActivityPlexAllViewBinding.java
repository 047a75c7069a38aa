/*
 * Gives typed access to the activity_plex_all_view layout, whose root is a FrameLayout. Inside
 * that root sit a background image, a mask view and a CoordinatorLayout with the main ID that
 * contains an app bar, a toolbar, a tab layout and a ViewPager2. Unlike a layout whose root
 * carries the main ID, main here is a separate view inside the root, so getRoot and main return
 * different objects. inflate leads to bind, which looks up all seven IDs in a fixed order and
 * either builds the binding or throws a NullPointerException naming the first ID it could not
 * find.
 */
package com.pelnolor.afusekt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.pelnolor.afusektv.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

public final class ActivityPlexAllViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView background;

  @NonNull
  public final CoordinatorLayout main;

  /**
   * Declared as a plain View, so the lookup accepts whatever view class carries the mask ID.
   */
  @NonNull
  public final View mask;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialToolbar topAppBar;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityPlexAllViewBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView background,
      @NonNull CoordinatorLayout main, @NonNull View mask, @NonNull TabLayout tabLayout,
      @NonNull MaterialToolbar topAppBar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.background = background;
    this.main = main;
    this.mask = mask;
    this.tabLayout = tabLayout;
    this.topAppBar = topAppBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlexAllViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlexAllViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that bind receives the inflated FrameLayout and not the
    // parent; a true attachToParent then needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.activity_plex_all_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlexAllViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // Found by lookup because it sits under the FrameLayout root rather than being the root, so
      // this null check can fail like any other.
      id = R.id.main;
      CoordinatorLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.mask;
      View mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.topAppBar;
      MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView must be a FrameLayout; a root of another type passes every lookup above and then
      // fails on this cast with a ClassCastException.
      return new ActivityPlexAllViewBinding((FrameLayout) rootView, appBarLayout, background, main,
          mask, tabLayout, topAppBar, viewPager);
    }
    // Converts the ID that failed into its resource name for the message; lookups after the
    // failing one were never attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
