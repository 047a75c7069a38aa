/*
 * Builds a typed set of references to the views of the activity_media_server_config_view layout, a
 * CoordinatorLayout root holding a toolbar, twelve MaterialSwitch controls, four TextViews and a
 * set of LinearLayout and ConstraintLayout containers. Both inflate methods create the layout from
 * its resource and hand the root to bind. bind takes the root as main and looks up the other 33
 * views one id at a time, in a fixed order. Only when all are found does it call the private
 * constructor, so every public field is non-null. The first missing id aborts binding with a
 * NullPointerException naming that id.
 */
package com.pelnolor.afusekt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnolor.afusektv.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.materialswitch.MaterialSwitch;

public final class ActivityMediaServerConfigViewBinding implements ViewBinding {
  /**
   * Root of the inflated layout; getRoot returns it, and it is the same object main holds.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Container fields like this one and switch fields are looked up by separate ids, so neither is
   * reached through the other.
   */
  @NonNull
  public final LinearLayout additionalPartsBox;

  /**
   * One of twelve MaterialSwitch fields; callers read and set checked state through these
   * references without casting.
   */
  @NonNull
  public final MaterialSwitch additionalPartsStatus;

  @NonNull
  public final MaterialSwitch bitSizeStatus;

  @NonNull
  public final LinearLayout chapterBox;

  @NonNull
  public final MaterialSwitch chapterSwitch;

  @NonNull
  public final LinearLayout historyShow;

  @NonNull
  public final MaterialSwitch historyShowStatus;

  @NonNull
  public final LinearLayout homeSwitch;

  @NonNull
  public final MaterialSwitch homeSwitchRemember;

  @NonNull
  public final LinearLayout includeBox;

  @NonNull
  public final MaterialSwitch jellyfinNext;

  @NonNull
  public final LinearLayout jellyfinNextBox;

  /**
   * One of four TextView fields; lineValue, mediaValue, versionRememberPlayerStatus and
   * videoPlayLikeValue are the only ones typed for text.
   */
  @NonNull
  public final TextView lineValue;

  /**
   * The root itself, typed as CoordinatorLayout; bind takes it by cast, not by lookup.
   */
  @NonNull
  public final CoordinatorLayout main;

  @NonNull
  public final MaterialSwitch mediaIncludeStatus;

  @NonNull
  public final LinearLayout mediaLoadLine;

  @NonNull
  public final LinearLayout mediaSelect;

  @NonNull
  public final TextView mediaValue;

  @NonNull
  public final LinearLayout multipleServerVersion;

  @NonNull
  public final MaterialSwitch multipleServerVersionStatus;

  @NonNull
  public final MaterialSwitch pixelStatus;

  /**
   * Besides the root, four fields are ConstraintLayouts: searchBitWithBox, searchPixelBox,
   * searchResultSplitBox and videoPlayLike.
   */
  @NonNull
  public final ConstraintLayout searchBitWithBox;

  @NonNull
  public final ConstraintLayout searchPixelBox;

  @NonNull
  public final MaterialSwitch searchResultSplit;

  @NonNull
  public final ConstraintLayout searchResultSplitBox;

  @NonNull
  public final LinearLayout subtitleLanguage;

  @NonNull
  public final MaterialSwitch subtitleLanguageFollow;

  /**
   * Typed as MaterialToolbar, so a view of another class under this id makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final MaterialToolbar toolBar;

  @NonNull
  public final LinearLayout versionRememberPlayer;

  /**
   * Unlike the other fields ending in Status, this one is a TextView, not a MaterialSwitch, so
   * switch methods are not available on it.
   */
  @NonNull
  public final TextView versionRememberPlayerStatus;

  @NonNull
  public final MaterialSwitch versionRememberStatus;

  @NonNull
  public final LinearLayout versionRememberStatusBox;

  @NonNull
  public final ConstraintLayout videoPlayLike;

  @NonNull
  public final TextView videoPlayLikeValue;

  /**
   * Private; only bind calls it, after all 33 lookups succeed, which is what makes every field
   * non-null. Arguments are stored in parameter order. Many share a type, so a swapped argument in
   * the call from bind would still compile.
   */
  private ActivityMediaServerConfigViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout additionalPartsBox, @NonNull MaterialSwitch additionalPartsStatus,
      @NonNull MaterialSwitch bitSizeStatus, @NonNull LinearLayout chapterBox,
      @NonNull MaterialSwitch chapterSwitch, @NonNull LinearLayout historyShow,
      @NonNull MaterialSwitch historyShowStatus, @NonNull LinearLayout homeSwitch,
      @NonNull MaterialSwitch homeSwitchRemember, @NonNull LinearLayout includeBox,
      @NonNull MaterialSwitch jellyfinNext, @NonNull LinearLayout jellyfinNextBox,
      @NonNull TextView lineValue, @NonNull CoordinatorLayout main,
      @NonNull MaterialSwitch mediaIncludeStatus, @NonNull LinearLayout mediaLoadLine,
      @NonNull LinearLayout mediaSelect, @NonNull TextView mediaValue,
      @NonNull LinearLayout multipleServerVersion,
      @NonNull MaterialSwitch multipleServerVersionStatus, @NonNull MaterialSwitch pixelStatus,
      @NonNull ConstraintLayout searchBitWithBox, @NonNull ConstraintLayout searchPixelBox,
      @NonNull MaterialSwitch searchResultSplit, @NonNull ConstraintLayout searchResultSplitBox,
      @NonNull LinearLayout subtitleLanguage, @NonNull MaterialSwitch subtitleLanguageFollow,
      @NonNull MaterialToolbar toolBar, @NonNull LinearLayout versionRememberPlayer,
      @NonNull TextView versionRememberPlayerStatus,
      @NonNull MaterialSwitch versionRememberStatus,
      @NonNull LinearLayout versionRememberStatusBox, @NonNull ConstraintLayout videoPlayLike,
      @NonNull TextView videoPlayLikeValue) {
    this.rootView = rootView;
    this.additionalPartsBox = additionalPartsBox;
    this.additionalPartsStatus = additionalPartsStatus;
    this.bitSizeStatus = bitSizeStatus;
    this.chapterBox = chapterBox;
    this.chapterSwitch = chapterSwitch;
    this.historyShow = historyShow;
    this.historyShowStatus = historyShowStatus;
    this.homeSwitch = homeSwitch;
    this.homeSwitchRemember = homeSwitchRemember;
    this.includeBox = includeBox;
    this.jellyfinNext = jellyfinNext;
    this.jellyfinNextBox = jellyfinNextBox;
    this.lineValue = lineValue;
    this.main = main;
    this.mediaIncludeStatus = mediaIncludeStatus;
    this.mediaLoadLine = mediaLoadLine;
    this.mediaSelect = mediaSelect;
    this.mediaValue = mediaValue;
    this.multipleServerVersion = multipleServerVersion;
    this.multipleServerVersionStatus = multipleServerVersionStatus;
    this.pixelStatus = pixelStatus;
    this.searchBitWithBox = searchBitWithBox;
    this.searchPixelBox = searchPixelBox;
    this.searchResultSplit = searchResultSplit;
    this.searchResultSplitBox = searchResultSplitBox;
    this.subtitleLanguage = subtitleLanguage;
    this.subtitleLanguageFollow = subtitleLanguageFollow;
    this.toolBar = toolBar;
    this.versionRememberPlayer = versionRememberPlayer;
    this.versionRememberPlayerStatus = versionRememberPlayerStatus;
    this.versionRememberStatus = versionRememberStatus;
    this.versionRememberStatusBox = versionRememberStatusBox;
    this.videoPlayLike = videoPlayLike;
    this.videoPlayLikeValue = videoPlayLikeValue;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the root gets no layout params from a
   * parent; the caller decides where getRoot goes.
   */
  @NonNull
  public static ActivityMediaServerConfigViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediaServerConfigViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because attaching here would make inflate return parent
    // instead of the layout root; parent is still given so the root's layout params suit it.
    View root = inflater.inflate(R.layout.activity_media_server_config_view, parent, false);
    // A null parent with attachToParent true fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is missing the exception is thrown while
    // the root is already a child of parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMediaServerConfigViewBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so the throw below can name the id that failed.
    int id;
    // A break leaves this block at the first missing view; later ids are not looked up and the
    // constructor is never called.
    missingId: {
      id = R.id.additional_parts_box;
      // findChildViewById looks under rootView and its result is cast to the declared type on
      // assignment, so a view of another class with this id throws ClassCastException rather than
      // taking the null break.
      LinearLayout additionalPartsBox = ViewBindings.findChildViewById(rootView, id);
      if (additionalPartsBox == null) {
        break missingId;
      }

      id = R.id.additional_parts_status;
      MaterialSwitch additionalPartsStatus = ViewBindings.findChildViewById(rootView, id);
      if (additionalPartsStatus == null) {
        break missingId;
      }

      id = R.id.bit_size_status;
      MaterialSwitch bitSizeStatus = ViewBindings.findChildViewById(rootView, id);
      if (bitSizeStatus == null) {
        break missingId;
      }

      id = R.id.chapter_box;
      LinearLayout chapterBox = ViewBindings.findChildViewById(rootView, id);
      if (chapterBox == null) {
        break missingId;
      }

      id = R.id.chapter_switch;
      MaterialSwitch chapterSwitch = ViewBindings.findChildViewById(rootView, id);
      if (chapterSwitch == null) {
        break missingId;
      }

      id = R.id.history_show;
      LinearLayout historyShow = ViewBindings.findChildViewById(rootView, id);
      if (historyShow == null) {
        break missingId;
      }

      id = R.id.history_show_status;
      MaterialSwitch historyShowStatus = ViewBindings.findChildViewById(rootView, id);
      if (historyShowStatus == null) {
        break missingId;
      }

      id = R.id.home_switch;
      LinearLayout homeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (homeSwitch == null) {
        break missingId;
      }

      id = R.id.home_switch_remember;
      MaterialSwitch homeSwitchRemember = ViewBindings.findChildViewById(rootView, id);
      if (homeSwitchRemember == null) {
        break missingId;
      }

      id = R.id.include_box;
      LinearLayout includeBox = ViewBindings.findChildViewById(rootView, id);
      if (includeBox == null) {
        break missingId;
      }

      id = R.id.jellyfin_next;
      MaterialSwitch jellyfinNext = ViewBindings.findChildViewById(rootView, id);
      if (jellyfinNext == null) {
        break missingId;
      }

      id = R.id.jellyfin_next_box;
      LinearLayout jellyfinNextBox = ViewBindings.findChildViewById(rootView, id);
      if (jellyfinNextBox == null) {
        break missingId;
      }

      id = R.id.line_value;
      TextView lineValue = ViewBindings.findChildViewById(rootView, id);
      if (lineValue == null) {
        break missingId;
      }

      // main is the root itself, taken between lookups without changing id; a root that is not a
      // CoordinatorLayout throws ClassCastException here, before the remaining lookups run.
      CoordinatorLayout main = (CoordinatorLayout) rootView;

      id = R.id.media_include_status;
      MaterialSwitch mediaIncludeStatus = ViewBindings.findChildViewById(rootView, id);
      if (mediaIncludeStatus == null) {
        break missingId;
      }

      id = R.id.media_load_line;
      LinearLayout mediaLoadLine = ViewBindings.findChildViewById(rootView, id);
      if (mediaLoadLine == null) {
        break missingId;
      }

      id = R.id.media_select;
      LinearLayout mediaSelect = ViewBindings.findChildViewById(rootView, id);
      if (mediaSelect == null) {
        break missingId;
      }

      id = R.id.media_value;
      TextView mediaValue = ViewBindings.findChildViewById(rootView, id);
      if (mediaValue == null) {
        break missingId;
      }

      id = R.id.multiple_server_version;
      LinearLayout multipleServerVersion = ViewBindings.findChildViewById(rootView, id);
      if (multipleServerVersion == null) {
        break missingId;
      }

      id = R.id.multiple_server_version_status;
      MaterialSwitch multipleServerVersionStatus = ViewBindings.findChildViewById(rootView, id);
      if (multipleServerVersionStatus == null) {
        break missingId;
      }

      id = R.id.pixel_status;
      MaterialSwitch pixelStatus = ViewBindings.findChildViewById(rootView, id);
      if (pixelStatus == null) {
        break missingId;
      }

      id = R.id.search_bit_with_box;
      ConstraintLayout searchBitWithBox = ViewBindings.findChildViewById(rootView, id);
      if (searchBitWithBox == null) {
        break missingId;
      }

      id = R.id.search_pixel_box;
      ConstraintLayout searchPixelBox = ViewBindings.findChildViewById(rootView, id);
      if (searchPixelBox == null) {
        break missingId;
      }

      id = R.id.search_result_split;
      MaterialSwitch searchResultSplit = ViewBindings.findChildViewById(rootView, id);
      if (searchResultSplit == null) {
        break missingId;
      }

      id = R.id.search_result_split_box;
      ConstraintLayout searchResultSplitBox = ViewBindings.findChildViewById(rootView, id);
      if (searchResultSplitBox == null) {
        break missingId;
      }

      id = R.id.subtitle_language;
      LinearLayout subtitleLanguage = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLanguage == null) {
        break missingId;
      }

      id = R.id.subtitle_language_follow;
      MaterialSwitch subtitleLanguageFollow = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLanguageFollow == null) {
        break missingId;
      }

      // This id resource is named toolBar, in camel case unlike most ids here; the layout must use
      // that exact name or binding stops at this step.
      id = R.id.toolBar;
      MaterialToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.version_remember_player;
      LinearLayout versionRememberPlayer = ViewBindings.findChildViewById(rootView, id);
      if (versionRememberPlayer == null) {
        break missingId;
      }

      id = R.id.version_remember_player_status;
      TextView versionRememberPlayerStatus = ViewBindings.findChildViewById(rootView, id);
      if (versionRememberPlayerStatus == null) {
        break missingId;
      }

      id = R.id.version_remember_status;
      MaterialSwitch versionRememberStatus = ViewBindings.findChildViewById(rootView, id);
      if (versionRememberStatus == null) {
        break missingId;
      }

      id = R.id.version_remember_status_box;
      LinearLayout versionRememberStatusBox = ViewBindings.findChildViewById(rootView, id);
      if (versionRememberStatusBox == null) {
        break missingId;
      }

      id = R.id.video_play_like;
      ConstraintLayout videoPlayLike = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayLike == null) {
        break missingId;
      }

      id = R.id.video_play_like_value;
      TextView videoPlayLikeValue = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayLikeValue == null) {
        break missingId;
      }

      // Reached only when all 33 lookups returned a view; the root is cast again and passed
      // alongside main, so both fields hold the same object.
      return new ActivityMediaServerConfigViewBinding((CoordinatorLayout) rootView,
          additionalPartsBox, additionalPartsStatus, bitSizeStatus, chapterBox, chapterSwitch,
          historyShow, historyShowStatus, homeSwitch, homeSwitchRemember, includeBox, jellyfinNext,
          jellyfinNextBox, lineValue, main, mediaIncludeStatus, mediaLoadLine, mediaSelect,
          mediaValue, multipleServerVersion, multipleServerVersionStatus, pixelStatus,
          searchBitWithBox, searchPixelBox, searchResultSplit, searchResultSplitBox,
          subtitleLanguage, subtitleLanguageFollow, toolBar, versionRememberPlayer,
          versionRememberPlayerStatus, versionRememberStatus, versionRememberStatusBox,
          videoPlayLike, videoPlayLikeValue);
    }
    // Runs only after a break. For example, if includeBox were the first view not found, id still
    // holds R.id.include_box and getResourceName gives its full package, type and entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers are not made to declare or catch the case of a
    // layout lacking a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
