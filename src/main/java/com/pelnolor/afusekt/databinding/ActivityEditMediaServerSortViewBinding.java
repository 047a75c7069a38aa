/*
 * Binds the activity_edit_media_server_sort_view layout, whose root is a LinearLayout, to five
 * typed child-view fields. inflate creates the view tree and passes its root to bind. bind
 * resolves each child by id in a fixed order and, on the first miss, throws a NullPointerException
 * carrying that id's resource name. Otherwise bind builds an immutable binding through the private
 * constructor.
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
import com.google.android.material.appbar.MaterialToolbar;

/**
 * A view binding class for the layout file activity_edit_media_server_sort_view.xml.
 * It is used to bind views in the layout to fields in the generated class.
 */
public final class ActivityEditMediaServerSortViewBinding implements ViewBinding {
  /**
   * Root returned by getRoot; unlike the sibling bindings there is no separate public field for
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout libraryManager;

  @NonNull
  public final LinearLayout multipleManager;

  @NonNull
  public final LinearLayout playModel;

  @NonNull
  public final TextView playModelValue;

  @NonNull
  public final MaterialToolbar topAppBar;

  /**
   * Reached only from bind once all five lookups have succeeded.
   */
  private ActivityEditMediaServerSortViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout libraryManager, @NonNull LinearLayout multipleManager,
      @NonNull LinearLayout playModel, @NonNull TextView playModelValue,
      @NonNull MaterialToolbar topAppBar) {
    this.rootView = rootView;
    this.libraryManager = libraryManager;
    this.multipleManager = multipleManager;
    this.playModel = playModel;
    this.playModelValue = playModelValue;
    this.topAppBar = topAppBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditMediaServerSortViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditMediaServerSortViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached with the parent used only for layout params; attaching, if requested,
    // happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_media_server_sort_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditMediaServerSortViewBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so the error path after the labeled block can name
    // the missing view.
    int id;
    missingId: {
      // Lookups run in field-name order, which decides which id is reported when several are
      // missing.
      id = R.id.library_manager;
      LinearLayout libraryManager = ViewBindings.findChildViewById(rootView, id);
      if (libraryManager == null) {
        break missingId;
      }

      id = R.id.multiple_manager;
      LinearLayout multipleManager = ViewBindings.findChildViewById(rootView, id);
      if (multipleManager == null) {
        break missingId;
      }

      id = R.id.play_model;
      LinearLayout playModel = ViewBindings.findChildViewById(rootView, id);
      if (playModel == null) {
        break missingId;
      }

      id = R.id.play_model_value;
      TextView playModelValue = ViewBindings.findChildViewById(rootView, id);
      if (playModelValue == null) {
        break missingId;
      }

      id = R.id.topAppBar;
      MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a non-LinearLayout root with every child
      // present throws ClassCastException instead of the missing-id error.
      return new ActivityEditMediaServerSortViewBinding((LinearLayout) rootView, libraryManager,
          multipleManager, playModel, playModelValue, topAppBar);
    }
    // Example: with play_model_value missing, id equals R.id.play_model_value and the exception
    // message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
