/*
 * Wraps the item_history layout in a holder of final fields. Its LinearLayout root holds a
 * ConstraintLayout, three ImageViews, two MaterialTextViews, a MaterialCardView and a
 * LinearProgressIndicator. inflate builds the view and passes it to bind, which finds each child
 * by id in a fixed order and either returns a full binding or throws naming the first id it could
 * not find. The fields match ItemHistoryAllBinding name for name, except that the root and box are
 * LinearLayouts here.
 */
package com.pelnolor.afusekt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnolor.afusektv.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class ItemHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout BtnBox;

  /**
   * Same view as rootView; bind passes the root for both arguments.
   */
  @NonNull
  public final LinearLayout box;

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
   * Private; bind is the only caller and passes it views it has already checked.
   */
  private ItemHistoryBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout BtnBox,
      @NonNull LinearLayout box, @NonNull ImageView errorIcon,
      @NonNull MaterialTextView historySubtitle, @NonNull ImageView image,
      @NonNull MaterialCardView imageBox, @NonNull ImageView playBtn,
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent lets the inflater make layout params for it even though attach is false.
    // When attachToParent is true the view is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one ends in the exception below.
    int id;
    missingId: {
      id = R.id.BtnBox;
      ConstraintLayout BtnBox = ViewBindings.findChildViewById(rootView, id);
      if (BtnBox == null) {
        break missingId;
      }

      // box is the root, cast directly rather than searched for. If the root is not a
      // LinearLayout, this throws ClassCastException, and only after BtnBox was found.
      LinearLayout box = (LinearLayout) rootView;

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

      // This is the last lookup. A miss here leaves id as R.id.seasonNum, so the message names
      // seasonNum even though every other child exists.
      id = R.id.seasonNum;
      MaterialTextView seasonNum = ViewBindings.findChildViewById(rootView, id);
      if (seasonNum == null) {
        break missingId;
      }

      return new ItemHistoryBinding((LinearLayout) rootView, BtnBox, box, errorIcon, historySubtitle,
          image, imageBox, playBtn, progress, seasonNum);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message shows a
    // readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
