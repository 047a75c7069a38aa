/*
 * Wraps file_browser_item, a MaterialCardView root with a text view and an image view. bind looks
 * up folder_name and then icon, stopping at the first that is absent, and the private constructor
 * keeps the card and both children in final fields.
 */
package com.pelnolor.afusekt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnolor.afusektv.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class FileBrowserItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView folderName;

  @NonNull
  public final ImageView icon;

  private FileBrowserItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialTextView folderName, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.folderName = folderName;
    this.icon = icon;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FileBrowserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileBrowserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; addView attaches, and fails when attachToParent is true
    // with a null parent.
    View root = inflater.inflate(R.layout.file_browser_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileBrowserItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run folder_name then icon; when both are absent the message names folder_name,
    // because the block breaks before icon is searched.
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

      // Throws ClassCastException if the root is not a MaterialCardView.
      return new FileBrowserItemBinding((MaterialCardView) rootView, folderName, icon);
    }
    // getResourceName turns the numeric ID into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
