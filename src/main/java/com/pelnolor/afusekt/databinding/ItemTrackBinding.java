/*
 * Holds the views of the item_track layout: the LinearLayout root, which is also exposed as box, a
 * name label and a select image. inflate creates the tree and calls bind. bind takes box from the
 * root by cast, then finds name and then select by id. If either is absent it throws a
 * NullPointerException that names the first one missing.
 */
package com.pelnolor.afusekt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnolor.afusektv.R;
import com.google.android.material.textview.MaterialTextView;

public final class ItemTrackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout box;

  @NonNull
  public final MaterialTextView name;

  @NonNull
  public final ImageView select;

  private ItemTrackBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout box,
      @NonNull MaterialTextView name, @NonNull ImageView select) {
    this.rootView = rootView;
    this.box = box;
    this.name = name;
    this.select = select;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the root matching layout params without attaching it, so
    // the attachToParent flag alone controls the addView below.
    View root = inflater.inflate(R.layout.item_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrackBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // box is the root, so it needs neither a lookup nor a null check. If the root is not a
      // LinearLayout, this cast fails with ClassCastException before any lookup runs.
      LinearLayout box = (LinearLayout) rootView;

      id = R.id.name;
      MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // select is checked after name, so when both are absent the message reports name.
      id = R.id.select;
      ImageView select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      return new ItemTrackBinding((LinearLayout) rootView, box, name, select);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
