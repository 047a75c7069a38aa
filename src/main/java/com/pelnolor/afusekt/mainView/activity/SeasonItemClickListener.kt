/*
 * Handles a tap on a season row by loading that season's episodes into the episode adapter inside
 * the activity's lifecycle coroutine, with the loading dialog covering the request.
 */
package com.pelnolor.afusekt.mainView.activity

import androidx.lifecycle.lifecycleScope
import com.pelnolor.afusekt.bean.DanmuAutoImportBean
import com.pelnolor.afusekt.bean.EmbyTvSeasonItem
import com.pelnolor.afusekt.bean.EmbyVideoDetail
import com.pelnolor.afusekt.interfacePack.OnItemClickListener
import kotlinx.coroutines.launch

class SeasonItemClickListener(
    private val activity: MediaActivityDetail,
    private val seriesDetail: EmbyVideoDetail
) : OnItemClickListener {
    override fun onItemClick(position: Int) {
        // The season is read from the adapter's current list; with no adapter it is null and the
        // tap does nothing.
        val season =
            activity.seasonAdapter?.currentList?.get(position) as EmbyTvSeasonItem?
        if (season != null) { // 获取Season下的所有Episodes
            activity.lifecycleScope.launch {
                activity.loadingDialog.show()
                // Resets the stored episode index to 0 before the new season's episodes load.
                activity.lastEpisodeIndex = 0
                // 记录上次正在播放剧集的list index
                // 弹幕自动导入参数
                DanmuAutoImportBean(
                    "tv_series",
                    seriesDetail.providerIds.tmdb
                        ?: "", "tmdb", season.indexNumber
                )
                // 加载该季的剧集
                activity.getEmbyEpData(
                    activity.serverDomain,
                    activity.userId,
                    seriesDetail.id,
                    season.id,
                    activity.accessToken,
                    activity.episodeAdapter,
                    1,
                    null
                )
                // The dialog is only dismissed while the activity is not finishing, so a closing
                // screen's dialog is left alone.
                if (!activity.isFinishing) activity.loadingDialog.dismiss()
            }
        }
    }
}
