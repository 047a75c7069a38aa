/*
 * Gives typed access to the views of the fragment_media layout, so callers don't repeat id
 * lookups. Either inflate overload builds the view tree and hands its root to bind. bind finds
 * each required child by id in a fixed order and passes them all to the private constructor. If
 * any id is absent, construction stops with an exception that names the first missing one. Every
 * field is final and set once, so a binding always refers to the single tree it was built from.
 */
package com.pelnolor.afusekt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnolor.afusektv.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Implementing ViewBinding lets code that handles any binding reach the tree through getRoot.
 */
public final class FragmentMediaBinding implements ViewBinding {
  /**
   * This is the root of the inflated tree, exposed only through getRoot. Its FrameLayout type
   * comes from the cast in bind, so a layout with another root class fails there.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout btnBox;

  @NonNull
  public final ConstraintLayout detailBox;

  @NonNull
  public final LinearLayout detailBtn;

  @NonNull
  public final TextView detailBtnText;

  @NonNull
  public final LinearLayout infoBox;

  @NonNull
  public final RecyclerView mediaSourceList;

  @NonNull
  public final ConstraintLayout nameBox;

  @NonNull
  public final MaterialTextView overview;

  @NonNull
  public final LinearLayout overviewBox;

  @NonNull
  public final LinearLayout playBtn;

  @NonNull
  public final ImageView playBtnIcon;

  @NonNull
  public final TextView playBtnText;

  @NonNull
  public final MaterialTextView runtime;

  @NonNull
  public final NestedScrollView scrollView;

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
   * The constructor is private, so instances come only from bind, after every argument has been
   * found non-null.
   */
  private FragmentMediaBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout btnBox,
      @NonNull ConstraintLayout detailBox, @NonNull LinearLayout detailBtn,
      @NonNull TextView detailBtnText, @NonNull LinearLayout infoBox,
      @NonNull RecyclerView mediaSourceList, @NonNull ConstraintLayout nameBox,
      @NonNull MaterialTextView overview, @NonNull LinearLayout overviewBox,
      @NonNull LinearLayout playBtn, @NonNull ImageView playBtnIcon, @NonNull TextView playBtnText,
      @NonNull MaterialTextView runtime, @NonNull NestedScrollView scrollView,
      @NonNull MaterialTextView videoName, @NonNull ImageView videoNameImage,
      @NonNull MaterialTextView videoYear, @NonNull MaterialTextView voteAverage,
      @NonNull ImageView voteAverageIcon) {
    this.rootView = rootView;
    this.btnBox = btnBox;
    this.detailBox = detailBox;
    this.detailBtn = detailBtn;
    this.detailBtnText = detailBtnText;
    this.infoBox = infoBox;
    this.mediaSourceList = mediaSourceList;
    this.nameBox = nameBox;
    this.overview = overview;
    this.overviewBox = overviewBox;
    this.playBtn = playBtn;
    this.playBtnIcon = playBtnIcon;
    this.playBtnText = playBtnText;
    this.runtime = runtime;
    this.scrollView = scrollView;
    this.videoName = videoName;
    this.videoNameImage = videoNameImage;
    this.videoYear = videoYear;
    this.voteAverage = voteAverage;
    this.voteAverageIcon = voteAverageIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // This returns the same view object that was passed to bind, which the host adds to the screen
    // or already holds.
    return rootView;
  }

  @NonNull
  public static FragmentMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as inflate(inflater, null, false). The tree is built with no parent and is
    // not attached, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true and a null parent,
   * parent.addView throws NullPointerException.
   */
  @NonNull
  public static FragmentMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so inflate returns the layout root rather than parent,
    // while parent still supplies the root's layout parameters. Attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.fragment_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView. So if a required view is missing, the exception is thrown after
    // the root has already been added to parent.
    return bind(root);
  }

  /**
   * Each step stores the id in id before the lookup, so a break leaves id holding the one that
   * failed. For example, if btn_box is found but detail_box is not, id is R.id.detail_box at the
   * break, and the message names detail_box. Lookups run in the order below, so only the first
   * absent view is reported.
   */
  @NonNull
  public static FragmentMediaBinding bind(@NonNull View rootView) {
    int id;
    // A successful path returns from inside this labeled block. Reaching the code after the block
    // therefore always means a lookup returned null.
    missingId: {
      id = R.id.btn_box;
      // findChildViewById searches below rootView and returns null when nothing has the id. The
      // result is cast to the variable's type, so a view of another class under this id throws
      // ClassCastException instead of the missing-id error.
      LinearLayout btnBox = ViewBindings.findChildViewById(rootView, id);
      if (btnBox == null) {
        break missingId;
      }

      id = R.id.detail_box;
      ConstraintLayout detailBox = ViewBindings.findChildViewById(rootView, id);
      if (detailBox == null) {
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

      id = R.id.info_box;
      LinearLayout infoBox = ViewBindings.findChildViewById(rootView, id);
      if (infoBox == null) {
        break missingId;
      }

      id = R.id.mediaSourceList;
      RecyclerView mediaSourceList = ViewBindings.findChildViewById(rootView, id);
      if (mediaSourceList == null) {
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

      id = R.id.play_btn;
      LinearLayout playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.play_btn_icon;
      ImageView playBtnIcon = ViewBindings.findChildViewById(rootView, id);
      if (playBtnIcon == null) {
        break missingId;
      }

      id = R.id.play_btn_text;
      TextView playBtnText = ViewBindings.findChildViewById(rootView, id);
      if (playBtnText == null) {
        break missingId;
      }

      id = R.id.runtime;
      MaterialTextView runtime = ViewBindings.findChildViewById(rootView, id);
      if (runtime == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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

      // The root cast to FrameLayout runs only after all nineteen lookups succeed. A root of
      // another class then throws ClassCastException.
      return new FragmentMediaBinding((FrameLayout) rootView, btnBox, detailBox, detailBtn,
          detailBtnText, infoBox, mediaSourceList, nameBox, overview, overviewBox, playBtn,
          playBtnIcon, playBtnText, runtime, scrollView, videoName, videoNameImage, videoYear,
          voteAverage, voteAverageIcon);
    }
    // getResourceName turns the numeric id into its full resource name for the message. For an id
    // it cannot resolve, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // This unchecked exception reaches the caller of bind or inflate, and no partly filled binding
    // is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
