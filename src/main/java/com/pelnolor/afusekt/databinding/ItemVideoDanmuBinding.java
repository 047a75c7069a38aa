/*
 * Holds typed references to the views of the item_video_danmu layout so callers can reach them
 * without repeated lookups. Callers get an instance from either inflate overload, which inflates
 * the layout and delegates to bind, or by calling bind directly on a view already inflated from
 * that layout. bind looks up each required child by id, and the first one that is absent aborts
 * with a NullPointerException naming that id. Otherwise every field is set once in the private
 * constructor and never changes.
 */
package com.pelnolor.afusekt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnolor.afusektv.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class ItemVideoDanmuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final MaterialCardView imageBox;

  @NonNull
  public final MaterialTextView movieName;

  @NonNull
  public final ImageView movieWall;

  @NonNull
  public final LinearLayout videoBox;

  private ItemVideoDanmuBinding(@NonNull LinearLayout rootView, @NonNull ImageView errorIcon,
      @NonNull MaterialCardView imageBox, @NonNull MaterialTextView movieName,
      @NonNull ImageView movieWall, @NonNull LinearLayout videoBox) {
    this.rootView = rootView;
    this.errorIcon = errorIcon;
    this.imageBox = imageBox;
    this.movieName = movieName;
    this.movieWall = movieWall;
    this.videoBox = videoBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoDanmuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoDanmuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so it can supply layout params to root, while
    // adding stays under this method's control. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_video_danmu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoDanmuBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    missingId: {
      id = R.id.error_icon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.imageBox;
      MaterialCardView imageBox = ViewBindings.findChildViewById(rootView, id);
      if (imageBox == null) {
        break missingId;
      }

      id = R.id.movieName;
      MaterialTextView movieName = ViewBindings.findChildViewById(rootView, id);
      if (movieName == null) {
        break missingId;
      }

      id = R.id.movieWall;
      ImageView movieWall = ViewBindings.findChildViewById(rootView, id);
      if (movieWall == null) {
        break missingId;
      }

      // videoBox is the root itself, taken by a cast rather than a lookup, so videoBox and
      // getRoot() return the same LinearLayout. A root of any other type fails here with a
      // ClassCastException.
      LinearLayout videoBox = (LinearLayout) rootView;

      return new ItemVideoDanmuBinding((LinearLayout) rootView, errorIcon, imageBox, movieName,
          movieWall, videoBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
