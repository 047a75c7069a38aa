/*
 * Binds the activity_tv_info_edit_view layout to four typed fields, an app bar, a search bar, a
 * search view and one recycler list, under a coordinator root. inflate creates the view tree and
 * hands its root to bind, and bind can also be called directly on a root inflated elsewhere. bind
 * checks the ids in the order app_bar_layout, search_bar, search_video_list, searchView. It throws
 * a NullPointerException naming the first id that is absent, so either all four fields are set or
 * no binding is returned.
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

public final class ActivityTvInfoEditViewBinding implements ViewBinding {
  /**
   * This is kept private and reached only through getRoot, which narrows the return type from View
   * to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final SearchBar searchBar;

  @NonNull
  public final RecyclerView searchVideoList;

  @NonNull
  public final SearchView searchView;

  private ActivityTvInfoEditViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull SearchBar searchBar,
      @NonNull RecyclerView searchVideoList, @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.searchBar = searchBar;
    this.searchVideoList = searchVideoList;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTvInfoEditViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTvInfoEditViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root from parent's layout
    // params without attaching it; the explicit addView then attaches it only on request, and that
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_tv_info_edit_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTvInfoEditViewBinding bind(@NonNull View rootView) {
    // id always holds the lookup in progress, so the failure path below reports exactly the view
    // that broke the chain.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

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

      // The root is cast only here, after all four lookups succeed, so a wrong root type surfaces
      // as a ClassCastException only when every child was found.
      return new ActivityTvInfoEditViewBinding((CoordinatorLayout) rootView, appBarLayout,
          searchBar, searchVideoList, searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
