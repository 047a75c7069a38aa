/*
 * Gives typed access to one episode row built from R.layout.item_episode: still image, name,
 * watched mark, progress bar and selection card under a ConstraintLayout root. inflate creates the
 * tree and passes it to bind, which checks the five children in field order and throws a
 * NullPointerException naming the first absent id. The fields mirror the all-videos cell binding,
 * yet the classes are separate types tied to separate layouts.
 */
package com.pelnolor.afusekt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnolor.afusektv.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Binds item_episode, one episode still with its title, watched mark and progress.
 */
public final class ItemEpisodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView finish;

  @NonNull
  public final TextView name;

  /**
   * Typed as LinearProgressIndicator, so a different progress view under id progress throws
   * ClassCastException at this assignment.
   */
  @NonNull
  public final LinearProgressIndicator progress;

  @NonNull
  public final MaterialCardView selectStatus;

  @NonNull
  public final ImageView stillPath;

  private ItemEpisodeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView finish,
      @NonNull TextView name, @NonNull LinearProgressIndicator progress,
      @NonNull MaterialCardView selectStatus, @NonNull ImageView stillPath) {
    this.rootView = rootView;
    this.finish = finish;
    this.name = name;
    this.progress = progress;
    this.selectStatus = selectStatus;
    this.stillPath = stillPath;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false so that inflate returns the row root rather than parent; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpisodeBinding bind(@NonNull View rootView) {
    // id names the view under lookup, so a break leaves it naming the first missing child.
    int id;
    missingId: {
      id = R.id.finish;
      ImageView finish = ViewBindings.findChildViewById(rootView, id);
      if (finish == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.progress;
      LinearProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // selectStatus is fetched as a MaterialCardView, so the layout must use that class under id
      // selectStatus.
      id = R.id.selectStatus;
      MaterialCardView selectStatus = ViewBindings.findChildViewById(rootView, id);
      if (selectStatus == null) {
        break missingId;
      }

      id = R.id.still_path;
      ImageView stillPath = ViewBindings.findChildViewById(rootView, id);
      if (stillPath == null) {
        break missingId;
      }

      // Reached only after all five lookups succeeded; the root cast here is the last check.
      return new ItemEpisodeBinding((ConstraintLayout) rootView, finish, name, progress,
          selectStatus, stillPath);
    }
    // E.g. if every child but still_path exists, the final lookup breaks and the message ends in
    // id/still_path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
