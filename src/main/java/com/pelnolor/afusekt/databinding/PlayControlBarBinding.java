/*
 * Collects the player control bar's twenty-three child views and one nested binding into typed
 * fields on a ConstraintLayout root. inflate builds R.layout.play_control_bar and hands it to
 * bind, which walks the children in field order, stops at the first absent id and throws a
 * NullPointerException naming it. The settings panel is the one child not kept as a plain view:
 * bind finds its root by id and then builds a PlayViewForSetBinding from it, which this binding
 * holds as a field. Callers reach the panel's inner views through playViewForSet, not through this
 * class.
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
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnolor.afusektv.R;
import com.google.android.material.textview.MaterialTextView;
import com.pelnolor.afusekt.components.HorizontalRecyclerView;

/**
 * Binds play_control_bar, the VLC player control bar included by activity_play_view as control;
 * playViewForSet is the included settings panel.
 */
public final class PlayControlBarBinding implements ViewBinding {
  /**
   * Returned by getRoot and cast from the view given to bind; no child field refers to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView audioTrack;

  @NonNull
  public final LinearLayout bottomBox;

  @NonNull
  public final ConstraintLayout bottomControl;

  @NonNull
  public final ImageView dan;

  /**
   * A HorizontalRecyclerView from the app's components package; the lookup casts to it, so the
   * layout must use that class under id episode_list.
   */
  @NonNull
  public final HorizontalRecyclerView episodeList;

  @NonNull
  public final ImageView getLast;

  @NonNull
  public final ImageView getNext;

  @NonNull
  public final MaterialTextView jump;

  @NonNull
  public final ConstraintLayout nameBox;

  @NonNull
  public final TextView pixel;

  @NonNull
  public final ImageView playPause;

  /**
   * Holds a binding object, not a view; it is built from the view found under id
   * play_view_for_set.
   */
  @NonNull
  public final PlayViewForSetBinding playViewForSet;

  @NonNull
  public final MaterialTextView progressAll;

  @NonNull
  public final MaterialTextView progressNow;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final ImageView selectEP;

  @NonNull
  public final ImageView set;

  @NonNull
  public final ImageView speed;

  @NonNull
  public final TextView speedText;

  @NonNull
  public final TextView speedTextView;

  @NonNull
  public final ImageView subtitle;

  @NonNull
  public final TextView timeTextView;

  @NonNull
  public final TextView videoName;

  @NonNull
  public final ImageView videoScaleType;

  private PlayControlBarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView audioTrack,
      @NonNull LinearLayout bottomBox, @NonNull ConstraintLayout bottomControl,
      @NonNull ImageView dan, @NonNull HorizontalRecyclerView episodeList,
      @NonNull ImageView getLast, @NonNull ImageView getNext, @NonNull MaterialTextView jump,
      @NonNull ConstraintLayout nameBox, @NonNull TextView pixel, @NonNull ImageView playPause,
      @NonNull PlayViewForSetBinding playViewForSet, @NonNull MaterialTextView progressAll,
      @NonNull MaterialTextView progressNow, @NonNull AppCompatSeekBar seekBar,
      @NonNull ImageView selectEP, @NonNull ImageView set, @NonNull ImageView speed,
      @NonNull TextView speedText, @NonNull TextView speedTextView, @NonNull ImageView subtitle,
      @NonNull TextView timeTextView, @NonNull TextView videoName,
      @NonNull ImageView videoScaleType) {
    this.rootView = rootView;
    this.audioTrack = audioTrack;
    this.bottomBox = bottomBox;
    this.bottomControl = bottomControl;
    this.dan = dan;
    this.episodeList = episodeList;
    this.getLast = getLast;
    this.getNext = getNext;
    this.jump = jump;
    this.nameBox = nameBox;
    this.pixel = pixel;
    this.playPause = playPause;
    this.playViewForSet = playViewForSet;
    this.progressAll = progressAll;
    this.progressNow = progressNow;
    this.seekBar = seekBar;
    this.selectEP = selectEP;
    this.set = set;
    this.speed = speed;
    this.speedText = speedText;
    this.speedTextView = speedTextView;
    this.subtitle = subtitle;
    this.timeTextView = timeTextView;
    this.videoName = videoName;
    this.videoScaleType = videoScaleType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayControlBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayControlBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the bar root, which bind needs, instead of parent.
    View root = inflater.inflate(R.layout.play_control_bar, parent, false);
    // A true attachToParent needs a non-null parent, and the bar is added before bind runs, so a
    // bind failure leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout; the cast happens only at construction, after every lookup
   * has passed.
   */
  @NonNull
  public static PlayControlBarBinding bind(@NonNull View rootView) {
    // id names the view under lookup, so a break leaves it naming the first missing child.
    int id;
    // Order matters for the error message: with both jump and seekBar absent, jump is checked
    // first and reported.
    missingId: {
      id = R.id.audio_track;
      ImageView audioTrack = ViewBindings.findChildViewById(rootView, id);
      if (audioTrack == null) {
        break missingId;
      }

      id = R.id.bottomBox;
      LinearLayout bottomBox = ViewBindings.findChildViewById(rootView, id);
      if (bottomBox == null) {
        break missingId;
      }

      id = R.id.bottom_control;
      ConstraintLayout bottomControl = ViewBindings.findChildViewById(rootView, id);
      if (bottomControl == null) {
        break missingId;
      }

      id = R.id.dan;
      ImageView dan = ViewBindings.findChildViewById(rootView, id);
      if (dan == null) {
        break missingId;
      }

      id = R.id.episode_list;
      HorizontalRecyclerView episodeList = ViewBindings.findChildViewById(rootView, id);
      if (episodeList == null) {
        break missingId;
      }

      id = R.id.getLast;
      ImageView getLast = ViewBindings.findChildViewById(rootView, id);
      if (getLast == null) {
        break missingId;
      }

      id = R.id.getNext;
      ImageView getNext = ViewBindings.findChildViewById(rootView, id);
      if (getNext == null) {
        break missingId;
      }

      id = R.id.jump;
      MaterialTextView jump = ViewBindings.findChildViewById(rootView, id);
      if (jump == null) {
        break missingId;
      }

      id = R.id.name_box;
      ConstraintLayout nameBox = ViewBindings.findChildViewById(rootView, id);
      if (nameBox == null) {
        break missingId;
      }

      id = R.id.pixel;
      TextView pixel = ViewBindings.findChildViewById(rootView, id);
      if (pixel == null) {
        break missingId;
      }

      id = R.id.play_pause;
      ImageView playPause = ViewBindings.findChildViewById(rootView, id);
      if (playPause == null) {
        break missingId;
      }

      id = R.id.play_view_for_set;
      // Taken as a plain View because only its presence is checked here; the typed views inside it
      // are resolved by the nested binding.
      View playViewForSetView = ViewBindings.findChildViewById(rootView, id);
      if (playViewForSetView == null) {
        break missingId;
      }
      // This call sits outside the missingId path: any exception it throws propagates as is, and
      // the lookups from progress_all on never run.
      PlayViewForSetBinding playViewForSet = PlayViewForSetBinding.bind(playViewForSetView);

      id = R.id.progress_all;
      MaterialTextView progressAll = ViewBindings.findChildViewById(rootView, id);
      if (progressAll == null) {
        break missingId;
      }

      id = R.id.progress_now;
      MaterialTextView progressNow = ViewBindings.findChildViewById(rootView, id);
      if (progressNow == null) {
        break missingId;
      }

      id = R.id.seekBar;
      // AppCompatSeekBar must be the layout's class under id seekBar, or this assignment throws
      // ClassCastException.
      AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.selectEP;
      ImageView selectEP = ViewBindings.findChildViewById(rootView, id);
      if (selectEP == null) {
        break missingId;
      }

      id = R.id.set;
      ImageView set = ViewBindings.findChildViewById(rootView, id);
      if (set == null) {
        break missingId;
      }

      id = R.id.speed;
      ImageView speed = ViewBindings.findChildViewById(rootView, id);
      if (speed == null) {
        break missingId;
      }

      id = R.id.speed_text;
      TextView speedText = ViewBindings.findChildViewById(rootView, id);
      if (speedText == null) {
        break missingId;
      }

      id = R.id.speedTextView;
      TextView speedTextView = ViewBindings.findChildViewById(rootView, id);
      if (speedTextView == null) {
        break missingId;
      }

      id = R.id.subtitle;
      ImageView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.timeTextView;
      TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      id = R.id.videoName;
      TextView videoName = ViewBindings.findChildViewById(rootView, id);
      if (videoName == null) {
        break missingId;
      }

      id = R.id.video_scaleType;
      ImageView videoScaleType = ViewBindings.findChildViewById(rootView, id);
      if (videoScaleType == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups found views and the nested binding was built.
      return new PlayControlBarBinding((ConstraintLayout) rootView, audioTrack, bottomBox,
          bottomControl, dan, episodeList, getLast, getNext, jump, nameBox, pixel, playPause,
          playViewForSet, progressAll, progressNow, seekBar, selectEP, set, speed, speedText,
          speedTextView, subtitle, timeTextView, videoName, videoScaleType);
    }
    // E.g. with video_scaleType, the last lookup, absent and everything else present, the message
    // ends in id/video_scaleType.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
