/*
 * Gives typed access to the views of nav_header_main: the ImageView header, the nested
 * ConstraintLayout header_box, the RecyclerView setting_list and the MaterialTextView username,
 * all under a ConstraintLayout root. inflate produces the tree and delegates to bind. bind looks
 * up the four ids in turn and builds the binding only when every one is found; otherwise it throws
 * a NullPointerException naming the first one missing.
 */
package com.pelnolor.afusekt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnolor.afusektv.R;
import com.google.android.material.textview.MaterialTextView;

public final class NavHeaderMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView header;

  @NonNull
  public final ConstraintLayout headerBox;

  @NonNull
  public final RecyclerView settingList;

  @NonNull
  public final MaterialTextView username;

  private NavHeaderMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView header,
      @NonNull ConstraintLayout headerBox, @NonNull RecyclerView settingList,
      @NonNull MaterialTextView username) {
    this.rootView = rootView;
    this.header = header;
    this.headerBox = headerBox;
    this.settingList = settingList;
    this.username = username;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params during inflation only. The explicit addView attaches root when
    // requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // The order of checks decides which id is reported. With header and header_box found but
    // setting_list missing, id holds R.id.setting_list at the break, and username is never looked
    // up.
    missingId: {
      id = R.id.header;
      ImageView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_box;
      ConstraintLayout headerBox = ViewBindings.findChildViewById(rootView, id);
      if (headerBox == null) {
        break missingId;
      }

      id = R.id.setting_list;
      RecyclerView settingList = ViewBindings.findChildViewById(rootView, id);
      if (settingList == null) {
        break missingId;
      }

      id = R.id.username;
      MaterialTextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // headerBox is a separate ConstraintLayout found beneath the root, while the root itself is
      // cast and must be a ConstraintLayout or a ClassCastException is thrown.
      return new NavHeaderMainBinding((ConstraintLayout) rootView, header, headerBox, settingList,
          username);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
