/*
 * Gives typed access to the views of the activity_play_view_mpv layout, whose root is a
 * ConstraintLayout, so callers can use the player, seek bar, buttons and text fields without
 * casting the results of findViewById. A caller gets an instance in one of two ways: through
 * either inflate method, both of which end in bind, or by passing an already inflated root
 * straight to bind. bind looks up each required ID under the root in a fixed order and binds the
 * included play_view_for_set subtree to its own PlayViewForSetBinding. Only then does it call the
 * private constructor, so an instance never exists with a missing view. The first absent ID stops
 * construction with a NullPointerException that names that resource.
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

import com.airbnb.lottie.LottieAnimationView;
import com.pelnolor.afusekt.components.HorizontalRecyclerView;
import com.pelnolor.afusekt.components.MPVView;
import com.pelnolor.afusektv.R;
import com.google.android.material.textview.MaterialTextView;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * Every field is final and set once by the constructor, so a binding keeps pointing at the views
 * of the one root it was built from; a fresh inflate or bind call yields a separate instance.
 */
public final class ActivityPlayViewMpvBinding implements ViewBinding {
  /**
   * The same object that bind received, kept private and handed out only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView audioTrack;

  @NonNull
  public final ImageView background;

  @NonNull
  public final LinearLayout bottomBox;

  @NonNull
  public final ConstraintLayout bottomControl;

  @NonNull
  public final LinearLayout btnBox;

  @NonNull
  public final ImageView chapter;

  @NonNull
  public final MaterialTextView cycleDecoderBtn;

  @NonNull
  public final ImageView dan;

  @NonNull
  public final DanmakuView danmakuView;

  @NonNull
  public final HorizontalRecyclerView episodeList;

  @NonNull
  public final TextView gestureTextView;

  @NonNull
  public final ImageView getLast;

  @NonNull
  public final ImageView getNext;

  @NonNull
  public final MaterialTextView jump;

  @NonNull
  public final LinearLayout loading;

  @NonNull
  public final TextView loadingSpeed;

  @NonNull
  public final ConstraintLayout nameBox;

  @NonNull
  public final TextView pixel;

  @NonNull
  public final ImageView playPause;

  /**
   * Unlike the other fields this is a nested binding, not a view; its own root is the element
   * carrying the play_view_for_set ID inside this layout.
   */
  @NonNull
  public final PlayViewForSetBinding playViewForSet;

  @NonNull
  public final MPVView player;

  @NonNull
  public final LottieAnimationView progress;

  @NonNull
  public final MaterialTextView progressAll;

  @NonNull
  public final ImageView progressBarType;

  @NonNull
  public final LinearLayout progressBox;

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
  public final LinearLayout speedFastTip;

  @NonNull
  public final TextView speedText;

  @NonNull
  public final TextView speedTextView;

  @NonNull
  public final TextView speedValueTip;

  @NonNull
  public final ImageView subtitle;

  @NonNull
  public final TextView timeTextView;

  @NonNull
  public final TextView videoName;

  @NonNull
  public final ImageView videoNameLogo;

  @NonNull
  public final ImageView videoScaleType;

  /**
   * Private, so bind is the only way to build an instance, which keeps the non-null guarantee on
   * every field; the arguments come in the same order as the lookups in bind.
   */
  private ActivityPlayViewMpvBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView audioTrack, @NonNull ImageView background,
      @NonNull LinearLayout bottomBox, @NonNull ConstraintLayout bottomControl,
      @NonNull LinearLayout btnBox, @NonNull ImageView chapter,
      @NonNull MaterialTextView cycleDecoderBtn, @NonNull ImageView dan,
      @NonNull DanmakuView danmakuView, @NonNull HorizontalRecyclerView episodeList,
      @NonNull TextView gestureTextView, @NonNull ImageView getLast, @NonNull ImageView getNext,
      @NonNull MaterialTextView jump, @NonNull LinearLayout loading,
      @NonNull TextView loadingSpeed, @NonNull ConstraintLayout nameBox, @NonNull TextView pixel,
      @NonNull ImageView playPause, @NonNull PlayViewForSetBinding playViewForSet,
      @NonNull MPVView player, @NonNull LottieAnimationView progress,
      @NonNull MaterialTextView progressAll, @NonNull ImageView progressBarType,
      @NonNull LinearLayout progressBox, @NonNull MaterialTextView progressNow,
      @NonNull AppCompatSeekBar seekBar, @NonNull ImageView selectEP, @NonNull ImageView set,
      @NonNull ImageView speed, @NonNull LinearLayout speedFastTip, @NonNull TextView speedText,
      @NonNull TextView speedTextView, @NonNull TextView speedValueTip, @NonNull ImageView subtitle,
      @NonNull TextView timeTextView, @NonNull TextView videoName,
      @NonNull ImageView videoNameLogo, @NonNull ImageView videoScaleType) {
    this.rootView = rootView;
    this.audioTrack = audioTrack;
    this.background = background;
    this.bottomBox = bottomBox;
    this.bottomControl = bottomControl;
    this.btnBox = btnBox;
    this.chapter = chapter;
    this.cycleDecoderBtn = cycleDecoderBtn;
    this.dan = dan;
    this.danmakuView = danmakuView;
    this.episodeList = episodeList;
    this.gestureTextView = gestureTextView;
    this.getLast = getLast;
    this.getNext = getNext;
    this.jump = jump;
    this.loading = loading;
    this.loadingSpeed = loadingSpeed;
    this.nameBox = nameBox;
    this.pixel = pixel;
    this.playPause = playPause;
    this.playViewForSet = playViewForSet;
    this.player = player;
    this.progress = progress;
    this.progressAll = progressAll;
    this.progressBarType = progressBarType;
    this.progressBox = progressBox;
    this.progressNow = progressNow;
    this.seekBar = seekBar;
    this.selectEP = selectEP;
    this.set = set;
    this.speed = speed;
    this.speedFastTip = speedFastTip;
    this.speedText = speedText;
    this.speedTextView = speedTextView;
    this.speedValueTip = speedValueTip;
    this.subtitle = subtitle;
    this.timeTextView = timeTextView;
    this.videoName = videoName;
    this.videoNameLogo = videoNameLogo;
    this.videoScaleType = videoScaleType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayViewMpvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayViewMpvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here even when the caller wants attaching, because an inflater asked
    // to attach returns the parent rather than the inflated root, and bind must receive the root;
    // the parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_play_view_mpv, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly and a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayViewMpvBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still holds the ID that failed, which the
    // code after the block turns into the error message.
    int id;
    // Any break leaves the block and falls through to the error code below it, while full success
    // returns from inside the block, so that code only runs after a failed lookup.
    missingId: {
      id = R.id.audio_track;
      // ViewBindings.findChildViewById searches the views under rootView and returns null when no
      // view has the ID, which is the failure signal each check tests.
      ImageView audioTrack = ViewBindings.findChildViewById(rootView, id);
      if (audioTrack == null) {
        break missingId;
      }

      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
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

      id = R.id.btn_box;
      LinearLayout btnBox = ViewBindings.findChildViewById(rootView, id);
      if (btnBox == null) {
        break missingId;
      }

      id = R.id.chapter;
      ImageView chapter = ViewBindings.findChildViewById(rootView, id);
      if (chapter == null) {
        break missingId;
      }

      id = R.id.cycleDecoderBtn;
      MaterialTextView cycleDecoderBtn = ViewBindings.findChildViewById(rootView, id);
      if (cycleDecoderBtn == null) {
        break missingId;
      }

      id = R.id.dan;
      ImageView dan = ViewBindings.findChildViewById(rootView, id);
      if (dan == null) {
        break missingId;
      }

      id = R.id.danmakuView;
      DanmakuView danmakuView = ViewBindings.findChildViewById(rootView, id);
      if (danmakuView == null) {
        break missingId;
      }

      id = R.id.episode_list;
      HorizontalRecyclerView episodeList = ViewBindings.findChildViewById(rootView, id);
      if (episodeList == null) {
        break missingId;
      }

      id = R.id.gestureTextView;
      TextView gestureTextView = ViewBindings.findChildViewById(rootView, id);
      if (gestureTextView == null) {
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

      id = R.id.loading;
      LinearLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.loading_speed;
      TextView loadingSpeed = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpeed == null) {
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
      // Taken as a plain View because only the nested binding needs its concrete type; the null
      // check still guards it like the others.
      View playViewForSet = ViewBindings.findChildViewById(rootView, id);
      if (playViewForSet == null) {
        break missingId;
      }
      // The included subtree is bound at this point in the sequence, so the lookups that follow,
      // starting with player, run only after this nested bind call returns.
      PlayViewForSetBinding binding_playViewForSet = PlayViewForSetBinding.bind(playViewForSet);

      id = R.id.player;
      MPVView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.progress;
      LottieAnimationView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_all;
      MaterialTextView progressAll = ViewBindings.findChildViewById(rootView, id);
      if (progressAll == null) {
        break missingId;
      }

      id = R.id.progress_bar_type;
      ImageView progressBarType = ViewBindings.findChildViewById(rootView, id);
      if (progressBarType == null) {
        break missingId;
      }

      id = R.id.progress_box;
      LinearLayout progressBox = ViewBindings.findChildViewById(rootView, id);
      if (progressBox == null) {
        break missingId;
      }

      id = R.id.progress_now;
      MaterialTextView progressNow = ViewBindings.findChildViewById(rootView, id);
      if (progressNow == null) {
        break missingId;
      }

      id = R.id.seekBar;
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

      id = R.id.speed_fast_tip;
      LinearLayout speedFastTip = ViewBindings.findChildViewById(rootView, id);
      if (speedFastTip == null) {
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

      id = R.id.speed_value_tip;
      TextView speedValueTip = ViewBindings.findChildViewById(rootView, id);
      if (speedValueTip == null) {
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

      id = R.id.video_name_logo;
      ImageView videoNameLogo = ViewBindings.findChildViewById(rootView, id);
      if (videoNameLogo == null) {
        break missingId;
      }

      id = R.id.video_scaleType;
      ImageView videoScaleType = ViewBindings.findChildViewById(rootView, id);
      if (videoScaleType == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout happens only after every lookup has succeeded, so
      // a root of another type fails here with a ClassCastException rather than with the
      // missing-ID error.
      return new ActivityPlayViewMpvBinding((ConstraintLayout) rootView, audioTrack, background,
          bottomBox, bottomControl, btnBox, chapter, cycleDecoderBtn, dan, danmakuView, episodeList,
          gestureTextView, getLast, getNext, jump, loading, loadingSpeed, nameBox, pixel, playPause,
          binding_playViewForSet, player, progress, progressAll, progressBarType, progressBox,
          progressNow, seekBar, selectEP, set, speed, speedFastTip, speedText, speedTextView,
          speedValueTip, subtitle, timeTextView, videoName, videoNameLogo, videoScaleType);
    }
    // getResourceName turns the numeric ID back into its package:type/entry form; for example, if
    // only R.id.seekBar were absent, every earlier check would pass and the message would end in
    // id/seekBar.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID in lookup order is reported, because the checks after it never
    // run; callers that want to handle this must catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
