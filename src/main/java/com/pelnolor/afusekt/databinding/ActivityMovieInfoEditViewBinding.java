/*
 * Binds the movie info edit layout, rooted at a LinearLayout, to typed references for its language
 * and year input layouts, search text field, icon, tip text, search button box and result list.
 * inflate builds the view tree from the layout resource and hands the root to bind. bind resolves
 * each child by id and either returns a binding or throws, naming the first missing id, so every
 * field of a returned binding is non-null.
 */
package com.pelnolor.afusekt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnolor.afusektv.R;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityMovieInfoEditViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout language;

  @NonNull
  public final LinearLayout searchBtn;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final TextView searchTextTip;

  @NonNull
  public final RecyclerView searchVideoList;

  @NonNull
  public final TextInputLayout videoYear;

  /**
   * Only bind calls this, after all seven children were found.
   */
  private ActivityMovieInfoEditViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout language, @NonNull LinearLayout searchBtn,
      @NonNull EditText searchEdit, @NonNull ImageView searchIcon,
      @NonNull TextView searchTextTip, @NonNull RecyclerView searchVideoList,
      @NonNull TextInputLayout videoYear) {
    this.rootView = rootView;
    this.language = language;
    this.searchBtn = searchBtn;
    this.searchEdit = searchEdit;
    this.searchIcon = searchIcon;
    this.searchTextTip = searchTextTip;
    this.searchVideoList = searchVideoList;
    this.videoYear = videoYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMovieInfoEditViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's XML layout attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMovieInfoEditViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as this layout's root, which bind
    // needs; attaching, when asked, happens next.
    View root = inflater.inflate(R.layout.activity_movie_info_edit_view, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMovieInfoEditViewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    // Checks run in declaration order from language to video_year; the first null stops the rest,
    // and id keeps that view's id for the error below.
    missingId: {
      id = R.id.language;
      TextInputLayout language = ViewBindings.findChildViewById(rootView, id);
      if (language == null) {
        break missingId;
      }

      id = R.id.search_btn;
      LinearLayout searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.search_edit;
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.search_text_tip;
      TextView searchTextTip = ViewBindings.findChildViewById(rootView, id);
      if (searchTextTip == null) {
        break missingId;
      }

      id = R.id.search_video_list;
      RecyclerView searchVideoList = ViewBindings.findChildViewById(rootView, id);
      if (searchVideoList == null) {
        break missingId;
      }

      id = R.id.video_year;
      TextInputLayout videoYear = ViewBindings.findChildViewById(rootView, id);
      if (videoYear == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup, so a root that is not a LinearLayout
      // raises ClassCastException only when all children were found.
      return new ActivityMovieInfoEditViewBinding((LinearLayout) rootView, language, searchBtn,
          searchEdit, searchIcon, searchTextTip, searchVideoList, videoYear);
    }
    // For a missing search_edit, id is R.id.search_edit and the message ends in its full name,
    // <package>:id/search_edit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
