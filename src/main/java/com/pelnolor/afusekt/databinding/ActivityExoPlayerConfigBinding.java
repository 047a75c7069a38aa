/*
 * Binds the activity_exo_player_config layout, a CoordinatorLayout root, to twenty-six public view
 * fields. Most of these fields are ConstraintLayout containers paired with MaterialSwitch views,
 * plus a Slider with a TextView, a title, an app bar and a toolbar. inflate creates the tree and
 * hands its root to bind. bind performs twenty-five id lookups in field-name order and takes the
 * root itself as main. The first lookup that returns null ends binding with a NullPointerException
 * naming that id. A successful bind yields an immutable object whose fields all point into that
 * one tree.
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
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;

/**
 * A view binding class for the layout file activity_exo_player_config.xml.
 * It is used to bind views in the layout to fields in the generated class.
 */
public final class ActivityExoPlayerConfigBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind stores this same object in main as well.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each MaterialSwitch whose name ends in Status sits alongside a ConstraintLayout whose name it
   * extends, such as assSupport here and audioOffload with audioOffloadStatus.
   */
  @NonNull
  public final MaterialSwitch assStatus;

  @NonNull
  public final ConstraintLayout assSupport;

  @NonNull
  public final ConstraintLayout audioOffload;

  @NonNull
  public final MaterialSwitch audioOffloadStatus;

  @NonNull
  public final ConstraintLayout autoFfmpeg;

  @NonNull
  public final MaterialSwitch autoFfmpegStatus;

  /**
   * Breaks the Status naming pattern: this switch pairs by name with cacheAlwaysLoadBox, where the
   * container carries the suffix.
   */
  @NonNull
  public final MaterialSwitch cacheAlwaysLoad;

  @NonNull
  public final ConstraintLayout cacheAlwaysLoadBox;

  @NonNull
  public final ConstraintLayout cacheVideoSet;

  @NonNull
  public final AppBarLayout catDemoActivityAppbar;

  @NonNull
  public final ConstraintLayout decodeView;

  @NonNull
  public final ConstraintLayout ffmpeg;

  @NonNull
  public final MaterialSwitch ffmpegStatus;

  @NonNull
  public final ConstraintLayout forceDefault;

  @NonNull
  public final MaterialSwitch forceDefaultStatus;

  @NonNull
  public final ConstraintLayout forceIgnoreCertificate;

  @NonNull
  public final MaterialSwitch forceIgnoreCertificateStatus;

  @NonNull
  public final ConstraintLayout forceOkhttp;

  @NonNull
  public final MaterialSwitch forceOkhttpStatus;

  @NonNull
  public final ConstraintLayout localCache;

  @NonNull
  public final MaterialSwitch localCacheStatus;

  /**
   * Same instance as rootView, filled by a cast in bind rather than a lookup, so it is never
   * reported missing.
   */
  @NonNull
  public final CoordinatorLayout main;

  /**
   * A Slider paired by name with the progressValue TextView below; this binding holds both views
   * but does not link their values.
   */
  @NonNull
  public final Slider progressCacheMemery;

  @NonNull
  public final TextView progressValue;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final MaterialToolbar toolBar;

  /**
   * Takes the root plus all twenty-six field views in declaration order; only bind calls it, after
   * every lookup has returned non-null.
   */
  private ActivityExoPlayerConfigBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialSwitch assStatus, @NonNull ConstraintLayout assSupport,
      @NonNull ConstraintLayout audioOffload, @NonNull MaterialSwitch audioOffloadStatus,
      @NonNull ConstraintLayout autoFfmpeg, @NonNull MaterialSwitch autoFfmpegStatus,
      @NonNull MaterialSwitch cacheAlwaysLoad, @NonNull ConstraintLayout cacheAlwaysLoadBox,
      @NonNull ConstraintLayout cacheVideoSet, @NonNull AppBarLayout catDemoActivityAppbar,
      @NonNull ConstraintLayout decodeView, @NonNull ConstraintLayout ffmpeg,
      @NonNull MaterialSwitch ffmpegStatus, @NonNull ConstraintLayout forceDefault,
      @NonNull MaterialSwitch forceDefaultStatus,
      @NonNull ConstraintLayout forceIgnoreCertificate,
      @NonNull MaterialSwitch forceIgnoreCertificateStatus, @NonNull ConstraintLayout forceOkhttp,
      @NonNull MaterialSwitch forceOkhttpStatus, @NonNull ConstraintLayout localCache,
      @NonNull MaterialSwitch localCacheStatus, @NonNull CoordinatorLayout main,
      @NonNull Slider progressCacheMemery, @NonNull TextView progressValue,
      @NonNull MaterialTextView title, @NonNull MaterialToolbar toolBar) {
    this.rootView = rootView;
    this.assStatus = assStatus;
    this.assSupport = assSupport;
    this.audioOffload = audioOffload;
    this.audioOffloadStatus = audioOffloadStatus;
    this.autoFfmpeg = autoFfmpeg;
    this.autoFfmpegStatus = autoFfmpegStatus;
    this.cacheAlwaysLoad = cacheAlwaysLoad;
    this.cacheAlwaysLoadBox = cacheAlwaysLoadBox;
    this.cacheVideoSet = cacheVideoSet;
    this.catDemoActivityAppbar = catDemoActivityAppbar;
    this.decodeView = decodeView;
    this.ffmpeg = ffmpeg;
    this.ffmpegStatus = ffmpegStatus;
    this.forceDefault = forceDefault;
    this.forceDefaultStatus = forceDefaultStatus;
    this.forceIgnoreCertificate = forceIgnoreCertificate;
    this.forceIgnoreCertificateStatus = forceIgnoreCertificateStatus;
    this.forceOkhttp = forceOkhttp;
    this.forceOkhttpStatus = forceOkhttpStatus;
    this.localCache = localCache;
    this.localCacheStatus = localCacheStatus;
    this.main = main;
    this.progressCacheMemery = progressCacheMemery;
    this.progressValue = progressValue;
    this.title = title;
    this.toolBar = toolBar;
  }

  /**
   * Narrows the ViewBinding return type to CoordinatorLayout so callers need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExoPlayerConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is returned detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExoPlayerConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false so the inflated root, not the parent, is returned; attaching is done
    // separately by addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_exo_player_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExoPlayerConfigBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; after a break it is the id the error message reports.
    int id;
    // Labeled block: a failed lookup breaks to the exception code after it, so the constructor
    // runs only when all lookups succeed.
    missingId: {
      id = R.id.ass_status;
      // findChildViewById is generic and unchecked; a view of a different class under this id
      // fails with ClassCastException here instead of the missing-id path.
      MaterialSwitch assStatus = ViewBindings.findChildViewById(rootView, id);
      if (assStatus == null) {
        break missingId;
      }

      id = R.id.ass_support;
      ConstraintLayout assSupport = ViewBindings.findChildViewById(rootView, id);
      if (assSupport == null) {
        break missingId;
      }

      id = R.id.audio_offload;
      ConstraintLayout audioOffload = ViewBindings.findChildViewById(rootView, id);
      if (audioOffload == null) {
        break missingId;
      }

      id = R.id.audio_offload_status;
      MaterialSwitch audioOffloadStatus = ViewBindings.findChildViewById(rootView, id);
      if (audioOffloadStatus == null) {
        break missingId;
      }

      id = R.id.auto_ffmpeg;
      ConstraintLayout autoFfmpeg = ViewBindings.findChildViewById(rootView, id);
      if (autoFfmpeg == null) {
        break missingId;
      }

      id = R.id.auto_ffmpeg_status;
      MaterialSwitch autoFfmpegStatus = ViewBindings.findChildViewById(rootView, id);
      if (autoFfmpegStatus == null) {
        break missingId;
      }

      id = R.id.cache_always_load;
      MaterialSwitch cacheAlwaysLoad = ViewBindings.findChildViewById(rootView, id);
      if (cacheAlwaysLoad == null) {
        break missingId;
      }

      id = R.id.cache_always_load_box;
      ConstraintLayout cacheAlwaysLoadBox = ViewBindings.findChildViewById(rootView, id);
      if (cacheAlwaysLoadBox == null) {
        break missingId;
      }

      // This id is camel-case while its neighbours use underscores; the lookup order still follows
      // field names, so it comes after cache_always_load_box.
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

      id = R.id.decode_view;
      ConstraintLayout decodeView = ViewBindings.findChildViewById(rootView, id);
      if (decodeView == null) {
        break missingId;
      }

      id = R.id.ffmpeg;
      ConstraintLayout ffmpeg = ViewBindings.findChildViewById(rootView, id);
      if (ffmpeg == null) {
        break missingId;
      }

      id = R.id.ffmpeg_status;
      MaterialSwitch ffmpegStatus = ViewBindings.findChildViewById(rootView, id);
      if (ffmpegStatus == null) {
        break missingId;
      }

      id = R.id.force_default;
      ConstraintLayout forceDefault = ViewBindings.findChildViewById(rootView, id);
      if (forceDefault == null) {
        break missingId;
      }

      id = R.id.force_default_status;
      MaterialSwitch forceDefaultStatus = ViewBindings.findChildViewById(rootView, id);
      if (forceDefaultStatus == null) {
        break missingId;
      }

      id = R.id.force_ignore_certificate;
      ConstraintLayout forceIgnoreCertificate = ViewBindings.findChildViewById(rootView, id);
      if (forceIgnoreCertificate == null) {
        break missingId;
      }

      id = R.id.force_ignore_certificate_status;
      MaterialSwitch forceIgnoreCertificateStatus = ViewBindings.findChildViewById(rootView, id);
      if (forceIgnoreCertificateStatus == null) {
        break missingId;
      }

      id = R.id.force_okhttp;
      ConstraintLayout forceOkhttp = ViewBindings.findChildViewById(rootView, id);
      if (forceOkhttp == null) {
        break missingId;
      }

      id = R.id.force_okhttp_status;
      MaterialSwitch forceOkhttpStatus = ViewBindings.findChildViewById(rootView, id);
      if (forceOkhttpStatus == null) {
        break missingId;
      }

      id = R.id.local_cache;
      ConstraintLayout localCache = ViewBindings.findChildViewById(rootView, id);
      if (localCache == null) {
        break missingId;
      }

      id = R.id.local_cache_status;
      MaterialSwitch localCacheStatus = ViewBindings.findChildViewById(rootView, id);
      if (localCacheStatus == null) {
        break missingId;
      }

      // The root is cast mid-sequence, so a root that is not a CoordinatorLayout throws
      // ClassCastException before progress_cache_memery and the remaining ids are checked.
      CoordinatorLayout main = (CoordinatorLayout) rootView;

      id = R.id.progress_cache_memery;
      Slider progressCacheMemery = ViewBindings.findChildViewById(rootView, id);
      if (progressCacheMemery == null) {
        break missingId;
      }

      id = R.id.progress_value;
      TextView progressValue = ViewBindings.findChildViewById(rootView, id);
      if (progressValue == null) {
        break missingId;
      }

      // The declared type is MaterialTextView, so a plain TextView under this id would fail the
      // unchecked assignment rather than report as missing.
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

      // The root is passed twice, once as rootView and once as main, both referring to the same
      // CoordinatorLayout.
      return new ActivityExoPlayerConfigBinding((CoordinatorLayout) rootView, assStatus, assSupport,
          audioOffload, audioOffloadStatus, autoFfmpeg, autoFfmpegStatus, cacheAlwaysLoad,
          cacheAlwaysLoadBox, cacheVideoSet, catDemoActivityAppbar, decodeView, ffmpeg, ffmpegStatus,
          forceDefault, forceDefaultStatus, forceIgnoreCertificate, forceIgnoreCertificateStatus,
          forceOkhttp, forceOkhttpStatus, localCache, localCacheStatus, main, progressCacheMemery,
          progressValue, title, toolBar);
    }
    // Example: if force_okhttp_status is missing, every earlier lookup has passed, id equals
    // R.id.force_okhttp_status, and the message is "Missing required view with ID: " followed by
    // that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
