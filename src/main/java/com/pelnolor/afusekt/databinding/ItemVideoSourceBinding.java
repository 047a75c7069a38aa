/*
 * Binds the views of the item_video_source layout into final public fields for a caller to fill
 * in. Both inflate overloads end in bind, which checks seven child ids one by one and builds the
 * binding only when all of them are found. main is not looked up but is the root view itself, so
 * it always refers to the same LinearLayout as getRoot().
 */
package com.pelnolor.afusekt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnolor.afusektv.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class ItemVideoSourceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView hideStatus;

  @NonNull
  public final CircularProgressIndicator loading;

  @NonNull
  public final MaterialCardView lockStatus;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final MaterialTextView name;

  @NonNull
  public final MaterialTextView status;

  @NonNull
  public final MaterialTextView subname;

  @NonNull
  public final ImageView typeIcon;

  private ItemVideoSourceBinding(@NonNull LinearLayout rootView, @NonNull ImageView hideStatus,
      @NonNull CircularProgressIndicator loading, @NonNull MaterialCardView lockStatus,
      @NonNull LinearLayout main, @NonNull MaterialTextView name, @NonNull MaterialTextView status,
      @NonNull MaterialTextView subname, @NonNull ImageView typeIcon) {
    this.rootView = rootView;
    this.hideStatus = hideStatus;
    this.loading = loading;
    this.lockStatus = lockStatus;
    this.main = main;
    this.name = name;
    this.status = status;
    this.subname = subname;
    this.typeIcon = typeIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent provide the layout params for root.
    // The explicit addView runs only when attachToParent is true, and in that case parent must not
    // be null.
    View root = inflater.inflate(R.layout.item_video_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoSourceBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // Lookups run in the order written and stop at the first null. For example, if hide_status and
    // loading are found but lock_status is not, id still equals R.id.lock_status at the break, the
    // exception names that entry, and the later ids are never checked.
    missingId: {
      id = R.id.hide_status;
      ImageView hideStatus = ViewBindings.findChildViewById(rootView, id);
      if (hideStatus == null) {
        break missingId;
      }

      id = R.id.loading;
      CircularProgressIndicator loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.lock_status;
      MaterialCardView lockStatus = ViewBindings.findChildViewById(rootView, id);
      if (lockStatus == null) {
        break missingId;
      }

      // main aliases rootView instead of coming from a lookup, so it cannot be missing. The cast
      // sits between lookups but leaves id untouched, and a root that is not a LinearLayout throws
      // a ClassCastException here.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.name;
      MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.status;
      MaterialTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.subname;
      MaterialTextView subname = ViewBindings.findChildViewById(rootView, id);
      if (subname == null) {
        break missingId;
      }

      id = R.id.type_icon;
      ImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      return new ItemVideoSourceBinding((LinearLayout) rootView, hideStatus, loading, lockStatus,
          main, name, status, subname, typeIcon);
    }
    // getResourceName turns the int id into its full resource name, so the message identifies the
    // view in readable form rather than as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
