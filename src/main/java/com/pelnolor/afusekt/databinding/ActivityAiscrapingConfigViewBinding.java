/*
 * Binds the views of the activity_aiscraping_config_view layout to typed final fields: the
 * scraping switch, the model label, the API key field and their containers. Callers can get a
 * binding in two ways. They can pass an inflater to inflate, which builds the layout and hands its
 * root to bind. Or they can call bind on a root they already hold. bind must find every required
 * child before it calls the constructor, so no binding is ever created with a null field.
 */
package com.pelnolor.afusekt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnolor.afusektv.R;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityAiscrapingConfigViewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed from View to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialSwitch aiAssistedScraping;

  @NonNull
  public final ConstraintLayout aiAssistedScrapingBox;

  @NonNull
  public final TextView aiScrapingModel;

  @NonNull
  public final ConstraintLayout aiScrapingModelBox;

  @NonNull
  public final TextInputLayout apiKey;

  /**
   * Holds the same object as rootView, because bind fills it by casting the root itself rather
   * than by a child lookup.
   */
  @NonNull
  public final CoordinatorLayout main;

  private ActivityAiscrapingConfigViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialSwitch aiAssistedScraping, @NonNull ConstraintLayout aiAssistedScrapingBox,
      @NonNull TextView aiScrapingModel, @NonNull ConstraintLayout aiScrapingModelBox,
      @NonNull TextInputLayout apiKey, @NonNull CoordinatorLayout main) {
    this.rootView = rootView;
    this.aiAssistedScraping = aiAssistedScraping;
    this.aiAssistedScrapingBox = aiAssistedScrapingBox;
    this.aiScrapingModel = aiScrapingModel;
    this.aiScrapingModelBox = aiScrapingModelBox;
    this.apiKey = apiKey;
    this.main = main;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiscrapingConfigViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root: with no parent the inflated view gets no parent layout
    // params, and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiscrapingConfigViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params.
    // Attaching is done by the addView call below, which dereferences parent, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_aiscraping_config_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiscrapingConfigViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    // A failed lookup breaks out of this block with id still holding the failing id. For example,
    // if ai_scraping_model is absent, the first two lookups pass and id is left at
    // R.id.ai_scraping_model. The later lookups are skipped, and the thrown message names that
    // resource.
    missingId: {
      id = R.id.ai_assisted_scraping;
      MaterialSwitch aiAssistedScraping = ViewBindings.findChildViewById(rootView, id);
      if (aiAssistedScraping == null) {
        break missingId;
      }

      id = R.id.ai_assisted_scraping_box;
      ConstraintLayout aiAssistedScrapingBox = ViewBindings.findChildViewById(rootView, id);
      if (aiAssistedScrapingBox == null) {
        break missingId;
      }

      id = R.id.ai_scraping_model;
      TextView aiScrapingModel = ViewBindings.findChildViewById(rootView, id);
      if (aiScrapingModel == null) {
        break missingId;
      }

      id = R.id.ai_scraping_model_box;
      ConstraintLayout aiScrapingModelBox = ViewBindings.findChildViewById(rootView, id);
      if (aiScrapingModelBox == null) {
        break missingId;
      }

      id = R.id.api_key;
      TextInputLayout apiKey = ViewBindings.findChildViewById(rootView, id);
      if (apiKey == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a CoordinatorLayout. The same
      // object becomes both main and rootView.
      CoordinatorLayout main = (CoordinatorLayout) rootView;

      return new ActivityAiscrapingConfigViewBinding((CoordinatorLayout) rootView,
          aiAssistedScraping, aiAssistedScrapingBox, aiScrapingModel, aiScrapingModelBox, apiKey,
          main);
    }
    // Reached only through a break. getResourceName turns the numeric id back into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
