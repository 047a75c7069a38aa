/*
 * Wraps the dialog_webdav_video_source layout so callers reach its views through typed fields
 * rather than repeated ID lookups. Either inflate overload builds the tree and hands it to bind.
 * bind looks up nine child views by ID and stops at the first absent one; if all are found, it
 * passes them, with the root, to the private constructor. The final fields are set only there, so
 * an instance keeps pointing at one fixed view tree.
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

public final class DialogWebdavVideoSourceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout account;

  @NonNull
  public final TextInputLayout address;

  @NonNull
  public final LinearLayout bottomSheetContext;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final MaterialSwitch isHttps;

  @NonNull
  public final TextInputLayout password;

  @NonNull
  public final TextInputLayout path;

  @NonNull
  public final TextInputLayout port;

  @NonNull
  public final MaterialButton sure;

  /**
   * Private, so instances come only from bind, which has already checked each view for null.
   */
  private DialogWebdavVideoSourceBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout account, @NonNull TextInputLayout address,
      @NonNull LinearLayout bottomSheetContext, @NonNull MaterialButton cancel,
      @NonNull MaterialSwitch isHttps, @NonNull TextInputLayout password,
      @NonNull TextInputLayout path, @NonNull TextInputLayout port, @NonNull MaterialButton sure) {
    this.rootView = rootView;
    this.account = account;
    this.address = address;
    this.bottomSheetContext = bottomSheetContext;
    this.cancel = cancel;
    this.isHttps = isHttps;
    this.password = password;
    this.path = path;
    this.port = port;
    this.sure = sure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWebdavVideoSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWebdavVideoSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only lends its layout params here;
    // attaching happens next, and a true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_webdav_video_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWebdavVideoSourceBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching and breaks on null, so only the first missing view is
    // reported: with account and address present but bottom_sheet_context absent, id ends as
    // R.id.bottom_sheet_context and the last six are never searched.
    missingId: {
      id = R.id.account;
      // findChildViewById searches under rootView's children, not rootView itself, and returns
      // null for a root that is not a ViewGroup.
      TextInputLayout account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }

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

      id = R.id.password;
      TextInputLayout password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.path;
      TextInputLayout path = ViewBindings.findChildViewById(rootView, id);
      if (path == null) {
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

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new DialogWebdavVideoSourceBinding((LinearLayout) rootView, account, address,
          bottomSheetContext, cancel, isHttps, password, path, port, sure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
