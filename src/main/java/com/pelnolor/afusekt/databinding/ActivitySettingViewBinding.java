/*
 * Holds typed references to the views of the settings screen so an activity can reach its toolbar,
 * scroll container, list, switches, sliders and text views without repeated lookups. A caller
 * either uses an inflate overload, which inflates R.layout.activity_setting_view and hands the
 * root to bind, or calls bind directly on a root that is already inflated. bind looks up every
 * required child by id in a fixed order and throws on the first one that is absent. Otherwise it
 * builds one instance whose public final fields point at those views. The binding only locates
 * views; it sets no listeners, values or adapters, so that work is left to the caller after
 * binding.
 */
package com.pelnolor.afusekt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnolor.afusektv.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;

public final class ActivitySettingViewBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; bind stores here the view it was given, cast to
   * CoordinatorLayout, so this is the outermost element of the layout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Every public field below is final and set once by the constructor, and bind passes a non-null
   * view for each, so callers can use them without null checks for the life of the binding.
   */
  @NonNull
  public final ConstraintLayout autoJumpBox;

  @NonNull
  public final MaterialSwitch autoJumpSwitch;

  @NonNull
  public final AppBarLayout catDemoActivityAppbar;

  @NonNull
  public final ConstraintLayout controlLrBtn;

  @NonNull
  public final ConstraintLayout coverSet;

  @NonNull
  public final ConstraintLayout danmuShow;

  @NonNull
  public final ConstraintLayout deepseekScraping;

  /**
   * Slider fields are bare references; nothing in this class sets their range, step or current
   * value.
   */
  @NonNull
  public final Slider endTime;

  @NonNull
  public final ConstraintLayout endVideoTime;

  @NonNull
  public final ConstraintLayout homeBanner;

  @NonNull
  public final ConstraintLayout homeBannerSet;

  @NonNull
  public final MaterialSwitch homeBannerStatus;

  @NonNull
  public final ConstraintLayout homeDetailBox;

  @NonNull
  public final MaterialSwitch homeDetailSwitch;

  @NonNull
  public final Slider introEndTime;

  @NonNull
  public final ConstraintLayout introEndVideoTime;

  @NonNull
  public final Slider introStartTime;

  @NonNull
  public final ConstraintLayout introStartVideoTime;

  @NonNull
  public final ConstraintLayout localModeBox;

  @NonNull
  public final MaterialSwitch localModeStatus;

  @NonNull
  public final ConstraintLayout mediaServer;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final LinearLayout playSelect;

  @NonNull
  public final ConstraintLayout playerInfoDetail;

  @NonNull
  public final ConstraintLayout playerInfoDetailActor;

  @NonNull
  public final MaterialSwitch playerInfoDetailActorSwitch;

  @NonNull
  public final ConstraintLayout playerInfoDetailMeta;

  @NonNull
  public final MaterialSwitch playerInfoDetailMetaSwitch;

  @NonNull
  public final MaterialSwitch playerInfoDetailSwitch;

  @NonNull
  public final LinearLayout playerSet;

  @NonNull
  public final TextView playerValue;

  @NonNull
  public final MaterialSwitch popularTmdb;

  @NonNull
  public final ConstraintLayout projectSet;

  @NonNull
  public final MaterialSwitch setStarEndSwitch;

  @NonNull
  public final ConstraintLayout setStarEndTimeBox;

  /**
   * Only located here; no adapter or layout manager is attached by this class.
   */
  @NonNull
  public final RecyclerView settingList;

  @NonNull
  public final Slider speedTime;

  @NonNull
  public final TextView speedTimeValue;

  @NonNull
  public final MaterialTextView subtitle;

  @NonNull
  public final ConstraintLayout titleIn;

  @NonNull
  public final MaterialSwitch titleInStatus;

  @NonNull
  public final ConstraintLayout tmdbRateBox;

  @NonNull
  public final MaterialToolbar toolBar;

  /**
   * Private, so the only way to obtain an instance is through bind, which supplies every argument
   * after confirming it is non-null.
   */
  private ActivitySettingViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout autoJumpBox, @NonNull MaterialSwitch autoJumpSwitch,
      @NonNull AppBarLayout catDemoActivityAppbar, @NonNull ConstraintLayout controlLrBtn,
      @NonNull ConstraintLayout coverSet, @NonNull ConstraintLayout danmuShow,
      @NonNull ConstraintLayout deepseekScraping, @NonNull Slider endTime,
      @NonNull ConstraintLayout endVideoTime, @NonNull ConstraintLayout homeBanner,
      @NonNull ConstraintLayout homeBannerSet, @NonNull MaterialSwitch homeBannerStatus,
      @NonNull ConstraintLayout homeDetailBox, @NonNull MaterialSwitch homeDetailSwitch,
      @NonNull Slider introEndTime, @NonNull ConstraintLayout introEndVideoTime,
      @NonNull Slider introStartTime, @NonNull ConstraintLayout introStartVideoTime,
      @NonNull ConstraintLayout localModeBox, @NonNull MaterialSwitch localModeStatus,
      @NonNull ConstraintLayout mediaServer, @NonNull NestedScrollView nestedScrollView,
      @NonNull LinearLayout playSelect, @NonNull ConstraintLayout playerInfoDetail,
      @NonNull ConstraintLayout playerInfoDetailActor,
      @NonNull MaterialSwitch playerInfoDetailActorSwitch,
      @NonNull ConstraintLayout playerInfoDetailMeta,
      @NonNull MaterialSwitch playerInfoDetailMetaSwitch,
      @NonNull MaterialSwitch playerInfoDetailSwitch, @NonNull LinearLayout playerSet,
      @NonNull TextView playerValue, @NonNull MaterialSwitch popularTmdb,
      @NonNull ConstraintLayout projectSet, @NonNull MaterialSwitch setStarEndSwitch,
      @NonNull ConstraintLayout setStarEndTimeBox, @NonNull RecyclerView settingList,
      @NonNull Slider speedTime, @NonNull TextView speedTimeValue,
      @NonNull MaterialTextView subtitle, @NonNull ConstraintLayout titleIn,
      @NonNull MaterialSwitch titleInStatus, @NonNull ConstraintLayout tmdbRateBox,
      @NonNull MaterialToolbar toolBar) {
    this.rootView = rootView;
    this.autoJumpBox = autoJumpBox;
    this.autoJumpSwitch = autoJumpSwitch;
    this.catDemoActivityAppbar = catDemoActivityAppbar;
    this.controlLrBtn = controlLrBtn;
    this.coverSet = coverSet;
    this.danmuShow = danmuShow;
    this.deepseekScraping = deepseekScraping;
    this.endTime = endTime;
    this.endVideoTime = endVideoTime;
    this.homeBanner = homeBanner;
    this.homeBannerSet = homeBannerSet;
    this.homeBannerStatus = homeBannerStatus;
    this.homeDetailBox = homeDetailBox;
    this.homeDetailSwitch = homeDetailSwitch;
    this.introEndTime = introEndTime;
    this.introEndVideoTime = introEndVideoTime;
    this.introStartTime = introStartTime;
    this.introStartVideoTime = introStartVideoTime;
    this.localModeBox = localModeBox;
    this.localModeStatus = localModeStatus;
    this.mediaServer = mediaServer;
    this.nestedScrollView = nestedScrollView;
    this.playSelect = playSelect;
    this.playerInfoDetail = playerInfoDetail;
    this.playerInfoDetailActor = playerInfoDetailActor;
    this.playerInfoDetailActorSwitch = playerInfoDetailActorSwitch;
    this.playerInfoDetailMeta = playerInfoDetailMeta;
    this.playerInfoDetailMetaSwitch = playerInfoDetailMetaSwitch;
    this.playerInfoDetailSwitch = playerInfoDetailSwitch;
    this.playerSet = playerSet;
    this.playerValue = playerValue;
    this.popularTmdb = popularTmdb;
    this.projectSet = projectSet;
    this.setStarEndSwitch = setStarEndSwitch;
    this.setStarEndTimeBox = setStarEndTimeBox;
    this.settingList = settingList;
    this.speedTime = speedTime;
    this.speedTimeValue = speedTimeValue;
    this.subtitle = subtitle;
    this.titleIn = titleIn;
    this.titleInStatus = titleInStatus;
    this.tmdbRateBox = tmdbRateBox;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the exact view that was passed to bind, typed as CoordinatorLayout rather than plain
    // View.
    return rootView;
  }

  @NonNull
  public static ActivitySettingViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached; the caller must place it itself, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attachToRoot
    // is always false so that inflate returns the layout's own root rather than the parent, which
    // bind needs for its lookups and cast.
    View root = inflater.inflate(R.layout.activity_setting_view, parent, false);
    // Attaching is done by hand after inflation, so passing attachToParent as true requires a
    // non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is missing the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Works on any inflated view tree, not only one from inflate, provided the tree contains every
   * listed id and its root is a CoordinatorLayout.
   */
  @NonNull
  public static ActivitySettingViewBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block as soon as a required view is missing.
    int id;
    // id is declared outside the labeled block and overwritten before each lookup, so after a
    // break it still holds the id that failed; for example, if auto_jump_box is found but
    // auto_jump_switch is not, the break leaves id equal to R.id.auto_jump_switch and the error
    // names that view.
    missingId: {
      id = R.id.auto_jump_box;
      // findChildViewById searches the views below rootView and returns null when nothing matches;
      // its result is assigned to the declared type, so a view of another class at this id throws
      // ClassCastException instead of breaking out of the block.
      ConstraintLayout autoJumpBox = ViewBindings.findChildViewById(rootView, id);
      if (autoJumpBox == null) {
        break missingId;
      }

      id = R.id.auto_jump_switch;
      MaterialSwitch autoJumpSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoJumpSwitch == null) {
        break missingId;
      }

      id = R.id.cat_demo_activity_appbar;
      AppBarLayout catDemoActivityAppbar = ViewBindings.findChildViewById(rootView, id);
      if (catDemoActivityAppbar == null) {
        break missingId;
      }

      id = R.id.control_lr_btn;
      ConstraintLayout controlLrBtn = ViewBindings.findChildViewById(rootView, id);
      if (controlLrBtn == null) {
        break missingId;
      }

      id = R.id.cover_set;
      ConstraintLayout coverSet = ViewBindings.findChildViewById(rootView, id);
      if (coverSet == null) {
        break missingId;
      }

      // Id names mix snake_case and camelCase, as here and for endVideoTime, nestedScrollView and
      // toolBar; each must match the layout's android:id exactly, otherwise the lookup returns
      // null.
      id = R.id.danmuShow;
      ConstraintLayout danmuShow = ViewBindings.findChildViewById(rootView, id);
      if (danmuShow == null) {
        break missingId;
      }

      id = R.id.deepseek_scraping;
      ConstraintLayout deepseekScraping = ViewBindings.findChildViewById(rootView, id);
      if (deepseekScraping == null) {
        break missingId;
      }

      id = R.id.end_time;
      Slider endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.endVideoTime;
      ConstraintLayout endVideoTime = ViewBindings.findChildViewById(rootView, id);
      if (endVideoTime == null) {
        break missingId;
      }

      id = R.id.home_banner;
      ConstraintLayout homeBanner = ViewBindings.findChildViewById(rootView, id);
      if (homeBanner == null) {
        break missingId;
      }

      id = R.id.home_banner_set;
      ConstraintLayout homeBannerSet = ViewBindings.findChildViewById(rootView, id);
      if (homeBannerSet == null) {
        break missingId;
      }

      id = R.id.home_banner_status;
      MaterialSwitch homeBannerStatus = ViewBindings.findChildViewById(rootView, id);
      if (homeBannerStatus == null) {
        break missingId;
      }

      id = R.id.home_detail_box;
      ConstraintLayout homeDetailBox = ViewBindings.findChildViewById(rootView, id);
      if (homeDetailBox == null) {
        break missingId;
      }

      id = R.id.home_detail_switch;
      MaterialSwitch homeDetailSwitch = ViewBindings.findChildViewById(rootView, id);
      if (homeDetailSwitch == null) {
        break missingId;
      }

      // Lookups run sorted by field name, not by where the views sit in the layout, so
      // intro_end_time is checked before intro_start_time; when both are missing the error names
      // the end slider.
      id = R.id.intro_end_time;
      Slider introEndTime = ViewBindings.findChildViewById(rootView, id);
      if (introEndTime == null) {
        break missingId;
      }

      id = R.id.introEndVideoTime;
      ConstraintLayout introEndVideoTime = ViewBindings.findChildViewById(rootView, id);
      if (introEndVideoTime == null) {
        break missingId;
      }

      id = R.id.intro_start_time;
      Slider introStartTime = ViewBindings.findChildViewById(rootView, id);
      if (introStartTime == null) {
        break missingId;
      }

      id = R.id.introStartVideoTime;
      ConstraintLayout introStartVideoTime = ViewBindings.findChildViewById(rootView, id);
      if (introStartVideoTime == null) {
        break missingId;
      }

      id = R.id.local_mode_box;
      ConstraintLayout localModeBox = ViewBindings.findChildViewById(rootView, id);
      if (localModeBox == null) {
        break missingId;
      }

      id = R.id.local_mode_status;
      MaterialSwitch localModeStatus = ViewBindings.findChildViewById(rootView, id);
      if (localModeStatus == null) {
        break missingId;
      }

      id = R.id.media_server;
      ConstraintLayout mediaServer = ViewBindings.findChildViewById(rootView, id);
      if (mediaServer == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.play_select;
      LinearLayout playSelect = ViewBindings.findChildViewById(rootView, id);
      if (playSelect == null) {
        break missingId;
      }

      // The container and its switch are fetched separately, with the actor and meta entries in
      // between, so if either is missing only the first absent id in this sequence is reported.
      id = R.id.player_info_detail;
      ConstraintLayout playerInfoDetail = ViewBindings.findChildViewById(rootView, id);
      if (playerInfoDetail == null) {
        break missingId;
      }

      id = R.id.player_info_detail_actor;
      ConstraintLayout playerInfoDetailActor = ViewBindings.findChildViewById(rootView, id);
      if (playerInfoDetailActor == null) {
        break missingId;
      }

      id = R.id.player_info_detail_actor_switch;
      MaterialSwitch playerInfoDetailActorSwitch = ViewBindings.findChildViewById(rootView, id);
      if (playerInfoDetailActorSwitch == null) {
        break missingId;
      }

      id = R.id.player_info_detail_meta;
      ConstraintLayout playerInfoDetailMeta = ViewBindings.findChildViewById(rootView, id);
      if (playerInfoDetailMeta == null) {
        break missingId;
      }

      id = R.id.player_info_detail_meta_switch;
      MaterialSwitch playerInfoDetailMetaSwitch = ViewBindings.findChildViewById(rootView, id);
      if (playerInfoDetailMetaSwitch == null) {
        break missingId;
      }

      id = R.id.player_info_detail_switch;
      MaterialSwitch playerInfoDetailSwitch = ViewBindings.findChildViewById(rootView, id);
      if (playerInfoDetailSwitch == null) {
        break missingId;
      }

      id = R.id.player_set;
      LinearLayout playerSet = ViewBindings.findChildViewById(rootView, id);
      if (playerSet == null) {
        break missingId;
      }

      id = R.id.player_value;
      TextView playerValue = ViewBindings.findChildViewById(rootView, id);
      if (playerValue == null) {
        break missingId;
      }

      id = R.id.popular_tmdb;
      MaterialSwitch popularTmdb = ViewBindings.findChildViewById(rootView, id);
      if (popularTmdb == null) {
        break missingId;
      }

      id = R.id.project_set;
      ConstraintLayout projectSet = ViewBindings.findChildViewById(rootView, id);
      if (projectSet == null) {
        break missingId;
      }

      id = R.id.set_star_end_switch;
      MaterialSwitch setStarEndSwitch = ViewBindings.findChildViewById(rootView, id);
      if (setStarEndSwitch == null) {
        break missingId;
      }

      id = R.id.set_star_end_time_box;
      ConstraintLayout setStarEndTimeBox = ViewBindings.findChildViewById(rootView, id);
      if (setStarEndTimeBox == null) {
        break missingId;
      }

      // After this lookup the list is only held; any adapter, layout manager or item data must
      // come from the caller.
      id = R.id.setting_list;
      RecyclerView settingList = ViewBindings.findChildViewById(rootView, id);
      if (settingList == null) {
        break missingId;
      }

      id = R.id.speed_time;
      Slider speedTime = ViewBindings.findChildViewById(rootView, id);
      if (speedTime == null) {
        break missingId;
      }

      id = R.id.speed_time_value;
      TextView speedTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (speedTimeValue == null) {
        break missingId;
      }

      id = R.id.subtitle;
      MaterialTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title_in;
      ConstraintLayout titleIn = ViewBindings.findChildViewById(rootView, id);
      if (titleIn == null) {
        break missingId;
      }

      id = R.id.title_in_status;
      MaterialSwitch titleInStatus = ViewBindings.findChildViewById(rootView, id);
      if (titleInStatus == null) {
        break missingId;
      }

      id = R.id.tmdb_rate_box;
      ConstraintLayout tmdbRateBox = ViewBindings.findChildViewById(rootView, id);
      if (tmdbRateBox == null) {
        break missingId;
      }

      id = R.id.toolBar;
      // Last lookup; reaching the constructor call below means every listed id was found with a
      // compatible type.
      MaterialToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The root cast is checked only at run time, after all lookups have succeeded, so a root
      // that is not a CoordinatorLayout throws ClassCastException here. Arguments are positional,
      // and many share the type ConstraintLayout or MaterialSwitch, so reordering them would still
      // compile but bind the wrong view to a field.
      return new ActivitySettingViewBinding((CoordinatorLayout) rootView, autoJumpBox,
          autoJumpSwitch, catDemoActivityAppbar, controlLrBtn, coverSet, danmuShow,
          deepseekScraping, endTime, endVideoTime, homeBanner, homeBannerSet, homeBannerStatus,
          homeDetailBox, homeDetailSwitch, introEndTime, introEndVideoTime, introStartTime,
          introStartVideoTime, localModeBox, localModeStatus, mediaServer, nestedScrollView,
          playSelect, playerInfoDetail, playerInfoDetailActor, playerInfoDetailActorSwitch,
          playerInfoDetailMeta, playerInfoDetailMetaSwitch, playerInfoDetailSwitch, playerSet,
          playerValue, popularTmdb, projectSet, setStarEndSwitch, setStarEndTimeBox, settingList,
          speedTime, speedTimeValue, subtitle, titleIn, titleInStatus, tmdbRateBox, toolBar);
    }
    // Reached only by a break, so id is the first missing view in lookup order; getResourceName
    // turns the number into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException with the resource name, which leaves the
    // caller with no partially built binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
