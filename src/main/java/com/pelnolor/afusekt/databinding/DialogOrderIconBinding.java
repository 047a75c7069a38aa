/*
 * Inflates the dialog_order_icon layout and binds four TextInputLayouts (orderAddress, orderName,
 * port and protocol) under a LinearLayout root. bind checks them in that order and constructs the
 * instance only when all are present, so code using the fields never sees null. getRoot returns
 * the root for placing in a container.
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
import com.google.android.material.textfield.TextInputLayout;

public final class DialogOrderIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout orderAddress;

  @NonNull
  public final TextInputLayout orderName;

  @NonNull
  public final TextInputLayout port;

  @NonNull
  public final TextInputLayout protocol;

  private DialogOrderIconBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout orderAddress, @NonNull TextInputLayout orderName,
      @NonNull TextInputLayout port, @NonNull TextInputLayout protocol) {
    this.rootView = rootView;
    this.orderAddress = orderAddress;
    this.orderName = orderName;
    this.port = port;
    this.protocol = protocol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOrderIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOrderIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the returned view is the layout root. With a null parent, the
    // root's own layout_ attributes produce no layout params.
    View root = inflater.inflate(R.layout.dialog_order_icon, parent, false);
    // A true attachToParent with a null parent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrderIconBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Example: with orderName missing, the orderAddress lookup succeeds, the second lookup breaks
    // out, and id equals R.id.orderName at the throw.
    missingId: {
      id = R.id.orderAddress;
      TextInputLayout orderAddress = ViewBindings.findChildViewById(rootView, id);
      if (orderAddress == null) {
        break missingId;
      }

      id = R.id.orderName;
      TextInputLayout orderName = ViewBindings.findChildViewById(rootView, id);
      if (orderName == null) {
        break missingId;
      }

      id = R.id.port;
      TextInputLayout port = ViewBindings.findChildViewById(rootView, id);
      if (port == null) {
        break missingId;
      }

      id = R.id.protocol;
      TextInputLayout protocol = ViewBindings.findChildViewById(rootView, id);
      if (protocol == null) {
        break missingId;
      }

      return new DialogOrderIconBinding((LinearLayout) rootView, orderAddress, orderName, port,
          protocol);
    }
    // getResourceName turns the numeric ID into a package:id/name string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
