/*
 * Wraps the item_text_sys layout, whose root is itself the only bound view: a TextView exposed
 * both by getRoot and as chip. There are no children to look up, so bind only checks the root and
 * casts it.
 */
package com.pelnolor.afusekt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelnolor.afusektv.R;

public final class ItemTextSysBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView chip;

  private ItemTextSysBinding(@NonNull TextView rootView, @NonNull TextView chip) {
    this.rootView = rootView;
    this.chip = chip;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextSysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextSysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_text_sys, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextSysBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null at runtime, so this check rejects it and names the
    // parameter in the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // chip and rootView end up as the same object, and a root that is not a TextView throws
    // ClassCastException here.
    TextView chip = (TextView) rootView;

    return new ItemTextSysBinding((TextView) rootView, chip);
  }
}
