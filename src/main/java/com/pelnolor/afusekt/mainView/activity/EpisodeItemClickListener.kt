package com.pelnolor.afusekt.mainView.activity

import android.view.View
import com.pelnolor.afusekt.bean.EmbyPlayBackInfoBean
import com.pelnolor.afusekt.bean.EmbyTvEpBeanItem
import com.pelnolor.afusekt.interfacePack.OnItemClickListenerView
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusektv.R

/**
 * The episode clicks of the detail screens; each constructor fixes what the three values are: an
 * Emby episode row (plays it) or a local episode (plays it, or offers its versions).
 */
class EpisodeItemClickListener private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?
) : OnItemClickListenerView {
    constructor(detail: MediaActivityDetail, item: EmbyTvEpBeanItem, playBackInfo: EmbyPlayBackInfoBean?) : this(0, detail, item, playBackInfo)
    constructor(data: TvData, detailView: VideoDetailView, episodes: List<TvData>) : this(2, data, detailView, episodes)

    val data get() = first as TvData
    val detailView get() = second as VideoDetailView
    @Suppress("UNCHECKED_CAST")
    val episodes get() = third as List<TvData>

    /**
     * A local episode: the position is ignored. More than one episode shows a popup to pick from; exactly one plays
     * directly. An empty list throws IndexOutOfBoundsException.
     */
    override fun onViewItemClick(view: View?, position: Int) {
        if (kind == 0) {
        val detail = first as MediaActivityDetail
        val item = second as EmbyTvEpBeanItem
        val playBackInfo = third as EmbyPlayBackInfoBean?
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
            return
        }
        val view = view!!
        val tool = SpUtil.getInstance()
        // Falls back to "EXO" when no player preference is stored.
        val defaultPlay = tool.getStringOrDefault(detailView.applicationContext, detailView.getString(R.string.select_play), "EXO")
        if (episodes.size > 1) {
            detailView.showTvPopup(view, episodes, VideoDetailStringAction(detailView, defaultPlay, 2))
        } else {
            detailView.playVideo(videoPath = episodes[0].sourceFiles, selectMethod = defaultPlay)
        }
    }
}
