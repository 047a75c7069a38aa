/*
 * Wraps the fragment_video layout, whose root FrameLayout serves both as the binding's root and as
 * its videoFragment field. Only videoTypeRecycler is looked up by id. inflate builds the tree,
 * attaches it to parent if asked, and calls bind. bind returns the binding or throws an exception
 * naming the missing id.
 */
package com.pelnolor.afusekt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnolor.afusektv.R;

public final class FragmentVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as rootView, so getRoot() and videoFragment always refer to one view.
   */
  @NonNull
  public final FrameLayout videoFragment;

  @NonNull
  public final RecyclerView videoTypeRecycler;

  private FragmentVideoBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout videoFragment, @NonNull RecyclerView videoTypeRecycler) {
    this.rootView = rootView;
    this.videoFragment = videoFragment;
    this.videoTypeRecycler = videoTypeRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes root the layout root rather than parent, even when parent is given.
    View root = inflater.inflate(R.layout.fragment_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoBinding bind(@NonNull View rootView) {
    int id;
    // The root cast inside this block runs before any lookup, so a non-FrameLayout root throws
    // ClassCastException before the id check.
    missingId: {
      // The root view itself is the video fragment container.
      FrameLayout videoFragment = (FrameLayout) rootView;

      // videoTypeRecycler is the only id checked, so it is the only name the error path can
      // report.
      id = R.id.videoTypeRecycler;
      RecyclerView videoTypeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (videoTypeRecycler == null) {
        break missingId;
      }

      // The first two arguments are the same view, passed once as the root and once as
      // videoFragment.
      return new FragmentVideoBinding((FrameLayout) rootView, videoFragment, videoTypeRecycler);
    }
    // Reached only when videoTypeRecycler was not found below the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
