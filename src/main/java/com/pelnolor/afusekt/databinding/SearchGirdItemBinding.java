/*
 * Holds the views of one search grid item under a LinearLayout root: an image, a card, a view
 * named mark and a text label. inflate produces the root and passes it to bind. bind looks up the
 * four children in a fixed order and builds the holder only if every one is present. Otherwise it
 * throws, naming the first id it failed on.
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

public final class SearchGirdItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final MaterialCardView categoryBox;

  @NonNull
  public final View mark;

  @NonNull
  public final TextView text;

  private SearchGirdItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView backImage,
      @NonNull MaterialCardView categoryBox, @NonNull View mark, @NonNull TextView text) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.categoryBox = categoryBox;
    this.mark = mark;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchGirdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchGirdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the item root, which bind needs; parent only supplies
    // layout params here.
    View root = inflater.inflate(R.layout.search_gird_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchGirdItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The lookup order decides what gets reported. If both mark and text are absent, the break
    // happens at mark, so id still holds R.id.mark and the message names mark.
    missingId: {
      id = R.id.backImage;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.category_box;
      MaterialCardView categoryBox = ViewBindings.findChildViewById(rootView, id);
      if (categoryBox == null) {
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

      return new SearchGirdItemBinding((LinearLayout) rootView, backImage, categoryBox, mark,
          text);
    }
    // getResourceName turns the int id into its package:type/entry form, so the exception message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
