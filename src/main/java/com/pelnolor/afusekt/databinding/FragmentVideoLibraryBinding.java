/*
 * Holds typed references to the views of the fragment_video_library layout so callers can reach
 * them without repeated lookups. Both inflate overloads end in bind. bind finds eleven required
 * child views by id, stops at the first one that is missing and throws. Otherwise it passes the
 * root and all eleven views to the private constructor. Every view field is final and set once, so
 * a binding always reflects the view tree it was built from. getRoot hands back the FrameLayout
 * root that bind received.
 */
package com.pelnolor.afusekt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnolor.afusekt.components.CustomRecyclerView;
import com.pelnolor.afusektv.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * FragmentVideoLibraryBinding类用于绑定视频库Fragment的布局文件。
 * 它包含了布局中所有视图的引用，包括电影数量、电视剧数量、其他视频数量、视频源列表等信息。
 */
public final class FragmentVideoLibraryBinding implements ViewBinding {
  /**
   * rootView变量表示布局文件的根视图，即FrameLayout。
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * movieNumber变量用于显示电影数量，为MaterialTextView类型。
   */
  @NonNull
  public final MaterialTextView movieNumber;

  /**
   * movieNumberBox变量表示电影数量的容器，为MaterialCardView类型。
   */
  @NonNull
  public final MaterialCardView movieNumberBox;

  /**
   * nowSync变量表示当前同步的容器，为LinearLayout类型。
   */
  @NonNull
  public final LinearLayout nowSync;

  /**
   * nowSyncData变量用于显示当前同步的数据，为TextView类型。
   */
  @NonNull
  public final TextView nowSyncData;

  /**
   * nowSyncIcon变量用于显示当前同步的图标，为ImageView类型。
   */
  @NonNull
  public final ImageView nowSyncIcon;

  /**
   * otherNumber变量用于显示其他视频数量，为MaterialTextView类型。
   */
  @NonNull
  public final MaterialTextView otherNumber;

  /**
   * otherNumberBox变量表示其他视频数量的容器，为MaterialCardView类型。
   */
  @NonNull
  public final MaterialCardView otherNumberBox;

  /**
   * showsNumberBox变量表示电视剧数量的容器，为MaterialCardView类型。
   */
  @NonNull
  public final MaterialCardView showsNumberBox;

  /**
   * sync变量表示同步按钮，为MaterialCardView类型。
   */
  @NonNull
  public final MaterialCardView sync;

  /**
   * tvNumber变量用于显示电视剧数量，为MaterialTextView类型。
   */
  @NonNull
  public final MaterialTextView tvNumber;

  /**
   * videoSourceList变量表示视频源列表，为CustomRecyclerView类型。
   */
  @NonNull
  public final CustomRecyclerView videoSourceList;

  /**
   * FragmentVideoLibraryBinding的构造方法。
   * @param rootView 根视图
   * @param movieNumber 电影数量视图
   * @param movieNumberBox 电影数量容器视图
   * @param nowSync 当前同步视图
   * @param nowSyncData 当前同步数据视图
   * @param nowSyncIcon 当前同步图标视图
   * @param otherNumber 其他视频数量视图
   * @param otherNumberBox 其他视频数量容器视图
   * @param showsNumberBox 电视剧数量容器视图
   * @param sync 同步按钮视图
   * @param tvNumber 电视剧数量视图
   * @param videoSourceList 视频源列表视图
   */
  private FragmentVideoLibraryBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialTextView movieNumber, @NonNull MaterialCardView movieNumberBox,
      @NonNull LinearLayout nowSync, @NonNull TextView nowSyncData, @NonNull ImageView nowSyncIcon,
      @NonNull MaterialTextView otherNumber, @NonNull MaterialCardView otherNumberBox,
      @NonNull MaterialCardView showsNumberBox, @NonNull MaterialCardView sync,
      @NonNull MaterialTextView tvNumber, @NonNull CustomRecyclerView videoSourceList) {
    // Only bind calls this constructor, and only after each lookup returned non-null, which is why
    // every parameter can carry @NonNull.
    this.rootView = rootView;
    this.movieNumber = movieNumber;
    this.movieNumberBox = movieNumberBox;
    this.nowSync = nowSync;
    this.nowSyncData = nowSyncData;
    this.nowSyncIcon = nowSyncIcon;
    this.otherNumber = otherNumber;
    this.otherNumberBox = otherNumberBox;
    this.showsNumberBox = showsNumberBox;
    this.sync = sync;
    this.tvNumber = tvNumber;
    this.videoSourceList = videoSourceList;
  }

  /**
   * getRoot returns the same FrameLayout that bind cast from its argument, so the binding and the
   * caller share one view tree.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * 使用inflate(LayoutInflater)方法实例化FragmentVideoLibraryBinding对象。
   * @param inflater LayoutInflater对象
   * @return FragmentVideoLibraryBinding对象
   */
  @NonNull
  public static FragmentVideoLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so layout parameters that depend on a parent
    // are not generated for the root and the caller must place it.
    return inflate(inflater, null, false);
  }

  /**
   * 使用inflate(LayoutInflater, ViewGroup, boolean)方法实例化FragmentVideoLibraryBinding对象。
   * @param inflater LayoutInflater对象
   * @param parent ViewGroup对象
   * @param attachToParent 是否将实例化的布局文件添加到父视图中
   * @return FragmentVideoLibraryBinding对象
   */
  @NonNull
  public static FragmentVideoLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed here as false and the view is added below instead; parent still
    // lets the inflater build layout params for the root.
    View root = inflater.inflate(R.layout.fragment_video_library, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this addView call throws a
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * 使用bind(View)方法将布局文件绑定到FragmentVideoLibraryBinding对象中。
   * @param rootView 根视图
   * @return FragmentVideoLibraryBinding对象
   */
  @NonNull
  public static FragmentVideoLibraryBinding bind(@NonNull View rootView) {
    // 缺失的必要视图报错 ID:
    int id;
    // The labeled block gives one shared failure path: every lookup sets id first, so when a break
    // leaves the block, id still names the view that was not found.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss; if both now_sync and tv_number
      // were absent, only now_sync would be reported.
      id = R.id.movie_number;
      MaterialTextView movieNumber = ViewBindings.findChildViewById(rootView, id);
      if (movieNumber == null) {
        break missingId;
      }

      id = R.id.movie_number_box;
      MaterialCardView movieNumberBox = ViewBindings.findChildViewById(rootView, id);
      if (movieNumberBox == null) {
        break missingId;
      }

      id = R.id.now_sync;
      LinearLayout nowSync = ViewBindings.findChildViewById(rootView, id);
      if (nowSync == null) {
        break missingId;
      }

      id = R.id.now_sync_data;
      TextView nowSyncData = ViewBindings.findChildViewById(rootView, id);
      if (nowSyncData == null) {
        break missingId;
      }

      id = R.id.now_sync_icon;
      ImageView nowSyncIcon = ViewBindings.findChildViewById(rootView, id);
      if (nowSyncIcon == null) {
        break missingId;
      }

      id = R.id.other_number;
      MaterialTextView otherNumber = ViewBindings.findChildViewById(rootView, id);
      if (otherNumber == null) {
        break missingId;
      }

      id = R.id.other_number_box;
      MaterialCardView otherNumberBox = ViewBindings.findChildViewById(rootView, id);
      if (otherNumberBox == null) {
        break missingId;
      }

      id = R.id.shows_number_box;
      MaterialCardView showsNumberBox = ViewBindings.findChildViewById(rootView, id);
      if (showsNumberBox == null) {
        break missingId;
      }

      id = R.id.sync;
      MaterialCardView sync = ViewBindings.findChildViewById(rootView, id);
      if (sync == null) {
        break missingId;
      }

      id = R.id.tv_number;
      MaterialTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.videoSource_list;
      CustomRecyclerView videoSourceList = ViewBindings.findChildViewById(rootView, id);
      if (videoSourceList == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast needs the root to be a
      // FrameLayout; any other view type throws ClassCastException here rather than the
      // missing-view error.
      return new FragmentVideoLibraryBinding((FrameLayout) rootView, movieNumber, movieNumberBox,
          nowSync, nowSyncData, nowSyncIcon, otherNumber, otherNumberBox, showsNumberBox, sync,
          tvNumber, videoSourceList);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view, for example ending in id/movie_number_box when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
