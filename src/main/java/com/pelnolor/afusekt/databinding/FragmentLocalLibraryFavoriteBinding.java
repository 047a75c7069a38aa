/*
 * Wraps fragment_local_library_favorite, a FrameLayout root with one DpadRecyclerView under
 * favorite_video_list. inflate builds the tree, and bind returns a binding only when that child is
 * found beneath the root, else throws NullPointerException naming the ID.
 */
package com.pelnolor.afusekt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnolor.afusektv.R;
import com.zenbelia.dpadrecyclerview.DpadRecyclerView;

public final class FragmentLocalLibraryFavoriteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DpadRecyclerView favoriteVideoList;

  private FragmentLocalLibraryFavoriteBinding(@NonNull FrameLayout rootView,
      @NonNull DpadRecyclerView favoriteVideoList) {
    this.rootView = rootView;
    this.favoriteVideoList = favoriteVideoList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocalLibraryFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocalLibraryFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_local_library_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocalLibraryFavoriteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.favorite_video_list;
      // A view with this ID that is not a DpadRecyclerView makes this assignment throw
      // ClassCastException rather than return null.
      DpadRecyclerView favoriteVideoList = ViewBindings.findChildViewById(rootView, id);
      if (favoriteVideoList == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new FragmentLocalLibraryFavoriteBinding((FrameLayout) rootView, favoriteVideoList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Carries the resource name so the missing view can be identified.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
