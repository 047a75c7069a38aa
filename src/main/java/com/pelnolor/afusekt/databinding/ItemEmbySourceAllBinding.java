/*
 * Gives typed access to one library banner layout: the root LinearLayout plus background, error
 * icon, image card, name text and name image children. inflate builds
 * R.layout.item_emby_source_all and delegates to bind, which checks five children by id in field
 * order and throws a NullPointerException naming the first absent one. A successful bind leaves
 * every field non-null.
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
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binds item_emby_source_all, one wide library or collection banner. box is the root itself.
 */
public final class ItemEmbySourceAllBinding implements ViewBinding {
  /**
   * Same object as box; both point at the inflated root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final LinearLayout box;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final MaterialCardView imageBox;

  @NonNull
  public final MaterialTextView name;

  @NonNull
  public final ImageView videoNameImage;

  private ItemEmbySourceAllBinding(@NonNull LinearLayout rootView, @NonNull ImageView background,
      @NonNull LinearLayout box, @NonNull ImageView errorIcon, @NonNull MaterialCardView imageBox,
      @NonNull MaterialTextView name, @NonNull ImageView videoNameImage) {
    this.rootView = rootView;
    this.background = background;
    this.box = box;
    this.errorIcon = errorIcon;
    this.imageBox = imageBox;
    this.name = name;
    this.videoNameImage = videoNameImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmbySourceAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmbySourceAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps inflate's return the banner root; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_emby_source_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmbySourceAllBinding bind(@NonNull View rootView) {
    // id names the view under lookup, so a break leaves it naming the first missing child.
    int id;
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // The root cast sits between the background and error_icon lookups, so a missing background
      // is reported before a wrong root class, while a non-LinearLayout root with background
      // present throws ClassCastException here.
      LinearLayout box = (LinearLayout) rootView;

      id = R.id.error_icon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.imageBox;
      MaterialCardView imageBox = ViewBindings.findChildViewById(rootView, id);
      if (imageBox == null) {
        break missingId;
      }

      id = R.id.name;
      // Declared as MaterialTextView, so a plain TextView under id name fails at this assignment
      // with ClassCastException rather than the missing-view error.
      MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.video_name_image;
      ImageView videoNameImage = ViewBindings.findChildViewById(rootView, id);
      if (videoNameImage == null) {
        break missingId;
      }

      // Reached only when all five children were found and the root cast succeeded.
      return new ItemEmbySourceAllBinding((LinearLayout) rootView, background, box, errorIcon,
          imageBox, name, videoNameImage);
    }
    // Reached only after a break; id then names the lookup that returned null, e.g.
    // video_name_image when all others were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
