/*
 * Binds one track row: a ConstraintLayout root, a MaterialTextView for the name and a
 * MaterialRadioButton named select. Unlike the grid cell binding, box is not looked up but is the
 * root itself, so box and getRoot() return the same object. bind finds name, then select, and
 * throws naming the first missing id.
 */
package com.pelnolor.afusekt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnolor.afusektv.R;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

public final class TrackItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout box;

  @NonNull
  public final MaterialTextView name;

  @NonNull
  public final MaterialRadioButton select;

  private TrackItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout box,
      @NonNull MaterialTextView name, @NonNull MaterialRadioButton select) {
    this.rootView = rootView;
    this.box = box;
    this.name = name;
    this.select = select;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // An unattached inflate keeps the row root as the result; parent supplies layout params only.
    View root = inflater.inflate(R.layout.track_item, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackItemBinding bind(@NonNull View rootView) {
    // The root layout doubles as the "box" view.
    ConstraintLayout box = (ConstraintLayout) rootView;

    // The cast above runs before any id check, so a root of the wrong type throws
    // ClassCastException even if name and select exist.
    int id;
    missingId: {
      id = R.id.name;
      MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.select;
      MaterialRadioButton select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      // rootView is cast again here and passed twice, once as the root and once as box.
      return new TrackItemBinding((ConstraintLayout) rootView, box, name, select);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
