/*
 * Long-press handler. With several TvData entries it shows a menu over the view; with one entry it
 * acts on that entry's id directly. It returns true in both cases, so the press is consumed.
 */
package com.pelnolor.afusekt.mainView.activity

import android.view.View
import com.pelnolor.afusekt.liveData.TvData

class VideoDetailLongClickListener(
    private val detailView: VideoDetailView,
    private val tvDataList: List<TvData>,
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        val tvData = tvDataList
        return if (tvData.size > 1) {
            VideoDetailView.showTvDataMenu(
                detailView, view, tvData, VideoDetailViewAction(detailView, view, 1),
            )
            true
        } else {
            // An empty list would throw here, so the list must hold at least one entry.
            VideoDetailView.handleTvDataLongClick(detailView, view, tvData[0].id)
            true
        }
    }
}
