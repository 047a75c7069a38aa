/*
 * Watches the view model's TV data and, on each emission, loads episodes from the database when
 * the value is null, or applies the list otherwise.
 */
package com.pelnolor.afusekt.mainView.activity

import androidx.lifecycle.Observer
import com.pelnolor.afusekt.liveData.TvData
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

fun observeTvData(view: VideoDetailView, tvData: TvData) {
    view.tvViewModel.tvDataLiveData.observe(view, Observer { body ->
        MainScope().launch {
            if (body == null) {
                loadEpisodeList(view, tvData)
            } else {
                applyEpisodeList(view, tvData, body)
            }
        }
    })
}
