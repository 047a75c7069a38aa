/*
 * Binds the views of the activity_plex_video_detail layout to typed final fields, so callers reach
 * each view without their own id lookups. The inflate overloads build the view tree from that
 * layout and pass its root to bind. bind searches the tree for each required id in a fixed order
 * and constructs the object only when every one is present. The first absent id ends the search
 * and becomes a NullPointerException naming that id's resource name. Instances hold nothing but
 * these references, which never change after construction, and getRoot returns the top
 * CoordinatorLayout.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityPlexVideoDetailBinding implements ViewBinding {
  /**
   * Same object as the public field main: bind casts the single root view and passes it for both
   * parameters, so the two can never differ.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This field has the same name as its own type, and Java decides which one is meant from
   * context. In declarations below, the name still means the ConstraintLayout class. Used as the
   * qualifier of a method call or field access inside an expression, it refers to this field
   * instead.
   */
  @NonNull
  public final ConstraintLayout ConstraintLayout;

  /**
   * Typed as the project's HorizontalRecyclerView, so the view with actor_list in the layout must
   * be that class or a subclass. Otherwise bind fails with a ClassCastException at this field's
   * assignment. The same holds for every other HorizontalRecyclerView field.
   */
  @NonNull
  public final HorizontalRecyclerView actorList;

  @NonNull
  public final MaterialTextView actorText;

  @NonNull
  public final MaterialTextView additionalParts;

  @NonNull
  public final HorizontalRecyclerView additionalPartsList;

  @NonNull
  public final ImageView backdropPath;

  @NonNull
  public final ImageView backgroundBlurView;

  @NonNull
  public final TextView bytesToGigabytes;

  /**
   * Declared as plain RecyclerView, unlike the other list fields, so only RecyclerView members are
   * reachable through it without a cast.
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

  @NonNull
  public final LinearProgressIndicator historyProgress;

  @NonNull
  public final LinearLayout include;

  @NonNull
  public final HorizontalRecyclerView includeList;

  @NonNull
  public final MaterialTextView introduceText;

  @NonNull
  public final TextView joinTime;

  /**
   * Holds the root itself. bind obtains it by casting the root rather than by an id lookup, and it
   * is the same reference as rootView.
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

  @NonNull
  public final LinearLayout playBtn;

  @NonNull
  public final ImageView playBtnIcon;

  @NonNull
  public final CircularProgressIndicator playBtnLoading;

  @NonNull
  public final MaterialButton playBtnPad;

  @NonNull
  public final TextView playBtnText;

  @NonNull
  public final ImageView rePlay;

  /**
   * Typed only as View, so any view class with this id passes bind, and callers must cast before
   * using anything beyond the View API.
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
   * Takes one argument per field, in declaration order, 69 in all. Long runs share a type
   * (ImageView, MaterialTextView, HorizontalRecyclerView), so swapping two arguments still
   * compiles. Any edit here must keep the order matched with the call at the end of bind.
   */
  private ActivityPlexVideoDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout ConstraintLayout, @NonNull HorizontalRecyclerView actorList,
      @NonNull MaterialTextView actorText, @NonNull MaterialTextView additionalParts,
      @NonNull HorizontalRecyclerView additionalPartsList, @NonNull ImageView backdropPath,
      @NonNull ImageView backgroundBlurView, @NonNull TextView bytesToGigabytes,
      @NonNull RecyclerView categoryList, @NonNull TextView certification,
      @NonNull MaterialTextView chapter, @NonNull HorizontalRecyclerView chapterList,
      @NonNull NestedScrollView content, @NonNull MaterialTextView director,
      @NonNull ImageView epStyleTrans, @NonNull HorizontalRecyclerView episodeList,
      @NonNull MaterialTextView episodeTitle, @NonNull MaterialTextView expend,
      @NonNull HorizontalRecyclerView externalUrlsList,
      @NonNull MaterialTextView externalUrlsText, @NonNull ImageView favorite,
      @NonNull TextView fileName, @NonNull ImageView finishStatus,
      @NonNull LinearProgressIndicator historyProgress, @NonNull LinearLayout include,
      @NonNull HorizontalRecyclerView includeList, @NonNull MaterialTextView introduceText,
      @NonNull TextView joinTime, @NonNull CoordinatorLayout main,
      @NonNull MaterialTextView mediaInfo,
      @NonNull HorizontalRecyclerView multipleServerVersionList,
      @NonNull MaterialTextView multipleServerVersionText, @NonNull MaterialTextView overview,
      @NonNull ConstraintLayout overviewBox, @NonNull MaterialTextView pixel,
      @NonNull LinearLayout playBtn, @NonNull ImageView playBtnIcon,
      @NonNull CircularProgressIndicator playBtnLoading, @NonNull MaterialButton playBtnPad,
      @NonNull TextView playBtnText, @NonNull ImageView rePlay, @NonNull View realtimeBlurView,
      @NonNull HorizontalRecyclerView recommendList, @NonNull MaterialTextView recommendText,
      @NonNull MaterialTextView runtime, @NonNull TextView seasonNumber,
      @NonNull HorizontalRecyclerView seasonPosterList, @NonNull TabLayout seasonSelect,
      @NonNull MaterialTextView seasonTitle, @NonNull ImageView selectAudio,
      @NonNull LinearLayout selectBox, @NonNull ImageView selectSubtitle,
      @NonNull ImageView selectVersion, @NonNull LinearLayout showSelect,
      @NonNull LinearLayout showsBox, @NonNull LinearLayout sizeBox,
      @NonNull TextView sourceComing, @NonNull HorizontalRecyclerView studioList,
      @NonNull MaterialTextView studioText, @NonNull HorizontalRecyclerView tagList,
      @NonNull MaterialTextView tagText, @NonNull LinearLayout videoInfoBox,
      @NonNull MaterialTextView videoName, @NonNull ImageView videoNameImage,
      @NonNull HorizontalRecyclerView videoNfoList, @NonNull MaterialTextView videoYear,
      @NonNull MaterialTextView voteAverage, @NonNull ImageView voteAverageIcon) {
    // Plain reference copies with no checks; the guarantee that no field is null comes from bind,
    // not from here.
    this.rootView = rootView;
    this.ConstraintLayout = ConstraintLayout;
    this.actorList = actorList;
    this.actorText = actorText;
    this.additionalParts = additionalParts;
    this.additionalPartsList = additionalPartsList;
    this.backdropPath = backdropPath;
    this.backgroundBlurView = backgroundBlurView;
    this.bytesToGigabytes = bytesToGigabytes;
    this.categoryList = categoryList;
    this.certification = certification;
    this.chapter = chapter;
    this.chapterList = chapterList;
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
    this.main = main;
    this.mediaInfo = mediaInfo;
    this.multipleServerVersionList = multipleServerVersionList;
    this.multipleServerVersionText = multipleServerVersionText;
    this.overview = overview;
    this.overviewBox = overviewBox;
    this.pixel = pixel;
    this.playBtn = playBtn;
    this.playBtnIcon = playBtnIcon;
    this.playBtnLoading = playBtnLoading;
    this.playBtnPad = playBtnPad;
    this.playBtnText = playBtnText;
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
    this.videoInfoBox = videoInfoBox;
    this.videoName = videoName;
    this.videoNameImage = videoNameImage;
    this.videoNfoList = videoNfoList;
    this.videoYear = videoYear;
    this.voteAverage = voteAverage;
    this.voteAverageIcon = voteAverageIcon;
  }

  /**
   * Returns the stored root without re-checking it. The return type is narrowed from the View that
   * ViewBinding declares to CoordinatorLayout, so callers get coordinator methods without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach. With no parent, LayoutInflater creates no LayoutParams for
   * the root, so the root element's layout_ attributes are not turned into params at this point.
   */
  @NonNull
  public static ActivityPlexVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because parent.addView is called on it
   * directly. A parent given with attachToParent false only supplies LayoutParams and does not
   * receive the view.
   */
  @NonNull
  public static ActivityPlexVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching. With true, LayoutInflater
    // returns the parent instead of the new root, and bind needs the layout's own root. A non-null
    // parent still lets the inflater build LayoutParams for the root.
    View root = inflater.inflate(R.layout.activity_plex_video_detail, parent, false);
    // The root is added before bind runs, so if bind throws, the root stays attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run against this newly inflated root, so ids resolve only within this layout's tree.
    return bind(root);
  }

  /**
   * Builds a binding from a tree that is already inflated. Each required id is searched for below
   * rootView. A view with the right id but the wrong class raises ClassCastException at its
   * assignment, and rootView itself must be a CoordinatorLayout.
   */
  @NonNull
  public static ActivityPlexVideoDetailBinding bind(@NonNull View rootView) {
    // Set to the current id before each lookup, so after a break it names exactly the view that
    // was not found.
    int id;
    // Labeled block used as a forward jump: each failed lookup breaks out to the error code after
    // the block, while the success path returns from inside it. Leaving the block therefore always
    // means some view was missing. The order of checks decides only which id is reported: if both
    // actor_text and tag_text were absent, the message names actor_text because it is checked
    // first.
    missingId: {
      id = R.id.ConstraintLayout;
      // ViewBindings.findChildViewById returns null for an absent id. Its generic result takes its
      // type from this declaration, so the class check happens at this assignment.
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

      id = R.id.category_list;
      // The target type is RecyclerView, so any RecyclerView subclass carrying this id also
      // passes.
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

      // findChildViewById calls findViewById on each child of the root, which searches that
      // child's whole subtree. Views nested inside content are therefore found the same way as its
      // siblings.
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

      // The root has no lookup because findChildViewById looks only below it, so main comes from
      // casting rootView. This cast runs only after the 28 lookups above succeed. A root that is
      // not a CoordinatorLayout throws ClassCastException here rather than the
      // NullPointerException at the end.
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
      // ConstraintLayout is read as the class here, even though the local variable of that name is
      // in scope, because a declaration's type position is a type context.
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
      LinearLayout playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.play_btn_icon;
      ImageView playBtnIcon = ViewBindings.findChildViewById(rootView, id);
      if (playBtnIcon == null) {
        break missingId;
      }

      id = R.id.play_btn_loading;
      CircularProgressIndicator playBtnLoading = ViewBindings.findChildViewById(rootView, id);
      if (playBtnLoading == null) {
        break missingId;
      }

      id = R.id.play_btn_pad;
      MaterialButton playBtnPad = ViewBindings.findChildViewById(rootView, id);
      if (playBtnPad == null) {
        break missingId;
      }

      id = R.id.play_btn_text;
      TextView playBtnText = ViewBindings.findChildViewById(rootView, id);
      if (playBtnText == null) {
        break missingId;
      }

      id = R.id.re_play;
      ImageView rePlay = ViewBindings.findChildViewById(rootView, id);
      if (rePlay == null) {
        break missingId;
      }

      id = R.id.realtimeBlurView;
      // The target is View, so this check only tests that a view with the id exists; its class is
      // not constrained.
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

      // Last of the 67 id lookups; passing it means every field has a non-null view.
      id = R.id.vote_average_icon;
      ImageView voteAverageIcon = ViewBindings.findChildViewById(rootView, id);
      if (voteAverageIcon == null) {
        break missingId;
      }

      // Argument order must mirror the constructor's parameter list. rootView is cast again here,
      // which cannot fail because the same cast already succeeded for main, so rootView and main
      // receive one object.
      return new ActivityPlexVideoDetailBinding((CoordinatorLayout) rootView, ConstraintLayout,
          actorList, actorText, additionalParts, additionalPartsList, backdropPath,
          backgroundBlurView, bytesToGigabytes, categoryList, certification, chapter, chapterList,
          content, director, epStyleTrans, episodeList, episodeTitle, expend, externalUrlsList,
          externalUrlsText, favorite, fileName, finishStatus, historyProgress, include, includeList,
          introduceText, joinTime, main, mediaInfo, multipleServerVersionList,
          multipleServerVersionText, overview, overviewBox, pixel, playBtn, playBtnIcon,
          playBtnLoading, playBtnPad, playBtnText, rePlay, realtimeBlurView, recommendList,
          recommendText, runtime, seasonNumber, seasonPosterList, seasonSelect, seasonTitle,
          selectAudio, selectBox, selectSubtitle, selectVersion, showSelect, showsBox, sizeBox,
          sourceComing, studioList, studioText, tagList, tagText, videoInfoBox, videoName,
          videoNameImage, videoNfoList, videoYear, voteAverage, voteAverageIcon);
    }
    // Reached only by a break, with id holding the failed lookup's id. getResourceName turns that
    // int into a string of the form package:id/entry; a missing actor_text, for example, yields
    // one ending in id/actor_text. This String shares its name with the block label, which Java
    // allows because labels have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is an unchecked exception, never a null return, so callers need no null check on the
    // binding. Adding or renaming an id in the layout needs a matching field, lookup and
    // constructor argument here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
