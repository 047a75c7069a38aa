/*
 * Zero-argument Kotlin function that compares an AllVideoView's historyItems size with its
 * totalCount. Only while items remain, it builds an
 * AllVideoView$getMediaServerHistory$1$1$1$endlessScrollListener$1$1 from the view, source,
 * adapter and key, and passes it with the view's lifecycle scope to BuildersKt.c. It returns Unit
 * either way.
 */
package com.pelnolor.afusekt.mainView.activity;

import androidx.lifecycle.LifecycleOwnerKt;

import com.pelnolor.afusekt.liveData.VideoSource;
import com.pelnolor.afusekt.recyclerviewAdapter.AllVideoAdapterMediaHistory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;

public final class LoadMoreHistoryFunction implements Function0 {
  public final AllVideoView allVideoView;
  public final VideoSource videoSource;
  public final AllVideoAdapterMediaHistory adapter;
  public final String key;

  public LoadMoreHistoryFunction(AllVideoView allVideoView, VideoSource videoSource, AllVideoAdapterMediaHistory adapter, String key) {
    this.allVideoView = allVideoView;
    this.videoSource = videoSource;
    this.adapter = adapter;
    this.key = key;
  }

  @Override // kotlin.jvm.functions.Function0
  public final Object invoke() {
    AllVideoView allVideoView = this.allVideoView;
    // Only load another page while fewer items are shown than the total
    if (allVideoView.historyItems.size() < allVideoView.totalCount) {
      // With 20 of 40 items shown this call is made, and with 40 of 40 it is not.
      BuildersKt.c(LifecycleOwnerKt.getLifecycleScope(allVideoView), null, null, new AllVideoView$getMediaServerHistory$1$1$1$endlessScrollListener$1$1(allVideoView, this.videoSource, this.adapter, this.key, null), 3);
    }
    return Unit.INSTANCE;
  }
}
