/*
 * Inflates the dialog_ip layout and keeps direct references to its six required children beneath a
 * ConstraintLayout root. Both inflate overloads end in bind, which looks up each child by ID and
 * builds the instance only after every lookup succeeds, so no public field is ever null. getRoot
 * returns the inflated root for placing on screen.
 */
package com.pelnolor.afusekt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnolor.afusektv.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogIpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancelAction;

  @NonNull
  public final TextInputLayout port;

  @NonNull
  public final TextInputLayout protocol;

  @NonNull
  public final LinearLayout second;

  @NonNull
  public final TextInputLayout secret;

  @NonNull
  public final MaterialButton submitAction;

  private DialogIpBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton cancelAction,
      @NonNull TextInputLayout port, @NonNull TextInputLayout protocol,
      @NonNull LinearLayout second, @NonNull TextInputLayout secret,
      @NonNull MaterialButton submitAction) {
    this.rootView = rootView;
    this.cancelAction = cancelAction;
    this.port = port;
    this.protocol = protocol;
    this.second = second;
    this.secret = secret;
    this.submitAction = submitAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToRoot false. The parent then only supplies layout params,
    // and the inflater returns the layout's own root rather than the parent, which is what bind
    // must search.
    View root = inflater.inflate(R.layout.dialog_ip, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIpBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // id keeps the last ID tried. Any failed lookup breaks out of this block straight to the
    // throw, skipping the constructor.
    missingId: {
      id = R.id.cancel_action;
      MaterialButton cancelAction = ViewBindings.findChildViewById(rootView, id);
      if (cancelAction == null) {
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

      id = R.id.second;
      LinearLayout second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = R.id.secret;
      TextInputLayout secret = ViewBindings.findChildViewById(rootView, id);
      if (secret == null) {
        break missingId;
      }

      id = R.id.submit_action;
      MaterialButton submitAction = ViewBindings.findChildViewById(rootView, id);
      if (submitAction == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new DialogIpBinding((ConstraintLayout) rootView, cancelAction, port, protocol, second,
          secret, submitAction);
    }
    // Example: if port is absent, id still holds R.id.port here, and the message ends with a name
    // of the form package:id/port.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
