/*
 * Inflates the dialog_refresh_media_source layout and binds its LinearLayout root to a
 * MaterialSwitch, replaceExistingImage, and a TextInputLayout, selectModel. bind looks up the
 * switch first and then the input, and creates the instance only if both exist. Otherwise it
 * throws with the resource name of the one not found.
 */
package com.pelnolor.afusekt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnolor.afusektv.R;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogRefreshMediaSourceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialSwitch replaceExistingImage;

  @NonNull
  public final TextInputLayout selectModel;

  private DialogRefreshMediaSourceBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialSwitch replaceExistingImage, @NonNull TextInputLayout selectModel) {
    this.rootView = rootView;
    this.replaceExistingImage = replaceExistingImage;
    this.selectModel = selectModel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRefreshMediaSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRefreshMediaSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself. parent only contributes layout
    // params, and attaching happens below on request.
    View root = inflater.inflate(R.layout.dialog_refresh_media_source, parent, false);
    // A null parent here would throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRefreshMediaSourceBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Example: if the switch is found but selectModel is not, the break leaves id at
    // R.id.selectModel.
    missingId: {
      id = R.id.replace_existing_image;
      MaterialSwitch replaceExistingImage = ViewBindings.findChildViewById(rootView, id);
      if (replaceExistingImage == null) {
        break missingId;
      }

      id = R.id.selectModel;
      TextInputLayout selectModel = ViewBindings.findChildViewById(rootView, id);
      if (selectModel == null) {
        break missingId;
      }

      // Requires a LinearLayout root; otherwise the cast throws ClassCastException.
      return new DialogRefreshMediaSourceBinding((LinearLayout) rootView, replaceExistingImage,
          selectModel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
