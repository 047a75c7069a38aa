/*
 * Holds typed references to the views of the video detail screen layout, so callers can use fields
 * instead of searching by id. inflate builds the view tree from
 * R.layout.activity_video_detail_view, optionally attaches it to a parent, and hands the root to
 * bind. bind resolves each id below that root in a fixed order and passes the results to the
 * private constructor, which only stores them. A binding exists only when every listed id was
 * found with a view of the matching class; otherwise bind throws before any object is made. All
 * fields are final, so a binding stays tied to the one view tree it was built from, and inflating
 * again yields a new tree and a new binding.
 */
package com.pelnolor.afusekt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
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

import com.pelnolor.afusektv.R;
import com.google.android.material.textview.MaterialTextView;
import com.zenbelia.dpadrecyclerview.DpadRecyclerView;

/**
 * Implements ViewBinding so code written against that interface can call getRoot without knowing
 * this class. The constructor is private, so instances come only from the static inflate and bind
 * methods.
 */
public final class ActivityVideoDetailViewBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. It is the same object as the public main field,
   * because bind passes the one cast root for both constructor arguments.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every view field here, this is non-null once bind returns, because bind throws instead of
   * building a binding with a missing view; callers need no null checks on any field.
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
  public final LinearLayout btnBox;

  @NonNull
  public final HorizontalScrollView btnScrollview;

  @NonNull
  public final TextView bytesToGigabytes;

  /**
   * The only list field typed as a plain RecyclerView; every other list field is a
   * DpadRecyclerView. If the layout's class for this id changes, the field type must stay
   * compatible or bind fails with a ClassCastException.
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

  @NonNull
  public final DpadRecyclerView episodeList;

  @NonNull
  public final ConstraintLayout episodeListBox;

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
   * Not a child view. bind sets it to the root itself, so this field and getRoot return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final MaterialTextView mediaInfo;

  @NonNull
  public final ImageView more;

  @NonNull
  public final LinearLayout multipleLine;

  @NonNull
  public final ImageView multipleLineIcon;

  @NonNull
  public final TextView multipleLineSelect;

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
   * Typed as plain View, so only View methods such as visibility and layout params are reachable
   * without a cast, and any view class at this id satisfies bind.
   */
  @NonNull
  public final View overviewSpace;

  @NonNull
  public final MaterialTextView pixel;

  @NonNull
  public final LinearLayout playBtn;

  @NonNull
  public final ImageView playBtnIcon;

  @NonNull
  public final TextView playBtnText;

  @NonNull
  public final ImageView rePlay;

  @NonNull
  public final DpadRecyclerView recommendList;

  @NonNull
  public final MaterialTextView recommendText;

  @NonNull
  public final MaterialTextView runtime;

  /**
   * Views nested inside this scroll container are still found by bind. Each lookup searches the
   * whole subtree under the root, not just its direct children.
   */
  @NonNull
  public final NestedScrollView scrollView;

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
   * Called only from bind, and only after every lookup succeeded, so each argument is non-null. It
   * stores the references and does no view work. The binding therefore reflects the tree as it was
   * at bind time, and views added or replaced later are not seen through these fields.
   */
  private ActivityVideoDetailViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull DpadRecyclerView actorList, @NonNull MaterialTextView actorText,
      @NonNull MaterialTextView additionalParts, @NonNull DpadRecyclerView additionalPartsList,
      @NonNull ImageView audioSelectIcon, @NonNull LinearLayout audioVersionBox,
      @NonNull ImageView backdropPath, @NonNull LinearLayout btnBox,
      @NonNull HorizontalScrollView btnScrollview, @NonNull TextView bytesToGigabytes,
      @NonNull RecyclerView categoryList, @NonNull TextView certification,
      @NonNull MaterialTextView chapter, @NonNull DpadRecyclerView chapterList,
      @NonNull ImageView collection, @NonNull ImageView epStyleTrans,
      @NonNull DpadRecyclerView episodeList, @NonNull ConstraintLayout episodeListBox,
      @NonNull DpadRecyclerView externalUrlsList, @NonNull MaterialTextView externalUrlsText,
      @NonNull TextView fileName, @NonNull LinearLayout include,
      @NonNull DpadRecyclerView includeList, @NonNull LinearLayout infoBox,
      @NonNull TextView joinTime, @NonNull ConstraintLayout main,
      @NonNull MaterialTextView mediaInfo, @NonNull ImageView more,
      @NonNull LinearLayout multipleLine, @NonNull ImageView multipleLineIcon,
      @NonNull TextView multipleLineSelect,
      @NonNull DpadRecyclerView multipleServerVersionList,
      @NonNull MaterialTextView multipleServerVersionText, @NonNull ConstraintLayout nameBox,
      @NonNull MaterialTextView overview, @NonNull LinearLayout overviewBox,
      @NonNull View overviewSpace, @NonNull MaterialTextView pixel, @NonNull LinearLayout playBtn,
      @NonNull ImageView playBtnIcon, @NonNull TextView playBtnText, @NonNull ImageView rePlay,
      @NonNull DpadRecyclerView recommendList, @NonNull MaterialTextView recommendText,
      @NonNull MaterialTextView runtime, @NonNull NestedScrollView scrollView,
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
    this.btnBox = btnBox;
    this.btnScrollview = btnScrollview;
    this.bytesToGigabytes = bytesToGigabytes;
    this.categoryList = categoryList;
    this.certification = certification;
    this.chapter = chapter;
    this.chapterList = chapterList;
    this.collection = collection;
    this.epStyleTrans = epStyleTrans;
    this.episodeList = episodeList;
    this.episodeListBox = episodeListBox;
    this.externalUrlsList = externalUrlsList;
    this.externalUrlsText = externalUrlsText;
    this.fileName = fileName;
    this.include = include;
    this.includeList = includeList;
    this.infoBox = infoBox;
    this.joinTime = joinTime;
    this.main = main;
    this.mediaInfo = mediaInfo;
    this.more = more;
    this.multipleLine = multipleLine;
    this.multipleLineIcon = multipleLineIcon;
    this.multipleLineSelect = multipleLineSelect;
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
    this.rePlay = rePlay;
    this.recommendList = recommendList;
    this.recommendText = recommendText;
    this.runtime = runtime;
    this.scrollView = scrollView;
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
    this.voteAverageIcon = voteAverageIcon;
  }

  /**
   * Returns the root that bind received, so the caller shows or attaches this view rather than
   * inflating the layout again. It is the same object as main.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false. The attach step is skipped, so the
    // null parent is never dereferenced. With no parent, the layout_ attributes on the layout's
    // root element are not turned into layout params.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because the attach step
   * calls addView on it. A null parent with false is accepted and behaves like the one-argument
   * overload.
   */
  @NonNull
  public static ActivityVideoDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches separately below. Passing parent still lets
    // the inflater build layout params for the root from the parent's type, so the root gets those
    // params whether or not it is attached.
    View root = inflater.inflate(R.layout.activity_video_detail_view, parent, false);
    if (attachToParent) {
      // Attaching after inflation gives the same tree as inflating with attachToRoot true. It also
      // keeps root pointing at the layout's own root rather than at parent, which bind needs
      // because it casts that root to ConstraintLayout.
      parent.addView(root);
    }
    // A missing or mistyped view makes bind throw here, after the tree has been inflated and, when
    // attachToParent is true, already added to parent.
    return bind(root);
  }

  /**
   * Resolves views under an already-inflated root, for callers that inflated the layout another
   * way. rootView must be a ConstraintLayout whose descendants carry each id below, each with the
   * view class declared for its field.
   */
  @NonNull
  public static ActivityVideoDetailViewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that the id of the failed lookup is still set after
    // the break and can be named in the exception.
    int id;
    // Lookups run in field order, and the block is left at the first null. When several ids are
    // missing, only the first one in this order is reported. For example, if both actor_text and
    // tag_list are absent, the message names actor_text. Reaching the end of the block means every
    // lookup succeeded, and the method returns from inside it.
    missingId: {
      // findChildViewById searches the root's descendants but skips the root itself, and returns
      // null when no descendant has this id. Its result type is inferred from the variable. A view
      // with the right id but an incompatible class therefore fails with a ClassCastException
      // rather than a null, and skips the missing-id message.
      id = R.id.actor_list;
      DpadRecyclerView actorList = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.btn_box;
      LinearLayout btnBox = ViewBindings.findChildViewById(rootView, id);
      if (btnBox == null) {
        break missingId;
      }

      id = R.id.btn_scrollview;
      HorizontalScrollView btnScrollview = ViewBindings.findChildViewById(rootView, id);
      if (btnScrollview == null) {
        break missingId;
      }

      // The check is an instance cast, so a TextView field also accepts subclasses such as
      // MaterialTextView at this id. Fields typed MaterialTextView reject a plain TextView.
      id = R.id.bytesToGigabytes;
      TextView bytesToGigabytes = ViewBindings.findChildViewById(rootView, id);
      if (bytesToGigabytes == null) {
        break missingId;
      }

      // Typed as plain RecyclerView, so any RecyclerView subclass placed at this id passes the
      // cast.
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
      DpadRecyclerView episodeList = ViewBindings.findChildViewById(rootView, id);
      if (episodeList == null) {
        break missingId;
      }

      id = R.id.episode_list_box;
      ConstraintLayout episodeListBox = ViewBindings.findChildViewById(rootView, id);
      if (episodeListBox == null) {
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

      // main is not looked up, because findChildViewById never returns the root itself. If the
      // root is not a ConstraintLayout, this cast throws a ClassCastException, but only after the
      // lookups above have run. The constructor call repeats the same cast on rootView.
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

      id = R.id.multiple_line;
      LinearLayout multipleLine = ViewBindings.findChildViewById(rootView, id);
      if (multipleLine == null) {
        break missingId;
      }

      id = R.id.multiple_line_icon;
      ImageView multipleLineIcon = ViewBindings.findChildViewById(rootView, id);
      if (multipleLineIcon == null) {
        break missingId;
      }

      id = R.id.multiple_line_select;
      TextView multipleLineSelect = ViewBindings.findChildViewById(rootView, id);
      if (multipleLineSelect == null) {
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

      // A nested ConstraintLayout found by id like any child. Unlike main, it must carry this id
      // in the layout to be found.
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

      // Any view class matches a View variable, so this lookup fails only when the id is absent,
      // never because of the view's type.
      id = R.id.overview_space;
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
      LinearLayout playBtn = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.re_play;
      ImageView rePlay = ViewBindings.findChildViewById(rootView, id);
      if (rePlay == null) {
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

      // A lookup after a container still succeeds for views inside that container. Each search
      // covers the whole subtree below the root, so nesting depth does not matter.
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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

      // Last lookup in the chain. Passing it means every id resolved, so control reaches the
      // constructor call and never the exception below.
      id = R.id.vote_average_icon;
      ImageView voteAverageIcon = ViewBindings.findChildViewById(rootView, id);
      if (voteAverageIcon == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as main, so both fields refer to one object.
      // Argument order must match the constructor's parameter order. Several neighbouring
      // parameters share a type, so a swap would still compile and bind the wrong view to a field.
      return new ActivityVideoDetailViewBinding((ConstraintLayout) rootView, actorList, actorText,
          additionalParts, additionalPartsList, audioSelectIcon, audioVersionBox, backdropPath,
          btnBox, btnScrollview, bytesToGigabytes, categoryList, certification, chapter, chapterList,
          collection, epStyleTrans, episodeList, episodeListBox, externalUrlsList, externalUrlsText,
          fileName, include, includeList, infoBox, joinTime, main, mediaInfo, more, multipleLine,
          multipleLineIcon, multipleLineSelect, multipleServerVersionList, multipleServerVersionText,
          nameBox, overview, overviewBox, overviewSpace, pixel, playBtn, playBtnIcon, playBtnText,
          rePlay, recommendList, recommendText, runtime, scrollView, seasonBox, seasonIcon,
          seasonNumber, seasonPosterList, seasonText, seasonTitle, selectAudio, selectSubtitle,
          selectVersion, sizeBox, sourceComing, studioList, studioText, subtitleSelectIcon,
          subtitleVersionBox, tagList, tagText, videoName, videoNameImage, videoNfoList,
          videoSelectIcon, videoVersionBox, videoYear, voteAverage, voteAverageIcon);
    }
    // Reached only through a break, with id holding the failed lookup. getResourceName turns that
    // integer into its package:type/entry form, so the message shows a readable id name instead of
    // a number. If the id is unknown to these resources, getResourceName throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as a NullPointerException whose message carries the resolved
    // name. For example, when actor_text is absent, the message ends with the resource name for
    // the actor_text id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
