/*
 * Inflates the dialog_opensub_login layout and binds its LinearLayout root to a login button and
 * two TextInputLayouts named username and password. The lookups run in the order login, password,
 * username. The instance is built only when all three are found; otherwise bind throws, naming the
 * first missing ID. Callers read the fields after inflate or bind returns.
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

public final class DialogOpensubLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton login;

  @NonNull
  public final TextInputLayout password;

  @NonNull
  public final TextInputLayout username;

  private DialogOpensubLoginBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton login,
      @NonNull TextInputLayout password, @NonNull TextInputLayout username) {
    this.rootView = rootView;
    this.login = login;
    this.password = password;
    this.username = username;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOpensubLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpensubLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the layout root instead of parent.
    // parent still supplies layout params, and the addView below attaches the root only when
    // asked.
    View root = inflater.inflate(R.layout.dialog_opensub_login, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpensubLoginBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Each break leaves id at the failed ID, so the throw below reports exactly that view.
    missingId: {
      id = R.id.login;
      MaterialButton login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputLayout password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.username;
      TextInputLayout username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise it throws
      // ClassCastException.
      return new DialogOpensubLoginBinding((LinearLayout) rootView, login, password, username);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
