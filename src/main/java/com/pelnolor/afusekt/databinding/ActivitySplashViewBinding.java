/*
 * Binds the splash layout: one required ImageView found by id, plus the root ConstraintLayout,
 * which is exposed both through getRoot and through the main field. The inflate overloads and bind
 * follow the same inflate, attach and look-up sequence as the other bindings.
 */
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

public final class ActivitySplashViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ConstraintLayout main;

  private ActivitySplashViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView logo,
      @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.logo = logo;
    this.main = main;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashViewBinding bind(@NonNull View rootView) {
    // The root view itself serves as the "main" layout.
    int id;
    missingId: {
      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // No lookup is needed for main; the cast throws ClassCastException when the root is not a
      // ConstraintLayout, rather than taking the missing-view path.
      ConstraintLayout main = (ConstraintLayout) rootView;

      return new ActivitySplashViewBinding((ConstraintLayout) rootView, logo, main);
    }
    // Only R.id.logo is ever assigned to id here, so this message can name no other view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
