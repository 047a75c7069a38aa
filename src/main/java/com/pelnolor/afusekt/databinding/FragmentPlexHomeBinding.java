/*
 * Wraps the fragment_plex_home layout: a FrameLayout root holding one RecyclerView with id
 * mediaSourceList. inflate builds the tree, adds it to parent only on request, and then calls
 * bind. bind returns a binding holding both views, or throws an exception that names the missing
 * id.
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

public final class FragmentPlexHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView mediaSourceList;

  private FragmentPlexHomeBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView mediaSourceList) {
    this.rootView = rootView;
    this.mediaSourceList = mediaSourceList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlexHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlexHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of this call, so root is always the layout's own root view, even when
    // parent is given.
    View root = inflater.inflate(R.layout.fragment_plex_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlexHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mediaSourceList;
      // This returns null when no descendant has the id. A view of another class under the id
      // throws ClassCastException at this assignment instead.
      RecyclerView mediaSourceList = ViewBindings.findChildViewById(rootView, id);
      if (mediaSourceList == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new FragmentPlexHomeBinding((FrameLayout) rootView, mediaSourceList);
    }
    // id still holds R.id.mediaSourceList here, the only id checked, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
