/*
 * Gives typed access to the item_movie_type_recycler layout: a LinearLayout root that also serves
 * as box, a text view and a DpadRecyclerView. bind checks the two children by id and throws naming
 * the first missing one.
 */
package com.pelnolor.afusekt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnolor.afusektv.R;
import com.google.android.material.textview.MaterialTextView;
import com.zenbelia.dpadrecyclerview.DpadRecyclerView;

public final class ItemMovieTypeRecyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout box;

  @NonNull
  public final MaterialTextView typeText;

  @NonNull
  public final DpadRecyclerView videoList;

  /**
   * box and rootView receive the same object from bind.
   */
  private ItemMovieTypeRecyclerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout box,
      @NonNull MaterialTextView typeText, @NonNull DpadRecyclerView videoList) {
    this.rootView = rootView;
    this.box = box;
    this.typeText = typeText;
    this.videoList = videoList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static @NonNull ItemMovieTypeRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static @NonNull ItemMovieTypeRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root is returned. When attaching, the explicit
    // addView needs a non-null parent.
    View root = inflater.inflate(R.layout.item_movie_type_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMovieTypeRecyclerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast first, so a root that is not a LinearLayout throws ClassCastException
      // before any id is checked. Because it is the root, it is taken directly rather than looked
      // up by id.
      LinearLayout box = (LinearLayout) rootView;

      id = R.id.typeText;
      MaterialTextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      id = R.id.videoList;
      DpadRecyclerView videoList = ViewBindings.findChildViewById(rootView, id);
      if (videoList == null) {
        break missingId;
      }

      return new ItemMovieTypeRecyclerBinding((LinearLayout) rootView, box, typeText, videoList);
    }
    // Example: if typeText is present but videoList is not, id is R.id.videoList here and the
    // message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
