/*
 * Binds bottom_sheet_nullbr_info, giving typed fields for its LinearLayout root and twenty-one
 * named views, one of them the root again. These include image views, RecyclerViews such as
 * category and mediaServerList, several text views, a TabLayout seasonList and a MaterialCardView
 * posterBox. Both inflate overloads build the tree and pass it to bind. bind takes
 * bottomSheetContent from the root by cast and looks up the other twenty by ID in a set order, so
 * a single missing view stops binding and throws with that view's resource name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnolor.afusektv.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

public final class BottomSheetNullbrInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot. bottomSheetContent holds the same object, since bind takes both from
   * rootView.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backdropPath;

  @NonNull
  public final LinearLayout bottomDrawer2;

  @NonNull
  public final LinearLayout bottomSheetContent;

  @NonNull
  public final RecyclerView category;

  @NonNull
  public final RecyclerView drive115ShareList;

  @NonNull
  public final TextView drive115Title;

  @NonNull
  public final RecyclerView ed2kShareList;

  @NonNull
  public final TextView ed2kTitle;

  @NonNull
  public final RecyclerView magnetShareList;

  @NonNull
  public final TextView magnetTitle;

  @NonNull
  public final RecyclerView mediaServerList;

  @NonNull
  public final TextView nullbrKeyStatus;

  @NonNull
  public final TextView overview;

  @NonNull
  public final ImageView poster;

  @NonNull
  public final MaterialCardView posterBox;

  @NonNull
  public final TabLayout seasonList;

  /**
   * videoInfo is a ConstraintLayout while bottomDrawer2 and bottomSheetContent are LinearLayouts.
   * Each field's type must match the view class in the layout, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout videoInfo;

  /**
   * Typed as MaterialTextView, so the view under video_name must be that class or a subclass, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final MaterialTextView videoName;

  @NonNull
  public final TextView videoYear;

  @NonNull
  public final TextView voteAverage;

  @NonNull
  public final ImageView voteAverageIcon;

  /**
   * Private and called only from bind once all twenty lookups have succeeded, so no field is ever
   * null. The argument order must match this parameter list: many neighbouring parameters share a
   * type, so a swap would still compile.
   */
  private BottomSheetNullbrInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backdropPath, @NonNull LinearLayout bottomDrawer2,
      @NonNull LinearLayout bottomSheetContent, @NonNull RecyclerView category,
      @NonNull RecyclerView drive115ShareList, @NonNull TextView drive115Title,
      @NonNull RecyclerView ed2kShareList, @NonNull TextView ed2kTitle,
      @NonNull RecyclerView magnetShareList, @NonNull TextView magnetTitle,
      @NonNull RecyclerView mediaServerList, @NonNull TextView nullbrKeyStatus,
      @NonNull TextView overview, @NonNull ImageView poster, @NonNull MaterialCardView posterBox,
      @NonNull TabLayout seasonList, @NonNull ConstraintLayout videoInfo,
      @NonNull MaterialTextView videoName, @NonNull TextView videoYear,
      @NonNull TextView voteAverage, @NonNull ImageView voteAverageIcon) {
    this.rootView = rootView;
    this.backdropPath = backdropPath;
    this.bottomDrawer2 = bottomDrawer2;
    this.bottomSheetContent = bottomSheetContent;
    this.category = category;
    this.drive115ShareList = drive115ShareList;
    this.drive115Title = drive115Title;
    this.ed2kShareList = ed2kShareList;
    this.ed2kTitle = ed2kTitle;
    this.magnetShareList = magnetShareList;
    this.magnetTitle = magnetTitle;
    this.mediaServerList = mediaServerList;
    this.nullbrKeyStatus = nullbrKeyStatus;
    this.overview = overview;
    this.poster = poster;
    this.posterBox = posterBox;
    this.seasonList = seasonList;
    this.videoInfo = videoInfo;
    this.videoName = videoName;
    this.videoYear = videoYear;
    this.voteAverage = voteAverage;
    this.voteAverageIcon = voteAverageIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetNullbrInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetNullbrInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params only. Attaching is done by addView when requested, which
    // throws on a null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_nullbr_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetNullbrInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each block sets id first and breaks on null, so the code after this block names exactly the
    // first absent view. With overview and poster both absent, binding stops at overview and the
    // message reports overview.
    missingId: {
      // backdropPath is checked first, so when the layout lacks it, no other ID is searched and
      // the message names backdropPath.
      id = R.id.backdropPath;
      ImageView backdropPath = ViewBindings.findChildViewById(rootView, id);
      if (backdropPath == null) {
        break missingId;
      }

      id = R.id.bottom_drawer_2;
      LinearLayout bottomDrawer2 = ViewBindings.findChildViewById(rootView, id);
      if (bottomDrawer2 == null) {
        break missingId;
      }

      // Not looked up: findChildViewById searches only descendants, so the root is reused by cast
      // and appears twice in the constructor call.
      LinearLayout bottomSheetContent = (LinearLayout) rootView;

      id = R.id.category;
      RecyclerView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.drive_115_share_list;
      RecyclerView drive115ShareList = ViewBindings.findChildViewById(rootView, id);
      if (drive115ShareList == null) {
        break missingId;
      }

      id = R.id.drive_115_title;
      TextView drive115Title = ViewBindings.findChildViewById(rootView, id);
      if (drive115Title == null) {
        break missingId;
      }

      id = R.id.ed2k_share_list;
      RecyclerView ed2kShareList = ViewBindings.findChildViewById(rootView, id);
      if (ed2kShareList == null) {
        break missingId;
      }

      id = R.id.ed2k_title;
      TextView ed2kTitle = ViewBindings.findChildViewById(rootView, id);
      if (ed2kTitle == null) {
        break missingId;
      }

      id = R.id.magnet_share_list;
      RecyclerView magnetShareList = ViewBindings.findChildViewById(rootView, id);
      if (magnetShareList == null) {
        break missingId;
      }

      id = R.id.magnet_title;
      TextView magnetTitle = ViewBindings.findChildViewById(rootView, id);
      if (magnetTitle == null) {
        break missingId;
      }

      id = R.id.media_server_list;
      RecyclerView mediaServerList = ViewBindings.findChildViewById(rootView, id);
      if (mediaServerList == null) {
        break missingId;
      }

      // If nullbr_key_status is missing, binding fails here and the nine lookups after it never
      // run.
      id = R.id.nullbr_key_status;
      TextView nullbrKeyStatus = ViewBindings.findChildViewById(rootView, id);
      if (nullbrKeyStatus == null) {
        break missingId;
      }

      id = R.id.overview;
      TextView overview = ViewBindings.findChildViewById(rootView, id);
      if (overview == null) {
        break missingId;
      }

      id = R.id.poster;
      ImageView poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.poster_box;
      MaterialCardView posterBox = ViewBindings.findChildViewById(rootView, id);
      if (posterBox == null) {
        break missingId;
      }

      id = R.id.season_list;
      TabLayout seasonList = ViewBindings.findChildViewById(rootView, id);
      if (seasonList == null) {
        break missingId;
      }

      id = R.id.video_info;
      ConstraintLayout videoInfo = ViewBindings.findChildViewById(rootView, id);
      if (videoInfo == null) {
        break missingId;
      }

      id = R.id.video_name;
      MaterialTextView videoName = ViewBindings.findChildViewById(rootView, id);
      if (videoName == null) {
        break missingId;
      }

      id = R.id.video_year;
      TextView videoYear = ViewBindings.findChildViewById(rootView, id);
      if (videoYear == null) {
        break missingId;
      }

      id = R.id.vote_average;
      TextView voteAverage = ViewBindings.findChildViewById(rootView, id);
      if (voteAverage == null) {
        break missingId;
      }

      id = R.id.vote_average_icon;
      ImageView voteAverageIcon = ViewBindings.findChildViewById(rootView, id);
      if (voteAverageIcon == null) {
        break missingId;
      }

      // Reachable only when all twenty lookups returned views. The argument order follows the
      // constructor's parameter list exactly.
      return new BottomSheetNullbrInfoBinding((LinearLayout) rootView, backdropPath, bottomDrawer2,
          bottomSheetContent, category, drive115ShareList, drive115Title, ed2kShareList, ed2kTitle,
          magnetShareList, magnetTitle, mediaServerList, nullbrKeyStatus, overview, poster,
          posterBox, seasonList, videoInfo, videoName, videoYear, voteAverage, voteAverageIcon);
    }
    // getResourceName expands the failed ID into its package:type/entry form, so a missing
    // poster_box yields a message ending in id/poster_box.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
