/*
 * Wraps episode_number_item, whose root is itself a TextView with no children to look up, so bind
 * only checks and casts the given view and getRoot is the sole accessor.
 */
package com.pelnolor.afusekt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelnolor.afusektv.R;

public final class EpisodeNumberItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private EpisodeNumberItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static EpisodeNumberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpisodeNumberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView does the attaching.
    View root = inflater.inflate(R.layout.episode_number_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpisodeNumberItemBinding bind(@NonNull View rootView) {
    // A cast of null succeeds, so without this check a binding holding a null root would be built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new EpisodeNumberItemBinding((TextView) rootView);
  }
}
