/*
 * Binds the item_card_tmdb_hot layout, rooted in a MaterialCardView, to twenty-four required child
 * views. These are background, box, titleName, and three parallel groups prefixed first, second
 * and third. Each group holds a ConstraintLayout, a LinearLayout, a ShapeableImageView, a
 * RatingBar and three TextViews. Both inflate overloads create the view tree and call bind, which
 * looks up every child by id in a fixed order, breaks out at the first absent one and throws.
 * Otherwise bind hands all views to the private constructor. Fields are final and public, so
 * callers read the views directly and the binding never changes after creation.
 */
package com.pelnolor.afusekt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnolor.afusektv.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * ItemCardTmdbHotBinding类是一个视图绑定类，用于创建与布局文件item_card_tmdb_hot.xml相关联的视图绑定对象。
 */
public final class ItemCardTmdbHotBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as MaterialCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * background and box are checked first in bind, ahead of every grouped view.
   */
  @NonNull
  public final ImageView background;

  @NonNull
  public final LinearLayout box;

  /**
   * The first, second and third fields form three groups with the same seven view types in the
   * same order, so the constructor and bind handle them as three identical blocks.
   */
  @NonNull
  public final ConstraintLayout firstBox;

  @NonNull
  public final LinearLayout firstLlRating;

  @NonNull
  public final ShapeableImageView firstPoster;

  @NonNull
  public final TextView firstRank;

  @NonNull
  public final TextView firstRate;

  @NonNull
  public final RatingBar firstRatingBar;

  @NonNull
  public final TextView firstTitle;

  @NonNull
  public final ConstraintLayout secondBox;

  @NonNull
  public final LinearLayout secondLlRating;

  @NonNull
  public final ShapeableImageView secondPoster;

  @NonNull
  public final TextView secondRank;

  @NonNull
  public final TextView secondRate;

  @NonNull
  public final RatingBar secondRatingBar;

  @NonNull
  public final TextView secondTitle;

  @NonNull
  public final ConstraintLayout thirdBox;

  @NonNull
  public final LinearLayout thirdLlRating;

  @NonNull
  public final ShapeableImageView thirdPoster;

  @NonNull
  public final TextView thirdRank;

  @NonNull
  public final TextView thirdRate;

  @NonNull
  public final RatingBar thirdRatingBar;

  @NonNull
  public final TextView thirdTitle;

  /**
   * titleName is the last lookup in bind, so it is reported as missing only when all twenty-three
   * earlier views were found.
   */
  @NonNull
  public final TextView titleName;

  /**
   * 构造ItemCardTmdbHotBinding类的实例。
   */
  private ItemCardTmdbHotBinding(@NonNull MaterialCardView rootView, @NonNull ImageView background,
      @NonNull LinearLayout box, @NonNull ConstraintLayout firstBox,
      @NonNull LinearLayout firstLlRating, @NonNull ShapeableImageView firstPoster,
      @NonNull TextView firstRank, @NonNull TextView firstRate, @NonNull RatingBar firstRatingBar,
      @NonNull TextView firstTitle, @NonNull ConstraintLayout secondBox,
      @NonNull LinearLayout secondLlRating, @NonNull ShapeableImageView secondPoster,
      @NonNull TextView secondRank, @NonNull TextView secondRate,
      @NonNull RatingBar secondRatingBar, @NonNull TextView secondTitle,
      @NonNull ConstraintLayout thirdBox, @NonNull LinearLayout thirdLlRating,
      @NonNull ShapeableImageView thirdPoster, @NonNull TextView thirdRank,
      @NonNull TextView thirdRate, @NonNull RatingBar thirdRatingBar, @NonNull TextView thirdTitle,
      @NonNull TextView titleName) {
    // Parameter order must match the argument order in bind exactly; since many parameters share a
    // type, a swapped pair would still compile and bind the wrong views.
    this.rootView = rootView;
    this.background = background;
    this.box = box;
    this.firstBox = firstBox;
    this.firstLlRating = firstLlRating;
    this.firstPoster = firstPoster;
    this.firstRank = firstRank;
    this.firstRate = firstRate;
    this.firstRatingBar = firstRatingBar;
    this.firstTitle = firstTitle;
    this.secondBox = secondBox;
    this.secondLlRating = secondLlRating;
    this.secondPoster = secondPoster;
    this.secondRank = secondRank;
    this.secondRate = secondRate;
    this.secondRatingBar = secondRatingBar;
    this.secondTitle = secondTitle;
    this.thirdBox = thirdBox;
    this.thirdLlRating = thirdLlRating;
    this.thirdPoster = thirdPoster;
    this.thirdRank = thirdRank;
    this.thirdRate = thirdRate;
    this.thirdRatingBar = thirdRatingBar;
    this.thirdTitle = thirdTitle;
    this.titleName = titleName;
  }

  /**
   * getRoot is the ViewBinding entry point; it returns the card that bind cast from its argument.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * 通过LayoutInflater实例化ItemCardTmdbHotBinding。
   *
   * @param inflater LayoutInflater对象
   * @return ItemCardTmdbHotBinding对象
   */
  @NonNull
  public static ItemCardTmdbHotBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  /**
   * 通过LayoutInflater实例化ItemCardTmdbHotBinding。
   *
   * @param inflater       LayoutInflater对象
   * @param parent         父视图
   * @param attachToParent 是否将实例化的视图添加到父视图中
   * @return ItemCardTmdbHotBinding对象
   */
  @NonNull
  public static ItemCardTmdbHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToParent false; parent only supplies layout params, and addView
    // below attaches when asked, throwing NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.item_card_tmdb_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a lookup fails the root is already a child of parent when
    // the exception is thrown.
    return bind(root);
  }

  /**
   * 通过视图绑定ItemCardTmdbHotBinding。
   *
   * @param rootView 根视图
   * @return ItemCardTmdbHotBinding对象
   */
  @NonNull
  public static ItemCardTmdbHotBinding bind(@NonNull View rootView) {
    // 缺失的必要视图报错 ID:
    int id;
    // The labeled block holds all twenty-four lookups; each sets id before searching, so a break
    // leaves id on the failing view and the two lines after the block build the message from it.
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.box;
      LinearLayout box = ViewBindings.findChildViewById(rootView, id);
      if (box == null) {
        break missingId;
      }

      // Worked case: if first_poster is missing, the checks for background, box, first_box and
      // first_llRating pass. id is then set to R.id.first_poster, the lookup returns null and the
      // break fires. The message ends in id/first_poster, and no later view is examined.
      id = R.id.first_box;
      ConstraintLayout firstBox = ViewBindings.findChildViewById(rootView, id);
      if (firstBox == null) {
        break missingId;
      }

      id = R.id.first_llRating;
      LinearLayout firstLlRating = ViewBindings.findChildViewById(rootView, id);
      if (firstLlRating == null) {
        break missingId;
      }

      id = R.id.first_poster;
      ShapeableImageView firstPoster = ViewBindings.findChildViewById(rootView, id);
      if (firstPoster == null) {
        break missingId;
      }

      id = R.id.first_rank;
      TextView firstRank = ViewBindings.findChildViewById(rootView, id);
      if (firstRank == null) {
        break missingId;
      }

      id = R.id.first_rate;
      TextView firstRate = ViewBindings.findChildViewById(rootView, id);
      if (firstRate == null) {
        break missingId;
      }

      id = R.id.first_ratingBar;
      RatingBar firstRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (firstRatingBar == null) {
        break missingId;
      }

      id = R.id.first_title;
      TextView firstTitle = ViewBindings.findChildViewById(rootView, id);
      if (firstTitle == null) {
        break missingId;
      }

      // The second group repeats the first group's seven lookups in the same order with second_
      // ids.
      id = R.id.second_box;
      ConstraintLayout secondBox = ViewBindings.findChildViewById(rootView, id);
      if (secondBox == null) {
        break missingId;
      }

      id = R.id.second_llRating;
      LinearLayout secondLlRating = ViewBindings.findChildViewById(rootView, id);
      if (secondLlRating == null) {
        break missingId;
      }

      id = R.id.second_poster;
      ShapeableImageView secondPoster = ViewBindings.findChildViewById(rootView, id);
      if (secondPoster == null) {
        break missingId;
      }

      id = R.id.second_rank;
      TextView secondRank = ViewBindings.findChildViewById(rootView, id);
      if (secondRank == null) {
        break missingId;
      }

      id = R.id.second_rate;
      TextView secondRate = ViewBindings.findChildViewById(rootView, id);
      if (secondRate == null) {
        break missingId;
      }

      id = R.id.second_ratingBar;
      RatingBar secondRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (secondRatingBar == null) {
        break missingId;
      }

      id = R.id.second_title;
      TextView secondTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondTitle == null) {
        break missingId;
      }

      // The third group follows the same seven-step pattern with third_ ids.
      id = R.id.third_box;
      ConstraintLayout thirdBox = ViewBindings.findChildViewById(rootView, id);
      if (thirdBox == null) {
        break missingId;
      }

      id = R.id.third_llRating;
      LinearLayout thirdLlRating = ViewBindings.findChildViewById(rootView, id);
      if (thirdLlRating == null) {
        break missingId;
      }

      id = R.id.third_poster;
      ShapeableImageView thirdPoster = ViewBindings.findChildViewById(rootView, id);
      if (thirdPoster == null) {
        break missingId;
      }

      id = R.id.third_rank;
      TextView thirdRank = ViewBindings.findChildViewById(rootView, id);
      if (thirdRank == null) {
        break missingId;
      }

      id = R.id.third_rate;
      TextView thirdRate = ViewBindings.findChildViewById(rootView, id);
      if (thirdRate == null) {
        break missingId;
      }

      id = R.id.third_ratingBar;
      RatingBar thirdRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (thirdRatingBar == null) {
        break missingId;
      }

      id = R.id.third_title;
      TextView thirdTitle = ViewBindings.findChildViewById(rootView, id);
      if (thirdTitle == null) {
        break missingId;
      }

      id = R.id.title_name;
      TextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast requires a MaterialCardView
      // root, otherwise ClassCastException is thrown here rather than the missing-view error.
      return new ItemCardTmdbHotBinding((MaterialCardView) rootView, background, box, firstBox,
          firstLlRating, firstPoster, firstRank, firstRate, firstRatingBar, firstTitle, secondBox,
          secondLlRating, secondPoster, secondRank, secondRate, secondRatingBar, secondTitle,
          thirdBox, thirdLlRating, thirdPoster, thirdRank, thirdRate, thirdRatingBar, thirdTitle,
          titleName);
    }
    // getResourceName converts the integer id left by the break into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
