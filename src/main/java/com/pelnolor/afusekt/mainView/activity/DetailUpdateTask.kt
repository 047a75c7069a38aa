/*
 * Applies fetched detail data to VideoDetailView as a Runnable, and the constructor used sets the
 * kind. TV data (kind 1) refreshes the overview and the season and episode views, while movie data
 * (kind 0) fills in certification, overview, runtime and year.
 */
package com.pelnolor.afusekt.mainView.activity

import android.view.View
import com.pelnolor.afusekt.bean.MovieDetailBean
import com.pelnolor.afusekt.bean.TvDetailData
import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusekt.liveData.TvData

class DetailUpdateTask private constructor(
    private val kind: Int,
    private val view: VideoDetailView,
    private val data: Any,
    private val payload: Any,
) : Runnable {
    constructor(data: TvData, view: VideoDetailView, payload: List<TvDetailData>) : this(1, view, data, payload)

    constructor(data: MovieData, view: VideoDetailView, payload: MovieDetailBean) : this(0, view, data, payload)

    override fun run() {
        if (kind != 0) {
            val tvData = data as TvData
            @Suppress("UNCHECKED_CAST")
            val tvDetailDataList = payload as List<TvDetailData>
            val detailView = view
            // An overview already on screen is kept, and the TV text only fills an empty field.
            if (detailView.binding.overview.text.isEmpty()) {
                detailView.binding.overview.text = tvData.overview
            }

            detailView.binding.episodeList.scrollToPosition(detailView.currentSeason)
            detailView.episodeAdapter?.let {
                it.selectedPosition = detailView.currentSeason
                it.layoutMode = detailView.episodeStyle
                it.notifyDataSetChanged()
            }

            // Guards the index into the season list: with 3 entries and currentSeason 3, the
            // episode data is not loaded.
            if (tvDetailDataList.size > detailView.currentSeason) {
                detailView.setTvEpisodeData(
                    tvId = tvData.tvID,
                    position = detailView.currentEpisode,
                    seasonNumber = detailView.currentSeason,
                    episodeId = tvDetailDataList[detailView.currentSeason].id,
                )
            }
            return
        }

        val movieData = data as MovieData
        val movieDetail = payload as MovieDetailBean
        val detailView = view
        // Both "HAVENO" and an empty string hide the certification badge.
        if (movieData.certification != "HAVENO" && movieData.certification.isNotEmpty()) {
            detailView.binding.certification.text = movieData.certification
            detailView.binding.certification.visibility = View.VISIBLE
        } else {
            detailView.binding.certification.visibility = View.GONE
        }
        detailView.binding.overview.text = movieDetail.overview
        detailView.setupOverviewFocus(isFirst = true)
        detailView.binding.runtime.text = detailView.formatRuntime(movieDetail.runtime)
        // Only dates longer than four characters are trimmed, so "2019-05-01" shows "2019" while a
        // bare "2019" leaves the year text unchanged.
        if (movieData.releaseDate.length > 4) {
            detailView.binding.videoYear.text = movieData.releaseDate.substring(0, 4)
        }
    }
}
