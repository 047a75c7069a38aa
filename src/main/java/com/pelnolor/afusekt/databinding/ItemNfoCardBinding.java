/*
 * Gives typed access to the item_nfo_card layout: a LinearLayout root holding a RecyclerView, an
 * ImageView and a TextView. inflate builds the view and passes it to bind, which resolves the
 * three children by id in order and throws a NullPointerException naming the first missing one.
 * The root itself is exposed twice, through getRoot and through the public rootView field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnolor.afusektv.R;

public final class ItemNfoCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final RecyclerView infoList;

  @NonNull
  public final ImageView nfoTypeIcon;

  @NonNull
  public final TextView nfoTypeText;

  /**
   * Not found by id: bind fills it with the root it was given, so it is the same LinearLayout as
   * rootView_.
   */
  @NonNull
  public final LinearLayout rootView;

  private ItemNfoCardBinding(@NonNull LinearLayout rootView_, @NonNull RecyclerView infoList,
      @NonNull ImageView nfoTypeIcon, @NonNull TextView nfoTypeText,
      @NonNull LinearLayout rootView) {
    this.rootView_ = rootView_;
    this.infoList = infoList;
    this.nfoTypeIcon = nfoTypeIcon;
    this.nfoTypeText = nfoTypeText;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemNfoCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNfoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the layout params, since attachToRoot is false; attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_nfo_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNfoCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is updated before each search, so a break leaves it naming the missing view, e.g.
    // R.id.nfo_type_icon when info_list is found but the icon is not.
    missingId: {
      id = R.id.info_list;
      RecyclerView infoList = ViewBindings.findChildViewById(rootView, id);
      if (infoList == null) {
        break missingId;
      }

      id = R.id.nfo_type_icon;
      ImageView nfoTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (nfoTypeIcon == null) {
        break missingId;
      }

      id = R.id.nfo_type_text;
      TextView nfoTypeText = ViewBindings.findChildViewById(rootView, id);
      if (nfoTypeText == null) {
        break missingId;
      }

      // Casting the root needs no lookup and cannot be missing; a root that is not a LinearLayout
      // throws ClassCastException here.
      LinearLayout rootView_ = (LinearLayout) rootView;

      return new ItemNfoCardBinding((LinearLayout) rootView, infoList, nfoTypeIcon, nfoTypeText,
          rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
