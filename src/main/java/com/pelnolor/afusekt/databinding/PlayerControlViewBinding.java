/*
 * Binds the player_control_view layout, which holds the playback buttons, the seek bar, the
 * position and duration text and the toolbar, into public final fields. Both inflate overloads
 * pass their root to bind, and bind is the only caller of the private constructor. Bind searches
 * for every required view in a fixed order and throws a NullPointerException naming the first id
 * it cannot find. Because of that check, a returned binding never holds a null field, and its root
 * is a ConstraintLayout.
 */
package com.pelnolor.afusekt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnolor.afusektv.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * The fields are final and set once from a single view tree. Re-inflating the layout produces a
 * separate binding over new views.
 */
public final class PlayerControlViewBinding implements ViewBinding {
  /**
   * This refers to the same object as controls, because bind uses the root view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAudio;

  @NonNull
  public final MaterialButton btnChapter;

  @NonNull
  public final MaterialButton btnLock;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final MaterialButton btnPip;

  @NonNull
  public final MaterialButton btnPlayPause;

  @NonNull
  public final MaterialButton btnPrevious;

  @NonNull
  public final MaterialButton btnResize;

  @NonNull
  public final MaterialButton btnRotate;

  @NonNull
  public final MaterialButton btnSpeed;

  @NonNull
  public final MaterialButton btnSubtitle;

  @NonNull
  public final MaterialButton btnUnlock;

  /**
   * Unlike the other fields, this is the root layout itself rather than a child of it. Any change
   * made through controls applies to the whole control view returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout controls;

  @NonNull
  public final HorizontalScrollView controlsScrollView;

  @NonNull
  public final TextView duration;

  @NonNull
  public final MaterialButton exoFfwd;

  @NonNull
  public final MaterialButton exoRew;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final ConstraintLayout mainControls;

  @NonNull
  public final MaterialToolbar playerToolbar;

  /**
   * The name matches the layout's id exactly. Renaming the field would break the lookup of
   * R.id.postion in bind.
   */
  @NonNull
  public final TextView postion;

  @NonNull
  public final SeekBar progressBar;

  /**
   * No arguments are checked here. Non-null values are guaranteed only because bind returns early
   * on the first failed lookup.
   */
  private PlayerControlViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAudio, @NonNull MaterialButton btnChapter,
      @NonNull MaterialButton btnLock, @NonNull MaterialButton btnNext,
      @NonNull MaterialButton btnPip, @NonNull MaterialButton btnPlayPause,
      @NonNull MaterialButton btnPrevious, @NonNull MaterialButton btnResize,
      @NonNull MaterialButton btnRotate, @NonNull MaterialButton btnSpeed,
      @NonNull MaterialButton btnSubtitle, @NonNull MaterialButton btnUnlock,
      @NonNull ConstraintLayout controls, @NonNull HorizontalScrollView controlsScrollView,
      @NonNull TextView duration, @NonNull MaterialButton exoFfwd,
      @NonNull MaterialButton exoRew, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout linearLayout2, @NonNull ConstraintLayout mainControls,
      @NonNull MaterialToolbar playerToolbar, @NonNull TextView postion,
      @NonNull SeekBar progressBar) {
    this.rootView = rootView;
    this.btnAudio = btnAudio;
    this.btnChapter = btnChapter;
    this.btnLock = btnLock;
    this.btnNext = btnNext;
    this.btnPip = btnPip;
    this.btnPlayPause = btnPlayPause;
    this.btnPrevious = btnPrevious;
    this.btnResize = btnResize;
    this.btnRotate = btnRotate;
    this.btnSpeed = btnSpeed;
    this.btnSubtitle = btnSubtitle;
    this.btnUnlock = btnUnlock;
    this.controls = controls;
    this.controlsScrollView = controlsScrollView;
    this.duration = duration;
    this.exoFfwd = exoFfwd;
    this.exoRew = exoRew;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.mainControls = mainControls;
    this.playerToolbar = playerToolbar;
    this.postion = postion;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the root receives no parent-built layout params, and the caller must
   * add getRoot() to a container.
   */
  @NonNull
  public static PlayerControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so attaching happens only through the addView
    // below. The parent is still passed so the root's layout params fit it. A true attachToParent
    // with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.player_control_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds a binding from an already inflated root by finding each required child by id. The first
   * missing child stops the search, so no binding is built, and the root must be a
   * ConstraintLayout.
   */
  @NonNull
  public static PlayerControlViewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // id is written before each search, so a break leaves it holding the failing id. If both
    // btnAudio and progressBar are absent, the error names btnAudio, because it is searched first.
    missingId: {
      id = R.id.btnAudio;
      // The generic lookup's result is cast to MaterialButton here. A view with this id but of
      // another class raises a ClassCastException rather than the missing-view error.
      MaterialButton btnAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnAudio == null) {
        break missingId;
      }

      id = R.id.btnChapter;
      MaterialButton btnChapter = ViewBindings.findChildViewById(rootView, id);
      if (btnChapter == null) {
        break missingId;
      }

      id = R.id.btnLock;
      MaterialButton btnLock = ViewBindings.findChildViewById(rootView, id);
      if (btnLock == null) {
        break missingId;
      }

      id = R.id.btnNext;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPip;
      MaterialButton btnPip = ViewBindings.findChildViewById(rootView, id);
      if (btnPip == null) {
        break missingId;
      }

      id = R.id.btnPlayPause;
      MaterialButton btnPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayPause == null) {
        break missingId;
      }

      id = R.id.btnPrevious;
      MaterialButton btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.btnResize;
      MaterialButton btnResize = ViewBindings.findChildViewById(rootView, id);
      if (btnResize == null) {
        break missingId;
      }

      id = R.id.btnRotate;
      MaterialButton btnRotate = ViewBindings.findChildViewById(rootView, id);
      if (btnRotate == null) {
        break missingId;
      }

      id = R.id.btnSpeed;
      MaterialButton btnSpeed = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeed == null) {
        break missingId;
      }

      id = R.id.btnSubtitle;
      MaterialButton btnSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (btnSubtitle == null) {
        break missingId;
      }

      id = R.id.btnUnlock;
      MaterialButton btnUnlock = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlock == null) {
        break missingId;
      }

      // This step is a cast, not a search, so id keeps the previous value. A root of any other
      // class throws a ClassCastException after the twelve button lookups above have succeeded.
      ConstraintLayout controls = (ConstraintLayout) rootView;

      id = R.id.controlsScrollView;
      HorizontalScrollView controlsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (controlsScrollView == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.exo_ffwd;
      MaterialButton exoFfwd = ViewBindings.findChildViewById(rootView, id);
      if (exoFfwd == null) {
        break missingId;
      }

      id = R.id.exo_rew;
      MaterialButton exoRew = ViewBindings.findChildViewById(rootView, id);
      if (exoRew == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.mainControls;
      ConstraintLayout mainControls = ViewBindings.findChildViewById(rootView, id);
      if (mainControls == null) {
        break missingId;
      }

      id = R.id.playerToolbar;
      MaterialToolbar playerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (playerToolbar == null) {
        break missingId;
      }

      id = R.id.postion;
      TextView postion = ViewBindings.findChildViewById(rootView, id);
      if (postion == null) {
        break missingId;
      }

      id = R.id.progressBar;
      SeekBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // This is reached only when all lookups succeeded. The root is cast once more for rootView,
      // so rootView and controls share one reference.
      return new PlayerControlViewBinding((ConstraintLayout) rootView, btnAudio, btnChapter, btnLock,
          btnNext, btnPip, btnPlayPause, btnPrevious, btnResize, btnRotate, btnSpeed, btnSubtitle,
          btnUnlock, controls, controlsScrollView, duration, exoFfwd, exoRew, linearLayout,
          linearLayout2, mainControls, playerToolbar, postion, progressBar);
    }
    // The numeric id that caused the break is converted to its readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
