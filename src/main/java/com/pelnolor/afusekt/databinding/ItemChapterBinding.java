/*
 * Wraps one chapter card layout as typed fields: the root card and its image, play button,
 * subtitle and title. inflate creates the tree from R.layout.item_chapter and passes it to bind,
 * which checks the four children in order and throws a NullPointerException naming the first
 * absent id.
 */
package com.pelnolor.afusekt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnolor.afusektv.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Binds item_chapter, one chapter or additional part card. box is the root card itself.
 */
public final class ItemChapterBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView box;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView playBtn;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private ItemChapterBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView box,
      @NonNull ImageView image, @NonNull ImageView playBtn, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.box = box;
    this.image = image;
    this.playBtn = playBtn;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the card itself, and attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.item_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChapterBinding bind(@NonNull View rootView) {
    // id names the view under lookup, so a break leaves it naming the first missing child.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a MaterialCardView fails with
      // ClassCastException even when every child exists; box and rootView end up as the same
      // object.
      MaterialCardView box = (MaterialCardView) rootView;

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.playBtn;
      ImageView playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after image, playBtn, subtitle and title were all found.
      return new ItemChapterBinding((MaterialCardView) rootView, box, image, playBtn, subtitle,
          title);
    }
    // id holds whichever of image, playBtn, subtitle or title was looked up last before the break,
    // e.g. id/subtitle when image and playBtn exist but subtitle does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
