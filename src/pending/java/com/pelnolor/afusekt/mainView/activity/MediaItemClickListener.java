package com.pelnolor.afusekt.mainView.activity;

import android.content.DialogInterface;

import com.pelnolor.afusekt.base.BaseActivity;
import com.pelnolor.afusekt.bean.EmbyMovieItem;
import com.pelnolor.afusekt.bean.EmbyTvSeasonItem;
import com.pelnolor.afusekt.liveData.VideoSource;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;
import kotlinx.coroutines.scheduling.DefaultScheduler;

/**
 * One dialog click handler shared by two screens. Mode picks the activity, the item type and the
 * coroutine to start. The constructor must get an activity and item that match the mode.
 */
public final class MediaItemClickListener implements DialogInterface.OnClickListener {
  public final int mode;
  public final VideoSource videoSource;
  public final Object item;
  public final BaseActivity activity;

  public MediaItemClickListener(int i, BaseActivity baseActivity, VideoSource videoSource, Object obj) {
    this.mode = i;
    this.videoSource = videoSource;
    this.item = obj;
    this.activity = baseActivity;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    // Mode 0 expects an AllVideoView and an EmbyMovieItem. Any other mode expects a
    // MediaActivityDetail and an EmbyTvSeasonItem. A mismatch throws ClassCastException here.
    switch (this.mode) {
      case 0:
        AllVideoView allVideoView = (AllVideoView) this.activity;
        VideoSource videoSource = this.videoSource;
        EmbyMovieItem embyMovieItem = (EmbyMovieItem) this.item;
        DefaultScheduler defaultScheduler = Dispatchers.a;
        // The scope is built from DefaultIoScheduler, not the activity's lifecycle scope, so
        // finishing the activity does not cancel this work.
        BuildersKt.c(CoroutineScopeKt.CoroutineScope(DefaultIoScheduler.c), null, null, new AllVideoView$getMediaMS$2$1$4$onItemClick$1$1$1(videoSource, embyMovieItem, allVideoView, null), 3);
        return;
      default:
        MediaActivityDetail mediaActivityDetail = (MediaActivityDetail) this.activity;
        VideoSource videoSource2 = this.videoSource;
        EmbyTvSeasonItem embyTvSeasonItem = (EmbyTvSeasonItem) this.item;
        DefaultScheduler defaultScheduler2 = Dispatchers.a;
        BuildersKt.c(CoroutineScopeKt.CoroutineScope(DefaultIoScheduler.c), null, null, new MediaActivityDetail$embyDeal$2$1$5$onItemClick$1$1$1$1(videoSource2, embyTvSeasonItem, mediaActivityDetail, null), 3);
        return;
    }
  }
}
