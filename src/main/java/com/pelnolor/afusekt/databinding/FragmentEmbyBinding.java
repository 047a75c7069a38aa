/*
 * Wraps fragment_emby, a FrameLayout root with a plain RecyclerView under the mediaSourceList ID.
 * inflate passes the tree to bind, which checks for that child. If it is missing, bind throws
 * naming the ID; otherwise root and list are stored in final fields.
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

public final class FragmentEmbyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView mediaSourceList;

  private FragmentEmbyBinding(@NonNull FrameLayout rootView,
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
  public static FragmentEmbyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; the parent, if given, only supplies layout params until addView
    // runs.
    View root = inflater.inflate(R.layout.fragment_emby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmbyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mediaSourceList;
      // Searched only under the root's children; a match on the root itself is not returned.
      RecyclerView mediaSourceList = ViewBindings.findChildViewById(rootView, id);
      if (mediaSourceList == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a FrameLayout.
      return new FragmentEmbyBinding((FrameLayout) rootView, mediaSourceList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
