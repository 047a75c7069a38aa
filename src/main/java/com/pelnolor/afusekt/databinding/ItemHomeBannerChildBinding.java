/*
 * Gives typed access to the views of the item_home_banner_child layout through a binding rooted at
 * a ConstraintLayout. The inflate overloads create that tree and delegate to bind. bind looks up
 * twelve required children in a fixed order and either returns a binding holding all of them or
 * throws naming the first one not found. The blur view and both spacers are held only as View, so
 * any view class in the layout satisfies them, while the other fields need their declared widget
 * types.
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

public final class ItemHomeBannerChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final TextView overview;

  /**
   * Typed only as View, so callers needing methods of the actual blur widget must cast it
   * themselves.
   */
  @NonNull
  public final View realtimeBlurView;

  /**
   * The two spacers are plain Views but are still required, so removing either from the layout
   * makes bind throw.
   */
  @NonNull
  public final View spacerLeft;

  @NonNull
  public final View spacerRight;

  @NonNull
  public final LinearLayout videoInfoBox;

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
   * Takes the root and all twelve children already resolved; only bind calls it.
   */
  private ItemHomeBannerChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView background, @NonNull RecyclerView categoryList,
      @NonNull TextView overview, @NonNull View realtimeBlurView, @NonNull View spacerLeft,
      @NonNull View spacerRight, @NonNull LinearLayout videoInfoBox,
      @NonNull MaterialTextView videoName, @NonNull ImageView videoNameImage,
      @NonNull MaterialTextView videoYear, @NonNull MaterialTextView voteAverage,
      @NonNull ImageView voteAverageIcon) {
    this.rootView = rootView;
    this.background = background;
    this.categoryList = categoryList;
    this.overview = overview;
    this.realtimeBlurView = realtimeBlurView;
    this.spacerLeft = spacerLeft;
    this.spacerRight = spacerRight;
    this.videoInfoBox = videoInfoBox;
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
   * Inflates without a parent, so the returned root is detached and the caller adds getRoot() to a
   * container.
   */
  public static @NonNull ItemHomeBannerChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static @NonNull ItemHomeBannerChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value the item's own root. When asked,
    // attachment happens through addView, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_banner_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeBannerChildBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, which is what the error path reports.
    int id;
    // Every failed lookup breaks out of this block, and falling out of it leads only to the throw
    // below.
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.category_list;
      RecyclerView categoryList = ViewBindings.findChildViewById(rootView, id);
      if (categoryList == null) {
        break missingId;
      }

      id = R.id.overview;
      TextView overview = ViewBindings.findChildViewById(rootView, id);
      if (overview == null) {
        break missingId;
      }

      id = R.id.realtimeBlurView;
      View realtimeBlurView = ViewBindings.findChildViewById(rootView, id);
      if (realtimeBlurView == null) {
        break missingId;
      }

      id = R.id.spacer_left;
      View spacerLeft = ViewBindings.findChildViewById(rootView, id);
      if (spacerLeft == null) {
        break missingId;
      }

      id = R.id.spacer_right;
      View spacerRight = ViewBindings.findChildViewById(rootView, id);
      if (spacerRight == null) {
        break missingId;
      }

      id = R.id.video_info_box;
      LinearLayout videoInfoBox = ViewBindings.findChildViewById(rootView, id);
      if (videoInfoBox == null) {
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

      // Only reached after all twelve lookups. Casting rootView here throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new ItemHomeBannerChildBinding((ConstraintLayout) rootView, background, categoryList,
          overview, realtimeBlurView, spacerLeft, spacerRight, videoInfoBox, videoName,
          videoNameImage, videoYear, voteAverage, voteAverageIcon);
    }
    // For instance, if spacer_right is absent, the five earlier lookups pass, id is
    // R.id.spacer_right, and the thrown message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
