/*
 * Inflates the dialog_plex_video_source layout and binds its LinearLayout root to six required
 * children: address and port text inputs, an isHttps switch, cancel and sure buttons, and a nested
 * LinearLayout named bottomSheetContext. bind resolves them in that order and builds the instance
 * only once every one is found. Otherwise it throws, naming the first missing ID. Both inflate
 * overloads funnel into bind.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogPlexVideoSourceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout address;

  /**
   * A LinearLayout found below the root by ID. Because the lookup searches the root's children and
   * their descendants, this is never rootView itself.
   */
  @NonNull
  public final LinearLayout bottomSheetContext;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final MaterialSwitch isHttps;

  @NonNull
  public final TextInputLayout port;

  @NonNull
  public final MaterialButton sure;

  private DialogPlexVideoSourceBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout address, @NonNull LinearLayout bottomSheetContext,
      @NonNull MaterialButton cancel, @NonNull MaterialSwitch isHttps,
      @NonNull TextInputLayout port, @NonNull MaterialButton sure) {
    this.rootView = rootView;
    this.address = address;
    this.bottomSheetContext = bottomSheetContext;
    this.cancel = cancel;
    this.isHttps = isHttps;
    this.port = port;
    this.sure = sure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlexVideoSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlexVideoSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root, not parent. parent, when
    // given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.dialog_plex_video_source, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlexVideoSourceBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // id tracks the lookup in progress. A null result breaks to the throw, so later lookups and
    // the constructor are skipped.
    missingId: {
      id = R.id.address;
      TextInputLayout address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_context;
      LinearLayout bottomSheetContext = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetContext == null) {
        break missingId;
      }

      id = R.id.cancel;
      MaterialButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.isHttps;
      MaterialSwitch isHttps = ViewBindings.findChildViewById(rootView, id);
      if (isHttps == null) {
        break missingId;
      }

      id = R.id.port;
      TextInputLayout port = ViewBindings.findChildViewById(rootView, id);
      if (port == null) {
        break missingId;
      }

      id = R.id.sure;
      MaterialButton sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DialogPlexVideoSourceBinding((LinearLayout) rootView, address, bottomSheetContext,
          cancel, isHttps, port, sure);
    }
    // Example: if isHttps is missing, id holds R.id.isHttps and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
