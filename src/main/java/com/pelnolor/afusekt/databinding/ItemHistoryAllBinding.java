/*
 * Wraps the item_history_all layout in a holder of final fields. Its ConstraintLayout root holds
 * another ConstraintLayout, three ImageViews, two MaterialTextViews, a MaterialCardView and a
 * LinearProgressIndicator. inflate builds the view and passes it to bind, which looks up each
 * child by id in a fixed order and either returns a full binding or throws naming the missing id.
 * The box field is the root itself, so it needs no lookup.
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
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class ItemHistoryAllBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout BtnBox;

  /**
   * Same object as rootView: bind passes the root for both, so box and getRoot return one view.
   */
  @NonNull
  public final ConstraintLayout box;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final MaterialTextView historySubtitle;

  @NonNull
  public final ImageView image;

  @NonNull
  public final MaterialCardView imageBox;

  @NonNull
  public final ImageView playBtn;

  @NonNull
  public final LinearProgressIndicator progress;

  @NonNull
  public final MaterialTextView seasonNum;

  /**
   * Private; only bind calls it, after every required child has been found.
   */
  private ItemHistoryAllBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout BtnBox, @NonNull ConstraintLayout box,
      @NonNull ImageView errorIcon, @NonNull MaterialTextView historySubtitle,
      @NonNull ImageView image, @NonNull MaterialCardView imageBox, @NonNull ImageView playBtn,
      @NonNull LinearProgressIndicator progress, @NonNull MaterialTextView seasonNum) {
    this.rootView = rootView;
    this.BtnBox = BtnBox;
    this.box = box;
    this.errorIcon = errorIcon;
    this.historySubtitle = historySubtitle;
    this.image = image;
    this.imageBox = imageBox;
    this.playBtn = playBtn;
    this.progress = progress;
    this.seasonNum = seasonNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater. Attaching happens by hand below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_history_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryAllBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one ends in the exception below.
    int id;
    // id is set before each lookup, so when a break leaves this block, id names the view that was
    // not found.
    missingId: {
      id = R.id.BtnBox;
      ConstraintLayout BtnBox = ViewBindings.findChildViewById(rootView, id);
      if (BtnBox == null) {
        break missingId;
      }

      // box is the root itself, so it is cast directly rather than looked up. A root that is not a
      // ConstraintLayout fails here, after BtnBox has already been found.
      ConstraintLayout box = (ConstraintLayout) rootView;

      id = R.id.error_icon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.history_subtitle;
      MaterialTextView historySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (historySubtitle == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageBox;
      MaterialCardView imageBox = ViewBindings.findChildViewById(rootView, id);
      if (imageBox == null) {
        break missingId;
      }

      id = R.id.playBtn;
      ImageView playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.progress;
      LinearProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.seasonNum;
      MaterialTextView seasonNum = ViewBindings.findChildViewById(rootView, id);
      if (seasonNum == null) {
        break missingId;
      }

      return new ItemHistoryAllBinding((ConstraintLayout) rootView, BtnBox, box, errorIcon,
          historySubtitle, image, imageBox, playBtn, progress, seasonNum);
    }
    // Example: if BtnBox through image are found but imageBox is absent, id is R.id.imageBox and
    // the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
