/*
 * Gives typed, final handles to the views of the play_view_other_control layout, so callers read
 * fields instead of repeating id lookups. Both inflate overloads end in bind, and bind also
 * accepts a root that was inflated elsewhere. Bind is the only caller of the private constructor,
 * so every instance comes from a full set of lookups. If any required view is absent, bind throws
 * with that view's resource name instead of returning. A returned binding therefore has every
 * field set, and its root is a ConstraintLayout.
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
import com.zenbelia.dpadrecyclerview.DpadRecyclerView;

/**
 * Every field is final and set once, so a binding stays tied to the single view tree it was built
 * from. Inflating again yields a new binding over new views, not a refresh of this one.
 */
public final class PlayViewOtherControlBinding implements ViewBinding {
  /**
   * This is the same object as content, because bind takes both from the root it was given. It is
   * exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView actor;

  @NonNull
  public final TextView audioTrack;

  @NonNull
  public final LinearLayout bottomControl;

  @NonNull
  public final TextView configTips;

  /**
   * This is the root layout itself, taken by a cast in bind rather than found among the children.
   * Changing its visibility or constraints therefore affects the whole inflated tree.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final LinearLayout dan;

  @NonNull
  public final ImageView danStatus;

  @NonNull
  public final TextView danTitle;

  /**
   * This is declared as DpadRecyclerView rather than a plain RecyclerView. The view with this id
   * in the layout must be of that type, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final DpadRecyclerView episodeList;

  @NonNull
  public final TextView extendTip;

  @NonNull
  public final LinearLayout ffmpeg;

  @NonNull
  public final ImageView ffmpegStatus;

  @NonNull
  public final TextView ffmpegTitle;

  @NonNull
  public final MaterialCardView imageBox;

  @NonNull
  public final ConstraintLayout infoBox;

  @NonNull
  public final RecyclerView nfoList;

  @NonNull
  public final TextView overview;

  @NonNull
  public final LinearLayout selectEp;

  @NonNull
  public final TextView set;

  @NonNull
  public final LinearLayout singleSongRepeat;

  @NonNull
  public final ImageView singleSongRepeatStatus;

  @NonNull
  public final TextView singleSongRepeatTitle;

  @NonNull
  public final TextView speed;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final LinearLayout timeClockBox;

  @NonNull
  public final ImageView timeClockStatus;

  @NonNull
  public final TextView timeClockTitle;

  @NonNull
  public final ConstraintLayout videoInfoBox;

  @NonNull
  public final ImageView videoPoster;

  @NonNull
  public final TextView videoScaleType;

  @NonNull
  public final TextView videoTitle;

  /**
   * The constructor checks nothing. The non-null guarantee on these fields comes only from bind,
   * which returns before reaching here if any lookup came back null.
   */
  private PlayViewOtherControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView actor, @NonNull TextView audioTrack,
      @NonNull LinearLayout bottomControl, @NonNull TextView configTips,
      @NonNull ConstraintLayout content, @NonNull LinearLayout dan, @NonNull ImageView danStatus,
      @NonNull TextView danTitle, @NonNull DpadRecyclerView episodeList,
      @NonNull TextView extendTip, @NonNull LinearLayout ffmpeg, @NonNull ImageView ffmpegStatus,
      @NonNull TextView ffmpegTitle, @NonNull MaterialCardView imageBox,
      @NonNull ConstraintLayout infoBox, @NonNull RecyclerView nfoList, @NonNull TextView overview,
      @NonNull LinearLayout selectEp, @NonNull TextView set,
      @NonNull LinearLayout singleSongRepeat, @NonNull ImageView singleSongRepeatStatus,
      @NonNull TextView singleSongRepeatTitle, @NonNull TextView speed, @NonNull TextView subtitle,
      @NonNull LinearLayout timeClockBox, @NonNull ImageView timeClockStatus,
      @NonNull TextView timeClockTitle, @NonNull ConstraintLayout videoInfoBox,
      @NonNull ImageView videoPoster, @NonNull TextView videoScaleType,
      @NonNull TextView videoTitle) {
    this.rootView = rootView;
    this.actor = actor;
    this.audioTrack = audioTrack;
    this.bottomControl = bottomControl;
    this.configTips = configTips;
    this.content = content;
    this.dan = dan;
    this.danStatus = danStatus;
    this.danTitle = danTitle;
    this.episodeList = episodeList;
    this.extendTip = extendTip;
    this.ffmpeg = ffmpeg;
    this.ffmpegStatus = ffmpegStatus;
    this.ffmpegTitle = ffmpegTitle;
    this.imageBox = imageBox;
    this.infoBox = infoBox;
    this.nfoList = nfoList;
    this.overview = overview;
    this.selectEp = selectEp;
    this.set = set;
    this.singleSongRepeat = singleSongRepeat;
    this.singleSongRepeatStatus = singleSongRepeatStatus;
    this.singleSongRepeatTitle = singleSongRepeatTitle;
    this.speed = speed;
    this.subtitle = subtitle;
    this.timeClockBox = timeClockBox;
    this.timeClockStatus = timeClockStatus;
    this.timeClockTitle = timeClockTitle;
    this.videoInfoBox = videoInfoBox;
    this.videoPoster = videoPoster;
    this.videoScaleType = videoScaleType;
    this.videoTitle = videoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the root gets no layout params from a container. The caller must add
   * getRoot() to a parent itself.
   */
  @NonNull
  public static PlayViewOtherControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayViewOtherControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed to the inflater, so the view is attached at most once, by the
    // explicit addView below. The parent is still supplied so the root's layout params are built
    // for it. If attachToParent is true, the parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.play_view_other_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child by id in a fixed order and returns a binding only when all of
   * them are found. The first missing one ends the search and produces an exception naming it. The
   * root must be a ConstraintLayout.
   */
  @NonNull
  public static PlayViewOtherControlBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Each step stores the id before searching, so after a break the variable still holds the id
    // that failed. For example, if both actor and speed are missing, actor is checked first and
    // the error names actor. Reordering these steps changes which view gets reported.
    missingId: {
      id = R.id.actor;
      // findChildViewById is generic, and its result is cast to the declared type here. A view
      // that has this id but a different class raises a ClassCastException at this line instead of
      // the missing-view message.
      RecyclerView actor = ViewBindings.findChildViewById(rootView, id);
      if (actor == null) {
        break missingId;
      }

      id = R.id.audio_track;
      TextView audioTrack = ViewBindings.findChildViewById(rootView, id);
      if (audioTrack == null) {
        break missingId;
      }

      id = R.id.bottom_control;
      LinearLayout bottomControl = ViewBindings.findChildViewById(rootView, id);
      if (bottomControl == null) {
        break missingId;
      }

      id = R.id.config_tips;
      TextView configTips = ViewBindings.findChildViewById(rootView, id);
      if (configTips == null) {
        break missingId;
      }

      // id is not updated for this step because the root is cast, not searched. A root that is not
      // a ConstraintLayout throws a ClassCastException here, and only after the four lookups above
      // have succeeded.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.dan;
      LinearLayout dan = ViewBindings.findChildViewById(rootView, id);
      if (dan == null) {
        break missingId;
      }

      id = R.id.dan_status;
      ImageView danStatus = ViewBindings.findChildViewById(rootView, id);
      if (danStatus == null) {
        break missingId;
      }

      id = R.id.dan_title;
      TextView danTitle = ViewBindings.findChildViewById(rootView, id);
      if (danTitle == null) {
        break missingId;
      }

      id = R.id.episode_list;
      DpadRecyclerView episodeList = ViewBindings.findChildViewById(rootView, id);
      if (episodeList == null) {
        break missingId;
      }

      id = R.id.extend_tip;
      TextView extendTip = ViewBindings.findChildViewById(rootView, id);
      if (extendTip == null) {
        break missingId;
      }

      id = R.id.ffmpeg;
      LinearLayout ffmpeg = ViewBindings.findChildViewById(rootView, id);
      if (ffmpeg == null) {
        break missingId;
      }

      id = R.id.ffmpeg_status;
      ImageView ffmpegStatus = ViewBindings.findChildViewById(rootView, id);
      if (ffmpegStatus == null) {
        break missingId;
      }

      id = R.id.ffmpeg_title;
      TextView ffmpegTitle = ViewBindings.findChildViewById(rootView, id);
      if (ffmpegTitle == null) {
        break missingId;
      }

      id = R.id.imageBox;
      MaterialCardView imageBox = ViewBindings.findChildViewById(rootView, id);
      if (imageBox == null) {
        break missingId;
      }

      id = R.id.info_box;
      ConstraintLayout infoBox = ViewBindings.findChildViewById(rootView, id);
      if (infoBox == null) {
        break missingId;
      }

      id = R.id.nfo_list;
      RecyclerView nfoList = ViewBindings.findChildViewById(rootView, id);
      if (nfoList == null) {
        break missingId;
      }

      id = R.id.overview;
      TextView overview = ViewBindings.findChildViewById(rootView, id);
      if (overview == null) {
        break missingId;
      }

      id = R.id.select_ep;
      LinearLayout selectEp = ViewBindings.findChildViewById(rootView, id);
      if (selectEp == null) {
        break missingId;
      }

      id = R.id.set;
      TextView set = ViewBindings.findChildViewById(rootView, id);
      if (set == null) {
        break missingId;
      }

      id = R.id.single_song_repeat;
      LinearLayout singleSongRepeat = ViewBindings.findChildViewById(rootView, id);
      if (singleSongRepeat == null) {
        break missingId;
      }

      id = R.id.single_song_repeat_status;
      ImageView singleSongRepeatStatus = ViewBindings.findChildViewById(rootView, id);
      if (singleSongRepeatStatus == null) {
        break missingId;
      }

      id = R.id.single_song_repeat_title;
      TextView singleSongRepeatTitle = ViewBindings.findChildViewById(rootView, id);
      if (singleSongRepeatTitle == null) {
        break missingId;
      }

      id = R.id.speed;
      TextView speed = ViewBindings.findChildViewById(rootView, id);
      if (speed == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.time_clock_box;
      LinearLayout timeClockBox = ViewBindings.findChildViewById(rootView, id);
      if (timeClockBox == null) {
        break missingId;
      }

      id = R.id.time_clock_status;
      ImageView timeClockStatus = ViewBindings.findChildViewById(rootView, id);
      if (timeClockStatus == null) {
        break missingId;
      }

      id = R.id.time_clock_title;
      TextView timeClockTitle = ViewBindings.findChildViewById(rootView, id);
      if (timeClockTitle == null) {
        break missingId;
      }

      id = R.id.video_info_box;
      ConstraintLayout videoInfoBox = ViewBindings.findChildViewById(rootView, id);
      if (videoInfoBox == null) {
        break missingId;
      }

      id = R.id.video_poster;
      ImageView videoPoster = ViewBindings.findChildViewById(rootView, id);
      if (videoPoster == null) {
        break missingId;
      }

      id = R.id.videoScaleType;
      TextView videoScaleType = ViewBindings.findChildViewById(rootView, id);
      if (videoScaleType == null) {
        break missingId;
      }

      id = R.id.video_title;
      TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      // This is reached only when every lookup returned a view. The root is cast again to fill
      // rootView, so rootView and content hold the same reference.
      return new PlayViewOtherControlBinding((ConstraintLayout) rootView, actor, audioTrack,
          bottomControl, configTips, content, dan, danStatus, danTitle, episodeList, extendTip,
          ffmpeg, ffmpegStatus, ffmpegTitle, imageBox, infoBox, nfoList, overview, selectEp, set,
          singleSongRepeat, singleSongRepeatStatus, singleSongRepeatTitle, speed, subtitle,
          timeClockBox, timeClockStatus, timeClockTitle, videoInfoBox, videoPoster, videoScaleType,
          videoTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing in bind catches this exception. A layout that lacks a required view therefore fails
    // here, when the binding is created, rather than later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
