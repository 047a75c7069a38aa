/*
 * Inflates the dialog_subtitle layout and binds its LinearLayout root to a RecyclerView,
 * trackList, and a TextInputLayout, videoType. bind finds trackList first and then videoType, and
 * builds the instance only if both are present. Otherwise it throws, naming the missing ID.
 * inflate always delegates to bind after optionally attaching the root to a parent.
 */
package com.pelnolor.afusekt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnolor.afusektv.R;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogSubtitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only looked up here; bind attaches no adapter, so whatever it shows is set up by the caller.
   */
  @NonNull
  public final RecyclerView trackList;

  @NonNull
  public final TextInputLayout videoType;

  private DialogSubtitleBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView trackList,
      @NonNull TextInputLayout videoType) {
    this.rootView = rootView;
    this.trackList = trackList;
    this.videoType = videoType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root. Attaching, when asked, is done
    // by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_subtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubtitleBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // A failed lookup breaks out with id still holding the failed ID, which the throw below turns
    // into a resource name.
    missingId: {
      id = R.id.track_list;
      RecyclerView trackList = ViewBindings.findChildViewById(rootView, id);
      if (trackList == null) {
        break missingId;
      }

      id = R.id.videoType;
      TextInputLayout videoType = ViewBindings.findChildViewById(rootView, id);
      if (videoType == null) {
        break missingId;
      }

      return new DialogSubtitleBinding((LinearLayout) rootView, trackList, videoType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
