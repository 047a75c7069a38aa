/*
 * Gives typed access to the nine required child views of the item_multiple_server_grid_version
 * layout, whose root is a ConstraintLayout. Callers either inflate the layout through inflate,
 * which hands the new view to bind, or pass an already inflated view straight to bind. bind looks
 * each child up by id in a fixed order and throws a NullPointerException naming the first id it
 * cannot find, so a built instance has every field set.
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

public final class ItemMultipleServerGridVersionBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns it.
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
   * Private, so bind is the only path that builds an instance, and it does so only after every
   * lookup has found its view.
   */
  private ItemMultipleServerGridVersionBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemMultipleServerGridVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultipleServerGridVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent with attachToRoot false lets it build layout params that suit
    // parent, while attaching is left to the check below; attachToParent true needs a non-null
    // parent, since addView is called on it.
    View root = inflater.inflate(R.layout.item_multiple_server_grid_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultipleServerGridVersionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step writes its id into id before searching, so a break leaves id naming the missing
    // view; for example, with bitrate found but d_code_version absent, id holds
    // R.id.d_code_version when the block exits.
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

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemMultipleServerGridVersionBinding((ConstraintLayout) rootView, bitrate,
          dCodeVersion, dCodeVersionText, info, more, pixel, play, serverIcon, serverName);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
