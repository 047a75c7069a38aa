/*
 * Wraps the item_file_browser layout, a LinearLayout root holding a MaterialTextView, an ImageView
 * and a MaterialCardView, in a holder with one final field per view. inflate builds the view and
 * passes it to bind, which finds each child by id in a fixed order. bind either returns a complete
 * binding or throws, so no field is ever left null.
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

public final class ItemFileBrowserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView folderName;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final MaterialCardView imageBox;

  private ItemFileBrowserBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView folderName, @NonNull ImageView icon,
      @NonNull MaterialCardView imageBox) {
    this.rootView = rootView;
    this.folderName = folderName;
    this.icon = icon;
    this.imageBox = imageBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_file_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileBrowserBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one ends in the exception below.
    int id;
    // Breaking out of this labeled block skips the return and reaches the error path, with id
    // still set to the view that was not found.
    missingId: {
      id = R.id.folder_name;
      // findChildViewById searches below the root; a found view of another type fails at this
      // typed assignment with ClassCastException.
      MaterialTextView folderName = ViewBindings.findChildViewById(rootView, id);
      if (folderName == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.imageBox;
      MaterialCardView imageBox = ViewBindings.findChildViewById(rootView, id);
      if (imageBox == null) {
        break missingId;
      }

      return new ItemFileBrowserBinding((LinearLayout) rootView, folderName, icon, imageBox);
    }
    // Example: if folder_name is found but icon is missing, id is R.id.icon and the message ends
    // with its full resource name, in the form package:id/icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
