/*
 * Binds the activity_banner_set_view layout to typed fields: an app bar with a toolbar, two rows
 * that each have a switch, a page-transformer row with a value text, and a slider inside a
 * loop-time box. inflate builds the layout and passes the root to bind, or bind is called on a
 * root that already exists. bind checks ten child ids one by one and takes main from the root
 * itself. Only then does it run the constructor, so every field of a returned binding refers to a
 * view that was found. The class holds no state beyond these final references.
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
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.slider.Slider;

public final class ActivityBannerSetViewBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as CoordinatorLayout; the same object is also stored in main.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Row container; its switch is bound separately as bannerOnlyTitleStatus, so the row and the
   * switch are two distinct views.
   */
  @NonNull
  public final ConstraintLayout bannerOnlyTitle;

  @NonNull
  public final MaterialSwitch bannerOnlyTitleStatus;

  /**
   * Row container; its switch is bound separately as bannerOverviewStatus.
   */
  @NonNull
  public final ConstraintLayout bannerOverview;

  @NonNull
  public final MaterialSwitch bannerOverviewStatus;

  @NonNull
  public final ConstraintLayout bannerPageTransformer;

  @NonNull
  public final AppBarLayout catDemoActivityAppbar;

  /**
   * Material Slider; nothing in this class sets its range, step or value.
   */
  @NonNull
  public final Slider loopTime;

  @NonNull
  public final ConstraintLayout loopTimeBox;

  /**
   * Same object as rootView: bind fills it by casting the root instead of searching the children.
   */
  @NonNull
  public final CoordinatorLayout main;

  @NonNull
  public final MaterialToolbar toolBar;

  @NonNull
  public final TextView transformerValue;

  private ActivityBannerSetViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout bannerOnlyTitle, @NonNull MaterialSwitch bannerOnlyTitleStatus,
      @NonNull ConstraintLayout bannerOverview, @NonNull MaterialSwitch bannerOverviewStatus,
      @NonNull ConstraintLayout bannerPageTransformer, @NonNull AppBarLayout catDemoActivityAppbar,
      @NonNull Slider loopTime, @NonNull ConstraintLayout loopTimeBox,
      @NonNull CoordinatorLayout main, @NonNull MaterialToolbar toolBar,
      @NonNull TextView transformerValue) {
    this.rootView = rootView;
    this.bannerOnlyTitle = bannerOnlyTitle;
    this.bannerOnlyTitleStatus = bannerOnlyTitleStatus;
    this.bannerOverview = bannerOverview;
    this.bannerOverviewStatus = bannerOverviewStatus;
    this.bannerPageTransformer = bannerPageTransformer;
    this.catDemoActivityAppbar = catDemoActivityAppbar;
    this.loopTime = loopTime;
    this.loopTimeBox = loopTimeBox;
    this.main = main;
    this.toolBar = toolBar;
    this.transformerValue = transformerValue;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBannerSetViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root: null parent, no attaching, and no parent layout params for
    // the inflated view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBannerSetViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below does it, and it dereferences parent, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_banner_set_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBannerSetViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    // Example: if loop_time_box is absent, seven lookups succeed and id holds R.id.loop_time_box.
    // The cast to main and the toolBar and transformer_value lookups never run, and the message
    // names loop_time_box.
    missingId: {
      id = R.id.banner_only_title;
      ConstraintLayout bannerOnlyTitle = ViewBindings.findChildViewById(rootView, id);
      if (bannerOnlyTitle == null) {
        break missingId;
      }

      id = R.id.banner_only_title_status;
      MaterialSwitch bannerOnlyTitleStatus = ViewBindings.findChildViewById(rootView, id);
      if (bannerOnlyTitleStatus == null) {
        break missingId;
      }

      id = R.id.banner_overview;
      ConstraintLayout bannerOverview = ViewBindings.findChildViewById(rootView, id);
      if (bannerOverview == null) {
        break missingId;
      }

      id = R.id.banner_overview_status;
      MaterialSwitch bannerOverviewStatus = ViewBindings.findChildViewById(rootView, id);
      if (bannerOverviewStatus == null) {
        break missingId;
      }

      id = R.id.banner_page_transformer;
      ConstraintLayout bannerPageTransformer = ViewBindings.findChildViewById(rootView, id);
      if (bannerPageTransformer == null) {
        break missingId;
      }

      id = R.id.cat_demo_activity_appbar;
      AppBarLayout catDemoActivityAppbar = ViewBindings.findChildViewById(rootView, id);
      if (catDemoActivityAppbar == null) {
        break missingId;
      }

      id = R.id.loop_time;
      Slider loopTime = ViewBindings.findChildViewById(rootView, id);
      if (loopTime == null) {
        break missingId;
      }

      id = R.id.loop_time_box;
      ConstraintLayout loopTimeBox = ViewBindings.findChildViewById(rootView, id);
      if (loopTimeBox == null) {
        break missingId;
      }

      // This cast sits in the middle of the lookups. A root that is not a CoordinatorLayout
      // therefore fails here with ClassCastException, and only after the first eight lookups have
      // found their views. id is not updated here because no lookup is made.
      CoordinatorLayout main = (CoordinatorLayout) rootView;

      // Looked up after main is assigned, so the order of lookups, and with it which missing id
      // gets reported first, differs from the field order only in where main falls.
      id = R.id.toolBar;
      MaterialToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.transformer_value;
      TextView transformerValue = ViewBindings.findChildViewById(rootView, id);
      if (transformerValue == null) {
        break missingId;
      }

      // rootView is cast again for the first argument. Both casts yield the same object, so
      // rootView and main end up identical.
      return new ActivityBannerSetViewBinding((CoordinatorLayout) rootView, bannerOnlyTitle,
          bannerOnlyTitleStatus, bannerOverview, bannerOverviewStatus, bannerPageTransformer,
          catDemoActivityAppbar, loopTime, loopTimeBox, main, toolBar, transformerValue);
    }
    // Only the first missing id in lookup order is reported; any later absent views stay
    // unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
