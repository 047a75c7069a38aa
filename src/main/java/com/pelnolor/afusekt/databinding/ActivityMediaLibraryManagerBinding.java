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

/**
 * Binds activity_media_library_manager, the media server library manager list.
 */
public final class ActivityMediaLibraryManagerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView library;

  @NonNull
  public final MaterialToolbar topAppBar;

  private ActivityMediaLibraryManagerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView library, @NonNull MaterialToolbar topAppBar) {
    this.rootView = rootView;
    this.library = library;
    this.topAppBar = topAppBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMediaLibraryManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediaLibraryManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_media_library_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMediaLibraryManagerBinding bind(@NonNull View rootView) {
    // id names the view under lookup, so a break leaves it naming the first missing child.
    int id;
    missingId: {
      id = R.id.library;
      RecyclerView library = ViewBindings.findChildViewById(rootView, id);
      if (library == null) {
        break missingId;
      }

      id = R.id.topAppBar;
      MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      return new ActivityMediaLibraryManagerBinding((CoordinatorLayout) rootView, library,
          topAppBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
