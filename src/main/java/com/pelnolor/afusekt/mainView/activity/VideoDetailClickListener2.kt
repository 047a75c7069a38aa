/*
 * On click, builds a TvMenuItemHandler for this episode and shows the sources menu anchored on the
 * clicked view. The handler is passed as the action to run when a menu item is chosen.
 */
package com.pelnolor.afusekt.mainView.activity

import android.view.View
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.TvData

class VideoDetailClickListener2(
    private val detailView: VideoDetailView,
    private val sources: ArrayList<String>,
    private val tvData: TvData,
    private val database: AppDatabase,
    private val title: String,
    private val position: Int,
    private val episodes: List<TvData>,
) : View.OnClickListener {

    override fun onClick(view: View) {
        val itemClickAction = TvMenuItemHandler(
            detailView, tvData, database, title, position, episodes,
        )
        VideoDetailView.showSourceMenu(detailView, view, sources, itemClickAction)
    }
}
