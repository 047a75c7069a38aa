/*
 * Turns the search screen layout into one object holding typed references to its root and eleven
 * named children, so callers reach views by field instead of by repeated id lookups. inflate
 * builds the view tree from R.layout.activity_search and hands it to bind, and bind can also be
 * used on a tree inflated elsewhere. bind looks each child up by id in a fixed order and fails
 * fast with a NullPointerException naming the first absent id, so a built object never holds a
 * null field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnolor.afusektv.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Binds activity_search, the search screen: the input row, the media type chips and the result
 * list.
 */
public final class ActivitySearchBinding implements ViewBinding {
  /**
   * The same view that inflate produced or bind received, cast to ConstraintLayout; it is the only
   * field not found as a child by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Chip actor;

  @NonNull
  public final ImageView background;

  @NonNull
  public final CircularProgressIndicator loading;

  @NonNull
  public final Chip movie;

  @NonNull
  public final LinearLayout searchBtn;

  @NonNull
  public final ChipGroup searchChips;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final RecyclerView searchList;

  @NonNull
  public final TextView searchTextTip;

  @NonNull
  public final Chip show;

  private ActivitySearchBinding(@NonNull ConstraintLayout rootView, @NonNull Chip actor,
      @NonNull ImageView background, @NonNull CircularProgressIndicator loading,
      @NonNull Chip movie, @NonNull LinearLayout searchBtn, @NonNull ChipGroup searchChips,
      @NonNull EditText searchEdit, @NonNull ImageView searchIcon, @NonNull RecyclerView searchList,
      @NonNull TextView searchTextTip, @NonNull Chip show) {
    this.rootView = rootView;
    this.actor = actor;
    this.background = background;
    this.loading = loading;
    this.movie = movie;
    this.searchBtn = searchBtn;
    this.searchChips = searchChips;
    this.searchEdit = searchEdit;
    this.searchIcon = searchIcon;
    this.searchList = searchList;
    this.searchTextTip = searchTextTip;
    this.show = show;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have no container to build LayoutParams from,
   * and the root comes back detached for the caller to add or set as content.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that inflate returns the new layout root rather than parent; a
    // given parent still supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    // Attaching is done by hand after inflation, so attachToParent true needs a non-null parent
    // for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws with root already added to parent.
    return bind(root);
  }

  /**
   * rootView must be the activity_search root itself: it is cast to ConstraintLayout once all
   * lookups pass, and a root of another class throws ClassCastException there.
   */
  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // id names the view under lookup, so a break leaves it naming the first missing child.
    int id;
    // Lookups follow the fields' alphabetical order, so when several ids are absent the error
    // names the earliest, e.g. missing movie and show reports movie. Each assignment also casts to
    // the declared class, so a view of another class under an id throws ClassCastException instead
    // of the missing-view error.
    missingId: {
      id = R.id.actor;
      Chip actor = ViewBindings.findChildViewById(rootView, id);
      if (actor == null) {
        break missingId;
      }

      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.loading;
      CircularProgressIndicator loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.movie;
      Chip movie = ViewBindings.findChildViewById(rootView, id);
      if (movie == null) {
        break missingId;
      }

      id = R.id.search_btn;
      LinearLayout searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.searchChips;
      ChipGroup searchChips = ViewBindings.findChildViewById(rootView, id);
      if (searchChips == null) {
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

      id = R.id.searchList;
      RecyclerView searchList = ViewBindings.findChildViewById(rootView, id);
      if (searchList == null) {
        break missingId;
      }

      id = R.id.search_text_tip;
      TextView searchTextTip = ViewBindings.findChildViewById(rootView, id);
      if (searchTextTip == null) {
        break missingId;
      }

      id = R.id.show;
      Chip show = ViewBindings.findChildViewById(rootView, id);
      if (show == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned views.
      return new ActivitySearchBinding((ConstraintLayout) rootView, actor, background, loading,
          movie, searchBtn, searchChips, searchEdit, searchIcon, searchList, searchTextTip, show);
    }
    // getResourceName gives the full package:type/entry form, e.g. a name ending in id/search_edit
    // when the edit field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
