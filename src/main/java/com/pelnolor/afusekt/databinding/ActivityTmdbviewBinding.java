/*
 * Holds typed references to the views of the activity_tmdbview layout: a coordinator root, an app
 * bar, a search bar with its search view, and two recycler lists. A caller gets an instance from
 * inflate, which builds the layout and passes the root to bind, or calls bind on a root that was
 * inflated elsewhere. bind looks up each required child by id in a fixed order and stops at the
 * first one it cannot find. It then throws a NullPointerException that names that id, so it either
 * returns a binding with every field set or returns nothing.
 */
package com.pelnolor.afusekt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnolor.afusektv.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.search.SearchBar;
import com.google.android.material.search.SearchView;

public final class ActivityTmdbviewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * This is not a child lookup: bind stores the root view itself here, so this field and getRoot()
   * return the same object.
   */
  @NonNull
  public final CoordinatorLayout main;

  @NonNull
  public final SearchBar searchBar;

  @NonNull
  public final RecyclerView searchVideoList;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final RecyclerView videoList;

  private ActivityTmdbviewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout main,
      @NonNull SearchBar searchBar, @NonNull RecyclerView searchVideoList,
      @NonNull SearchView searchView, @NonNull RecyclerView videoList) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.main = main;
    this.searchBar = searchBar;
    this.searchVideoList = searchVideoList;
    this.searchView = searchView;
    this.videoList = videoList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTmdbviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToRoot false so it still takes layout params from parent,
   * and is then added by hand; when attachToParent is true, parent must be non-null or addView
   * throws.
   */
  @NonNull
  public static ActivityTmdbviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tmdbview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTmdbviewBinding bind(@NonNull View rootView) {
    // Each step assigns id before it searches, so after a break id still holds the view that was
    // missing. If both search_bar and videoList are absent, the message names search_bar, because
    // it is checked first.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // The cast comes after the app bar check, so a root that is not a CoordinatorLayout throws
      // ClassCastException only once app_bar_layout has been found. A child of the wrong type
      // under a known id also fails with ClassCastException, at its assignment, rather than
      // producing null.
      CoordinatorLayout main = (CoordinatorLayout) rootView;

      id = R.id.search_bar;
      SearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.search_video_list;
      RecyclerView searchVideoList = ViewBindings.findChildViewById(rootView, id);
      if (searchVideoList == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.videoList;
      RecyclerView videoList = ViewBindings.findChildViewById(rootView, id);
      if (videoList == null) {
        break missingId;
      }

      return new ActivityTmdbviewBinding((CoordinatorLayout) rootView, appBarLayout, main,
          searchBar, searchVideoList, searchView, videoList);
    }
    // This is reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
