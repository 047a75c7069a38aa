/*
 * Wraps one inflated detail-screen layout and exposes its views as typed final fields, so callers
 * do not need to look up views themselves. Either inflate method builds the view tree from
 * R.layout.activity_video_plex_detail_view and passes its root to bind. bind finds each required
 * child by resource ID, in a fixed order, and only calls the private constructor once every lookup
 * has succeeded. The constructor stores each view in its field, so a finished binding never holds
 * a null view. A missing view makes bind throw. A root or child of the wrong widget type fails
 * with a ClassCastException.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnolor.afusekt.components.HorizontalRecyclerView;
import com.pelnolor.afusektv.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityVideoPlexDetailViewBinding implements ViewBinding {
  /**
   * This is the object passed to bind, cast to CoordinatorLayout. It is the same instance as the
   * public field main, and getRoot is its only reader.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The field has the same simple name as its type. Java decides by context, so later declarations
   * such as overviewBox's still name the class. This is the first lookup in bind, so a root that
   * is not a ViewGroup has no children to search and is reported under this ID.
   */
  @NonNull
  public final ConstraintLayout ConstraintLayout;

  /**
   * Most fields map a snake_case ID to a camelCase name, here R.id.actor_list to actorList. If the
   * ID in the layout is renamed, both the lookup in bind and this field must change.
   */
  @NonNull
  public final HorizontalRecyclerView actorList;

  @NonNull
  public final MaterialTextView actorText;

  @NonNull
  public final MaterialTextView additionalParts;

  @NonNull
  public final HorizontalRecyclerView additionalPartsList;

  /**
   * Some IDs, such as appBarLayout, backdropPath, backgroundBlurView, bytesToGigabytes,
   * collapsingToolbarLayout, realtimeBlurView, sourceComing and topAppBar, are camelCase in the
   * layout and keep the same spelling here.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView backdropPath;

  @NonNull
  public final ImageView backgroundBlurView;

  /**
   * Some text fields are declared as plain TextView and others as MaterialTextView. The declared
   * type has to match, or be a supertype of, the widget in the layout, because the generic lookup
   * in bind casts to it.
   */
  @NonNull
  public final TextView bytesToGigabytes;

  /**
   * Unlike the other list fields, this one is declared as a plain RecyclerView, so only the
   * RecyclerView API is available through it without a cast.
   */
  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final TextView certification;

  @NonNull
  public final MaterialTextView chapter;

  @NonNull
  public final HorizontalRecyclerView chapterList;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final MaterialTextView director;

  @NonNull
  public final ImageView epStyleTrans;

  @NonNull
  public final HorizontalRecyclerView episodeList;

  @NonNull
  public final MaterialTextView episodeTitle;

  @NonNull
  public final MaterialTextView expend;

  @NonNull
  public final HorizontalRecyclerView externalUrlsList;

  @NonNull
  public final MaterialTextView externalUrlsText;

  @NonNull
  public final ImageView favorite;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final ImageView finishStatus;

  /**
   * A Material LinearProgressIndicator found under R.id.history_progress. Changing it to another
   * widget in the layout requires changing this type as well.
   */
  @NonNull
  public final LinearProgressIndicator historyProgress;

  /**
   * Bound as an ordinary LinearLayout under R.id.include. Its children are reached through their
   * own fields, such as includeList, and not through a nested binding object.
   */
  @NonNull
  public final LinearLayout include;

  @NonNull
  public final HorizontalRecyclerView includeList;

  @NonNull
  public final MaterialTextView introduceText;

  @NonNull
  public final TextView joinTime;

  /**
   * Not looked up by ID. bind casts the root itself into this field, so main and getRoot() return
   * the same CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout main;

  @NonNull
  public final MaterialTextView mediaInfo;

  @NonNull
  public final HorizontalRecyclerView multipleServerVersionList;

  @NonNull
  public final MaterialTextView multipleServerVersionText;

  @NonNull
  public final MaterialTextView overview;

  @NonNull
  public final ConstraintLayout overviewBox;

  @NonNull
  public final MaterialTextView pixel;

  /**
   * playBtn and playBtnPad are both required. A layout that drops either one makes bind throw,
   * even if only one of them is ever shown.
   */
  @NonNull
  public final MaterialButton playBtn;

  @NonNull
  public final MaterialButton playBtnPad;

  @NonNull
  public final ImageView rePlay;

  /**
   * Declared as plain View, so the cast in bind cannot fail whatever widget the layout uses here.
   * Callers must cast it themselves to reach anything more specific.
   */
  @NonNull
  public final View realtimeBlurView;

  @NonNull
  public final HorizontalRecyclerView recommendList;

  @NonNull
  public final MaterialTextView recommendText;

  @NonNull
  public final MaterialTextView runtime;

  @NonNull
  public final TextView seasonNumber;

  @NonNull
  public final HorizontalRecyclerView seasonPosterList;

  /**
   * A Material TabLayout under R.id.season_select. The binding only holds the reference; tabs and
   * listeners are left to the caller.
   */
  @NonNull
  public final TabLayout seasonSelect;

  @NonNull
  public final MaterialTextView seasonTitle;

  @NonNull
  public final ImageView selectAudio;

  @NonNull
  public final LinearLayout selectBox;

  @NonNull
  public final ImageView selectSubtitle;

  @NonNull
  public final ImageView selectVersion;

  @NonNull
  public final LinearLayout showSelect;

  @NonNull
  public final LinearLayout showsBox;

  @NonNull
  public final LinearLayout sizeBox;

  @NonNull
  public final TextView sourceComing;

  @NonNull
  public final HorizontalRecyclerView studioList;

  @NonNull
  public final MaterialTextView studioText;

  @NonNull
  public final HorizontalRecyclerView tagList;

  @NonNull
  public final MaterialTextView tagText;

  @NonNull
  public final MaterialToolbar topAppBar;

  @NonNull
  public final LinearLayout videoInfoBox;

  @NonNull
  public final MaterialTextView videoName;

  @NonNull
  public final ImageView videoNameImage;

  @NonNull
  public final HorizontalRecyclerView videoNfoList;

  @NonNull
  public final MaterialTextView videoYear;

  @NonNull
  public final MaterialTextView voteAverage;

  @NonNull
  public final ImageView voteAverageIcon;

  /**
   * Parameters follow the same order as the fields and as the argument list at the end of bind.
   * Many of them share a type, such as MaterialTextView or HorizontalRecyclerView, so swapping two
   * arguments still compiles but silently binds the wrong views.
   */
  private ActivityVideoPlexDetailViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout ConstraintLayout, @NonNull HorizontalRecyclerView actorList,
      @NonNull MaterialTextView actorText, @NonNull MaterialTextView additionalParts,
      @NonNull HorizontalRecyclerView additionalPartsList, @NonNull AppBarLayout appBarLayout,
      @NonNull ImageView backdropPath, @NonNull ImageView backgroundBlurView,
      @NonNull TextView bytesToGigabytes, @NonNull RecyclerView categoryList,
      @NonNull TextView certification, @NonNull MaterialTextView chapter,
      @NonNull HorizontalRecyclerView chapterList,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull NestedScrollView content,
      @NonNull MaterialTextView director, @NonNull ImageView epStyleTrans,
      @NonNull HorizontalRecyclerView episodeList, @NonNull MaterialTextView episodeTitle,
      @NonNull MaterialTextView expend, @NonNull HorizontalRecyclerView externalUrlsList,
      @NonNull MaterialTextView externalUrlsText, @NonNull ImageView favorite,
      @NonNull TextView fileName, @NonNull ImageView finishStatus,
      @NonNull LinearProgressIndicator historyProgress, @NonNull LinearLayout include,
      @NonNull HorizontalRecyclerView includeList, @NonNull MaterialTextView introduceText,
      @NonNull TextView joinTime, @NonNull CoordinatorLayout main,
      @NonNull MaterialTextView mediaInfo,
      @NonNull HorizontalRecyclerView multipleServerVersionList,
      @NonNull MaterialTextView multipleServerVersionText, @NonNull MaterialTextView overview,
      @NonNull ConstraintLayout overviewBox, @NonNull MaterialTextView pixel,
      @NonNull MaterialButton playBtn, @NonNull MaterialButton playBtnPad, @NonNull ImageView rePlay,
      @NonNull View realtimeBlurView, @NonNull HorizontalRecyclerView recommendList,
      @NonNull MaterialTextView recommendText, @NonNull MaterialTextView runtime,
      @NonNull TextView seasonNumber, @NonNull HorizontalRecyclerView seasonPosterList,
      @NonNull TabLayout seasonSelect, @NonNull MaterialTextView seasonTitle,
      @NonNull ImageView selectAudio, @NonNull LinearLayout selectBox,
      @NonNull ImageView selectSubtitle, @NonNull ImageView selectVersion,
      @NonNull LinearLayout showSelect, @NonNull LinearLayout showsBox,
      @NonNull LinearLayout sizeBox, @NonNull TextView sourceComing,
      @NonNull HorizontalRecyclerView studioList, @NonNull MaterialTextView studioText,
      @NonNull HorizontalRecyclerView tagList, @NonNull MaterialTextView tagText,
      @NonNull MaterialToolbar topAppBar, @NonNull LinearLayout videoInfoBox,
      @NonNull MaterialTextView videoName, @NonNull ImageView videoNameImage,
      @NonNull HorizontalRecyclerView videoNfoList, @NonNull MaterialTextView videoYear,
      @NonNull MaterialTextView voteAverage, @NonNull ImageView voteAverageIcon) {
    // Each assignment copies one parameter into the field of the same name. No view is checked or
    // changed here, because bind has already rejected nulls.
    this.rootView = rootView;
    this.ConstraintLayout = ConstraintLayout;
    this.actorList = actorList;
    this.actorText = actorText;
    this.additionalParts = additionalParts;
    this.additionalPartsList = additionalPartsList;
    this.appBarLayout = appBarLayout;
    this.backdropPath = backdropPath;
    this.backgroundBlurView = backgroundBlurView;
    this.bytesToGigabytes = bytesToGigabytes;
    this.categoryList = categoryList;
    this.certification = certification;
    this.chapter = chapter;
    this.chapterList = chapterList;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.content = content;
    this.director = director;
    this.epStyleTrans = epStyleTrans;
    this.episodeList = episodeList;
    this.episodeTitle = episodeTitle;
    this.expend = expend;
    this.externalUrlsList = externalUrlsList;
    this.externalUrlsText = externalUrlsText;
    this.favorite = favorite;
    this.fileName = fileName;
    this.finishStatus = finishStatus;
    this.historyProgress = historyProgress;
    this.include = include;
    this.includeList = includeList;
    this.introduceText = introduceText;
    this.joinTime = joinTime;
    // main receives the same object that was stored in rootView.
    this.main = main;
    this.mediaInfo = mediaInfo;
    this.multipleServerVersionList = multipleServerVersionList;
    this.multipleServerVersionText = multipleServerVersionText;
    this.overview = overview;
    this.overviewBox = overviewBox;
    this.pixel = pixel;
    this.playBtn = playBtn;
    this.playBtnPad = playBtnPad;
    this.rePlay = rePlay;
    this.realtimeBlurView = realtimeBlurView;
    this.recommendList = recommendList;
    this.recommendText = recommendText;
    this.runtime = runtime;
    this.seasonNumber = seasonNumber;
    this.seasonPosterList = seasonPosterList;
    this.seasonSelect = seasonSelect;
    this.seasonTitle = seasonTitle;
    this.selectAudio = selectAudio;
    this.selectBox = selectBox;
    this.selectSubtitle = selectSubtitle;
    this.selectVersion = selectVersion;
    this.showSelect = showSelect;
    this.showsBox = showsBox;
    this.sizeBox = sizeBox;
    this.sourceComing = sourceComing;
    this.studioList = studioList;
    this.studioText = studioText;
    this.tagList = tagList;
    this.tagText = tagText;
    this.topAppBar = topAppBar;
    this.videoInfoBox = videoInfoBox;
    this.videoName = videoName;
    this.videoNameImage = videoNameImage;
    this.videoNfoList = videoNfoList;
    this.videoYear = videoYear;
    this.voteAverage = voteAverage;
    this.voteAverageIcon = voteAverageIcon;
  }

  /**
   * Satisfies ViewBinding.getRoot with the return type narrowed from View to CoordinatorLayout, so
   * callers get the concrete root type without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment. Without a parent, LayoutInflater cannot build
   * layout params for the root from one, so any params set on the root element in the layout are
   * not applied.
   */
  @NonNull
  public static ActivityVideoPlexDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because addView is called on it directly.
   * If it is false, parent is only used to build the root's layout params.
   */
  @NonNull
  public static ActivityVideoPlexDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always passed as false here. With true, LayoutInflater would return the parent
    // instead of the inflated root, and bind needs the layout's own root to search its children.
    View root = inflater.inflate(R.layout.activity_video_plex_detail_view, parent, false);
    // Attaching by hand after inflation still adds the root to the parent, while the root variable
    // keeps pointing at the inflated view.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view found by bind propagates out of inflate as an exception, even after root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * rootView must be the root of activity_video_plex_detail_view or an equivalent tree. A root
   * that is not a CoordinatorLayout fails at the cast for main, and a child of the wrong class
   * fails in its own lookup.
   */
  @NonNull
  public static ActivityVideoPlexDetailViewBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Each failed lookup breaks out of this labeled block and skips straight to the exception
    // below. The return statement inside the block is reached only when every lookup has
    // succeeded.
    missingId: {
      // id is updated before each lookup, so after any break it holds the ID of the view that was
      // not found.
      id = R.id.ConstraintLayout;
      // ViewBindings.findChildViewById searches the root's descendants but not the root itself,
      // and returns null when rootView is not a ViewGroup. The result is cast to the declared
      // local type.
      ConstraintLayout ConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (ConstraintLayout == null) {
        break missingId;
      }

      id = R.id.actor_list;
      HorizontalRecyclerView actorList = ViewBindings.findChildViewById(rootView, id);
      if (actorList == null) {
        break missingId;
      }

      id = R.id.actor_text;
      MaterialTextView actorText = ViewBindings.findChildViewById(rootView, id);
      if (actorText == null) {
        break missingId;
      }

      id = R.id.additional_parts;
      MaterialTextView additionalParts = ViewBindings.findChildViewById(rootView, id);
      if (additionalParts == null) {
        break missingId;
      }

      id = R.id.additional_parts_list;
      HorizontalRecyclerView additionalPartsList = ViewBindings.findChildViewById(rootView, id);
      if (additionalPartsList == null) {
        break missingId;
      }

      // Checks run in a fixed order, so when several views are missing only the earliest is
      // reported. For example, with both actor_list and tag_list absent, the message names
      // actor_list.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.backdropPath;
      ImageView backdropPath = ViewBindings.findChildViewById(rootView, id);
      if (backdropPath == null) {
        break missingId;
      }

      id = R.id.backgroundBlurView;
      ImageView backgroundBlurView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundBlurView == null) {
        break missingId;
      }

      id = R.id.bytesToGigabytes;
      TextView bytesToGigabytes = ViewBindings.findChildViewById(rootView, id);
      if (bytesToGigabytes == null) {
        break missingId;
      }

      // The declared type here, RecyclerView, sets the cast applied to the result. A
      // HorizontalRecyclerView lookup would cast to that class instead.
      id = R.id.category_list;
      RecyclerView categoryList = ViewBindings.findChildViewById(rootView, id);
      if (categoryList == null) {
        break missingId;
      }

      id = R.id.certification;
      TextView certification = ViewBindings.findChildViewById(rootView, id);
      if (certification == null) {
        break missingId;
      }

      id = R.id.chapter;
      MaterialTextView chapter = ViewBindings.findChildViewById(rootView, id);
      if (chapter == null) {
        break missingId;
      }

      id = R.id.chapter_list;
      HorizontalRecyclerView chapterList = ViewBindings.findChildViewById(rootView, id);
      if (chapterList == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.content;
      NestedScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.director;
      MaterialTextView director = ViewBindings.findChildViewById(rootView, id);
      if (director == null) {
        break missingId;
      }

      id = R.id.ep_style_trans;
      ImageView epStyleTrans = ViewBindings.findChildViewById(rootView, id);
      if (epStyleTrans == null) {
        break missingId;
      }

      id = R.id.episode_list;
      HorizontalRecyclerView episodeList = ViewBindings.findChildViewById(rootView, id);
      if (episodeList == null) {
        break missingId;
      }

      id = R.id.episode_title;
      MaterialTextView episodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (episodeTitle == null) {
        break missingId;
      }

      id = R.id.expend;
      MaterialTextView expend = ViewBindings.findChildViewById(rootView, id);
      if (expend == null) {
        break missingId;
      }

      id = R.id.external_urls_list;
      HorizontalRecyclerView externalUrlsList = ViewBindings.findChildViewById(rootView, id);
      if (externalUrlsList == null) {
        break missingId;
      }

      id = R.id.external_urls_text;
      MaterialTextView externalUrlsText = ViewBindings.findChildViewById(rootView, id);
      if (externalUrlsText == null) {
        break missingId;
      }

      id = R.id.favorite;
      ImageView favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.file_name;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.finish_status;
      ImageView finishStatus = ViewBindings.findChildViewById(rootView, id);
      if (finishStatus == null) {
        break missingId;
      }

      id = R.id.history_progress;
      LinearProgressIndicator historyProgress = ViewBindings.findChildViewById(rootView, id);
      if (historyProgress == null) {
        break missingId;
      }

      // The ID is include, matching the field name. This is an ordinary view ID, and the view is
      // bound as a LinearLayout.
      id = R.id.include;
      LinearLayout include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }

      id = R.id.include_list;
      HorizontalRecyclerView includeList = ViewBindings.findChildViewById(rootView, id);
      if (includeList == null) {
        break missingId;
      }

      id = R.id.introduce_text;
      MaterialTextView introduceText = ViewBindings.findChildViewById(rootView, id);
      if (introduceText == null) {
        break missingId;
      }

      id = R.id.join_time;
      TextView joinTime = ViewBindings.findChildViewById(rootView, id);
      if (joinTime == null) {
        break missingId;
      }

      // The root is taken by cast rather than by lookup, because findChildViewById never returns
      // the root itself. No id is set before this line, so a failed cast raises ClassCastException
      // instead of the missing-view message.
      CoordinatorLayout main = (CoordinatorLayout) rootView;

      id = R.id.media_info;
      MaterialTextView mediaInfo = ViewBindings.findChildViewById(rootView, id);
      if (mediaInfo == null) {
        break missingId;
      }

      id = R.id.multiple_server_version_list;
      HorizontalRecyclerView multipleServerVersionList = ViewBindings.findChildViewById(rootView, id);
      if (multipleServerVersionList == null) {
        break missingId;
      }

      id = R.id.multiple_server_version_text;
      MaterialTextView multipleServerVersionText = ViewBindings.findChildViewById(rootView, id);
      if (multipleServerVersionText == null) {
        break missingId;
      }

      id = R.id.overview;
      MaterialTextView overview = ViewBindings.findChildViewById(rootView, id);
      if (overview == null) {
        break missingId;
      }

      id = R.id.overview_box;
      ConstraintLayout overviewBox = ViewBindings.findChildViewById(rootView, id);
      if (overviewBox == null) {
        break missingId;
      }

      id = R.id.pixel;
      MaterialTextView pixel = ViewBindings.findChildViewById(rootView, id);
      if (pixel == null) {
        break missingId;
      }

      id = R.id.play_btn;
      MaterialButton playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.play_btn_pad;
      MaterialButton playBtnPad = ViewBindings.findChildViewById(rootView, id);
      if (playBtnPad == null) {
        break missingId;
      }

      id = R.id.re_play;
      ImageView rePlay = ViewBindings.findChildViewById(rootView, id);
      if (rePlay == null) {
        break missingId;
      }

      // Because the local is typed View, any widget found under R.id.realtimeBlurView passes. Only
      // its absence can stop binding here.
      id = R.id.realtimeBlurView;
      View realtimeBlurView = ViewBindings.findChildViewById(rootView, id);
      if (realtimeBlurView == null) {
        break missingId;
      }

      id = R.id.recommend_list;
      HorizontalRecyclerView recommendList = ViewBindings.findChildViewById(rootView, id);
      if (recommendList == null) {
        break missingId;
      }

      id = R.id.recommend_text;
      MaterialTextView recommendText = ViewBindings.findChildViewById(rootView, id);
      if (recommendText == null) {
        break missingId;
      }

      id = R.id.runtime;
      MaterialTextView runtime = ViewBindings.findChildViewById(rootView, id);
      if (runtime == null) {
        break missingId;
      }

      id = R.id.season_number;
      TextView seasonNumber = ViewBindings.findChildViewById(rootView, id);
      if (seasonNumber == null) {
        break missingId;
      }

      id = R.id.season_poster_list;
      HorizontalRecyclerView seasonPosterList = ViewBindings.findChildViewById(rootView, id);
      if (seasonPosterList == null) {
        break missingId;
      }

      id = R.id.season_select;
      TabLayout seasonSelect = ViewBindings.findChildViewById(rootView, id);
      if (seasonSelect == null) {
        break missingId;
      }

      id = R.id.season_title;
      MaterialTextView seasonTitle = ViewBindings.findChildViewById(rootView, id);
      if (seasonTitle == null) {
        break missingId;
      }

      id = R.id.select_audio;
      ImageView selectAudio = ViewBindings.findChildViewById(rootView, id);
      if (selectAudio == null) {
        break missingId;
      }

      id = R.id.select_box;
      LinearLayout selectBox = ViewBindings.findChildViewById(rootView, id);
      if (selectBox == null) {
        break missingId;
      }

      id = R.id.select_subtitle;
      ImageView selectSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (selectSubtitle == null) {
        break missingId;
      }

      id = R.id.select_version;
      ImageView selectVersion = ViewBindings.findChildViewById(rootView, id);
      if (selectVersion == null) {
        break missingId;
      }

      id = R.id.show_select;
      LinearLayout showSelect = ViewBindings.findChildViewById(rootView, id);
      if (showSelect == null) {
        break missingId;
      }

      id = R.id.shows_box;
      LinearLayout showsBox = ViewBindings.findChildViewById(rootView, id);
      if (showsBox == null) {
        break missingId;
      }

      id = R.id.size_box;
      LinearLayout sizeBox = ViewBindings.findChildViewById(rootView, id);
      if (sizeBox == null) {
        break missingId;
      }

      id = R.id.sourceComing;
      TextView sourceComing = ViewBindings.findChildViewById(rootView, id);
      if (sourceComing == null) {
        break missingId;
      }

      id = R.id.studio_list;
      HorizontalRecyclerView studioList = ViewBindings.findChildViewById(rootView, id);
      if (studioList == null) {
        break missingId;
      }

      id = R.id.studio_text;
      MaterialTextView studioText = ViewBindings.findChildViewById(rootView, id);
      if (studioText == null) {
        break missingId;
      }

      id = R.id.tag_list;
      HorizontalRecyclerView tagList = ViewBindings.findChildViewById(rootView, id);
      if (tagList == null) {
        break missingId;
      }

      id = R.id.tag_text;
      MaterialTextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.topAppBar;
      MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      id = R.id.video_info_box;
      LinearLayout videoInfoBox = ViewBindings.findChildViewById(rootView, id);
      if (videoInfoBox == null) {
        break missingId;
      }

      id = R.id.video_name;
      MaterialTextView videoName = ViewBindings.findChildViewById(rootView, id);
      if (videoName == null) {
        break missingId;
      }

      id = R.id.video_name_image;
      ImageView videoNameImage = ViewBindings.findChildViewById(rootView, id);
      if (videoNameImage == null) {
        break missingId;
      }

      id = R.id.video_nfo_list;
      HorizontalRecyclerView videoNfoList = ViewBindings.findChildViewById(rootView, id);
      if (videoNfoList == null) {
        break missingId;
      }

      id = R.id.video_year;
      MaterialTextView videoYear = ViewBindings.findChildViewById(rootView, id);
      if (videoYear == null) {
        break missingId;
      }

      id = R.id.vote_average;
      MaterialTextView voteAverage = ViewBindings.findChildViewById(rootView, id);
      if (voteAverage == null) {
        break missingId;
      }

      // This is the last required lookup. Reaching the next statement means every one of the
      // lookups above returned a non-null view.
      id = R.id.vote_average_icon;
      ImageView voteAverageIcon = ViewBindings.findChildViewById(rootView, id);
      if (voteAverageIcon == null) {
        break missingId;
      }

      // rootView is cast to CoordinatorLayout again for the first argument. This repeats the cast
      // made for main, so both fields end up holding the same object.
      return new ActivityVideoPlexDetailViewBinding((CoordinatorLayout) rootView,
          ConstraintLayout, actorList, actorText, additionalParts, additionalPartsList, appBarLayout,
          backdropPath, backgroundBlurView, bytesToGigabytes, categoryList, certification, chapter,
          chapterList, collapsingToolbarLayout, content, director, epStyleTrans, episodeList,
          episodeTitle, expend, externalUrlsList, externalUrlsText, favorite, fileName,
          finishStatus, historyProgress, include, includeList, introduceText, joinTime, main,
          mediaInfo, multipleServerVersionList, multipleServerVersionText, overview, overviewBox,
          pixel, playBtn, playBtnPad, rePlay, realtimeBlurView, recommendList, recommendText,
          runtime, seasonNumber, seasonPosterList, seasonSelect, seasonTitle, selectAudio,
          selectBox, selectSubtitle, selectVersion, showSelect, showsBox, sizeBox, sourceComing,
          studioList, studioText, tagList, tagText, topAppBar, videoInfoBox, videoName,
          videoNameImage, videoNfoList, videoYear, voteAverage, voteAverageIcon);
    }
    // Reached only through a break, so id is the failing view's ID. getResourceName turns it into
    // the package:type/entry form, for example a name ending in id/actor_list, which is more
    // readable than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as an unchecked NullPointerException carrying the resource name.
    // Callers of bind and inflate therefore get no checked exception to handle, and a layout
    // missing any required view fails at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
