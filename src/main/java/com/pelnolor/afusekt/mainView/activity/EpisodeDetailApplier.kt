/*
 * Copies one episode's stored fields and the fetched series detail into the detail screen's views.
 * Each field is written only when its value passes a check, so missing data leaves the previous
 * text in place. Certification is the exception: it is hidden when it is absent.
 */
package com.pelnolor.afusekt.mainView.activity

import android.view.View
import com.pelnolor.afusekt.bean.ExternalUrl
import com.pelnolor.afusekt.bean.TvDetail
import com.pelnolor.afusekt.liveData.TvData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

suspend fun applyEpisodeDetails(
    data: TvData,
    view: VideoDetailView,
    detail: TvDetail
) {
    if (data.runtime.isNotEmpty() && data.runtime.isNotEmpty()) {
        // toInt throws NumberFormatException if runtime holds non-digit text.
        view.binding.runtime.text = view.formatRuntime(data.runtime.toInt())
    }
    view.binding.overview.text = data.tvEpisodeOverview
    if (data.externalUrls.isNotEmpty() && data.externalUrls != "needAI") {
        val listType = object : TypeToken<List<ExternalUrl>>() {}.type
        // Gson throws on malformed JSON, which aborts the rest of this method.
        val externalUrlList = Gson().fromJson<List<ExternalUrl>>(data.externalUrls, listType)
        view.showExternalUrls(externalUrlList)
    }
    if (detail.production_companies != null) {
        view.setStudios(detail.production_companies)
    }

    if (data.certification !="HAVENO" && data.certification.isNotEmpty()) {
        view.binding.certification.text = data.certification
        view.binding.certification.visibility = View.VISIBLE
    }else{
        view.binding.certification.visibility = View.GONE
    }

    // A date like 2019-05-01 shows 2019, while a value of exactly four characters fails the length
    // check and is skipped.
    if (data.firstAirDate.isNotEmpty() && data.firstAirDate.length > 4) {
        view.binding.videoYear.text = data.firstAirDate.substring(0, 4)
    }

    if (data.actor.isNotEmpty()) {
        view.showActors(data)
    }
}
