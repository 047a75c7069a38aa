/*
 * Gives typed access to the views of the item_media_library_manager layout, whose root is a
 * LinearLayout. inflate builds the tree and calls bind. bind resolves seven children by id, takes
 * the root itself as box, and builds the binding or throws for the first missing id. Because box
 * and rootView are the same object, getRoot() and box refer to one view.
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

public final class ItemMediaLibraryManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView background;

  /**
   * Same object as rootView: bind assigns it from the root rather than searching for it among the
   * children.
   */
  @NonNull
  public final LinearLayout box;

  @NonNull
  public final ImageView display;

  @NonNull
  public final ImageView dragHandle;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final MaterialCardView imageBox;

  @NonNull
  public final MaterialTextView name;

  @NonNull
  public final ImageView videoNameImage;

  /**
   * Reached only through bind, which passes rootView twice, once as the root and once as box.
   */
  private ItemMediaLibraryManagerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView background, @NonNull LinearLayout box, @NonNull ImageView display,
      @NonNull ImageView dragHandle, @NonNull ImageView errorIcon,
      @NonNull MaterialCardView imageBox, @NonNull MaterialTextView name,
      @NonNull ImageView videoNameImage) {
    this.rootView = rootView;
    this.background = background;
    this.box = box;
    this.display = display;
    this.dragHandle = dragHandle;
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

  public static @NonNull ItemMediaLibraryManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is then called on it.
   */
  public static @NonNull ItemMediaLibraryManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_media_library_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaLibraryManagerBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the failure path can name it.
    int id;
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // The root is cast after the background lookup, so a missing background is reported before a
      // wrong root type. A root that is not a LinearLayout throws ClassCastException before the
      // remaining lookups run.
      LinearLayout box = (LinearLayout) rootView;

      id = R.id.display;
      ImageView display = ViewBindings.findChildViewById(rootView, id);
      if (display == null) {
        break missingId;
      }

      id = R.id.drag_handle;
      ImageView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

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
      MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.video_name_image;
      ImageView videoNameImage = ViewBindings.findChildViewById(rootView, id);
      if (videoNameImage == null) {
        break missingId;
      }

      return new ItemMediaLibraryManagerBinding((LinearLayout) rootView, background, box, display,
          dragHandle, errorIcon, imageBox, name, videoNameImage);
    }
    // Example: with every view present except error_icon, id holds R.id.error_icon here and the
    // message ends with id/error_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
