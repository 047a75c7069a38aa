/*
 * Binds the item_video_all layout, a LinearLayout root with eleven required children: images,
 * cards, text views and a radio button. The inflate overloads build the tree and call bind. bind
 * fetches each child by id in alphabetical field order and takes videoBox from the root itself. If
 * any lookup fails, it stops at that point and throws a NullPointerException that names the
 * missing id, so every public field of a built instance is non-null.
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
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

public final class ItemVideoAllBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final ImageView finish;

  /**
   * imageBox and unplayedItemCountBox are both card views; each is found by its own id, not
   * through the other card.
   */
  @NonNull
  public final MaterialCardView imageBox;

  @NonNull
  public final MaterialTextView movieName;

  @NonNull
  public final ImageView movieWall;

  @NonNull
  public final ImageView seeStatus;

  /**
   * select is a MaterialRadioButton here, unlike the ImageView of the same id in the track and
   * list layouts, so each layout's binding types it separately.
   */
  @NonNull
  public final MaterialRadioButton select;

  @NonNull
  public final TextView unplayedItemCount;

  @NonNull
  public final MaterialCardView unplayedItemCountBox;

  /**
   * videoBox refers to the same object as rootView, so a change made through either one shows on
   * both.
   */
  @NonNull
  public final LinearLayout videoBox;

  @NonNull
  public final MaterialTextView videoYear;

  @NonNull
  public final TextView voteAverage;

  /**
   * The constructor is private and is reached only from bind, after all eleven lookups have
   * returned non-null views.
   */
  private ItemVideoAllBinding(@NonNull LinearLayout rootView, @NonNull ImageView errorIcon,
      @NonNull ImageView finish, @NonNull MaterialCardView imageBox,
      @NonNull MaterialTextView movieName, @NonNull ImageView movieWall,
      @NonNull ImageView seeStatus, @NonNull MaterialRadioButton select,
      @NonNull TextView unplayedItemCount, @NonNull MaterialCardView unplayedItemCountBox,
      @NonNull LinearLayout videoBox, @NonNull MaterialTextView videoYear,
      @NonNull TextView voteAverage) {
    this.rootView = rootView;
    this.errorIcon = errorIcon;
    this.finish = finish;
    this.imageBox = imageBox;
    this.movieName = movieName;
    this.movieWall = movieWall;
    this.seeStatus = seeStatus;
    this.select = select;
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
  public static ItemVideoAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes its layout params from the parent but is attached only by the addView below,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_video_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoAllBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out with id naming the view just searched for. For example, if
    // both finish and movieName are absent, the loop exits at finish and the message reports
    // finish, because it is checked earlier.
    missingId: {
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

      id = R.id.select;
      MaterialRadioButton select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      id = R.id.unplayedItemCount;
      TextView unplayedItemCount = ViewBindings.findChildViewById(rootView, id);
      if (unplayedItemCount == null) {
        break missingId;
      }

      // This id is unplayedItemCount_box, which is distinct from the unplayedItemCount id checked
      // just above; the two map to different views.
      id = R.id.unplayedItemCount_box;
      MaterialCardView unplayedItemCountBox = ViewBindings.findChildViewById(rootView, id);
      if (unplayedItemCountBox == null) {
        break missingId;
      }

      // videoBox is the root, so it is cast in the middle of the sequence without a lookup or a
      // null check. A root that is not a LinearLayout throws ClassCastException here, after the
      // earlier children have been found.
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

      // The root is cast again for rootView, so rootView and videoBox hold the same object.
      return new ItemVideoAllBinding((LinearLayout) rootView, errorIcon, finish, imageBox,
          movieName, movieWall, seeStatus, select, unplayedItemCount, unplayedItemCountBox,
          videoBox, videoYear, voteAverage);
    }
    // Reached only through a break. getResourceName turns the numeric id into the name of the
    // resource for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
