/*
 * Gives typed access to the item_nullbr layout: a MaterialCardView root holding a ChipGroup, three
 * Chips and a TextView. inflate creates the view and passes it to bind. bind resolves the five
 * children by id in a fixed order and throws a NullPointerException naming the first one it cannot
 * find, so a returned instance has all its fields set.
 */
package com.pelnolor.afusekt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnolor.afusektv.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

public final class ItemNullbrBinding implements ViewBinding {
  /**
   * The card passed to bind; getRoot returns it.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final Chip link;

  @NonNull
  public final TextView name;

  @NonNull
  public final Chip pixel;

  @NonNull
  public final Chip size;

  /**
   * Only bind calls this, after all five children have been found.
   */
  private ItemNullbrBinding(@NonNull MaterialCardView rootView, @NonNull ChipGroup chipGroup,
      @NonNull Chip link, @NonNull TextView name, @NonNull Chip pixel, @NonNull Chip size) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
    this.link = link;
    this.name = name;
    this.pixel = pixel;
    this.size = size;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNullbrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNullbrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, because attachToRoot is false; attachToParent
    // true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_nullbr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNullbrBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each check stores its id first, so the error names the view that stopped the process; for
    // example, if chipGroup, link and name are found but pixel is not, id is R.id.pixel at the
    // break.
    missingId: {
      id = R.id.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.link;
      Chip link = ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.pixel;
      Chip pixel = ViewBindings.findChildViewById(rootView, id);
      if (pixel == null) {
        break missingId;
      }

      id = R.id.size;
      Chip size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      // The inflated root must be a MaterialCardView, or this cast throws ClassCastException.
      return new ItemNullbrBinding((MaterialCardView) rootView, chipGroup, link, name, pixel, size);
    }
    // Converts the numeric id into its resource name so the exception names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
