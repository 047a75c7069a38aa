/*
 * Gives typed access to the item_nfo_key_value layout: a LinearLayout root holding two TextViews,
 * one for the key and one for the value. bind looks up key and then value by id and throws a
 * NullPointerException naming the first one it cannot find. The root is exposed both through
 * getRoot and through the main field.
 */
package com.pelnolor.afusekt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnolor.afusektv.R;

public final class ItemNfoKeyValueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView key;

  /**
   * The root LinearLayout itself, not a child found by id.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView value;

  private ItemNfoKeyValueBinding(@NonNull LinearLayout rootView, @NonNull TextView key,
      @NonNull LinearLayout main, @NonNull TextView value) {
    this.rootView = rootView;
    this.key = key;
    this.main = main;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNfoKeyValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNfoKeyValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes the layout params; attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_nfo_key_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNfoKeyValueBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.key;
      TextView key = ViewBindings.findChildViewById(rootView, id);
      if (key == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than a lookup, so it needs no missing-id check and
      // leaves id unchanged.
      LinearLayout main = (LinearLayout) rootView;

      // id is overwritten here, so if value is absent the error names R.id.value rather than
      // R.id.key.
      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      return new ItemNfoKeyValueBinding((LinearLayout) rootView, key, main, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
