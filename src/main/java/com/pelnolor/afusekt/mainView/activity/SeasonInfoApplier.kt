/*
 * Writes the season count label, then hands the season list to the adapter when the poster-style
 * season setting is on, which it is by default.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.bean.TvDetail
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusektv.R

suspend fun applySeasonInfo(
    detail: TvDetail,
    list: List<TvData>,
    view: VideoDetailView
) {
    if (detail.seasons.isNotEmpty()) {
        // The label changes only on a mismatch, for example "5 seasons, 3 found" when detail lists
        // 5 but the database returned 3.
        if (detail.seasons.size != list.size) {
            view.binding.seasonNumber.text =
                "总${detail.seasons.size}季（找到${list.size}季）"
        }
    }
    if (SpUtil.getInstance()
            .getBoolean2(view.applicationContext, view.getString(R.string.season_show_by_poster),true)
    ) {
        view.seasonListAdapter?.submitList(list)
    }
}
