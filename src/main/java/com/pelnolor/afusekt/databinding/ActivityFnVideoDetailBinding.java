/*
 * Holds typed references to the views of the video detail screen layout, so callers reach each
 * view without repeated lookups. The static inflate methods build the view tree from the layout
 * resource and hand its root to bind. bind looks up each required view by its id under that root,
 * stops at the first one that is absent, and otherwise passes all of them to the private
 * constructor. The resulting object keeps the root and every view in final fields, so one instance
 * stays tied to the single view tree it was bound to, and getRoot returns that root.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnolor.afusekt.components.HorizontalRecyclerView;
import com.pelnolor.afusektv.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.zenbelia.dpadrecyclerview.DpadRecyclerView;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Implements ViewBinding, so code written against that interface can get the root through getRoot
 * without knowing this layout's fields. Instances come only from bind, because the constructor is
 * private.
 */
public final class ActivityFnVideoDetailBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot. bind casts the view it
   * is given to ConstraintLayout, so a layout whose top element has another type fails with
   * ClassCastException before any instance exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field here, set once in the constructor from a lookup that bind has already
   * checked against null, so callers can use it without null checks for the life of the binding.
   */
  @NonNull
  public final DpadRecyclerView actorList;

  @NonNull
  public final MaterialTextView actorText;

  @NonNull
  public final MaterialTextView additionalParts;

  @NonNull
  public final DpadRecyclerView additionalPartsList;

  @NonNull
  public final ImageView audioSelectIcon;

  @NonNull
  public final LinearLayout audioVersionBox;

  @NonNull
  public final ImageView backdropPath;

  @NonNull
  public final BannerViewPager banner;

  @NonNull
  public final LinearLayout btnBox;

  @NonNull
  public final LinearLayout btnContext;

  @NonNull
  public final TextView bytesToGigabytes;

  /**
   * Typed as plain RecyclerView, unlike the DpadRecyclerView lists around it, so a view of any
   * RecyclerView subclass under this id passes the lookup in bind.
   */
  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final TextView certification;

  @NonNull
  public final MaterialTextView chapter;

  @NonNull
  public final DpadRecyclerView chapterList;

  @NonNull
  public final ImageView collection;

  @NonNull
  public final ImageView epStyleTrans;

  /**
   * Declared as the components package's HorizontalRecyclerView. bind assigns the looked-up view
   * to this type, so a layout element of an unrelated class under this id fails with
   * ClassCastException.
   */
  @NonNull
  public final HorizontalRecyclerView episodeList;

  @NonNull
  public final DpadRecyclerView externalUrlsList;

  @NonNull
  public final MaterialTextView externalUrlsText;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final LinearLayout include;

  @NonNull
  public final DpadRecyclerView includeList;

  @NonNull
  public final LinearLayout infoBox;

  @NonNull
  public final TextView joinTime;

  /**
   * Refers to the same object as rootView. bind does not look it up but casts the root itself,
   * because the child search it uses for every other id does not include the root view.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final MaterialTextView mediaInfo;

  @NonNull
  public final ImageView more;

  @NonNull
  public final LinearProgressIndicator movieProgress;

  @NonNull
  public final DpadRecyclerView multipleServerVersionList;

  @NonNull
  public final MaterialTextView multipleServerVersionText;

  @NonNull
  public final ConstraintLayout nameBox;

  @NonNull
  public final MaterialTextView overview;

  @NonNull
  public final LinearLayout overviewBox;

  /**
   * Typed as plain View, so the element under this id may be any View class; bind makes no
   * narrower cast for it.
   */
  @NonNull
  public final View overviewSpace;

  @NonNull
  public final MaterialTextView pixel;

  @NonNull
  public final ConstraintLayout playBtn;

  @NonNull
  public final ImageView playBtnIcon;

  @NonNull
  public final TextView playBtnText;

  @NonNull
  public final DpadRecyclerView recommendList;

  @NonNull
  public final MaterialTextView recommendText;

  @NonNull
  public final MaterialTextView runtime;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout season;

  @NonNull
  public final LinearLayout seasonBox;

  @NonNull
  public final ImageView seasonIcon;

  @NonNull
  public final TextView seasonNumber;

  @NonNull
  public final DpadRecyclerView seasonPosterList;

  @NonNull
  public final TextView seasonText;

  @NonNull
  public final MaterialTextView seasonTitle;

  @NonNull
  public final TextView selectAudio;

  @NonNull
  public final TextView selectSubtitle;

  @NonNull
  public final TextView selectVersion;

  @NonNull
  public final LinearLayout sizeBox;

  @NonNull
  public final TextView sourceComing;

  @NonNull
  public final DpadRecyclerView studioList;

  @NonNull
  public final MaterialTextView studioText;

  @NonNull
  public final ImageView subtitleSelectIcon;

  @NonNull
  public final LinearLayout subtitleVersionBox;

  @NonNull
  public final DpadRecyclerView tagList;

  @NonNull
  public final MaterialTextView tagText;

  @NonNull
  public final MaterialTextView videoName;

  @NonNull
  public final ImageView videoNameImage;

  @NonNull
  public final DpadRecyclerView videoNfoList;

  @NonNull
  public final ImageView videoSelectIcon;

  @NonNull
  public final LinearLayout videoVersionBox;

  @NonNull
  public final MaterialTextView videoYear;

  @NonNull
  public final MaterialTextView voteAverage;

  @NonNull
  public final ImageView voteAverageIcon;

  /**
   * Stores each argument in the matching field without checks. It is private, and its only caller,
   * bind, passes arguments that have each passed a null test, which is what backs the NonNull
   * annotations. The parameter order must match the argument order in bind exactly: many
   * neighbouring parameters share a type, so a swap would still compile but would bind views to
   * the wrong fields.
   */
  private ActivityFnVideoDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull DpadRecyclerView actorList, @NonNull MaterialTextView actorText,
      @NonNull MaterialTextView additionalParts, @NonNull DpadRecyclerView additionalPartsList,
      @NonNull ImageView audioSelectIcon, @NonNull LinearLayout audioVersionBox,
      @NonNull ImageView backdropPath, @NonNull BannerViewPager banner,
      @NonNull LinearLayout btnBox, @NonNull LinearLayout btnContext,
      @NonNull TextView bytesToGigabytes, @NonNull RecyclerView categoryList,
      @NonNull TextView certification, @NonNull MaterialTextView chapter,
      @NonNull DpadRecyclerView chapterList, @NonNull ImageView collection,
      @NonNull ImageView epStyleTrans, @NonNull HorizontalRecyclerView episodeList,
      @NonNull DpadRecyclerView externalUrlsList, @NonNull MaterialTextView externalUrlsText,
      @NonNull TextView fileName, @NonNull LinearLayout include,
      @NonNull DpadRecyclerView includeList, @NonNull LinearLayout infoBox,
      @NonNull TextView joinTime, @NonNull ConstraintLayout main,
      @NonNull MaterialTextView mediaInfo, @NonNull ImageView more,
      @NonNull LinearProgressIndicator movieProgress,
      @NonNull DpadRecyclerView multipleServerVersionList,
      @NonNull MaterialTextView multipleServerVersionText, @NonNull ConstraintLayout nameBox,
      @NonNull MaterialTextView overview, @NonNull LinearLayout overviewBox,
      @NonNull View overviewSpace, @NonNull MaterialTextView pixel,
      @NonNull ConstraintLayout playBtn, @NonNull ImageView playBtnIcon,
      @NonNull TextView playBtnText, @NonNull DpadRecyclerView recommendList,
      @NonNull MaterialTextView recommendText, @NonNull MaterialTextView runtime,
      @NonNull NestedScrollView scrollView, @NonNull LinearLayout season,
      @NonNull LinearLayout seasonBox, @NonNull ImageView seasonIcon,
      @NonNull TextView seasonNumber, @NonNull DpadRecyclerView seasonPosterList,
      @NonNull TextView seasonText, @NonNull MaterialTextView seasonTitle,
      @NonNull TextView selectAudio, @NonNull TextView selectSubtitle,
      @NonNull TextView selectVersion, @NonNull LinearLayout sizeBox,
      @NonNull TextView sourceComing, @NonNull DpadRecyclerView studioList,
      @NonNull MaterialTextView studioText, @NonNull ImageView subtitleSelectIcon,
      @NonNull LinearLayout subtitleVersionBox, @NonNull DpadRecyclerView tagList,
      @NonNull MaterialTextView tagText, @NonNull MaterialTextView videoName,
      @NonNull ImageView videoNameImage, @NonNull DpadRecyclerView videoNfoList,
      @NonNull ImageView videoSelectIcon, @NonNull LinearLayout videoVersionBox,
      @NonNull MaterialTextView videoYear, @NonNull MaterialTextView voteAverage,
      @NonNull ImageView voteAverageIcon) {
    this.rootView = rootView;
    this.actorList = actorList;
    this.actorText = actorText;
    this.additionalParts = additionalParts;
    this.additionalPartsList = additionalPartsList;
    this.audioSelectIcon = audioSelectIcon;
    this.audioVersionBox = audioVersionBox;
    this.backdropPath = backdropPath;
    this.banner = banner;
    this.btnBox = btnBox;
    this.btnContext = btnContext;
    this.bytesToGigabytes = bytesToGigabytes;
    this.categoryList = categoryList;
    this.certification = certification;
    this.chapter = chapter;
    this.chapterList = chapterList;
    this.collection = collection;
    this.epStyleTrans = epStyleTrans;
    this.episodeList = episodeList;
    this.externalUrlsList = externalUrlsList;
    this.externalUrlsText = externalUrlsText;
    this.fileName = fileName;
    this.include = include;
    this.includeList = includeList;
    this.infoBox = infoBox;
    this.joinTime = joinTime;
    // main receives the same root object as rootView, so both fields and getRoot refer to one
    // view.
    this.main = main;
    this.mediaInfo = mediaInfo;
    this.more = more;
    this.movieProgress = movieProgress;
    this.multipleServerVersionList = multipleServerVersionList;
    this.multipleServerVersionText = multipleServerVersionText;
    this.nameBox = nameBox;
    this.overview = overview;
    this.overviewBox = overviewBox;
    this.overviewSpace = overviewSpace;
    this.pixel = pixel;
    this.playBtn = playBtn;
    this.playBtnIcon = playBtnIcon;
    this.playBtnText = playBtnText;
    this.recommendList = recommendList;
    this.recommendText = recommendText;
    this.runtime = runtime;
    this.scrollView = scrollView;
    this.season = season;
    this.seasonBox = seasonBox;
    this.seasonIcon = seasonIcon;
    this.seasonNumber = seasonNumber;
    this.seasonPosterList = seasonPosterList;
    this.seasonText = seasonText;
    this.seasonTitle = seasonTitle;
    this.selectAudio = selectAudio;
    this.selectSubtitle = selectSubtitle;
    this.selectVersion = selectVersion;
    this.sizeBox = sizeBox;
    this.sourceComing = sourceComing;
    this.studioList = studioList;
    this.studioText = studioText;
    this.subtitleSelectIcon = subtitleSelectIcon;
    this.subtitleVersionBox = subtitleVersionBox;
    this.tagList = tagList;
    this.tagText = tagText;
    this.videoName = videoName;
    this.videoNameImage = videoNameImage;
    this.videoNfoList = videoNfoList;
    this.videoSelectIcon = videoSelectIcon;
    this.videoVersionBox = videoVersionBox;
    this.videoYear = videoYear;
    this.voteAverage = voteAverage;
    // Last of the assignments; every final field must be set by this point, as Java requires
    // before a constructor completes.
    this.voteAverageIcon = voteAverageIcon;
  }

  /**
   * Returns the same root object on every call; no view is created or looked up here.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the tree with no parent by delegating with null and false. The root is neither attached
   * nor given layout parameters from a container, and the caller decides where to place it.
   */
  @NonNull
  public static ActivityFnVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout resource and binds it in one step. The inflater is always told not to
   * attach, and any attachment happens afterwards through addView. That way bind always receives
   * the inflated root itself, not the parent that inflate would return if it attached.
   */
  @NonNull
  public static ActivityFnVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false still lets the inflater use the parent to build the root's layout
    // parameters from its XML attributes, while the returned view remains the inflated root.
    View root = inflater.inflate(R.layout.activity_fn_video_detail, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent, with the layout parameters set during
      // inflation. This requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    // bind can throw after inflation. When attachToParent is true, that happens after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Resolves each required view id under rootView in a fixed order and builds the binding only if
   * every one is found. The labelled block lets any failed lookup jump straight to the error path
   * with a single break. Control cannot fall off the end of the block, because its last statement
   * returns.
   */
  @NonNull
  public static ActivityFnVideoDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block and overwritten before each lookup. After a break it
    // still holds the id whose lookup returned null, and the error message is built from it.
    int id;
    missingId: {
      id = R.id.actor_list;
      // findChildViewById searches the descendants of rootView and returns null when rootView is
      // not a ViewGroup or no descendant has the id. The generic result is cast to the declared
      // type at this assignment, so a view of an incompatible class throws ClassCastException
      // rather than breaking out.
      DpadRecyclerView actorList = ViewBindings.findChildViewById(rootView, id);
      if (actorList == null) {
        // Leaves the labelled block at once and skips the later ids. Only the first absent view in
        // this order is reported, even when several are absent.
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
      DpadRecyclerView additionalPartsList = ViewBindings.findChildViewById(rootView, id);
      if (additionalPartsList == null) {
        break missingId;
      }

      id = R.id.audio_select_icon;
      ImageView audioSelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (audioSelectIcon == null) {
        break missingId;
      }

      id = R.id.audio_version_box;
      LinearLayout audioVersionBox = ViewBindings.findChildViewById(rootView, id);
      if (audioVersionBox == null) {
        break missingId;
      }

      id = R.id.backdropPath;
      ImageView backdropPath = ViewBindings.findChildViewById(rootView, id);
      if (backdropPath == null) {
        break missingId;
      }

      // A lookup for a third-party view type works like the platform ones: the search matches by
      // id alone, and the type is enforced only by the cast on assignment.
      id = R.id.banner;
      BannerViewPager banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_box;
      LinearLayout btnBox = ViewBindings.findChildViewById(rootView, id);
      if (btnBox == null) {
        break missingId;
      }

      id = R.id.btn_context;
      LinearLayout btnContext = ViewBindings.findChildViewById(rootView, id);
      if (btnContext == null) {
        break missingId;
      }

      id = R.id.bytesToGigabytes;
      TextView bytesToGigabytes = ViewBindings.findChildViewById(rootView, id);
      if (bytesToGigabytes == null) {
        break missingId;
      }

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
      DpadRecyclerView chapterList = ViewBindings.findChildViewById(rootView, id);
      if (chapterList == null) {
        break missingId;
      }

      id = R.id.collection;
      ImageView collection = ViewBindings.findChildViewById(rootView, id);
      if (collection == null) {
        break missingId;
      }

      id = R.id.epStyleTrans;
      ImageView epStyleTrans = ViewBindings.findChildViewById(rootView, id);
      if (epStyleTrans == null) {
        break missingId;
      }

      id = R.id.episode_list;
      HorizontalRecyclerView episodeList = ViewBindings.findChildViewById(rootView, id);
      if (episodeList == null) {
        break missingId;
      }

      id = R.id.external_urls_list;
      DpadRecyclerView externalUrlsList = ViewBindings.findChildViewById(rootView, id);
      if (externalUrlsList == null) {
        break missingId;
      }

      id = R.id.external_urls_text;
      MaterialTextView externalUrlsText = ViewBindings.findChildViewById(rootView, id);
      if (externalUrlsText == null) {
        break missingId;
      }

      id = R.id.file_name;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.include;
      LinearLayout include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }

      id = R.id.include_list;
      DpadRecyclerView includeList = ViewBindings.findChildViewById(rootView, id);
      if (includeList == null) {
        break missingId;
      }

      id = R.id.info_box;
      LinearLayout infoBox = ViewBindings.findChildViewById(rootView, id);
      if (infoBox == null) {
        break missingId;
      }

      id = R.id.join_time;
      TextView joinTime = ViewBindings.findChildViewById(rootView, id);
      if (joinTime == null) {
        break missingId;
      }

      // No lookup or null check here: the root itself is taken with a cast, because the child
      // search would not find the root by its own id. A root that is not a ConstraintLayout throws
      // ClassCastException here, even though every earlier lookup succeeded.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.media_info;
      MaterialTextView mediaInfo = ViewBindings.findChildViewById(rootView, id);
      if (mediaInfo == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.movie_progress;
      LinearProgressIndicator movieProgress = ViewBindings.findChildViewById(rootView, id);
      if (movieProgress == null) {
        break missingId;
      }

      id = R.id.multiple_server_version_list;
      DpadRecyclerView multipleServerVersionList = ViewBindings.findChildViewById(rootView, id);
      if (multipleServerVersionList == null) {
        break missingId;
      }

      id = R.id.multiple_server_version_text;
      MaterialTextView multipleServerVersionText = ViewBindings.findChildViewById(rootView, id);
      if (multipleServerVersionText == null) {
        break missingId;
      }

      // A nested ConstraintLayout is looked up through the child search like any other view; only
      // the root gets the direct cast.
      id = R.id.name_box;
      ConstraintLayout nameBox = ViewBindings.findChildViewById(rootView, id);
      if (nameBox == null) {
        break missingId;
      }

      id = R.id.overview;
      MaterialTextView overview = ViewBindings.findChildViewById(rootView, id);
      if (overview == null) {
        break missingId;
      }

      id = R.id.overview_box;
      LinearLayout overviewBox = ViewBindings.findChildViewById(rootView, id);
      if (overviewBox == null) {
        break missingId;
      }

      id = R.id.overview_space;
      // Because the target type is plain View, this lookup fails only when the id is absent, never
      // because of the view's class.
      View overviewSpace = ViewBindings.findChildViewById(rootView, id);
      if (overviewSpace == null) {
        break missingId;
      }

      id = R.id.pixel;
      MaterialTextView pixel = ViewBindings.findChildViewById(rootView, id);
      if (pixel == null) {
        break missingId;
      }

      id = R.id.play_btn;
      ConstraintLayout playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.play_btn_icon;
      ImageView playBtnIcon = ViewBindings.findChildViewById(rootView, id);
      if (playBtnIcon == null) {
        break missingId;
      }

      id = R.id.play_btn_text;
      TextView playBtnText = ViewBindings.findChildViewById(rootView, id);
      if (playBtnText == null) {
        break missingId;
      }

      id = R.id.recommend_list;
      DpadRecyclerView recommendList = ViewBindings.findChildViewById(rootView, id);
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

      // The scroll container and the views placed inside it are all looked up from rootView, since
      // the search reaches every depth below the root, not only its direct children.
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.season;
      LinearLayout season = ViewBindings.findChildViewById(rootView, id);
      if (season == null) {
        break missingId;
      }

      id = R.id.season_box;
      LinearLayout seasonBox = ViewBindings.findChildViewById(rootView, id);
      if (seasonBox == null) {
        break missingId;
      }

      id = R.id.season_icon;
      ImageView seasonIcon = ViewBindings.findChildViewById(rootView, id);
      if (seasonIcon == null) {
        break missingId;
      }

      id = R.id.season_number;
      TextView seasonNumber = ViewBindings.findChildViewById(rootView, id);
      if (seasonNumber == null) {
        break missingId;
      }

      id = R.id.season_poster_list;
      DpadRecyclerView seasonPosterList = ViewBindings.findChildViewById(rootView, id);
      if (seasonPosterList == null) {
        break missingId;
      }

      id = R.id.season_text;
      TextView seasonText = ViewBindings.findChildViewById(rootView, id);
      if (seasonText == null) {
        break missingId;
      }

      id = R.id.season_title;
      MaterialTextView seasonTitle = ViewBindings.findChildViewById(rootView, id);
      if (seasonTitle == null) {
        break missingId;
      }

      id = R.id.selectAudio;
      TextView selectAudio = ViewBindings.findChildViewById(rootView, id);
      if (selectAudio == null) {
        break missingId;
      }

      id = R.id.selectSubtitle;
      TextView selectSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (selectSubtitle == null) {
        break missingId;
      }

      id = R.id.selectVersion;
      TextView selectVersion = ViewBindings.findChildViewById(rootView, id);
      if (selectVersion == null) {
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
      DpadRecyclerView studioList = ViewBindings.findChildViewById(rootView, id);
      if (studioList == null) {
        break missingId;
      }

      id = R.id.studio_text;
      MaterialTextView studioText = ViewBindings.findChildViewById(rootView, id);
      if (studioText == null) {
        break missingId;
      }

      id = R.id.subtitle_select_icon;
      ImageView subtitleSelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (subtitleSelectIcon == null) {
        break missingId;
      }

      id = R.id.subtitle_version_box;
      LinearLayout subtitleVersionBox = ViewBindings.findChildViewById(rootView, id);
      if (subtitleVersionBox == null) {
        break missingId;
      }

      id = R.id.tag_list;
      DpadRecyclerView tagList = ViewBindings.findChildViewById(rootView, id);
      if (tagList == null) {
        break missingId;
      }

      id = R.id.tag_text;
      MaterialTextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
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
      DpadRecyclerView videoNfoList = ViewBindings.findChildViewById(rootView, id);
      if (videoNfoList == null) {
        break missingId;
      }

      id = R.id.video_select_icon;
      ImageView videoSelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoSelectIcon == null) {
        break missingId;
      }

      id = R.id.video_version_box;
      LinearLayout videoVersionBox = ViewBindings.findChildViewById(rootView, id);
      if (videoVersionBox == null) {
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

      // Last lookup. Once it succeeds, every local passed to the constructor below is non-null.
      id = R.id.vote_average_icon;
      ImageView voteAverageIcon = ViewBindings.findChildViewById(rootView, id);
      if (voteAverageIcon == null) {
        break missingId;
      }

      // The argument order mirrors the constructor's parameters. rootView is cast again for the
      // rootView field, so that field and main hold the same object.
      return new ActivityFnVideoDetailBinding((ConstraintLayout) rootView, actorList, actorText,
          additionalParts, additionalPartsList, audioSelectIcon, audioVersionBox, backdropPath,
          banner, btnBox, btnContext, bytesToGigabytes, categoryList, certification, chapter,
          chapterList, collection, epStyleTrans, episodeList, externalUrlsList, externalUrlsText,
          fileName, include, includeList, infoBox, joinTime, main, mediaInfo, more, movieProgress,
          multipleServerVersionList, multipleServerVersionText, nameBox, overview, overviewBox,
          overviewSpace, pixel, playBtn, playBtnIcon, playBtnText, recommendList, recommendText,
          runtime, scrollView, season, seasonBox, seasonIcon, seasonNumber, seasonPosterList,
          seasonText, seasonTitle, selectAudio, selectSubtitle, selectVersion, sizeBox, sourceComing,
          studioList, studioText, subtitleSelectIcon, subtitleVersionBox, tagList, tagText,
          videoName, videoNameImage, videoNfoList, videoSelectIcon, videoVersionBox, videoYear,
          voteAverage, voteAverageIcon);
    }
    // Reached only through a break, with id holding the lookup that failed. getResourceName
    // returns the full name in package:type/entry form. For example, if every view except the one
    // with id more is present, the lookups succeed through media_info, the lookup for more returns
    // null, and the message ends with the resource package followed by ":id/more".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partly
    // filled binding; the whole call fails instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
