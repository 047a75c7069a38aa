/*
 * Binds dialog_danmu: an API tab strip, two RecyclerViews, an input box container, a video name
 * input layout, a loading indicator and a second drawer container, all under a LinearLayout root.
 * inflate inflates the layout and bind resolves the seven views in a fixed order. The first
 * missing view raises NullPointerException naming its ID, so no partially filled binding is ever
 * returned.
 */
package com.pelnolor.afusekt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnolor.afusektv.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogDanmuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout apiTab;

  @NonNull
  public final LinearLayout bottomDrawer2;

  /**
   * danmuList and danmuVideoList share a type and are told apart only by ID. Swapping those IDs in
   * the layout would still bind without error, but each field would then hold the other list.
   */
  @NonNull
  public final RecyclerView danmuList;

  @NonNull
  public final RecyclerView danmuVideoList;

  @NonNull
  public final LinearLayout inputBox;

  @NonNull
  public final CircularProgressIndicator loading;

  @NonNull
  public final TextInputLayout videoName;

  private DialogDanmuBinding(@NonNull LinearLayout rootView, @NonNull TabLayout apiTab,
      @NonNull LinearLayout bottomDrawer2, @NonNull RecyclerView danmuList,
      @NonNull RecyclerView danmuVideoList, @NonNull LinearLayout inputBox,
      @NonNull CircularProgressIndicator loading, @NonNull TextInputLayout videoName) {
    this.rootView = rootView;
    this.apiTab = apiTab;
    this.bottomDrawer2 = bottomDrawer2;
    this.danmuList = danmuList;
    this.danmuVideoList = danmuVideoList;
    this.inputBox = inputBox;
    this.loading = loading;
    this.videoName = videoName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDanmuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDanmuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters. A true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_danmu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDanmuBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first view that is missing.
    int id;
    // Lookups run api_tab, bottom_drawer_2, danmu_list, danmu_video_list, input_box, loading,
    // videoName. If api_tab and videoName are both missing, only api_tab is reported, because the
    // first break ends the block.
    missingId: {
      id = R.id.api_tab;
      TabLayout apiTab = ViewBindings.findChildViewById(rootView, id);
      if (apiTab == null) {
        break missingId;
      }

      id = R.id.bottom_drawer_2;
      LinearLayout bottomDrawer2 = ViewBindings.findChildViewById(rootView, id);
      if (bottomDrawer2 == null) {
        break missingId;
      }

      id = R.id.danmu_list;
      RecyclerView danmuList = ViewBindings.findChildViewById(rootView, id);
      if (danmuList == null) {
        break missingId;
      }

      id = R.id.danmu_video_list;
      RecyclerView danmuVideoList = ViewBindings.findChildViewById(rootView, id);
      if (danmuVideoList == null) {
        break missingId;
      }

      id = R.id.input_box;
      LinearLayout inputBox = ViewBindings.findChildViewById(rootView, id);
      if (inputBox == null) {
        break missingId;
      }

      id = R.id.loading;
      // The implicit generic cast means a view with this ID of another type throws
      // ClassCastException here, not the missing-view exception.
      CircularProgressIndicator loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.videoName;
      TextInputLayout videoName = ViewBindings.findChildViewById(rootView, id);
      if (videoName == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. The cast requires a LinearLayout
      // root.
      return new DialogDanmuBinding((LinearLayout) rootView, apiTab, bottomDrawer2, danmuList,
          danmuVideoList, inputBox, loading, videoName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
