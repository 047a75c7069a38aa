/*
 * Wraps the single-chip layout R.layout.item_chip_search, whose root is the chip itself, so bind
 * has no child lookups and no missing-id path.
 */
package com.pelnolor.afusekt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnolor.afusektv.R;
import com.google.android.material.chip.Chip;

/**
 * Binds item_chip_search, one search history or suggestion chip. chip is the root itself.
 */
public final class ItemChipSearchBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  @NonNull
  public final Chip chip;

  private ItemChipSearchBinding(@NonNull Chip rootView, @NonNull Chip chip) {
    this.rootView = rootView;
    this.chip = chip;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChipSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChipSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the chip rather than parent; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_chip_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChipSearchBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException carrying the parameter name; it and the cast
    // below are the only ways bind can fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a Chip or this throws ClassCastException; chip and getRoot() then return
    // the same object.
    Chip chip = (Chip) rootView;

    return new ItemChipSearchBinding((Chip) rootView, chip);
  }
}
