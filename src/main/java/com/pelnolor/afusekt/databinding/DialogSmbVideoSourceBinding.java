/*
 * Inflates the dialog_smb_video_source layout and binds its LinearLayout root to six required
 * children. These are account, address and password text inputs, a nested bottomSheetContext
 * LinearLayout, and cancel and sure buttons. bind looks them up in that order and constructs the
 * instance only after all six are found. A missing one makes it throw with that view's resource
 * name.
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
import com.google.android.material.textfield.TextInputLayout;

public final class DialogSmbVideoSourceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout account;

  @NonNull
  public final TextInputLayout address;

  /**
   * A LinearLayout located below the root by ID. The lookup covers the root's children and their
   * descendants, so it is distinct from rootView.
   */
  @NonNull
  public final LinearLayout bottomSheetContext;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final TextInputLayout password;

  @NonNull
  public final MaterialButton sure;

  private DialogSmbVideoSourceBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout account, @NonNull TextInputLayout address,
      @NonNull LinearLayout bottomSheetContext, @NonNull MaterialButton cancel,
      @NonNull TextInputLayout password, @NonNull MaterialButton sure) {
    this.rootView = rootView;
    this.account = account;
    this.address = address;
    this.bottomSheetContext = bottomSheetContext;
    this.cancel = cancel;
    this.password = password;
    this.sure = sure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSmbVideoSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSmbVideoSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root. parent only
    // influences its layout params.
    View root = inflater.inflate(R.layout.dialog_smb_video_source, parent, false);
    // Calls addView on parent, so a true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSmbVideoSourceBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // id holds the ID currently being looked up. The first null result breaks straight to the
    // throw, leaving the remaining lookups undone.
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

      id = R.id.password;
      TextInputLayout password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.sure;
      MaterialButton sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new DialogSmbVideoSourceBinding((LinearLayout) rootView, account, address,
          bottomSheetContext, cancel, password, sure);
    }
    // Example: with password absent, id is R.id.password here and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
