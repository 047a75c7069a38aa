/*
 * Binds the multiple-line manager layout to typed references for its app bar, toolbar, the two
 * switches, the two text views, the two boxes and the server-line list. The inflate overloads turn
 * the layout resource into a view tree and pass its root to bind. bind finds every required child
 * by id and either returns a binding holding all of them or throws, naming the first id it could
 * not find. The CoordinatorLayout root is exposed both through getRoot and as the main field.
 */
package com.pelnolor.afusekt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnolor.afusektv.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.materialswitch.MaterialSwitch;

public final class ActivityMediaServerMultipleLineManagerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialSwitch lanLine;

  @NonNull
  public final LinearLayout lanLineBox;

  @NonNull
  public final CoordinatorLayout main;

  @NonNull
  public final TextView mainServerLine;

  @NonNull
  public final LinearLayout mainServerLineBox;

  @NonNull
  public final MaterialSwitch mainServerLineOpen;

  @NonNull
  public final TextView nowServerLine;

  @NonNull
  public final RecyclerView serverLineList;

  @NonNull
  public final MaterialToolbar topAppBar;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null;
   * rootView and main receive the same object.
   */
  private ActivityMediaServerMultipleLineManagerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialSwitch lanLine,
      @NonNull LinearLayout lanLineBox, @NonNull CoordinatorLayout main,
      @NonNull TextView mainServerLine, @NonNull LinearLayout mainServerLineBox,
      @NonNull MaterialSwitch mainServerLineOpen, @NonNull TextView nowServerLine,
      @NonNull RecyclerView serverLineList, @NonNull MaterialToolbar topAppBar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.lanLine = lanLine;
    this.lanLineBox = lanLineBox;
    this.main = main;
    this.mainServerLine = mainServerLine;
    this.mainServerLineBox = mainServerLineBox;
    this.mainServerLineOpen = mainServerLineOpen;
    this.nowServerLine = nowServerLine;
    this.serverLineList = serverLineList;
    this.topAppBar = topAppBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMediaServerMultipleLineManagerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to build layout params from, so the root's XML
    // layout attributes are dropped and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediaServerMultipleLineManagerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's XML layout attributes become layout params.
    // attachToRoot is always false and attaching is done by hand below, so bind gets the layout's
    // own root rather than the parent that inflate would return on attach.
    View root = inflater.inflate(R.layout.activity_media_server_multiple_line_manager, parent, false);
    // attachToParent true requires a non-null parent; with null, addView is called on null and
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMediaServerMultipleLineManagerBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out with id still holding that view's id, which skips the return.
    // Lookups run in field order, so if both lan_line and now_server_line are missing, the error
    // names lan_line.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.lan_line;
      MaterialSwitch lanLine = ViewBindings.findChildViewById(rootView, id);
      if (lanLine == null) {
        break missingId;
      }

      id = R.id.lan_line_box;
      LinearLayout lanLineBox = ViewBindings.findChildViewById(rootView, id);
      if (lanLineBox == null) {
        break missingId;
      }

      // main is the root itself, so it is cast rather than looked up and sets no id. A root that
      // is not a CoordinatorLayout throws ClassCastException here, not the missing-view error.
      CoordinatorLayout main = (CoordinatorLayout) rootView;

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

      id = R.id.now_server_line;
      TextView nowServerLine = ViewBindings.findChildViewById(rootView, id);
      if (nowServerLine == null) {
        break missingId;
      }

      id = R.id.server_line_list;
      RecyclerView serverLineList = ViewBindings.findChildViewById(rootView, id);
      if (serverLineList == null) {
        break missingId;
      }

      id = R.id.topAppBar;
      MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      return new ActivityMediaServerMultipleLineManagerBinding((CoordinatorLayout) rootView,
          appBarLayout, lanLine, lanLineBox, main, mainServerLine, mainServerLineBox,
          mainServerLineOpen, nowServerLine, serverLineList, topAppBar);
    }
    // getResourceName gives the full name, so a missing lan_line reads as Missing required view
    // with ID: <package>:id/lan_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
