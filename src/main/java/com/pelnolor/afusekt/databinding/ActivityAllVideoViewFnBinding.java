/*
 * Holds typed references to the views of the activity_all_video_view_fn layout. It matches
 * ActivityAllVideoViewBinding field for field, except that videoList is a plain RecyclerView. A
 * binding comes either from inflate, which builds the layout and calls bind, or from bind on an
 * existing root. bind resolves the seven children in a fixed order and throws on the first one
 * that is absent, so no binding is created with a null field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnolor.afusektv.R;

public final class ActivityAllVideoViewFnBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as a ConstraintLayout; bind casts the root to that type
   * before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView mode;

  @NonNull
  public final ImageView sort;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView typeSelect;

  /**
   * Declared as plain RecyclerView, so code that needs members of a subclass must cast this field
   * itself.
   */
  @NonNull
  public final RecyclerView videoList;

  private ActivityAllVideoViewFnBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView background, @NonNull ImageView mode, @NonNull ImageView sort,
      @NonNull TextView subtitle, @NonNull TextView title, @NonNull RecyclerView typeSelect,
      @NonNull RecyclerView videoList) {
    this.rootView = rootView;
    this.background = background;
    this.mode = mode;
    this.sort = sort;
    this.subtitle = subtitle;
    this.title = title;
    this.typeSelect = typeSelect;
    this.videoList = videoList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllVideoViewFnBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is created detached, with no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllVideoViewFnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; the manual addView below does the
    // attaching and dereferences parent, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_all_video_view_fn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllVideoViewFnBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    // Example trace: with every id present except typeSelect, five lookups succeed and id ends as
    // R.id.typeSelect. videoList is never searched, and the code after this block throws naming
    // typeSelect.
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.mode;
      ImageView mode = ViewBindings.findChildViewById(rootView, id);
      if (mode == null) {
        break missingId;
      }

      id = R.id.sort;
      ImageView sort = ViewBindings.findChildViewById(rootView, id);
      if (sort == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.typeSelect;
      RecyclerView typeSelect = ViewBindings.findChildViewById(rootView, id);
      if (typeSelect == null) {
        break missingId;
      }

      id = R.id.videoList;
      RecyclerView videoList = ViewBindings.findChildViewById(rootView, id);
      if (videoList == null) {
        break missingId;
      }

      // Reached only when all seven views were found; the root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new ActivityAllVideoViewFnBinding((ConstraintLayout) rootView, background, mode, sort,
          subtitle, title, typeSelect, videoList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the resource name instead of the raw integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
