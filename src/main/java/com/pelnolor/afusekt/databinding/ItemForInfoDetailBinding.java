/*
 * Wraps the item_for_info_detail layout, a ConstraintLayout root holding thirteen child views, in
 * a holder with one final field per child. The children are LinearLayouts, a ConstraintLayout,
 * TextViews and ImageViews. inflate builds the view from the layout and hands it to bind, which
 * finds the children one at a time by id in a fixed order. bind either returns a binding with
 * every field filled or throws naming the first id it could not find, so callers never get a
 * partly filled binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnolor.afusektv.R;
import com.google.android.material.textview.MaterialTextView;

public final class ItemForInfoDetailBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot; bind fills it by casting the inflated view to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout detailBtn;

  @NonNull
  public final TextView detailBtnText;

  @NonNull
  public final ImageView detailIcon;

  @NonNull
  public final LinearLayout infoBox;

  @NonNull
  public final ConstraintLayout nameBox;

  @NonNull
  public final MaterialTextView overview;

  @NonNull
  public final LinearLayout overviewBox;

  @NonNull
  public final MaterialTextView runtime;

  @NonNull
  public final MaterialTextView videoName;

  @NonNull
  public final ImageView videoNameImage;

  @NonNull
  public final MaterialTextView videoYear;

  @NonNull
  public final MaterialTextView voteAverage;

  @NonNull
  public final ImageView voteAverageIcon;

  /**
   * Private, so a binding is made only through bind, which supplies every view after checking that
   * it exists.
   */
  private ItemForInfoDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout detailBtn, @NonNull TextView detailBtnText,
      @NonNull ImageView detailIcon, @NonNull LinearLayout infoBox,
      @NonNull ConstraintLayout nameBox, @NonNull MaterialTextView overview,
      @NonNull LinearLayout overviewBox, @NonNull MaterialTextView runtime,
      @NonNull MaterialTextView videoName, @NonNull ImageView videoNameImage,
      @NonNull MaterialTextView videoYear, @NonNull MaterialTextView voteAverage,
      @NonNull ImageView voteAverageIcon) {
    // No null checks happen here; the constructor relies on bind having found every view first.
    this.rootView = rootView;
    this.detailBtn = detailBtn;
    this.detailBtnText = detailBtnText;
    this.detailIcon = detailIcon;
    this.infoBox = infoBox;
    this.nameBox = nameBox;
    this.overview = overview;
    this.overviewBox = overviewBox;
    this.runtime = runtime;
    this.videoName = videoName;
    this.videoNameImage = videoNameImage;
    this.videoYear = videoYear;
    this.voteAverage = voteAverage;
    this.voteAverageIcon = voteAverageIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForInfoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForInfoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params for that parent.
    // Attaching is done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_for_info_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForInfoDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one ends in the exception below.
    int id;
    // Each step sets id before its lookup, so a break at any point leaves id naming the view that
    // was missing.
    missingId: {
      id = R.id.detail_btn;
      // findChildViewById looks below the root, not at the root itself; a found view of the wrong
      // type fails at this typed assignment with ClassCastException.
      LinearLayout detailBtn = ViewBindings.findChildViewById(rootView, id);
      if (detailBtn == null) {
        break missingId;
      }

      id = R.id.detail_btn_text;
      TextView detailBtnText = ViewBindings.findChildViewById(rootView, id);
      if (detailBtnText == null) {
        break missingId;
      }

      id = R.id.detail_icon;
      ImageView detailIcon = ViewBindings.findChildViewById(rootView, id);
      if (detailIcon == null) {
        break missingId;
      }

      id = R.id.info_box;
      LinearLayout infoBox = ViewBindings.findChildViewById(rootView, id);
      if (infoBox == null) {
        break missingId;
      }

      id = R.id.name_box;
      ConstraintLayout nameBox = ViewBindings.findChildViewById(rootView, id);
      if (nameBox == null) {
        break missingId;
      }

      id = R.id.overview;
      MaterialTextView overview = ViewBindings.findChildViewById(rootView, id);
      if (overview == null) {
        break missingId;
      }

      id = R.id.overview_box;
      LinearLayout overviewBox = ViewBindings.findChildViewById(rootView, id);
      if (overviewBox == null) {
        break missingId;
      }

      id = R.id.runtime;
      MaterialTextView runtime = ViewBindings.findChildViewById(rootView, id);
      if (runtime == null) {
        break missingId;
      }

      id = R.id.video_name;
      MaterialTextView videoName = ViewBindings.findChildViewById(rootView, id);
      if (videoName == null) {
        break missingId;
      }

      id = R.id.video_name_image;
      ImageView videoNameImage = ViewBindings.findChildViewById(rootView, id);
      if (videoNameImage == null) {
        break missingId;
      }

      id = R.id.video_year;
      MaterialTextView videoYear = ViewBindings.findChildViewById(rootView, id);
      if (videoYear == null) {
        break missingId;
      }

      id = R.id.vote_average;
      MaterialTextView voteAverage = ViewBindings.findChildViewById(rootView, id);
      if (voteAverage == null) {
        break missingId;
      }

      id = R.id.vote_average_icon;
      ImageView voteAverageIcon = ViewBindings.findChildViewById(rootView, id);
      if (voteAverageIcon == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The root cast comes last, so a wrong root
      // type shows up only when every child is present.
      return new ItemForInfoDetailBinding((ConstraintLayout) rootView, detailBtn, detailBtnText,
          detailIcon, infoBox, nameBox, overview, overviewBox, runtime, videoName, videoNameImage,
          videoYear, voteAverage, voteAverageIcon);
    }
    // Example: if detail_btn through runtime are found but video_name is not, id is
    // R.id.video_name and the thrown message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
