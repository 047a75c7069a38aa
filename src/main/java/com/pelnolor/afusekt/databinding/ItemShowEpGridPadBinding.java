/*
 * Binds the item_show_ep_grid_pad layout to typed fields. The inflate overloads build the view
 * tree and pass its root to bind, and bind also accepts a tree that was inflated elsewhere. bind
 * finds the card and the text child by id and then builds the holder. If either child is absent,
 * construction stops with a NullPointerException that names that id, so an instance that exists
 * holds both views.
 */
package com.pelnolor.afusekt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnolor.afusektv.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class ItemShowEpGridPadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView epNumberBox;

  @NonNull
  public final MaterialTextView name;

  /**
   * The constructor is private, so an instance can only come from bind, and bind calls it only
   * after both lookups succeed.
   */
  private ItemShowEpGridPadBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView epNumberBox, @NonNull MaterialTextView name) {
    this.rootView = rootView;
    this.epNumberBox = epNumberBox;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShowEpGridPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShowEpGridPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params that fit it, and false is passed so the
    // inflater does not attach the root; the flag below alone decides whether the root is added.
    View root = inflater.inflate(R.layout.item_show_ep_grid_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShowEpGridPadBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still set, which skips the return. Lookups
    // run in field order, so if both children are absent the message names ep_number_box.
    missingId: {
      id = R.id.ep_number_box;
      MaterialCardView epNumberBox = ViewBindings.findChildViewById(rootView, id);
      if (epNumberBox == null) {
        break missingId;
      }

      id = R.id.name;
      MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // This cast is unchecked, so a root that is not a ConstraintLayout throws ClassCastException
      // here.
      return new ItemShowEpGridPadBinding((ConstraintLayout) rootView, epNumberBox, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
