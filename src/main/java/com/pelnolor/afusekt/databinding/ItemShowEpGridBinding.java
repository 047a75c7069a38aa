/*
 * Gives typed access to the item_show_ep_grid layout: a ConstraintLayout root holding a
 * MaterialCardView and a MaterialTextView. inflate builds the view and passes it to bind, or bind
 * can be called on a view that is already inflated. bind resolves ep_number_box and then name, and
 * throws a NullPointerException naming the first id it cannot find.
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

public final class ItemShowEpGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView epNumberBox;

  @NonNull
  public final MaterialTextView name;

  /**
   * Reached only from bind, after both children have been found.
   */
  private ItemShowEpGridBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemShowEpGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShowEpGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, because attachToRoot is false; passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_show_ep_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShowEpGridBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before each search, so a break leaves it naming the view that was absent; when
    // ep_number_box is found but name is not, id is R.id.name.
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

      // A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new ItemShowEpGridBinding((ConstraintLayout) rootView, epNumberBox, name);
    }
    // Resolves the numeric id into its resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
