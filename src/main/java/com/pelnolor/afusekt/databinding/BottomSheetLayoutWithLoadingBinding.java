/*
 * Binds bottom_sheet_layout_with_loading, exposing its LinearLayout root, a ConstraintLayout
 * bottomDrawer2, the miss_list RecyclerView, the allVersionCount text and two Chip views. inflate
 * builds the tree and hands it to bind. bind finds five children by ID in a set order, takes
 * bottomSheetContent from the root itself, and throws naming the first missing ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnolor.afusektv.R;
import com.google.android.material.chip.Chip;

public final class BottomSheetLayoutWithLoadingBinding implements ViewBinding {
  /**
   * Returned by getRoot; bottomSheetContent refers to the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView allVersionCount;

  /**
   * Typed as ConstraintLayout here, unlike the LinearLayout under the same ID in the other bottom
   * sheet bindings. A view of another class under this ID makes the assignment in bind throw
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout bottomDrawer2;

  @NonNull
  public final LinearLayout bottomSheetContent;

  @NonNull
  public final RecyclerView missList;

  @NonNull
  public final Chip pixel;

  @NonNull
  public final Chip videoRange;

  private BottomSheetLayoutWithLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView allVersionCount, @NonNull ConstraintLayout bottomDrawer2,
      @NonNull LinearLayout bottomSheetContent, @NonNull RecyclerView missList,
      @NonNull Chip pixel, @NonNull Chip videoRange) {
    this.rootView = rootView;
    this.allVersionCount = allVersionCount;
    this.bottomDrawer2 = bottomDrawer2;
    this.bottomSheetContent = bottomSheetContent;
    this.missList = missList;
    this.pixel = pixel;
    this.videoRange = videoRange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetLayoutWithLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetLayoutWithLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_layout_with_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetLayoutWithLoadingBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so a break leaves it on the failed one. With
    // all_version_count absent, the message names all_version_count and no later lookup runs.
    missingId: {
      id = R.id.all_version_count;
      TextView allVersionCount = ViewBindings.findChildViewById(rootView, id);
      if (allVersionCount == null) {
        break missingId;
      }

      id = R.id.bottom_drawer_2;
      ConstraintLayout bottomDrawer2 = ViewBindings.findChildViewById(rootView, id);
      if (bottomDrawer2 == null) {
        break missingId;
      }

      // No lookup here: findChildViewById scans only descendants, so the root is cast directly,
      // and this step can fail only with ClassCastException.
      LinearLayout bottomSheetContent = (LinearLayout) rootView;

      id = R.id.miss_list;
      RecyclerView missList = ViewBindings.findChildViewById(rootView, id);
      if (missList == null) {
        break missingId;
      }

      id = R.id.pixel;
      Chip pixel = ViewBindings.findChildViewById(rootView, id);
      if (pixel == null) {
        break missingId;
      }

      id = R.id.video_range;
      Chip videoRange = ViewBindings.findChildViewById(rootView, id);
      if (videoRange == null) {
        break missingId;
      }

      return new BottomSheetLayoutWithLoadingBinding((LinearLayout) rootView, allVersionCount,
          bottomDrawer2, bottomSheetContent, missList, pixel, videoRange);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
