package com.pelnolor.afusekt.mainView.activity;

import android.view.View;

import com.pelnolor.afusekt.base.BaseActivity;

/**
 * One focus handler shared by ten screens. Mode selects the activity class and its binding.
 * Passing an activity that doesn't match the mode throws ClassCastException at the cast. Each case
 * must set both the focused and unfocused style; otherwise a style would stick after focus leaves.
 */
public final class FocusStyleListener implements View.OnFocusChangeListener {
  public final int mode;
  public final BaseActivity activity;

  public FocusStyleListener(BaseActivity baseActivity, int mode) {
    this.mode = mode;
    this.activity = baseActivity;
  }

  @Override
  public final void onFocusChange(View view, boolean z) {
    switch (this.mode) {
      case 0:
        BannerSetView bannerSetView2 = (BannerSetView) this.activity;
        // Modes 0, 1, 3 and 6 share one pattern: label behaviour 3 while focused and 2 after focus
        // leaves.
        if (z) {
          bannerSetView2.getBinding().loopTime.setLabelBehavior(3);
          return;
        } else {
          bannerSetView2.getBinding().loopTime.setLabelBehavior(2);
          return;
        }
      case 1:
        ExoPlayerConfig exoPlayerConfig = (ExoPlayerConfig) this.activity;
        if (z) {
          exoPlayerConfig.getBinding().progressCacheMemery.setLabelBehavior(3);
          return;
        } else {
          exoPlayerConfig.getBinding().progressCacheMemery.setLabelBehavior(2);
          return;
        }
      case 2:
        MovieInfoEditView movieInfoEditView2 = (MovieInfoEditView) this.activity;
        // -16777216 is 0xFF000000, opaque black, and -1 is 0xFFFFFFFF, opaque white. The icon and
        // tip turn black on focus and white again on blur. Modes 4, 7 and 8 use the same colours.
        if (z) {
          movieInfoEditView2.getBinding().searchIcon.setColorFilter(-16777216);
          movieInfoEditView2.getBinding().searchTextTip.setTextColor(-16777216);
          return;
        } else {
          movieInfoEditView2.getBinding().searchIcon.setColorFilter(-1);
          movieInfoEditView2.getBinding().searchTextTip.setTextColor(-1);
          return;
        }
      case 3:
        MpvSettingView mpvSettingView = (MpvSettingView) this.activity;
        if (z) {
          mpvSettingView.getBinding().progressCache.setLabelBehavior(3);
          return;
        } else {
          mpvSettingView.getBinding().progressCache.setLabelBehavior(2);
          return;
        }
      case 4:
        PlexSearchView plexSearchView = (PlexSearchView) this.activity;
        if (z) {
          plexSearchView.getBinding().searchIcon.setColorFilter(-16777216);
          plexSearchView.getBinding().searchTextTip.setTextColor(-16777216);
          return;
        } else {
          plexSearchView.getBinding().searchIcon.setColorFilter(-1);
          plexSearchView.getBinding().searchTextTip.setTextColor(-1);
          return;
        }
      case 5:
        PlexVideoDetail plexVideoDetail = (PlexVideoDetail) this.activity;
        // On focus the overview shows every line and overviewSpace is hidden (8 is View.GONE). On
        // blur the space returns (0 is View.VISIBLE) and overview is clamped to 3 lines. The
        // default case clamps to 4.
        if (z) {
          plexVideoDetail.getBinding().overview.setMaxLines(Integer.MAX_VALUE);
          plexVideoDetail.getBinding().overviewSpace.setVisibility(8);
          return;
        } else {
          plexVideoDetail.getBinding().overviewSpace.setVisibility(0);
          plexVideoDetail.getBinding().overview.setMaxLines(3);
          return;
        }
      case 6:
        PosterShowView posterShowView = (PosterShowView) this.activity;
        if (z) {
          posterShowView.getBinding().coverSize.setLabelBehavior(3);
          return;
        } else {
          posterShowView.getBinding().coverSize.setLabelBehavior(2);
          return;
        }
      case 7:
        SearchActivity searchActivity = (SearchActivity) this.activity;
        if (z) {
          searchActivity.getBinding().searchIcon.setColorFilter(-16777216);
          searchActivity.getBinding().searchTextTip.setTextColor(-16777216);
          return;
        } else {
          searchActivity.getBinding().searchIcon.setColorFilter(-1);
          searchActivity.getBinding().searchTextTip.setTextColor(-1);
          return;
        }
      case 8:
        TvInfoEditView tvInfoEditView = (TvInfoEditView) this.activity;
        if (z) {
          tvInfoEditView.getBinding().searchIcon.setColorFilter(-16777216);
          tvInfoEditView.getBinding().searchTextTip.setTextColor(-16777216);
          return;
        } else {
          tvInfoEditView.getBinding().searchIcon.setColorFilter(-1);
          tvInfoEditView.getBinding().searchTextTip.setTextColor(-1);
          return;
        }
      default:
        // Mode 9 and any unknown mode land here.
        VideoDetailView videoDetailView = (VideoDetailView) this.activity;
        if (z) {
          videoDetailView.getBinding().overview.setMaxLines(Integer.MAX_VALUE);
          videoDetailView.getBinding().overviewSpace.setVisibility(8);
          return;
        } else {
          videoDetailView.getBinding().overviewSpace.setVisibility(0);
          videoDetailView.getBinding().overview.setMaxLines(4);
          return;
        }
    }
  }
}
