package com.pelnolor.afusekt.mainView.activity

import android.view.View
import com.pelnolor.afusekt.bean.EmbyPlayBackInfoBean
import com.pelnolor.afusekt.bean.EmbyTvEpBeanItem
import com.pelnolor.afusekt.interfacePack.OnItemClickListenerView

internal class EpisodeItemClickListener(
    private val detail: MediaActivityDetail,
    private val item: EmbyTvEpBeanItem,
    private val playBackInfo: EmbyPlayBackInfoBean?,
) : OnItemClickListenerView {
    override fun onViewItemClick(view: View, position: Int) {
        // Resumes from the stored playback position in ticks, or from 0 when the episode has no
        // user data.
        detail.goPlay(
            detail.userId,
            detail.serverDomain,
            detail.sourceId,
            item,
            "Click",
            item.userData?.playbackPositionTicks ?: 0L,
            playBackInfo,
            ""
        )
    }
}
