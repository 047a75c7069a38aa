/*
 * Handles a tap in the season list. It looks up the tapped season, then re-applies the show's data
 * for that season number on the activity's lifecycle scope.
 */
package com.pelnolor.afusekt.mainView.activity

import androidx.lifecycle.lifecycleScope
import com.pelnolor.afusekt.interfacePack.OnItemClickListener
import com.pelnolor.afusekt.liveData.TvData
import kotlinx.coroutines.launch

class SeasonItemClickListener(
    private val tvShow: TvData,
    private val view: VideoDetailView,
    private val seasonList: List<TvData>
) : OnItemClickListener {
    override fun onItemClick(position: Int) {
        // An out-of-range position gives null, and the tap is ignored.
        val data = seasonList.getOrNull(position)
        data?.let { tvData ->
            view.lifecycleScope.launch {
                // Only re-apply while the shown item is still the current video
                if (tvShow.id == view.videoId) {
                    view.applyTvData(tvShow, tvData.tvSeason)
                }
            }
        }
    }
}
