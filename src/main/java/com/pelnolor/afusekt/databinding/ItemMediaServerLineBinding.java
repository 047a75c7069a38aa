/*
 * Gives typed access to the five child views of the item_media_server_line layout, rooted at a
 * ConstraintLayout. inflate creates the tree and passes the root to bind. bind looks up the
 * required children in a fixed order and returns a binding only if all are found, otherwise it
 * throws naming the first missing id.
 */
package com.pelnolor.afusekt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnolor.afusektv.R;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;

public final class ItemMediaServerLineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button delete;

  @NonNull
  public final MaterialSwitch select;

  @NonNull
  public final MaterialTextView subtitle;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final ImageView typeIcon;

  /**
   * Only bind calls this, after checking each view for null.
   */
  private ItemMediaServerLineBinding(@NonNull ConstraintLayout rootView, @NonNull Button delete,
      @NonNull MaterialSwitch select, @NonNull MaterialTextView subtitle,
      @NonNull MaterialTextView title, @NonNull ImageView typeIcon) {
    this.rootView = rootView;
    this.delete = delete;
    this.select = select;
    this.subtitle = subtitle;
    this.title = title;
    this.typeIcon = typeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static @NonNull ItemMediaServerLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static @NonNull ItemMediaServerLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the result the inflated row. Attaching is a separate addView, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_media_server_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaServerLineBinding bind(@NonNull View rootView) {
    // Set before each lookup so the error path reports the view that was missing.
    int id;
    missingId: {
      id = R.id.delete;
      Button delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.select;
      MaterialSwitch select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      id = R.id.subtitle;
      MaterialTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.type_icon;
      ImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      // The root cast happens only after all five lookups succeed, so a missing child is reported
      // before a wrong root type.
      return new ItemMediaServerLineBinding((ConstraintLayout) rootView, delete, select, subtitle,
          title, typeIcon);
    }
    // If, say, subtitle is absent, delete and select were found, id equals R.id.subtitle, and
    // getResourceName supplies the full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
