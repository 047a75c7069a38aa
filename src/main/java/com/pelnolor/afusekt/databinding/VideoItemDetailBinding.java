/*
 * Holds direct references to the views of the video item detail layout, so callers read them as
 * fields instead of searching by id. A caller either uses one of the inflate methods, both of
 * which end in bind, or passes an already inflated root to bind. bind checks each required child
 * and builds the holder only if all are present. If one is missing, it throws with the name of the
 * first missing id. The references are final and set once in the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnolor.afusektv.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class VideoItemDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout box;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final ImageView finish;

  @NonNull
  public final MaterialCardView imageBox;

  @NonNull
  public final MaterialTextView moreInfo;

  @NonNull
  public final ImageView movieWall;

  @NonNull
  public final TextView pixel;

  @NonNull
  public final ImageView seeStatus;

  @NonNull
  public final MaterialTextView subtitle;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final TextView unplayedItemCount;

  @NonNull
  public final MaterialCardView unplayedItemCountBox;

  @NonNull
  public final TextView voteAverage;

  /**
   * Private so that instances only come from bind, which has already checked that none of these
   * views is null.
   */
  private VideoItemDetailBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout box,
      @NonNull ImageView errorIcon, @NonNull ImageView finish, @NonNull MaterialCardView imageBox,
      @NonNull MaterialTextView moreInfo, @NonNull ImageView movieWall, @NonNull TextView pixel,
      @NonNull ImageView seeStatus, @NonNull MaterialTextView subtitle,
      @NonNull MaterialTextView title, @NonNull TextView unplayedItemCount,
      @NonNull MaterialCardView unplayedItemCountBox, @NonNull TextView voteAverage) {
    this.rootView = rootView;
    this.box = box;
    this.errorIcon = errorIcon;
    this.finish = finish;
    this.imageBox = imageBox;
    this.moreInfo = moreInfo;
    this.movieWall = movieWall;
    this.pixel = pixel;
    this.seeStatus = seeStatus;
    this.subtitle = subtitle;
    this.title = title;
    this.unplayedItemCount = unplayedItemCount;
    this.unplayedItemCountBox = unplayedItemCountBox;
    this.voteAverage = voteAverage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed with attach set to false so the inflater can build layout params
    // from it; attaching is done separately by addView. When attachToParent is true, parent must
    // be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.video_item_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoItemDetailBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; a failed lookup breaks out of the block with id
    // still naming that view, which the code after the block turns into the message.
    int id;
    missingId: {
      // The root itself serves as box, so rootView must be a LinearLayout; any other root type
      // fails here with a ClassCastException before any lookup runs.
      LinearLayout box = (LinearLayout) rootView;

      id = R.id.error_icon;
      // findChildViewById searches the children of rootView for the id; a null result means the
      // layout lacks this view.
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

      id = R.id.more_info;
      MaterialTextView moreInfo = ViewBindings.findChildViewById(rootView, id);
      if (moreInfo == null) {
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

      id = R.id.seeStatus;
      ImageView seeStatus = ViewBindings.findChildViewById(rootView, id);
      if (seeStatus == null) {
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

      id = R.id.unplayedItemCount;
      TextView unplayedItemCount = ViewBindings.findChildViewById(rootView, id);
      if (unplayedItemCount == null) {
        break missingId;
      }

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

      // Reached only when all twelve lookups above returned a view.
      return new VideoItemDetailBinding((LinearLayout) rootView, box, errorIcon, finish, imageBox,
          moreInfo, movieWall, pixel, seeStatus, subtitle, title, unplayedItemCount,
          unplayedItemCountBox, voteAverage);
    }
    // Turns the failing id into its full resource name, so a missing seeStatus is reported by name
    // rather than as a bare integer; lookups run in field order, so only the first missing view is
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
