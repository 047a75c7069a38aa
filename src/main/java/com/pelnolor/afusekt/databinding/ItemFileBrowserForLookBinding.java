/*
 * Wraps the item_file_browser_for_look layout, a ConstraintLayout root with a MaterialTextView and
 * an ImageView, in a holder whose fields are set once by bind. inflate builds the view from the
 * layout and passes it to bind, which finds the two children by id and then either returns the
 * binding or throws.
 */
package com.pelnolor.afusekt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnolor.afusektv.R;
import com.google.android.material.textview.MaterialTextView;

public final class ItemFileBrowserForLookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView folderName;

  @NonNull
  public final ImageView icon;

  private ItemFileBrowserForLookBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView folderName, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.folderName = folderName;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileBrowserForLookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileBrowserForLookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view is attached below when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_file_browser_for_look, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileBrowserForLookBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one ends in the exception below.
    int id;
    missingId: {
      id = R.id.folder_name;
      MaterialTextView folderName = ViewBindings.findChildViewById(rootView, id);
      if (folderName == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Reached only when both children were found; the root itself must be a ConstraintLayout or
      // this cast throws.
      return new ItemFileBrowserForLookBinding((ConstraintLayout) rootView, folderName, icon);
    }
    // id holds the last id tried, so if icon is missing the message names icon's resource, not
    // folder_name's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
