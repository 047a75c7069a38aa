/*
 * Binds the playback layout to typed references for the video output, the danmaku view, the
 * loading box with its speed text, and an included control bar that gets its own nested binding.
 * inflate builds the tree and hands the root to bind. bind resolves each child by id and returns a
 * binding or throws with the first missing id's name. The ConstraintLayout root is held twice, in
 * the private rootLayout returned by getRoot and in the public rootView field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnolor.afusektv.R;

import master.flame.danmaku.ui.widget.DanmakuView;

import org.videolan.libvlc.util.VLCVideoLayout;

public final class ActivityPlayViewBinding implements ViewBinding {
  /**
   * Holds the same object as the public rootView field; getRoot returns this one.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final PlayControlBarBinding control;

  @NonNull
  public final DanmakuView danmakuView;

  @NonNull
  public final LinearLayout loading;

  @NonNull
  public final TextView loadingSpeed;

  @NonNull
  public final VLCVideoLayout player;

  @NonNull
  public final ConstraintLayout rootView;

  private ActivityPlayViewBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull PlayControlBarBinding control, @NonNull DanmakuView danmakuView,
      @NonNull LinearLayout loading, @NonNull TextView loadingSpeed,
      @NonNull VLCVideoLayout player, @NonNull ConstraintLayout rootView) {
    this.rootLayout = rootLayout;
    this.control = control;
    this.danmakuView = danmakuView;
    this.loading = loading;
    this.loadingSpeed = loadingSpeed;
    this.player = player;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityPlayViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root, not the parent, goes to bind.
    View root = inflater.inflate(R.layout.activity_play_view, parent, false);
    // Needs a non-null parent when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayViewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.control;
      // The control child is read as a plain View because it is an included layout wrapped in its
      // own binding next.
      View control = ViewBindings.findChildViewById(rootView, id);
      if (control == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so it exists even when a later
      // check fails and throws.
      PlayControlBarBinding binding_control = PlayControlBarBinding.bind(control);

      id = R.id.danmakuView;
      DanmakuView danmakuView = ViewBindings.findChildViewById(rootView, id);
      if (danmakuView == null) {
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

      id = R.id.player;
      VLCVideoLayout player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      // Named rootView1 because the parameter already uses rootView; it is the same root object,
      // stored in the public rootView field.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      return new ActivityPlayViewBinding((ConstraintLayout) rootView, binding_control, danmakuView,
          loading, loadingSpeed, player, rootView1);
    }
    // A missing loading_speed, for instance, is reported as Missing required view with ID:
    // <package>:id/loading_speed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
