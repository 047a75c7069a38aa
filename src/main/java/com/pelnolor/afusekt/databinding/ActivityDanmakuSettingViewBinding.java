/*
 * Wraps the activity_danmaku_setting_view layout, a settings screen made of switches, sliders, a
 * text field and a list, each paired with a surrounding ConstraintLayout row. The two inflate
 * methods create the tree from the layout resource and pass its root to bind; bind walks a fixed
 * list of ids, finds each view below the root, and either builds the binding with all of them or
 * throws naming the first missing id. The binding only locates views: reading values, setting
 * listeners and giving the list its adapter are left to the caller, which receives the views
 * through public final fields and the root through getRoot.
 */
package com.pelnolor.afusekt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.google.android.material.textfield.TextInputLayout;

/**
 * Instances are immutable; all twenty-seven references are fixed at construction, and the views
 * themselves remain owned by the tree under rootView.
 */
public final class ActivityDanmakuSettingViewBinding implements ViewBinding {
  /**
   * Private; getRoot returns it, and main refers to the same object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Bind only finds this list; it attaches no adapter or layout manager, so the caller must supply
   * both before it shows anything.
   */
  @NonNull
  public final RecyclerView apiRecyclerView;

  /**
   * Slider values are floats; a caller reading a line count from this or the other sliders has to
   * convert them itself.
   */
  @NonNull
  public final Slider bottomDanmuLines;

  @NonNull
  public final AppBarLayout catDemoActivityAppbar;

  @NonNull
  public final MaterialSwitch danDanFirst;

  @NonNull
  public final ConstraintLayout danDanFirstBox;

  @NonNull
  public final ConstraintLayout danmakuApi;

  @NonNull
  public final ConstraintLayout danmakuApiOfficial;

  @NonNull
  public final MaterialSwitch danmakuApiOfficialStatus;

  @NonNull
  public final Slider danmakuPadding;

  @NonNull
  public final ConstraintLayout danmuAutoDownload;

  @NonNull
  public final MaterialSwitch danmuAutoDownloadStatus;

  @NonNull
  public final Slider danmuCountLimit;

  @NonNull
  public final ConstraintLayout danmuCountLimitBox;

  @NonNull
  public final MaterialSwitch danmuLimitSwitch;

  @NonNull
  public final ConstraintLayout danmuLimitSwitchBox;

  @NonNull
  public final ConstraintLayout danmuShow;

  @NonNull
  public final MaterialSwitch danmuShowStatus;

  /**
   * A TextInputLayout wraps its text box, so the typed words are read through getEditText() on
   * this field rather than from the layout directly.
   */
  @NonNull
  public final TextInputLayout disableWords;

  @NonNull
  public final MaterialSwitch disabledBottom;

  @NonNull
  public final ConstraintLayout disabledBottomBox;

  @NonNull
  public final MaterialSwitch disabledTop;

  @NonNull
  public final ConstraintLayout disabledTopBox;

  /**
   * Set by casting the root, not by an id lookup, so it is always identical to rootView.
   */
  @NonNull
  public final CoordinatorLayout main;

  /**
   * Views placed inside this scroll container are still found by bind, because the id search
   * covers the whole subtree, not just direct children.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final Slider scrollDanmuLines;

  @NonNull
  public final MaterialToolbar toolBar;

  @NonNull
  public final Slider topDanmuLines;

  /**
   * Private, so bind is the sole entry point; the parameter order must stay in step with the
   * constructor call at the end of bind.
   */
  private ActivityDanmakuSettingViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView apiRecyclerView, @NonNull Slider bottomDanmuLines,
      @NonNull AppBarLayout catDemoActivityAppbar, @NonNull MaterialSwitch danDanFirst,
      @NonNull ConstraintLayout danDanFirstBox, @NonNull ConstraintLayout danmakuApi,
      @NonNull ConstraintLayout danmakuApiOfficial, @NonNull MaterialSwitch danmakuApiOfficialStatus,
      @NonNull Slider danmakuPadding, @NonNull ConstraintLayout danmuAutoDownload,
      @NonNull MaterialSwitch danmuAutoDownloadStatus, @NonNull Slider danmuCountLimit,
      @NonNull ConstraintLayout danmuCountLimitBox, @NonNull MaterialSwitch danmuLimitSwitch,
      @NonNull ConstraintLayout danmuLimitSwitchBox, @NonNull ConstraintLayout danmuShow,
      @NonNull MaterialSwitch danmuShowStatus, @NonNull TextInputLayout disableWords,
      @NonNull MaterialSwitch disabledBottom, @NonNull ConstraintLayout disabledBottomBox,
      @NonNull MaterialSwitch disabledTop, @NonNull ConstraintLayout disabledTopBox,
      @NonNull CoordinatorLayout main, @NonNull NestedScrollView nestedScrollView,
      @NonNull Slider scrollDanmuLines, @NonNull MaterialToolbar toolBar,
      @NonNull Slider topDanmuLines) {
    this.rootView = rootView;
    this.apiRecyclerView = apiRecyclerView;
    this.bottomDanmuLines = bottomDanmuLines;
    this.catDemoActivityAppbar = catDemoActivityAppbar;
    this.danDanFirst = danDanFirst;
    this.danDanFirstBox = danDanFirstBox;
    this.danmakuApi = danmakuApi;
    this.danmakuApiOfficial = danmakuApiOfficial;
    this.danmakuApiOfficialStatus = danmakuApiOfficialStatus;
    this.danmakuPadding = danmakuPadding;
    this.danmuAutoDownload = danmuAutoDownload;
    this.danmuAutoDownloadStatus = danmuAutoDownloadStatus;
    this.danmuCountLimit = danmuCountLimit;
    this.danmuCountLimitBox = danmuCountLimitBox;
    this.danmuLimitSwitch = danmuLimitSwitch;
    this.danmuLimitSwitchBox = danmuLimitSwitchBox;
    this.danmuShow = danmuShow;
    this.danmuShowStatus = danmuShowStatus;
    this.disableWords = disableWords;
    this.disabledBottom = disabledBottom;
    this.disabledBottomBox = disabledBottomBox;
    this.disabledTop = disabledTop;
    this.disabledTopBox = disabledTopBox;
    this.main = main;
    this.nestedScrollView = nestedScrollView;
    this.scrollDanmuLines = scrollDanmuLines;
    this.toolBar = toolBar;
    this.topDanmuLines = topDanmuLines;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDanmakuSettingViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, root layout_* attributes have no container to turn them into LayoutParams;
    // this form suits a root used as an activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDanmakuSettingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed on purpose so the inflater only borrows the parent for LayoutParams;
    // attaching is handled by the check below.
    View root = inflater.inflate(R.layout.activity_danmaku_setting_view, parent, false);
    // A true attachToParent with a null parent fails here, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind, so if a view is missing the exception comes after the root is
    // already in the parent.
    return bind(root);
  }

  /**
   * The argument must be the layout's root: bind searches below it and casts it to
   * CoordinatorLayout.
   */
  @NonNull
  public static ActivityDanmakuSettingViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labeled block gives one shared failure path; any break jumps to the code after it, and
    // success returns from within.
    missingId: {
      // Each step writes id first so that whatever breaks out leaves id naming the view that was
      // not found.
      id = R.id.apiRecyclerView;
      // findChildViewById searches the views below rootView; if two views share an id, the first
      // one that search reaches is the one stored.
      RecyclerView apiRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (apiRecyclerView == null) {
        break missingId;
      }

      id = R.id.bottom_danmu_lines;
      Slider bottomDanmuLines = ViewBindings.findChildViewById(rootView, id);
      if (bottomDanmuLines == null) {
        break missingId;
      }

      id = R.id.cat_demo_activity_appbar;
      AppBarLayout catDemoActivityAppbar = ViewBindings.findChildViewById(rootView, id);
      if (catDemoActivityAppbar == null) {
        break missingId;
      }

      // Switches and their row layouts are looked up as separate views, so a layout that keeps one
      // and drops the other still fails here.
      id = R.id.dan_dan_first;
      MaterialSwitch danDanFirst = ViewBindings.findChildViewById(rootView, id);
      if (danDanFirst == null) {
        break missingId;
      }

      id = R.id.dan_dan_first_box;
      ConstraintLayout danDanFirstBox = ViewBindings.findChildViewById(rootView, id);
      if (danDanFirstBox == null) {
        break missingId;
      }

      id = R.id.danmaku_api;
      ConstraintLayout danmakuApi = ViewBindings.findChildViewById(rootView, id);
      if (danmakuApi == null) {
        break missingId;
      }

      id = R.id.danmaku_api_official;
      ConstraintLayout danmakuApiOfficial = ViewBindings.findChildViewById(rootView, id);
      if (danmakuApiOfficial == null) {
        break missingId;
      }

      id = R.id.danmaku_api_official_status;
      MaterialSwitch danmakuApiOfficialStatus = ViewBindings.findChildViewById(rootView, id);
      if (danmakuApiOfficialStatus == null) {
        break missingId;
      }

      id = R.id.danmaku_padding;
      Slider danmakuPadding = ViewBindings.findChildViewById(rootView, id);
      if (danmakuPadding == null) {
        break missingId;
      }

      id = R.id.danmu_auto_download;
      ConstraintLayout danmuAutoDownload = ViewBindings.findChildViewById(rootView, id);
      if (danmuAutoDownload == null) {
        break missingId;
      }

      id = R.id.danmu_auto_download_status;
      MaterialSwitch danmuAutoDownloadStatus = ViewBindings.findChildViewById(rootView, id);
      if (danmuAutoDownloadStatus == null) {
        break missingId;
      }

      id = R.id.danmu_count_limit;
      Slider danmuCountLimit = ViewBindings.findChildViewById(rootView, id);
      if (danmuCountLimit == null) {
        break missingId;
      }

      id = R.id.danmu_count_limit_box;
      ConstraintLayout danmuCountLimitBox = ViewBindings.findChildViewById(rootView, id);
      if (danmuCountLimitBox == null) {
        break missingId;
      }

      id = R.id.danmu_limit_switch;
      MaterialSwitch danmuLimitSwitch = ViewBindings.findChildViewById(rootView, id);
      if (danmuLimitSwitch == null) {
        break missingId;
      }

      id = R.id.danmu_limit_switch_box;
      ConstraintLayout danmuLimitSwitchBox = ViewBindings.findChildViewById(rootView, id);
      if (danmuLimitSwitchBox == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several ids are missing only the earliest in this
      // sequence is reported.
      id = R.id.danmuShow;
      ConstraintLayout danmuShow = ViewBindings.findChildViewById(rootView, id);
      if (danmuShow == null) {
        break missingId;
      }

      id = R.id.danmuShowStatus;
      MaterialSwitch danmuShowStatus = ViewBindings.findChildViewById(rootView, id);
      if (danmuShowStatus == null) {
        break missingId;
      }

      // Only the type of each found view is assumed by the assignment; if the layout declares a
      // different class under an id, the failure is a ClassCastException, not the missing-view
      // message.
      id = R.id.disable_words;
      TextInputLayout disableWords = ViewBindings.findChildViewById(rootView, id);
      if (disableWords == null) {
        break missingId;
      }

      id = R.id.disabled_bottom;
      MaterialSwitch disabledBottom = ViewBindings.findChildViewById(rootView, id);
      if (disabledBottom == null) {
        break missingId;
      }

      id = R.id.disabled_bottom_box;
      ConstraintLayout disabledBottomBox = ViewBindings.findChildViewById(rootView, id);
      if (disabledBottomBox == null) {
        break missingId;
      }

      id = R.id.disabled_top;
      MaterialSwitch disabledTop = ViewBindings.findChildViewById(rootView, id);
      if (disabledTop == null) {
        break missingId;
      }

      id = R.id.disabled_top_box;
      ConstraintLayout disabledTopBox = ViewBindings.findChildViewById(rootView, id);
      if (disabledTopBox == null) {
        break missingId;
      }

      // This cast comes before the remaining lookups, so a wrong root type aborts even when every
      // id below it is present.
      CoordinatorLayout main = (CoordinatorLayout) rootView;

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.scroll_danmu_lines;
      Slider scrollDanmuLines = ViewBindings.findChildViewById(rootView, id);
      if (scrollDanmuLines == null) {
        break missingId;
      }

      id = R.id.toolBar;
      MaterialToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.top_danmu_lines;
      Slider topDanmuLines = ViewBindings.findChildViewById(rootView, id);
      if (topDanmuLines == null) {
        break missingId;
      }

      // Reached only when all twenty-six id lookups succeeded, making every field non-null as the
      // annotations state.
      return new ActivityDanmakuSettingViewBinding((CoordinatorLayout) rootView, apiRecyclerView,
          bottomDanmuLines, catDemoActivityAppbar, danDanFirst, danDanFirstBox, danmakuApi,
          danmakuApiOfficial, danmakuApiOfficialStatus, danmakuPadding, danmuAutoDownload,
          danmuAutoDownloadStatus, danmuCountLimit, danmuCountLimitBox, danmuLimitSwitch,
          danmuLimitSwitchBox, danmuShow, danmuShowStatus, disableWords, disabledBottom,
          disabledBottomBox, disabledTop, disabledTopBox, main, nestedScrollView, scrollDanmuLines,
          toolBar, topDanmuLines);
    }
    // For example, with toolBar absent and every earlier id present, id holds R.id.toolBar and the
    // message reads "Missing required view with ID: <package>:id/toolBar".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the full resource name, which points the
    // maintainer straight at the layout entry to restore.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
