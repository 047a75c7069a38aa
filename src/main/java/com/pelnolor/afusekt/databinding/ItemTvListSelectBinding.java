/*
 * Builds a holder for the item_tv_list_select layout, exposing its LinearLayout root as box along
 * with a name text and a select image. The inflate overloads produce the tree and hand it to bind.
 * bind casts the root, looks up the two children by id, and throws a NullPointerException carrying
 * the resource name of the first one it cannot find.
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

public final class ItemTvListSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout box;

  @NonNull
  public final MaterialTextView name;

  @NonNull
  public final ImageView select;

  private ItemTvListSelectBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout box,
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
  public static ItemTvListSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTvListSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with the parent only for layout params. Attaching is left to the
    // explicit addView, which runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_tv_list_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTvListSelectBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The root plays the box role, so it is cast rather than searched for. A root of another
      // type throws ClassCastException at this point.
      LinearLayout box = (LinearLayout) rootView;

      id = R.id.name;
      MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // This lookup runs only when name was found, so a message naming select means name is
      // present.
      id = R.id.select;
      ImageView select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      return new ItemTvListSelectBinding((LinearLayout) rootView, box, name, select);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
