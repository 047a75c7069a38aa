/*
 * Downloads one season's detail for a series and returns the whole response body as text.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.OkHttpUtilForVideoDetail

suspend fun fetchSeasonResponse(seriesId: String, seasonNumber: Int): String {
    return OkHttpUtilForVideoDetail.getInstance()
        .get(Api.seasonDetailUrl(seasonNumber, seriesId))
        .body
        .string()
}
