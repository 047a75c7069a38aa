/*
 * Binds dialog_aliyun_qr: a LinearLayout root holding a ConstraintLayout content area, a close
 * image and a QR code image. inflate builds the tree and passes the root to bind. bind looks up
 * the three views in order and throws on the first absent one, so a returned binding has every
 * field set.
 */
package com.pelnolor.afusekt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnolor.afusektv.R;

public final class DialogAliyunQrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout bottomSheetContext;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView qrCode;

  private DialogAliyunQrBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout bottomSheetContext, @NonNull ImageView close,
      @NonNull ImageView qrCode) {
    this.rootView = rootView;
    this.bottomSheetContext = bottomSheetContext;
    this.close = close;
    this.qrCode = qrCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAliyunQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAliyunQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters. attachToParent true requires it to be
    // non-null for the addView call below.
    View root = inflater.inflate(R.layout.dialog_aliyun_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAliyunQrBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first view that is missing.
    int id;
    // The lookup order is bottom_sheet_context, close, qrCode. If close and qrCode are both
    // missing, the message names close only.
    missingId: {
      id = R.id.bottom_sheet_context;
      ConstraintLayout bottomSheetContext = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetContext == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.qrCode;
      ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new DialogAliyunQrBinding((LinearLayout) rootView, bottomSheetContext, close, qrCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
