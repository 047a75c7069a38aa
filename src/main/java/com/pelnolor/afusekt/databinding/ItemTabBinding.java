/*
 * Wraps the item_tab layout, a LinearLayout root that holds a divider and a tab label, in a holder
 * with one field per view. The inflate overloads build the tree and defer to bind. bind resolves
 * each child by id and throws a NullPointerException that names the first one absent. The root is
 * exposed twice, through getRoot and as main.
 */
package com.pelnolor.afusekt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnolor.afusektv.R;
import com.google.android.material.divider.MaterialDivider;

public final class ItemTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView tab;

  private ItemTabBinding(@NonNull LinearLayout rootView, @NonNull MaterialDivider divider,
      @NonNull LinearLayout main, @NonNull TextView tab) {
    this.rootView = rootView;
    this.divider = divider;
    this.main = main;
    this.tab = tab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated against the parent for its layout params but is not attached here;
    // the addView below runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The main id belongs to the root itself, so main is taken by cast rather than searched for
      // among the children. The cast throws ClassCastException if the root is some other view
      // type.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.tab;
      TextView tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      return new ItemTabBinding((LinearLayout) rootView, divider, main, tab);
    }
    // getResourceName turns the numeric id left in id into the resource's name, so the message
    // shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
