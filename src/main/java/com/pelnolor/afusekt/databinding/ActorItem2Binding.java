/*
 * Binds the actor_item2 layout, a LinearLayout root that holds an image inside a MaterialCardView
 * and two TextViews. inflate builds the tree and passes its root to bind, which first takes the
 * root itself as actorBox. bind then resolves actorHead, actorName, imageBox and playTo in that
 * order. It throws a NullPointerException naming the first id it cannot find, and otherwise
 * returns a binding with all five view fields set.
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

public final class ActorItem2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the root LinearLayout itself, not a child, so it is the same object that getRoot()
   * returns.
   */
  @NonNull
  public final LinearLayout actorBox;

  @NonNull
  public final ImageView actorHead;

  @NonNull
  public final TextView actorName;

  /**
   * The card found under imageBox is a separate lookup from actorHead; bind does not check whether
   * the ImageView is nested inside this card.
   */
  @NonNull
  public final MaterialCardView imageBox;

  @NonNull
  public final TextView playTo;

  private ActorItem2Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout actorBox,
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
  public static ActorItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActorItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching applies parent's layout params and leaves
    // attachment to the caller unless attachToParent is true, in which case parent must be
    // non-null.
    View root = inflater.inflate(R.layout.actor_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActorItem2Binding bind(@NonNull View rootView) {
    // id stays unassigned until the first lookup, and that is allowed because the root cast below
    // never breaks, so every break happens after id has a value.
    int id;
    missingId: {
      // This cast runs before any child lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any missing id can be reported.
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

      return new ActorItem2Binding((LinearLayout) rootView, actorBox, actorHead, actorName,
          imageBox, playTo);
    }
    // Reached only through a break; getResourceName turns the last id tried into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
