/*
 * Wraps fragment_library, a FrameLayout root with twelve child views: cards, text views, an image
 * view, a LinearLayout and a DpadRecyclerView. Either inflate overload passes the tree to bind,
 * which resolves all twelve by ID in one fixed order and stops at the first absent one. If none is
 * missing, bind hands them to the private constructor. Each field is final and non-null once
 * built, so callers can read them without checks for the life of the binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnolor.afusektv.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.zenbelia.dpadrecyclerview.DpadRecyclerView;

public final class FragmentLibraryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView getAll;

  /**
   * Typed as DpadRecyclerView, so the view under library_list must be that class or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final DpadRecyclerView libraryList;

  @NonNull
  public final MaterialTextView movieNumber;

  @NonNull
  public final MaterialCardView movieNumberBox;

  @NonNull
  public final LinearLayout nowSync;

  @NonNull
  public final TextView nowSyncData;

  @NonNull
  public final ImageView nowSyncIcon;

  @NonNull
  public final MaterialTextView otherNumber;

  @NonNull
  public final MaterialCardView otherNumberBox;

  @NonNull
  public final MaterialCardView showsNumberBox;

  @NonNull
  public final MaterialCardView sync;

  @NonNull
  public final MaterialTextView tvNumber;

  /**
   * Private so only bind, after all twelve lookups pass, can construct an instance. Argument order
   * must match the call in bind, since several parameters share a type and a swap would still
   * compile.
   */
  private FragmentLibraryBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView getAll, @NonNull DpadRecyclerView libraryList,
      @NonNull MaterialTextView movieNumber, @NonNull MaterialCardView movieNumberBox,
      @NonNull LinearLayout nowSync, @NonNull TextView nowSyncData, @NonNull ImageView nowSyncIcon,
      @NonNull MaterialTextView otherNumber, @NonNull MaterialCardView otherNumberBox,
      @NonNull MaterialCardView showsNumberBox, @NonNull MaterialCardView sync,
      @NonNull MaterialTextView tvNumber) {
    this.rootView = rootView;
    this.getAll = getAll;
    this.libraryList = libraryList;
    this.movieNumber = movieNumber;
    this.movieNumberBox = movieNumberBox;
    this.nowSync = nowSync;
    this.nowSyncData = nowSyncData;
    this.nowSyncIcon = nowSyncIcon;
    this.otherNumber = otherNumber;
    this.otherNumberBox = otherNumberBox;
    this.showsNumberBox = showsNumberBox;
    this.sync = sync;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only lends layout params; with attachToParent true
    // the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLibraryBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it still holds the failed ID after a break.
    int id;
    // Order matters for the error: if every view through now_sync exists but now_sync_data does
    // not, id is left as R.id.now_sync_data and the six lookups after it never run.
    missingId: {
      id = R.id.getAll;
      // findChildViewById searches only under the root's children; a root that is not a ViewGroup
      // yields null here, so the message would name getAll.
      MaterialCardView getAll = ViewBindings.findChildViewById(rootView, id);
      if (getAll == null) {
        break missingId;
      }

      id = R.id.library_list;
      DpadRecyclerView libraryList = ViewBindings.findChildViewById(rootView, id);
      if (libraryList == null) {
        break missingId;
      }

      id = R.id.movie_number;
      MaterialTextView movieNumber = ViewBindings.findChildViewById(rootView, id);
      if (movieNumber == null) {
        break missingId;
      }

      id = R.id.movie_number_box;
      MaterialCardView movieNumberBox = ViewBindings.findChildViewById(rootView, id);
      if (movieNumberBox == null) {
        break missingId;
      }

      id = R.id.now_sync;
      LinearLayout nowSync = ViewBindings.findChildViewById(rootView, id);
      if (nowSync == null) {
        break missingId;
      }

      id = R.id.now_sync_data;
      TextView nowSyncData = ViewBindings.findChildViewById(rootView, id);
      if (nowSyncData == null) {
        break missingId;
      }

      id = R.id.now_sync_icon;
      ImageView nowSyncIcon = ViewBindings.findChildViewById(rootView, id);
      if (nowSyncIcon == null) {
        break missingId;
      }

      id = R.id.other_number;
      MaterialTextView otherNumber = ViewBindings.findChildViewById(rootView, id);
      if (otherNumber == null) {
        break missingId;
      }

      id = R.id.other_number_box;
      MaterialCardView otherNumberBox = ViewBindings.findChildViewById(rootView, id);
      if (otherNumberBox == null) {
        break missingId;
      }

      id = R.id.shows_number_box;
      MaterialCardView showsNumberBox = ViewBindings.findChildViewById(rootView, id);
      if (showsNumberBox == null) {
        break missingId;
      }

      id = R.id.sync;
      MaterialCardView sync = ViewBindings.findChildViewById(rootView, id);
      if (sync == null) {
        break missingId;
      }

      id = R.id.tv_number;
      MaterialTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; ClassCastException if the root is not a
      // FrameLayout.
      return new FragmentLibraryBinding((FrameLayout) rootView, getAll, libraryList, movieNumber,
          movieNumberBox, nowSync, nowSyncData, nowSyncIcon, otherNumber, otherNumberBox,
          showsNumberBox, sync, tvNumber);
    }
    // getResourceName gives the package:type/entry name for the ID left from the failed step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
