/*
 * Binds the mpv setting layout to typed references for its app bar, toolbar, title, add button,
 * switches, cache slider with its value text, and the boxes around them. The inflate overloads
 * build the view tree from the layout resource and pass the root to bind. bind looks up each of
 * the fourteen children in turn and returns a binding only if all are present; otherwise it throws
 * an exception carrying the full resource name of the first one missing. The CoordinatorLayout
 * root is reachable both through getRoot and the main field, which hold the same object.
 */
package com.pelnolor.afusekt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnolor.afusektv.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityMpvSettingViewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout cacheVideoSet;

  @NonNull
  public final AppBarLayout catDemoActivityAppbar;

  @NonNull
  public final MaterialButton configAdd;

  @NonNull
  public final MaterialSwitch decodeSwitch;

  @NonNull
  public final ConstraintLayout gpuNext;

  @NonNull
  public final MaterialSwitch gupNextSwitch;

  @NonNull
  public final CoordinatorLayout main;

  @NonNull
  public final ConstraintLayout mpvSetBox;

  @NonNull
  public final Slider progressCache;

  @NonNull
  public final TextView progressValue;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final MaterialToolbar toolBar;

  @NonNull
  public final ConstraintLayout videoCodeDefaultSwBox;

  @NonNull
  public final MaterialSwitch videoFastdecode;

  @NonNull
  public final ConstraintLayout videoFastdecodeBox;

  /**
   * Private; the sole caller is bind, which has checked every child for null. rootView and main
   * get the same view.
   */
  private ActivityMpvSettingViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout cacheVideoSet, @NonNull AppBarLayout catDemoActivityAppbar,
      @NonNull MaterialButton configAdd, @NonNull MaterialSwitch decodeSwitch,
      @NonNull ConstraintLayout gpuNext, @NonNull MaterialSwitch gupNextSwitch,
      @NonNull CoordinatorLayout main, @NonNull ConstraintLayout mpvSetBox,
      @NonNull Slider progressCache, @NonNull TextView progressValue,
      @NonNull MaterialTextView title, @NonNull MaterialToolbar toolBar,
      @NonNull ConstraintLayout videoCodeDefaultSwBox, @NonNull MaterialSwitch videoFastdecode,
      @NonNull ConstraintLayout videoFastdecodeBox) {
    this.rootView = rootView;
    this.cacheVideoSet = cacheVideoSet;
    this.catDemoActivityAppbar = catDemoActivityAppbar;
    this.configAdd = configAdd;
    this.decodeSwitch = decodeSwitch;
    this.gpuNext = gpuNext;
    this.gupNextSwitch = gupNextSwitch;
    this.main = main;
    this.mpvSetBox = mpvSetBox;
    this.progressCache = progressCache;
    this.progressValue = progressValue;
    this.title = title;
    this.toolBar = toolBar;
    this.videoCodeDefaultSwBox = videoCodeDefaultSwBox;
    this.videoFastdecode = videoFastdecode;
    this.videoFastdecodeBox = videoFastdecodeBox;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the root that was passed to bind, the same object as main.
    return rootView;
  }

  @NonNull
  public static ActivityMpvSettingViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root keeps no layout params from its XML and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMpvSettingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; since attachToRoot is false, the returned view is
    // this layout's root and not the parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.activity_mpv_setting_view, parent, false);
    // When true, parent must be non-null, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMpvSettingViewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks to the throw below with id set to that view's id. Order matters: if
    // config_add and title are both absent, config_add is checked first and is the one reported.
    missingId: {
      // Some ids here are camelCase and others snake_case; each lookup must use exactly the id
      // name defined in the layout resource.
      id = R.id.cacheVideoSet;
      ConstraintLayout cacheVideoSet = ViewBindings.findChildViewById(rootView, id);
      if (cacheVideoSet == null) {
        break missingId;
      }

      id = R.id.cat_demo_activity_appbar;
      AppBarLayout catDemoActivityAppbar = ViewBindings.findChildViewById(rootView, id);
      if (catDemoActivityAppbar == null) {
        break missingId;
      }

      id = R.id.config_add;
      MaterialButton configAdd = ViewBindings.findChildViewById(rootView, id);
      if (configAdd == null) {
        break missingId;
      }

      id = R.id.decode_switch;
      MaterialSwitch decodeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (decodeSwitch == null) {
        break missingId;
      }

      id = R.id.gpuNext;
      ConstraintLayout gpuNext = ViewBindings.findChildViewById(rootView, id);
      if (gpuNext == null) {
        break missingId;
      }

      id = R.id.gup_next_switch;
      MaterialSwitch gupNextSwitch = ViewBindings.findChildViewById(rootView, id);
      if (gupNextSwitch == null) {
        break missingId;
      }

      // main is the root view cast directly, not a lookup, so no id is set and it cannot trigger
      // the missing-view error; a root of another type throws ClassCastException here instead.
      CoordinatorLayout main = (CoordinatorLayout) rootView;

      id = R.id.mpv_set_box;
      ConstraintLayout mpvSetBox = ViewBindings.findChildViewById(rootView, id);
      if (mpvSetBox == null) {
        break missingId;
      }

      // progressCache and progressValue are separate lookups; this class does not tie the slider's
      // value to the text, so any syncing belongs to callers.
      id = R.id.progress_cache;
      Slider progressCache = ViewBindings.findChildViewById(rootView, id);
      if (progressCache == null) {
        break missingId;
      }

      id = R.id.progress_value;
      TextView progressValue = ViewBindings.findChildViewById(rootView, id);
      if (progressValue == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolBar;
      MaterialToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.video_code_default_sw_box;
      ConstraintLayout videoCodeDefaultSwBox = ViewBindings.findChildViewById(rootView, id);
      if (videoCodeDefaultSwBox == null) {
        break missingId;
      }

      id = R.id.video_fastdecode;
      MaterialSwitch videoFastdecode = ViewBindings.findChildViewById(rootView, id);
      if (videoFastdecode == null) {
        break missingId;
      }

      id = R.id.video_fastdecode_box;
      ConstraintLayout videoFastdecodeBox = ViewBindings.findChildViewById(rootView, id);
      if (videoFastdecodeBox == null) {
        break missingId;
      }

      // The root is cast again for rootView; by now the cast at main has already succeeded, so
      // this one cannot fail.
      return new ActivityMpvSettingViewBinding((CoordinatorLayout) rootView, cacheVideoSet,
          catDemoActivityAppbar, configAdd, decodeSwitch, gpuNext, gupNextSwitch, main, mpvSetBox,
          progressCache, progressValue, title, toolBar, videoCodeDefaultSwBox, videoFastdecode,
          videoFastdecodeBox);
    }
    // getResourceName yields the full name, so a missing video_fastdecode gives Missing required
    // view with ID: <package>:id/video_fastdecode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
