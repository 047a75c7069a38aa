/*
 * Downloads a series' detail by id and returns the whole response body as text.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.OkHttpUtilForVideoDetail

suspend fun fetchTvDetailResponse(tvId: String): String {
    return OkHttpUtilForVideoDetail.getInstance()
        .get(Api.tvDetailUrl(tvId))
        .body
        .string()
}
