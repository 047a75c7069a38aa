/*
 * Binds one video grid cell under a ConstraintLayout root: four image views, three text views, two
 * MaterialCardViews and an inner ConstraintLayout called box. bind resolves all ten children by id
 * in a fixed order and builds the holder only when each is found, so callers may use any field
 * without null checks. inflate creates the cell root and funnels into the same bind. Unlike the
 * track row binding, box here is looked up by its own id rather than taken from the root.
 */
package com.pelnolor.afusekt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnolor.afusektv.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class VideoGridItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout box;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final ImageView finish;

  @NonNull
  public final MaterialCardView imageBox;

  @NonNull
  public final MaterialTextView movieName;

  @NonNull
  public final ImageView movieWall;

  @NonNull
  public final ImageView seeStatus;

  @NonNull
  public final TextView unplayedItemCount;

  @NonNull
  public final MaterialCardView unplayedItemCountBox;

  @NonNull
  public final TextView voteAverage;

  /**
   * Private, so instances come only from bind, which makes sure every argument was found.
   */
  private VideoGridItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout box,
      @NonNull ImageView errorIcon, @NonNull ImageView finish, @NonNull MaterialCardView imageBox,
      @NonNull MaterialTextView movieName, @NonNull ImageView movieWall,
      @NonNull ImageView seeStatus, @NonNull TextView unplayedItemCount,
      @NonNull MaterialCardView unplayedItemCountBox, @NonNull TextView voteAverage) {
    this.rootView = rootView;
    this.box = box;
    this.errorIcon = errorIcon;
    this.finish = finish;
    this.imageBox = imageBox;
    this.movieName = movieName;
    this.movieWall = movieWall;
    this.seeStatus = seeStatus;
    this.unplayedItemCount = unplayedItemCount;
    this.unplayedItemCountBox = unplayedItemCountBox;
    this.voteAverage = voteAverage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the cell root itself rather than parent, while parent still shapes its
    // layout params.
    View root = inflater.inflate(R.layout.video_grid_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoGridItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Ten lookups run, each setting id first. If several views were missing, only the earliest in
    // this order is reported: with movieWall and voteAverage both absent, the break happens at
    // movieWall and the message names it.
    missingId: {
      id = R.id.box;
      ConstraintLayout box = ViewBindings.findChildViewById(rootView, id);
      if (box == null) {
        break missingId;
      }

      id = R.id.error_icon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.finish;
      ImageView finish = ViewBindings.findChildViewById(rootView, id);
      if (finish == null) {
        break missingId;
      }

      id = R.id.imageBox;
      MaterialCardView imageBox = ViewBindings.findChildViewById(rootView, id);
      if (imageBox == null) {
        break missingId;
      }

      id = R.id.movieName;
      MaterialTextView movieName = ViewBindings.findChildViewById(rootView, id);
      if (movieName == null) {
        break missingId;
      }

      id = R.id.movieWall;
      ImageView movieWall = ViewBindings.findChildViewById(rootView, id);
      if (movieWall == null) {
        break missingId;
      }

      id = R.id.seeStatus;
      ImageView seeStatus = ViewBindings.findChildViewById(rootView, id);
      if (seeStatus == null) {
        break missingId;
      }

      id = R.id.unplayedItemCount;
      TextView unplayedItemCount = ViewBindings.findChildViewById(rootView, id);
      if (unplayedItemCount == null) {
        break missingId;
      }

      // The resource name has an underscore that the field name drops, so search the layout for
      // unplayedItemCount_box, not unplayedItemCountBox.
      id = R.id.unplayedItemCount_box;
      MaterialCardView unplayedItemCountBox = ViewBindings.findChildViewById(rootView, id);
      if (unplayedItemCountBox == null) {
        break missingId;
      }

      id = R.id.voteAverage;
      TextView voteAverage = ViewBindings.findChildViewById(rootView, id);
      if (voteAverage == null) {
        break missingId;
      }

      // Argument order must match the private constructor's parameter list. Several arguments
      // share the ImageView or MaterialCardView type, so a swap would still compile.
      return new VideoGridItemBinding((ConstraintLayout) rootView, box, errorIcon, finish, imageBox,
          movieName, movieWall, seeStatus, unplayedItemCount, unplayedItemCountBox, voteAverage);
    }
    // getResourceName gives the id's package:type/entry name, for example one ending in
    // id/voteAverage when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
