/*
 * Wraps the actor_item layout in typed references to its root and four child views. Both inflate
 * overloads build the tree and hand it to bind, which resolves each child in a set order and
 * either returns a fully filled binding or throws, naming the first missing ID.
 */
package com.pelnolor.afusekt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnolor.afusektv.R;
import com.google.android.material.card.MaterialCardView;

public final class ActorItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actorBox;

  @NonNull
  public final ImageView actorHead;

  @NonNull
  public final TextView actorName;

  @NonNull
  public final MaterialCardView imageBox;

  @NonNull
  public final TextView playTo;

  private ActorItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout actorBox,
      @NonNull ImageView actorHead, @NonNull TextView actorName,
      @NonNull MaterialCardView imageBox, @NonNull TextView playTo) {
    this.rootView = rootView;
    this.actorBox = actorBox;
    this.actorHead = actorHead;
    this.actorName = actorName;
    this.imageBox = imageBox;
    this.playTo = playTo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach set to false still lets parent supply layout params.
    // addView then attaches only on request, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.actor_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActorItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was not found. If
    // actorHead is absent, the exit happens here with id equal to R.id.actorHead.
    missingId: {
      // findChildViewById searches only the root's descendants, so the root is taken by cast
      // instead. A root that is not a LinearLayout throws ClassCastException.
      LinearLayout actorBox = (LinearLayout) rootView;

      id = R.id.actorHead;
      ImageView actorHead = ViewBindings.findChildViewById(rootView, id);
      if (actorHead == null) {
        break missingId;
      }

      id = R.id.actorName;
      TextView actorName = ViewBindings.findChildViewById(rootView, id);
      if (actorName == null) {
        break missingId;
      }

      id = R.id.imageBox;
      MaterialCardView imageBox = ViewBindings.findChildViewById(rootView, id);
      if (imageBox == null) {
        break missingId;
      }

      id = R.id.playTo;
      TextView playTo = ViewBindings.findChildViewById(rootView, id);
      if (playTo == null) {
        break missingId;
      }

      return new ActorItemBinding((LinearLayout) rootView, actorBox, actorHead, actorName,
          imageBox, playTo);
    }
    // Resolves the numeric ID to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
