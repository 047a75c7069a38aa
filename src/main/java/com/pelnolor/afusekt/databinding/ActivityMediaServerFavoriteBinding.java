/*
 * Builds typed references to the views of the activity_media_server_favorite layout. inflate
 * creates the layout and passes its root to bind, which takes the root as main and then looks up
 * toolBar and videoList by id, in that order. Only when both are found does the private
 * constructor store them, so every field is non-null; otherwise the first missing id is named in a
 * NullPointerException.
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

public final class ActivityMediaServerFavoriteBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout main;

  @NonNull
  public final MaterialToolbar toolBar;

  @NonNull
  public final RecyclerView videoList;

  private ActivityMediaServerFavoriteBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout main, @NonNull MaterialToolbar toolBar,
      @NonNull RecyclerView videoList) {
    this.rootView = rootView;
    this.main = main;
    this.toolBar = toolBar;
    this.videoList = videoList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMediaServerFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediaServerFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching so inflate returns the layout root rather than parent;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_media_server_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMediaServerFavoriteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // main is the root itself, cast before any lookup; a root of another type throws
      // ClassCastException before id is ever assigned.
      CoordinatorLayout main = (CoordinatorLayout) rootView;

      id = R.id.toolBar;
      MaterialToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.videoList;
      RecyclerView videoList = ViewBindings.findChildViewById(rootView, id);
      if (videoList == null) {
        break missingId;
      }

      return new ActivityMediaServerFavoriteBinding((CoordinatorLayout) rootView, main, toolBar,
          videoList);
    }
    // id holds whichever of the two ids failed; for example, R.id.videoList when the toolbar was
    // found but the list was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
