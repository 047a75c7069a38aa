/*
 * Handles a tap on a season row by looking up that season in seasonAdapter's current list and
 * then, in the activity's lifecycle scope, showing the loading dialog, resetting lastEpisodeIndex
 * to 0 and calling getEmbyEpData for that season before dismissing the dialog.
 */
package com.pelnolor.afusekt.mainView.activity

import androidx.lifecycle.lifecycleScope
import com.pelnolor.afusekt.bean.DanmuAutoImportBean
import com.pelnolor.afusekt.bean.EmbyTvSeasonItem
import com.pelnolor.afusekt.bean.EmbyVideoDetail
import com.pelnolor.afusekt.interfacePack.OnItemClickListener
import kotlinx.coroutines.launch

/**
 * Loads the episodes of the tapped season into episodeAdapter, selecting episodeIndex.
 */
class SeasonEpisodeClickListener(
    private val activity: MediaActivityDetail,
    private val detail: EmbyVideoDetail,
    private val episodeIndex: Int
) :
    OnItemClickListener {
    override fun onItemClick(position: Int) {
        // Returns without doing anything when seasonAdapter or its current list is null; a
        // position outside the list still throws from get.
        val seasonItem: EmbyTvSeasonItem = activity.seasonAdapter?.currentList?.get(position) ?: return
        activity.lifecycleScope.launch {
            activity.loadingDialog.show()
            activity.lastEpisodeIndex = 0
            val danmuAutoImportBean = DanmuAutoImportBean(
                mediaType = "tv_series",
                searchTerm = detail.providerIds.tmdb ?: "",
                searchType = "tmdb",
                season = seasonItem.indexNumber,
            )
            activity.getEmbyEpData(
                activity.serverDomain,
                activity.userId,
                detail.id,
                seasonItem.id,
                activity.accessToken,
                activity.episodeAdapter,
                episodeIndex,
                null
            )
            // The activity may have started finishing while the episodes were loading, so the
            // dialog is dismissed only if it is still active.
            if (!activity.isFinishing){
                activity.loadingDialog.dismiss()
            }
        }
    }
}
