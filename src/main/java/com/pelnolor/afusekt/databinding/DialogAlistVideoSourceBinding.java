/*
 * Binds the dialog_alist_video_source layout: address, port, account, password and one-time-code
 * input layouts, an HTTPS switch, and cancel and sure buttons, under a LinearLayout root. inflate
 * creates the tree and hands its root to bind. bind resolves the nine child views in a fixed order
 * and returns one object holding them all. A missing view stops the lookup at once, so a returned
 * binding never holds a null field.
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

public final class DialogAlistVideoSourceBinding implements ViewBinding {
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
  public final TextInputLayout otpCode;

  @NonNull
  public final TextInputLayout password;

  @NonNull
  public final TextInputLayout port;

  @NonNull
  public final MaterialButton sure;

  /**
   * Private; bind is the only caller, and it passes views it has already checked for null.
   */
  private DialogAlistVideoSourceBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout account, @NonNull TextInputLayout address,
      @NonNull LinearLayout bottomSheetContext, @NonNull MaterialButton cancel,
      @NonNull MaterialSwitch isHttps, @NonNull TextInputLayout otpCode,
      @NonNull TextInputLayout password, @NonNull TextInputLayout port,
      @NonNull MaterialButton sure) {
    this.rootView = rootView;
    this.account = account;
    this.address = address;
    this.bottomSheetContext = bottomSheetContext;
    this.cancel = cancel;
    this.isHttps = isHttps;
    this.otpCode = otpCode;
    this.password = password;
    this.port = port;
    this.sure = sure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlistVideoSourceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlistVideoSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only for layout parameters. Attachment happens below, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_alist_video_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlistVideoSourceBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first view that is missing.
    int id;
    // Each failed lookup jumps past the constructor call with id still holding the view that
    // failed. For example, if account and port are both missing, id stops at R.id.account, and
    // only that name appears in the message.
    missingId: {
      id = R.id.account;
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
      // findChildViewById is generic, so the assignment casts implicitly. If the view with this ID
      // is not a MaterialSwitch, this line throws ClassCastException rather than the missing-view
      // exception.
      MaterialSwitch isHttps = ViewBindings.findChildViewById(rootView, id);
      if (isHttps == null) {
        break missingId;
      }

      id = R.id.otp_code;
      TextInputLayout otpCode = ViewBindings.findChildViewById(rootView, id);
      if (otpCode == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputLayout password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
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

      // Reached only after all nine lookups succeed. The cast requires the layout root to be a
      // LinearLayout.
      return new DialogAlistVideoSourceBinding((LinearLayout) rootView, account, address,
          bottomSheetContext, cancel, isHttps, otpCode, password, port, sure);
    }
    // getResourceName returns the full package:id/entry form, so the message identifies the exact
    // layout ID that was absent, such as one ending in id/otp_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
