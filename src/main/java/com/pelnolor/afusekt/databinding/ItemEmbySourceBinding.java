/*
 * Gives typed access to one library tile: a ConstraintLayout root holding a background image, an
 * inner content layout, an error icon, an image card, a name label and a see-all label. inflate
 * creates R.layout.item_emby_source and hands it to bind, which finds the six children by id in
 * field order and throws a NullPointerException naming the first absent id. The root has no public
 * field and is reached only through getRoot.
 */
package com.pelnolor.afusekt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnolor.afusektv.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Binds item_emby_source, one media server library tile.
 */
public final class ItemEmbySourceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  /**
   * A child ConstraintLayout found by id, separate from the root, unlike box in the banner and
   * chapter bindings.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final MaterialCardView imageBox;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView seeAll;

  private ItemEmbySourceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView background,
      @NonNull ConstraintLayout content, @NonNull ImageView errorIcon,
      @NonNull MaterialCardView imageBox, @NonNull TextView name, @NonNull TextView seeAll) {
    this.rootView = rootView;
    this.background = background;
    this.content = content;
    this.errorIcon = errorIcon;
    this.imageBox = imageBox;
    this.name = name;
    this.seeAll = seeAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmbySourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmbySourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the tile root rather than parent; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_emby_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmbySourceBinding bind(@NonNull View rootView) {
    // id names the view under lookup, so a break leaves it naming the first missing child.
    int id;
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.error_icon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.imageBox;
      // Typed as MaterialCardView, so another view class under id imageBox throws
      // ClassCastException at this assignment.
      MaterialCardView imageBox = ViewBindings.findChildViewById(rootView, id);
      if (imageBox == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.see_all;
      TextView seeAll = ViewBindings.findChildViewById(rootView, id);
      if (seeAll == null) {
        break missingId;
      }

      // The root cast happens only here, after all six lookups, so missing children are reported
      // ahead of a wrong root class.
      return new ItemEmbySourceBinding((ConstraintLayout) rootView, background, content, errorIcon,
          imageBox, name, seeAll);
    }
    // E.g. with only see_all absent, the lookups up to name pass and the message ends in
    // id/see_all.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
