/*
 * Gives typed access to the nine required child views of the item_multiple_server_version layout,
 * whose root is a ConstraintLayout. inflate creates the view and forwards it to bind, and bind can
 * also be called directly on a view that is already inflated. The lookups run in a fixed order,
 * and the first id that cannot be found stops the process with a NullPointerException naming it. A
 * returned instance therefore holds a reference for every field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnolor.afusektv.R;

public final class ItemMultipleServerVersionBinding implements ViewBinding {
  /**
   * Holds the view given to bind; getRoot returns it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bitrate;

  @NonNull
  public final ImageView dCodeVersion;

  @NonNull
  public final TextView dCodeVersionText;

  @NonNull
  public final LinearLayout info;

  @NonNull
  public final ImageView more;

  @NonNull
  public final TextView pixel;

  @NonNull
  public final ImageView play;

  @NonNull
  public final ImageView serverIcon;

  @NonNull
  public final TextView serverName;

  /**
   * Reached only from bind, after all nine children have been found.
   */
  private ItemMultipleServerVersionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bitrate, @NonNull ImageView dCodeVersion,
      @NonNull TextView dCodeVersionText, @NonNull LinearLayout info, @NonNull ImageView more,
      @NonNull TextView pixel, @NonNull ImageView play, @NonNull ImageView serverIcon,
      @NonNull TextView serverName) {
    this.rootView = rootView;
    this.bitrate = bitrate;
    this.dCodeVersion = dCodeVersion;
    this.dCodeVersionText = dCodeVersionText;
    this.info = info;
    this.more = more;
    this.pixel = pixel;
    this.play = play;
    this.serverIcon = serverIcon;
    this.serverName = serverName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultipleServerVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root gets no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultipleServerVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only shapes the layout params; when
    // attachToParent is true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_multiple_server_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultipleServerVersionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before every search, so whichever check fails leaves id pointing at that view; if
    // everything up to pixel is found and play is absent, the break happens with id equal to
    // R.id.play.
    missingId: {
      id = R.id.bitrate;
      TextView bitrate = ViewBindings.findChildViewById(rootView, id);
      if (bitrate == null) {
        break missingId;
      }

      id = R.id.d_code_version;
      ImageView dCodeVersion = ViewBindings.findChildViewById(rootView, id);
      if (dCodeVersion == null) {
        break missingId;
      }

      id = R.id.d_code_version_text;
      TextView dCodeVersionText = ViewBindings.findChildViewById(rootView, id);
      if (dCodeVersionText == null) {
        break missingId;
      }

      id = R.id.info;
      LinearLayout info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.pixel;
      TextView pixel = ViewBindings.findChildViewById(rootView, id);
      if (pixel == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.server_icon;
      ImageView serverIcon = ViewBindings.findChildViewById(rootView, id);
      if (serverIcon == null) {
        break missingId;
      }

      id = R.id.server_name;
      TextView serverName = ViewBindings.findChildViewById(rootView, id);
      if (serverName == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; a different root type fails
      // with ClassCastException.
      return new ItemMultipleServerVersionBinding((ConstraintLayout) rootView, bitrate,
          dCodeVersion, dCodeVersionText, info, more, pixel, play, serverIcon, serverName);
    }
    // Converts the int id into its readable resource name so the exception says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
