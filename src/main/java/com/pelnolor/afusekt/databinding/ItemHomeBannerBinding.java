/*
 * Gives typed access to the views of the item_home_banner layout, whose root is a
 * ConstraintLayout. Both inflate overloads build the view tree from that layout and pass its root
 * to bind. bind finds each of thirteen required child views by id and, only when all are present,
 * builds the binding through the private constructor. If any is absent, bind stops at the first
 * one in its lookup order and throws with that view's resource name. Once built, the binding holds
 * fixed references and does no further lookups, so callers read the public fields directly.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnolor.afusektv.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * All fields are final and set once, so views swapped into the hierarchy later are not reflected
 * here.
 */
public final class ItemHomeBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView categoryList;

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
   * Private so instances come only from bind, which has already checked every argument for null.
   */
  private ItemHomeBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView categoryList, @NonNull LinearLayout detailBtn,
      @NonNull TextView detailBtnText, @NonNull ImageView detailIcon,
      @NonNull LinearLayout infoBox, @NonNull ConstraintLayout nameBox,
      @NonNull MaterialTextView overview, @NonNull LinearLayout overviewBox,
      @NonNull MaterialTextView videoName, @NonNull ImageView videoNameImage,
      @NonNull MaterialTextView videoYear, @NonNull MaterialTextView voteAverage,
      @NonNull ImageView voteAverageIcon) {
    this.rootView = rootView;
    this.categoryList = categoryList;
    this.detailBtn = detailBtn;
    this.detailBtnText = detailBtnText;
    this.detailIcon = detailIcon;
    this.infoBox = infoBox;
    this.nameBox = nameBox;
    this.overview = overview;
    this.overviewBox = overviewBox;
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

  /**
   * With no parent, the XML layout params of the root are not applied and nothing is attached, so
   * the caller must add getRoot() to a container itself.
   */
  public static @NonNull ItemHomeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it directly.
   */
  public static @NonNull ItemHomeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so parent only supplies layout params here. The
    // explicit addView below does the attaching, which keeps the returned root the inflated view
    // rather than the parent.
    View root = inflater.inflate(R.layout.item_home_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeBannerBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that, after a break, it still names the view that was
    // not found.
    int id;
    // Any break leaves this labeled block and falls through to the exception; the only normal exit
    // is the return at its end.
    missingId: {
      id = R.id.category_list;
      RecyclerView categoryList = ViewBindings.findChildViewById(rootView, id);
      if (categoryList == null) {
        break missingId;
      }

      id = R.id.detail_btn;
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

      // Reached only when all thirteen lookups succeeded. The cast runs last, so a root that is
      // not a ConstraintLayout fails with ClassCastException instead of the missing-view message.
      return new ItemHomeBannerBinding((ConstraintLayout) rootView, categoryList, detailBtn,
          detailBtnText, detailIcon, infoBox, nameBox, overview, overviewBox, videoName,
          videoNameImage, videoYear, voteAverage, voteAverageIcon);
    }
    // getResourceName gives the full package:type/entry form. For example, if detail_btn is
    // absent, id still holds R.id.detail_btn and the message ends with id/detail_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
