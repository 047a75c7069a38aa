/*
 * Gives typed access to the item_search_gird layout: a LinearLayout root holding an ImageView, a
 * MaterialCardView, a plain View and a TextView. inflate builds the view and passes it to bind.
 * bind resolves backImage, data_card, mark and text by id in that order and throws a
 * NullPointerException naming the first one it cannot find. The categoryBox field is the root
 * itself rather than a looked-up child.
 */
package com.pelnolor.afusekt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnolor.afusektv.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemSearchGirdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backImage;

  /**
   * Filled in bind from the root by a cast, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout categoryBox;

  @NonNull
  public final MaterialCardView dataCard;

  /**
   * Typed only as View, so callers get no subclass-specific methods without casting it themselves.
   */
  @NonNull
  public final View mark;

  @NonNull
  public final TextView text;

  private ItemSearchGirdBinding(@NonNull LinearLayout rootView, @NonNull ImageView backImage,
      @NonNull LinearLayout categoryBox, @NonNull MaterialCardView dataCard, @NonNull View mark,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.categoryBox = categoryBox;
    this.dataCard = dataCard;
    this.mark = mark;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchGirdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchGirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params, since attachToRoot is false; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_search_gird, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchGirdBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Before each search, id is set to the id being looked up, so a break leaves it naming the
    // missing view; if backImage is found and data_card is not, id is R.id.data_card.
    missingId: {
      id = R.id.backImage;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      // A cast of the root, not a lookup, so no missing-id check is needed; it throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout categoryBox = (LinearLayout) rootView;

      id = R.id.data_card;
      MaterialCardView dataCard = ViewBindings.findChildViewById(rootView, id);
      if (dataCard == null) {
        break missingId;
      }

      id = R.id.mark;
      View mark = ViewBindings.findChildViewById(rootView, id);
      if (mark == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ItemSearchGirdBinding((LinearLayout) rootView, backImage, categoryBox, dataCard,
          mark, text);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
