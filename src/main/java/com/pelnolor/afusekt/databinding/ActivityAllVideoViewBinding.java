/*
 * Binds the views of the activity_all_video_view layout to typed final fields: a background image,
 * mode and sort icons, title and subtitle text, a type selector list and a DpadRecyclerView video
 * list. inflate builds the layout from its resource and hands the root to bind, and bind can also
 * be called on a root inflated elsewhere. All seven child lookups must succeed before the
 * constructor is reached, so every public field is non-null once a binding exists.
 */
package com.pelnolor.afusekt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnolor.afusektv.R;
import com.zenbelia.dpadrecyclerview.DpadRecyclerView;

public final class ActivityAllVideoViewBinding implements ViewBinding {
  /**
   * Exposed by getRoot with the narrower ConstraintLayout type. Unlike the other fields, it is not
   * looked up by id; it is the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView mode;

  @NonNull
  public final ImageView sort;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView typeSelect;

  /**
   * Typed as DpadRecyclerView here, while ActivityAllVideoViewFnBinding holds videoList as a plain
   * RecyclerView, so code using this field can reach that subclass's members without a cast.
   */
  @NonNull
  public final DpadRecyclerView videoList;

  private ActivityAllVideoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView background, @NonNull ImageView mode, @NonNull ImageView sort,
      @NonNull TextView subtitle, @NonNull TextView title, @NonNull RecyclerView typeSelect,
      @NonNull DpadRecyclerView videoList) {
    this.rootView = rootView;
    this.background = background;
    this.mode = mode;
    this.sort = sort;
    this.subtitle = subtitle;
    this.title = title;
    this.typeSelect = typeSelect;
    this.videoList = videoList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the returned root is detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the root is added by hand afterwards, and
    // that call fails if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.activity_all_video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllVideoViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    // Example trace: if mode is missing, background is found and id is left at R.id.mode. The
    // lookups from sort through videoList are never made, and control jumps past the return to the
    // throw below.
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.mode;
      ImageView mode = ViewBindings.findChildViewById(rootView, id);
      if (mode == null) {
        break missingId;
      }

      id = R.id.sort;
      ImageView sort = ViewBindings.findChildViewById(rootView, id);
      if (sort == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.typeSelect;
      RecyclerView typeSelect = ViewBindings.findChildViewById(rootView, id);
      if (typeSelect == null) {
        break missingId;
      }

      id = R.id.videoList;
      DpadRecyclerView videoList = ViewBindings.findChildViewById(rootView, id);
      if (videoList == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here,
      // after all seven lookups have succeeded.
      return new ActivityAllVideoViewBinding((ConstraintLayout) rootView, background, mode, sort,
          subtitle, title, typeSelect, videoList);
    }
    // Reports only the first missing id in lookup order, even when several views are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
