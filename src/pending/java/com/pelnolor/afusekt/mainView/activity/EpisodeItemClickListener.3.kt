package com.pelnolor.afusekt.mainView.activity

import android.view.View
import com.pelnolor.afusekt.interfacePack.OnItemClickListenerView
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusektv.R

class EpisodeItemClickListener(
    private val data: TvData,
    private val detailView: VideoDetailView,
    private val episodes: List<TvData>
) : OnItemClickListenerView {
    /**
     * The position is ignored. More than one episode shows a popup to pick from; exactly one plays
     * directly. An empty list throws IndexOutOfBoundsException.
     */
    override fun onViewItemClick(view: View, position: Int) {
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
