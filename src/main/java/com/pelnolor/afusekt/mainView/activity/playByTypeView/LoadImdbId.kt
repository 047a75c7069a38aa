/*
 * Fetches the detail on the IO dispatcher and parses it with Gson into imdbId, using "" when the
 * IMDb id is absent.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.bean.EmbyVideoDetail
import com.google.gson.GsonBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PlayViewVlc.loadImdbId() {
    try {
        val response = withContext(Dispatchers.IO) { fetchVideoDetail() }
        val detail = GsonBuilder().create().fromJson(response, EmbyVideoDetail::class.java)
        imdbId = detail.providerIds.imdb ?: ""
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
