/*
 * Binds the video track info menu item layout: a LinearLayout root holding a chip group, several
 * chips and a title text view, each exposed as a field. inflate inflates the layout and hands the
 * root to bind. bind looks up each child in turn and returns a holder only when every one is
 * found; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.pelnolor.afusekt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnolor.afusektv.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

public final class VideoTrackInfoMenuItemBinding implements ViewBinding {
  /**
   * The inflated root; main points at the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Chip checkStatus;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final Chip mbps;

  @NonNull
  public final Chip pixel;

  @NonNull
  public final Chip size;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Chip videoVersionLike;

  /**
   * Private so instances come only from bind, with every reference already checked as non-null.
   */
  private VideoTrackInfoMenuItemBinding(@NonNull LinearLayout rootView, @NonNull Chip checkStatus,
      @NonNull ChipGroup chipGroup, @NonNull LinearLayout main, @NonNull Chip mbps,
      @NonNull Chip pixel, @NonNull Chip size, @NonNull TextView titleTextView,
      @NonNull Chip videoVersionLike) {
    this.rootView = rootView;
    this.checkStatus = checkStatus;
    this.chipGroup = chipGroup;
    this.main = main;
    this.mbps = mbps;
    this.pixel = pixel;
    this.size = size;
    this.titleTextView = titleTextView;
    this.videoVersionLike = videoVersionLike;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoTrackInfoMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller attaches the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoTrackInfoMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; addView below does the attaching, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.video_track_info_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoTrackInfoMenuItemBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress, so a break leaves the block with the failing id
    // still in place for the message.
    int id;
    missingId: {
      id = R.id.check_status;
      Chip checkStatus = ViewBindings.findChildViewById(rootView, id);
      if (checkStatus == null) {
        break missingId;
      }

      id = R.id.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      // main is the root itself, cast rather than found, so the root must be a LinearLayout.
      // Because this cast comes after the check_status and chipGroup lookups, a root missing
      // check_status reports that id even if the root has the wrong type.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.mbps;
      Chip mbps = ViewBindings.findChildViewById(rootView, id);
      if (mbps == null) {
        break missingId;
      }

      id = R.id.pixel;
      Chip pixel = ViewBindings.findChildViewById(rootView, id);
      if (pixel == null) {
        break missingId;
      }

      id = R.id.size;
      Chip size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.video_version_like;
      Chip videoVersionLike = ViewBindings.findChildViewById(rootView, id);
      if (videoVersionLike == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeeded.
      return new VideoTrackInfoMenuItemBinding((LinearLayout) rootView, checkStatus, chipGroup,
          main, mbps, pixel, size, titleTextView, videoVersionLike);
    }
    // Converts the failing id to its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
