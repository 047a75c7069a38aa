package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.bean.MediaSummary
import com.pelnolor.afusekt.bean.MediaSummaryWithVideoSource
import com.pelnolor.afusekt.bean.MovieAllData
import com.pelnolor.afusekt.bean.TvAllData
import com.pelnolor.afusekt.bean.TvAllMiniData

/** The screen's side of the all-video list's selection mode: the items chosen for deletion, by type. */
interface VideoListListener {
    fun onLongClickVideoList(
        movies: List<MovieAllData>,
        tvs: List<TvAllData>,
        tvMinis: List<TvAllMiniData>,
        summaries: List<MediaSummary>,
        summariesWithSource: List<MediaSummaryWithVideoSource>
    )
}
