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
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnolor.afusektv.R;

/**
 * Binds activity_main, the home screen: side navigation icons, the clock, the banner carousel and
 * the page holder.
 */
public final class ActivityMainBinding implements ViewBinding {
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
  public final ImageView mainLibrary;

  @NonNull
  public final ImageView mainSettings;

  @NonNull
  public final TextView nowTime;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView background,
      @NonNull RecyclerView banner, @NonNull ImageView favorite, @NonNull ImageView homePage,
      @NonNull ImageView logo, @NonNull ImageView mainLibrary, @NonNull ImageView mainSettings,
      @NonNull TextView nowTime, @NonNull ImageView searchIcon, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.background = background;
    this.banner = banner;
    this.favorite = favorite;
    this.homePage = homePage;
    this.logo = logo;
    this.mainLibrary = mainLibrary;
    this.mainSettings = mainSettings;
    this.nowTime = nowTime;
    this.searchIcon = searchIcon;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id names the view under lookup, so a break leaves it naming the first missing child.
    int id;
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

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, background, banner, favorite,
          homePage, logo, mainLibrary, mainSettings, nowTime, searchIcon, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
