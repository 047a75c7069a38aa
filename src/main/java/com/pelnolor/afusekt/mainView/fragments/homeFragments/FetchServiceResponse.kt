/*
 * Posts body as JSON to the AList file-list URL for domain with the source's token and returns the
 * response text; a null body throws before sending.
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments

import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.OkHttpUtil

internal suspend fun LibraryFragment.getAListFileList(
    domain: String,
    body: String?,
    videoSource: VideoSource
): String? {
    OkHttpUtil.prepare()
    return OkHttpUtil.postJson(
        Api.aListFileListUrl(domain), body!!, videoSource.token
    ).body.string()
}
