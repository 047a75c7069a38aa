/*
 * Restyles widgets on one of nine activities when focus enters or leaves a view, with mode
 * choosing both the activity class and the change. Slider value labels appear on focus in modes 0,
 * 1, 3 and 6. A search icon and tip are recoloured in modes 2, 4, 7 and 8. An overview text
 * expands in mode 5 and the default case. The view passed in is not read: only fields of the
 * activity's binding change, so the listener must be built with the activity type its mode
 * expects.
 */
package com.pelnolor.afusekt.mainView.activity;

import android.graphics.Color;
import android.view.View;

import com.google.android.material.slider.LabelFormatter;
import com.pelnolor.afusekt.base.BaseActivity;

public final class FocusStyleListener implements View.OnFocusChangeListener {
  /**
   * Fixed at construction. Mode 2 needs a MovieInfoEditView, mode 5 a PlexVideoDetail, and so on,
   * and any value outside 0 to 8 treats activity as a VideoDetailView.
   */
  public final int mode;
  /**
   * Cast to a concrete activity class in each case, so if it does not match mode, the first focus
   * change throws ClassCastException.
   */
  public final BaseActivity activity;

  public FocusStyleListener(BaseActivity baseActivity, int mode) {
    this.mode = mode;
    this.activity = baseActivity;
  }

  @Override
  public final void onFocusChange(View view, boolean hasFocus) {
    // Each branch returns at once, so exactly one group of widgets changes per focus event.
    switch (this.mode) {
      case 0:
        BannerSetView bannerSetView = (BannerSetView) this.activity;
        // Modes 0, 1, 3 and 6 share one pattern: the slider label is visible while focused and gone
        // after focus leaves.
        if (hasFocus) {
          // LABEL_VISIBLE keeps the slider's value label on screen even without a touch drag, and
          // LABEL_GONE removes it.
          bannerSetView.getBinding().loopTime.setLabelBehavior(LabelFormatter.LABEL_VISIBLE);
          return;
        } else {
          bannerSetView.getBinding().loopTime.setLabelBehavior(LabelFormatter.LABEL_GONE);
          return;
        }
      // Same label pattern, applied to the cache memory slider of ExoPlayerConfig.
      case 1:
        ExoPlayerConfig exoPlayerConfig = (ExoPlayerConfig) this.activity;
        if (hasFocus) {
          exoPlayerConfig.getBinding().progressCacheMemery.setLabelBehavior(LabelFormatter.LABEL_VISIBLE);
          return;
        } else {
          exoPlayerConfig.getBinding().progressCacheMemery.setLabelBehavior(LabelFormatter.LABEL_GONE);
          return;
        }
      case 2:
        MovieInfoEditView movieInfoEditView = (MovieInfoEditView) this.activity;
        // The icon and tip turn black on focus and white again on blur. Modes 4, 7 and 8 use the
        // same colours.
        if (hasFocus) {
          movieInfoEditView.getBinding().searchIcon.setColorFilter(Color.BLACK);
          movieInfoEditView.getBinding().searchTextTip.setTextColor(Color.BLACK);
          return;
        } else {
          movieInfoEditView.getBinding().searchIcon.setColorFilter(Color.WHITE);
          movieInfoEditView.getBinding().searchTextTip.setTextColor(Color.WHITE);
          return;
        }
      case 3:
        MpvSettingView mpvSettingView = (MpvSettingView) this.activity;
        if (hasFocus) {
          mpvSettingView.getBinding().progressCache.setLabelBehavior(LabelFormatter.LABEL_VISIBLE);
          return;
        } else {
          mpvSettingView.getBinding().progressCache.setLabelBehavior(LabelFormatter.LABEL_GONE);
          return;
        }
      case 4:
        PlexSearchView plexSearchView = (PlexSearchView) this.activity;
        if (hasFocus) {
          plexSearchView.getBinding().searchIcon.setColorFilter(Color.BLACK);
          plexSearchView.getBinding().searchTextTip.setTextColor(Color.BLACK);
          return;
        } else {
          plexSearchView.getBinding().searchIcon.setColorFilter(Color.WHITE);
          plexSearchView.getBinding().searchTextTip.setTextColor(Color.WHITE);
          return;
        }
      case 5:
        PlexVideoDetail plexVideoDetail = (PlexVideoDetail) this.activity;
        // On focus the overview shows every line and overviewSpace is hidden. On blur the space
        // returns and overview is clamped to 3 lines. The default case clamps to 4.
        if (hasFocus) {
          // Integer.MAX_VALUE lifts the line limit, so the whole overview text shows while
          // focused.
          plexVideoDetail.getBinding().overview.setMaxLines(Integer.MAX_VALUE);
          plexVideoDetail.getBinding().overviewSpace.setVisibility(View.GONE);
          return;
        } else {
          plexVideoDetail.getBinding().overviewSpace.setVisibility(View.VISIBLE);
          // After blur, an overview 10 lines long shows only its first 3.
          plexVideoDetail.getBinding().overview.setMaxLines(3);
          return;
        }
      case 6:
        PosterShowView posterShowView = (PosterShowView) this.activity;
        if (hasFocus) {
          posterShowView.getBinding().coverSize.setLabelBehavior(LabelFormatter.LABEL_VISIBLE);
          return;
        } else {
          posterShowView.getBinding().coverSize.setLabelBehavior(LabelFormatter.LABEL_GONE);
          return;
        }
      case 7:
        SearchActivity searchActivity = (SearchActivity) this.activity;
        if (hasFocus) {
          searchActivity.getBinding().searchIcon.setColorFilter(Color.BLACK);
          searchActivity.getBinding().searchTextTip.setTextColor(Color.BLACK);
          return;
        } else {
          searchActivity.getBinding().searchIcon.setColorFilter(Color.WHITE);
          searchActivity.getBinding().searchTextTip.setTextColor(Color.WHITE);
          return;
        }
      case 8:
        TvInfoEditView tvInfoEditView = (TvInfoEditView) this.activity;
        if (hasFocus) {
          tvInfoEditView.getBinding().searchIcon.setColorFilter(Color.BLACK);
          tvInfoEditView.getBinding().searchTextTip.setTextColor(Color.BLACK);
          return;
        } else {
          tvInfoEditView.getBinding().searchIcon.setColorFilter(Color.WHITE);
          tvInfoEditView.getBinding().searchTextTip.setTextColor(Color.WHITE);
          return;
        }
      // Reached by every mode other than 0 to 8, for example 9 or -1.
      default:
        VideoDetailView videoDetailView = (VideoDetailView) this.activity;
        if (hasFocus) {
          videoDetailView.getBinding().overview.setMaxLines(Integer.MAX_VALUE);
          videoDetailView.getBinding().overviewSpace.setVisibility(View.GONE);
          return;
        } else {
          videoDetailView.getBinding().overviewSpace.setVisibility(View.VISIBLE);
          videoDetailView.getBinding().overview.setMaxLines(4);
          return;
        }
    }
  }
}
