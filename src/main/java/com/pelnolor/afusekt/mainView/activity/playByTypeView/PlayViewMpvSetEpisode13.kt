/*
 * Episode list click handler. It sets listIndex, resets the activity for the next episode and
 * saves history with false. It then shows loading and plays the clicked episode in the activity's
 * lifecycle scope.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import androidx.lifecycle.lifecycleScope
import com.pelnolor.afusekt.interfacePack.OnItemClickListener
import com.pelnolor.afusekt.liveData.TvData
import kotlinx.coroutines.launch

class PlayViewMpvSetEpisode(
    private val activity: PlayViewMpv,
    private val episodes: ArrayList<*>
) : OnItemClickListener {
    override fun onItemClick(index: Int) {
        with(activity) {
            listIndex = index
            // An item that is not TvData throws ClassCastException here, before any state is
            // reset.
            val data = episodes[index] as TvData
            resetForNextEpisode()
            saveHistory(false)
            setLoadingState(true)
            lifecycleScope.launch { doNext(data) }
        }
    }
}
