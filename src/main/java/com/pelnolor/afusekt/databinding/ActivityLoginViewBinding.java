package com.pelnolor.afusekt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnolor.afusektv.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds activity_login_view, the account login screen.
 */
public final class ActivityLoginViewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextInputLayout account;

  @NonNull
  public final TextView login;

  @NonNull
  public final TextInputLayout password;

  @NonNull
  public final TextView scanLogin;

  @NonNull
  public final MaterialToolbar toolBar;

  @NonNull
  public final TextView userPrivacyAgreement;

  @NonNull
  public final TextView version;

  private ActivityLoginViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextInputLayout account, @NonNull TextView login, @NonNull TextInputLayout password,
      @NonNull TextView scanLogin, @NonNull MaterialToolbar toolBar,
      @NonNull TextView userPrivacyAgreement, @NonNull TextView version) {
    this.rootView = rootView;
    this.account = account;
    this.login = login;
    this.password = password;
    this.scanLogin = scanLogin;
    this.toolBar = toolBar;
    this.userPrivacyAgreement = userPrivacyAgreement;
    this.version = version;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginViewBinding bind(@NonNull View rootView) {
    // id names the view under lookup, so a break leaves it naming the first missing child.
    int id;
    missingId: {
      id = R.id.account;
      TextInputLayout account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }

      id = R.id.login;
      TextView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputLayout password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.scan_login;
      TextView scanLogin = ViewBindings.findChildViewById(rootView, id);
      if (scanLogin == null) {
        break missingId;
      }

      id = R.id.toolBar;
      MaterialToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.userPrivacyAgreement;
      TextView userPrivacyAgreement = ViewBindings.findChildViewById(rootView, id);
      if (userPrivacyAgreement == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      return new ActivityLoginViewBinding((CoordinatorLayout) rootView, account, login, password,
          scanLogin, toolBar, userPrivacyAgreement, version);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
