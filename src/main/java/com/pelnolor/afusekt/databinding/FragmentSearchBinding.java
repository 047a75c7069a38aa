/*
 * Gives typed access to the six views of the fragment_search layout under a FrameLayout root.
 * inflate builds the tree, adds it to parent when asked, and calls bind. bind finds each child by
 * id, from loading through search_text_tip, and passes them to the private constructor. The first
 * id not found stops construction with an exception naming that id.
 */
package com.pelnolor.afusekt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnolor.afusekt.components.CustomRecyclerView;
import com.pelnolor.afusektv.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircularProgressIndicator loading;

  @NonNull
  public final LinearLayout searchBtn;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final ImageView searchIcon;

  /**
   * The field uses the project's CustomRecyclerView type, so the view under the searchList id must
   * be that class or a subclass. A plain RecyclerView there throws ClassCastException in bind.
   */
  @NonNull
  public final CustomRecyclerView searchList;

  @NonNull
  public final TextView searchTextTip;

  /**
   * The constructor is private, so a binding exists only after bind has found every one of these
   * views.
   */
  private FragmentSearchBinding(@NonNull FrameLayout rootView,
      @NonNull CircularProgressIndicator loading, @NonNull LinearLayout searchBtn,
      @NonNull EditText searchEdit, @NonNull ImageView searchIcon,
      @NonNull CustomRecyclerView searchList, @NonNull TextView searchTextTip) {
    this.rootView = rootView;
    this.loading = loading;
    this.searchBtn = searchBtn;
    this.searchEdit = searchEdit;
    this.searchIcon = searchIcon;
    this.searchList = searchList;
    this.searchTextTip = searchTextTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the layout root. parent, when given, only
    // shapes its layout parameters until addView below.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run after attachment, so a failed bind still leaves root inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    // Because each step assigns id before looking up, a break leaves id on the failed view. For
    // example, if loading and search_btn exist but search_edit does not, the message names
    // search_edit.
    missingId: {
      id = R.id.loading;
      CircularProgressIndicator loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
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

      id = R.id.searchList;
      // The result is cast to CustomRecyclerView at this assignment, so a mismatched view type
      // fails here rather than through the missing-id path.
      CustomRecyclerView searchList = ViewBindings.findChildViewById(rootView, id);
      if (searchList == null) {
        break missingId;
      }

      id = R.id.search_text_tip;
      TextView searchTextTip = ViewBindings.findChildViewById(rootView, id);
      if (searchTextTip == null) {
        break missingId;
      }

      // All six lookups have succeeded here. The root cast fails with ClassCastException if the
      // layout root is not a FrameLayout.
      return new FragmentSearchBinding((FrameLayout) rootView, loading, searchBtn, searchEdit,
          searchIcon, searchList, searchTextTip);
    }
    // getResourceName gives the full resource name of the failed id. It throws
    // Resources.NotFoundException if that id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
