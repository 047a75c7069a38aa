/*
 * Dialog button handler that starts a favourite action for an Emby item. Mode 0 casts to
 * AllVideoView and EmbyMovieItem and starts a FavoriteToggleTask. Any other mode casts to
 * MediaActivityDetail and EmbyTvSeasonItem and passes them to EmbyFavoriteMenuLoader.
 */
package com.pelnolor.afusekt.mainView.activity;

import android.content.DialogInterface;

import com.pelnolor.afusekt.base.BaseActivity;
import com.pelnolor.afusekt.bean.EmbyMovieItem;
import com.pelnolor.afusekt.bean.EmbyTvSeasonItem;
import com.pelnolor.afusekt.liveData.VideoSource;


public final class MediaItemClickListener implements DialogInterface.OnClickListener {
  public final int mode;
  public final VideoSource videoSource;
  /**
   * Typed as Object so one class can carry either item type, and its runtime type must match mode
   * or the cast in onClick throws ClassCastException.
   */
  public final Object item;
  public final BaseActivity activity;

  public MediaItemClickListener(int mode, BaseActivity baseActivity, VideoSource videoSource, Object item) {
    this.mode = mode;
    this.videoSource = videoSource;
    this.item = item;
    this.activity = baseActivity;
  }

  /**
   * The button index i is not read, and the dialog is not dismissed here.
   */
  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    switch (this.mode) {
      case 0:
        AllVideoView allVideoView = (AllVideoView) this.activity;
        VideoSource videoSource = this.videoSource;
        EmbyMovieItem embyMovieItem = (EmbyMovieItem) this.item;
        new FavoriteToggleTask(videoSource, embyMovieItem, allVideoView).start();
        return;
      default:
        MediaActivityDetail mediaActivityDetail = (MediaActivityDetail) this.activity;
        VideoSource videoSource2 = this.videoSource;
        EmbyTvSeasonItem embyTvSeasonItem = (EmbyTvSeasonItem) this.item;
        EmbyFavoriteMenuLoader.INSTANCE.start(videoSource2, embyTvSeasonItem, mediaActivityDetail);
        return;
    }
  }
}
