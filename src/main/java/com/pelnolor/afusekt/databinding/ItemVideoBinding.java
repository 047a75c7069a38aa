/*
 * Binds the item_video layout, a LinearLayout root whose fifteen bound views include a nested
 * ConstraintLayout, several image and text views, and two cards. inflate creates the tree and
 * passes it to bind. bind fetches fourteen of the views by id, one after another, and casts the
 * root itself for videoBox. The first lookup that returns null ends the sequence with a
 * NullPointerException naming that id. A finished instance therefore holds every view, and getRoot
 * and videoBox return the same object.
 */
package com.pelnolor.afusekt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnolor.afusektv.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class ItemVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * content is a ConstraintLayout found by id among the root's descendants; it is a separate view
   * from the LinearLayout root.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final ImageView finish;

  /**
   * imageBox and unplayedItemCountBox are distinct MaterialCardView children, each resolved by its
   * own id.
   */
  @NonNull
  public final MaterialCardView imageBox;

  @NonNull
  public final MaterialTextView moreInfo;

  @NonNull
  public final MaterialTextView movieName;

  @NonNull
  public final ImageView movieWall;

  @NonNull
  public final TextView pixel;

  @NonNull
  public final TextView seeAll;

  @NonNull
  public final ImageView seeStatus;

  @NonNull
  public final TextView unplayedItemCount;

  @NonNull
  public final MaterialCardView unplayedItemCountBox;

  /**
   * videoBox points at the root itself, so it shares state with rootView.
   */
  @NonNull
  public final LinearLayout videoBox;

  @NonNull
  public final MaterialTextView videoYear;

  @NonNull
  public final TextView voteAverage;

  /**
   * The constructor is private, so bind is the only way to create an instance, and it passes views
   * only after each lookup has succeeded.
   */
  private ItemVideoBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout content,
      @NonNull ImageView errorIcon, @NonNull ImageView finish, @NonNull MaterialCardView imageBox,
      @NonNull MaterialTextView moreInfo, @NonNull MaterialTextView movieName,
      @NonNull ImageView movieWall, @NonNull TextView pixel, @NonNull TextView seeAll,
      @NonNull ImageView seeStatus, @NonNull TextView unplayedItemCount,
      @NonNull MaterialCardView unplayedItemCountBox, @NonNull LinearLayout videoBox,
      @NonNull MaterialTextView videoYear, @NonNull TextView voteAverage) {
    this.rootView = rootView;
    this.content = content;
    this.errorIcon = errorIcon;
    this.finish = finish;
    this.imageBox = imageBox;
    this.moreInfo = moreInfo;
    this.movieName = movieName;
    this.movieWall = movieWall;
    this.pixel = pixel;
    this.seeAll = seeAll;
    this.seeStatus = seeStatus;
    this.unplayedItemCount = unplayedItemCount;
    this.unplayedItemCountBox = unplayedItemCountBox;
    this.videoBox = videoBox;
    this.videoYear = videoYear;
    this.voteAverage = voteAverage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, while attaching is done separately by
    // addView and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in the same order as the fields, so the earliest missing view decides the
    // message. For example, if content is absent, the failure names content even when later views
    // are absent too.
    missingId: {
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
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

      // The ids mix forms such as more_info, movieName and see_all; each lookup uses the exact
      // name declared in the layout's resources.
      id = R.id.more_info;
      MaterialTextView moreInfo = ViewBindings.findChildViewById(rootView, id);
      if (moreInfo == null) {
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

      id = R.id.pixel;
      TextView pixel = ViewBindings.findChildViewById(rootView, id);
      if (pixel == null) {
        break missingId;
      }

      id = R.id.see_all;
      TextView seeAll = ViewBindings.findChildViewById(rootView, id);
      if (seeAll == null) {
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

      // This id differs from unplayedItemCount above, so the count text and its card are looked up
      // and checked separately.
      id = R.id.unplayedItemCount_box;
      MaterialCardView unplayedItemCountBox = ViewBindings.findChildViewById(rootView, id);
      if (unplayedItemCountBox == null) {
        break missingId;
      }

      // videoBox is the root, cast rather than searched for. A root that is not a LinearLayout
      // throws ClassCastException here, after the earlier lookups have already run.
      LinearLayout videoBox = (LinearLayout) rootView;

      id = R.id.video_year;
      MaterialTextView videoYear = ViewBindings.findChildViewById(rootView, id);
      if (videoYear == null) {
        break missingId;
      }

      id = R.id.voteAverage;
      TextView voteAverage = ViewBindings.findChildViewById(rootView, id);
      if (voteAverage == null) {
        break missingId;
      }

      // The root is cast once more for rootView, which gives the holder two fields that point to
      // the same LinearLayout.
      return new ItemVideoBinding((LinearLayout) rootView, content, errorIcon, finish, imageBox,
          moreInfo, movieName, movieWall, pixel, seeAll, seeStatus, unplayedItemCount,
          unplayedItemCountBox, videoBox, videoYear, voteAverage);
    }
    // Reached only through a break. getResourceName maps the numeric id left in id to its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
