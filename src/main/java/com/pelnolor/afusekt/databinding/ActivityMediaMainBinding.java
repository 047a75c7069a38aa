/*
 * Builds a typed set of references to the views of the activity_media_main layout so callers avoid
 * repeated findViewById calls. Either inflate method creates the layout from its resource and
 * hands the root to bind. bind looks up thirteen child views by id, takes the root itself as main,
 * and passes them all to the private constructor. A binding exists only if every lookup succeeded,
 * so each public field is non-null once constructed. The first missing id stops binding and is
 * reported by its resource name in a NullPointerException.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.pelnolor.afusektv.R;

public final class ActivityMediaMainBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is the same object that main holds.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final RecyclerView banner;

  @NonNull
  public final ImageView favorite;

  @NonNull
  public final ImageView homePage;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final LinearLayout logoBox;

  /**
   * The root view itself, taken by cast in bind rather than by lookup, so it is always identical
   * to rootView.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ImageView mainLibrary;

  @NonNull
  public final ImageView mainSettings;

  /**
   * Typed as plain View, so only View methods are available on it without a further cast.
   */
  @NonNull
  public final View mask;

  @NonNull
  public final TextView nowTime;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final LinearLayout tabBox;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private so instances come only from bind, which checks every view before this call; the
   * constructor itself stores the arguments without checking them.
   */
  private ActivityMediaMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView background, @NonNull RecyclerView banner, @NonNull ImageView favorite,
      @NonNull ImageView homePage, @NonNull ImageView logo, @NonNull LinearLayout logoBox,
      @NonNull ConstraintLayout main, @NonNull ImageView mainLibrary,
      @NonNull ImageView mainSettings, @NonNull View mask, @NonNull TextView nowTime,
      @NonNull ImageView searchIcon, @NonNull LinearLayout tabBox, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.background = background;
    this.banner = banner;
    this.favorite = favorite;
    this.homePage = homePage;
    this.logo = logo;
    this.logoBox = logoBox;
    this.main = main;
    this.mainLibrary = mainLibrary;
    this.mainSettings = mainSettings;
    this.mask = mask;
    this.nowTime = nowTime;
    this.searchIcon = searchIcon;
    this.tabBox = tabBox;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the root gets no layout params from a
   * parent; the caller decides where getRoot goes.
   */
  @NonNull
  public static ActivityMediaMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediaMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because attaching here would make inflate return parent
    // instead of the layout root; parent is still given so the root's layout params suit it.
    View root = inflater.inflate(R.layout.activity_media_main, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMediaMainBinding bind(@NonNull View rootView) {
    // Holds the id tried most recently, so after a break it names exactly the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this block, skipping the constructor and falling through to
    // the throw below; no lookups are made after the first missing view.
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.banner;
      RecyclerView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.favorite;
      ImageView favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.home_page;
      ImageView homePage = ViewBindings.findChildViewById(rootView, id);
      if (homePage == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.logo_box;
      LinearLayout logoBox = ViewBindings.findChildViewById(rootView, id);
      if (logoBox == null) {
        break missingId;
      }

      // main is the root itself, so it is cast, not searched for; a root of another type throws
      // ClassCastException here instead of the missing-id exception.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.main_library;
      ImageView mainLibrary = ViewBindings.findChildViewById(rootView, id);
      if (mainLibrary == null) {
        break missingId;
      }

      id = R.id.main_settings;
      ImageView mainSettings = ViewBindings.findChildViewById(rootView, id);
      if (mainSettings == null) {
        break missingId;
      }

      id = R.id.mask;
      View mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.now_time;
      TextView nowTime = ViewBindings.findChildViewById(rootView, id);
      if (nowTime == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.tabBox;
      LinearLayout tabBox = ViewBindings.findChildViewById(rootView, id);
      if (tabBox == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned a view.
      return new ActivityMediaMainBinding((ConstraintLayout) rootView, background, banner, favorite,
          homePage, logo, logoBox, main, mainLibrary, mainSettings, mask, nowTime, searchIcon,
          tabBox, viewPager);
    }
    // getResourceName turns the numeric id into its full resource name; for example, if banner was
    // the first view not found, id still holds R.id.banner and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
