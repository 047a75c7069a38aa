/*
 * Holds typed references to the views of modal_bottom_sheet_a_list, a CoordinatorLayout tree
 * containing a drag handle, five TextInputLayout fields (address, port, account, password and
 * otp_code), the MaterialSwitch isHttps, and the buttons cancel and sure. Creation goes either
 * through inflate, which delegates to bind, or through bind on an existing view. bind requires all
 * eleven child ids and throws a NullPointerException naming the first absent one, so no
 * constructed binding holds a null field.
 */
package com.pelnolor.afusekt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnolor.afusektv.R;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputLayout;

public final class ModalBottomSheetAListBinding implements ViewBinding {
  /**
   * getRoot returns this CoordinatorLayout. standardBottomSheet and bottomSheetContext are
   * separate views found beneath it, not aliases of it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextInputLayout account;

  @NonNull
  public final TextInputLayout address;

  @NonNull
  public final LinearLayout bottomSheetContext;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final BottomSheetDragHandleView dragHandle;

  @NonNull
  public final MaterialSwitch isHttps;

  @NonNull
  public final TextInputLayout otpCode;

  @NonNull
  public final TextInputLayout password;

  @NonNull
  public final TextInputLayout port;

  @NonNull
  public final FrameLayout standardBottomSheet;

  @NonNull
  public final MaterialButton sure;

  private ModalBottomSheetAListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextInputLayout account, @NonNull TextInputLayout address,
      @NonNull LinearLayout bottomSheetContext, @NonNull MaterialButton cancel,
      @NonNull BottomSheetDragHandleView dragHandle, @NonNull MaterialSwitch isHttps,
      @NonNull TextInputLayout otpCode, @NonNull TextInputLayout password,
      @NonNull TextInputLayout port, @NonNull FrameLayout standardBottomSheet,
      @NonNull MaterialButton sure) {
    this.rootView = rootView;
    this.account = account;
    this.address = address;
    this.bottomSheetContext = bottomSheetContext;
    this.cancel = cancel;
    this.dragHandle = dragHandle;
    this.isHttps = isHttps;
    this.otpCode = otpCode;
    this.password = password;
    this.port = port;
    this.standardBottomSheet = standardBottomSheet;
    this.sure = sure;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModalBottomSheetAListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModalBottomSheetAListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params during inflation. Adding root to it is a
    // separate explicit step, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.modal_bottom_sheet_a_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModalBottomSheetAListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // All eleven lookups must succeed. If, say, account through otp_code resolve but password does
    // not, id equals R.id.password at the break, the message names password, and port,
    // standard_bottom_sheet and sure are never searched.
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

      id = R.id.drag_handle;
      BottomSheetDragHandleView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.isHttps;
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

      id = R.id.standard_bottom_sheet;
      FrameLayout standardBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (standardBottomSheet == null) {
        break missingId;
      }

      id = R.id.sure;
      MaterialButton sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout rather than looked up, so bind accepts only a root
      // of that type. Any other type throws a ClassCastException before construction.
      return new ModalBottomSheetAListBinding((CoordinatorLayout) rootView, account, address,
          bottomSheetContext, cancel, dragHandle, isHttps, otpCode, password, port,
          standardBottomSheet, sure);
    }
    // getResourceName expands the int into the resource's full name, so the exception text
    // identifies the absent view rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
