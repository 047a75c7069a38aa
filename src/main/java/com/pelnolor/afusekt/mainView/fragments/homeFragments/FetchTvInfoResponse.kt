/*
 * Builds the TV info URL from the title and year, then fetches it through the shared detail HTTP
 * client. Returns the body as text; a null body throws.
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments

import com.pelnolor.afusekt.bean.VideoMetadata
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.OkHttpUtilForVideoDetail

internal suspend fun fetchTvInfoResponse(
    movieInfo: VideoMetadata,
    videoYear: String?
): String =
    OkHttpUtilForVideoDetail.getInstance().get(Api.tvInfoUrl(movieInfo.title, videoYear))
        .body!!
        .string()
