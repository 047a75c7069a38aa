/*
 * Wraps the activity_config layout: the inflate methods build the view tree and hand it to bind,
 * which looks up each required child by id and stores it in a public final field. The root must be
 * a CoordinatorLayout and every listed id must exist below it, or bind throws. Callers normally
 * create the binding once, pass getRoot() to the screen as its content, and then reach the rows,
 * icons, toolbar and app bar through the fields. No state is shared between instances, and a
 * binding never re-queries the tree after construction.
 */
package com.pelnolor.afusekt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnolor.afusektv.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Each field is final and set once in the constructor, so a binding always points at the views
 * found when bind ran; after re-inflating, a new binding is needed.
 */
public final class ActivityConfigBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which is what a caller passes to the activity
   * as its content view.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView aboutIcon;

  @NonNull
  public final ConstraintLayout aboutSet;

  @NonNull
  public final ConstraintLayout accountSet;

  @NonNull
  public final AppBarLayout catDemoActivityAppbar;

  @NonNull
  public final ConstraintLayout currency;

  @NonNull
  public final ImageView iconSet;

  /**
   * Not looked up by id: bind casts the root itself into this field, so main and getRoot() return
   * the same object.
   */
  @NonNull
  public final CoordinatorLayout main;

  @NonNull
  public final ImageView personSet;

  @NonNull
  public final ConstraintLayout playControl;

  @NonNull
  public final ImageView playSet;

  @NonNull
  public final MaterialToolbar toolBar;

  @NonNull
  public final ConstraintLayout wiFiDirect;

  @NonNull
  public final ImageView wifiIcon;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null.
   */
  private ActivityConfigBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView aboutIcon,
      @NonNull ConstraintLayout aboutSet, @NonNull ConstraintLayout accountSet,
      @NonNull AppBarLayout catDemoActivityAppbar, @NonNull ConstraintLayout currency,
      @NonNull ImageView iconSet, @NonNull CoordinatorLayout main, @NonNull ImageView personSet,
      @NonNull ConstraintLayout playControl, @NonNull ImageView playSet,
      @NonNull MaterialToolbar toolBar, @NonNull ConstraintLayout wiFiDirect,
      @NonNull ImageView wifiIcon) {
    this.rootView = rootView;
    this.aboutIcon = aboutIcon;
    this.aboutSet = aboutSet;
    this.accountSet = accountSet;
    this.catDemoActivityAppbar = catDemoActivityAppbar;
    this.currency = currency;
    this.iconSet = iconSet;
    this.main = main;
    this.personSet = personSet;
    this.playControl = playControl;
    this.playSet = playSet;
    this.toolBar = toolBar;
    this.wiFiDirect = wiFiDirect;
    this.wifiIcon = wifiIcon;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout_* attributes get no parent to build LayoutParams
    // from, which suits a root used as an activity content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build fitting LayoutParams for the root;
    // attaching is done separately below, so the same path serves both cases.
    View root = inflater.inflate(R.layout.activity_config, parent, false);
    // When attachToParent is true the parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Bind runs after any attaching, so a missing view throws with the root possibly already added
    // to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityConfigBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Control leaves this labeled block early only through a break, landing at the error code
    // below; normal success returns from inside it.
    missingId: {
      // Id is assigned before each lookup so that, at any break, it holds the id that failed.
      id = R.id.about_icon;
      ImageView aboutIcon = ViewBindings.findChildViewById(rootView, id);
      if (aboutIcon == null) {
        break missingId;
      }

      id = R.id.aboutSet;
      ConstraintLayout aboutSet = ViewBindings.findChildViewById(rootView, id);
      if (aboutSet == null) {
        break missingId;
      }

      id = R.id.accountSet;
      ConstraintLayout accountSet = ViewBindings.findChildViewById(rootView, id);
      if (accountSet == null) {
        break missingId;
      }

      id = R.id.cat_demo_activity_appbar;
      AppBarLayout catDemoActivityAppbar = ViewBindings.findChildViewById(rootView, id);
      if (catDemoActivityAppbar == null) {
        break missingId;
      }

      id = R.id.currency;
      ConstraintLayout currency = ViewBindings.findChildViewById(rootView, id);
      if (currency == null) {
        break missingId;
      }

      id = R.id.icon_set;
      ImageView iconSet = ViewBindings.findChildViewById(rootView, id);
      if (iconSet == null) {
        break missingId;
      }

      // This cast throws ClassCastException rather than the missing-view error if the layout's
      // root is not a CoordinatorLayout.
      CoordinatorLayout main = (CoordinatorLayout) rootView;

      id = R.id.person_set;
      ImageView personSet = ViewBindings.findChildViewById(rootView, id);
      if (personSet == null) {
        break missingId;
      }

      id = R.id.playControl;
      ConstraintLayout playControl = ViewBindings.findChildViewById(rootView, id);
      if (playControl == null) {
        break missingId;
      }

      id = R.id.play_set;
      ImageView playSet = ViewBindings.findChildViewById(rootView, id);
      if (playSet == null) {
        break missingId;
      }

      id = R.id.toolBar;
      MaterialToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.wiFiDirect;
      ConstraintLayout wiFiDirect = ViewBindings.findChildViewById(rootView, id);
      if (wiFiDirect == null) {
        break missingId;
      }

      id = R.id.wifi_icon;
      ImageView wifiIcon = ViewBindings.findChildViewById(rootView, id);
      if (wifiIcon == null) {
        break missingId;
      }

      // Reached only after all twelve lookups returned non-null views.
      return new ActivityConfigBinding((CoordinatorLayout) rootView, aboutIcon, aboutSet,
          accountSet, catDemoActivityAppbar, currency, iconSet, main, personSet, playControl,
          playSet, toolBar, wiFiDirect, wifiIcon);
    }
    // For example, if about_icon is found but aboutSet is not, id holds R.id.aboutSet and the
    // message ends with the full resource name, such as "<package>:id/aboutSet".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
