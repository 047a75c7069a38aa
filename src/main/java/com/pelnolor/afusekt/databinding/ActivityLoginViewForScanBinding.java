package com.pelnolor.afusekt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnolor.afusektv.R;

/**
 * Binds activity_login_view_for_scan, the scan-to-login screen; serviceAnimation shows the QR
 * code.
 */
public final class ActivityLoginViewForScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView serviceAnimation;

  private ActivityLoginViewForScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView serviceAnimation) {
    this.rootView = rootView;
    this.serviceAnimation = serviceAnimation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginViewForScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginViewForScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login_view_for_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginViewForScanBinding bind(@NonNull View rootView) {
    // id names the view under lookup, so a break leaves it naming the first missing child.
    int id;
    missingId: {
      id = R.id.service_animation;
      ImageView serviceAnimation = ViewBindings.findChildViewById(rootView, id);
      if (serviceAnimation == null) {
        break missingId;
      }

      return new ActivityLoginViewForScanBinding((ConstraintLayout) rootView, serviceAnimation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
