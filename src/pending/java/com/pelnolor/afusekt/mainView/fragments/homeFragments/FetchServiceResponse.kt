package com.pelnolor.afusekt.mainView.fragments.homeFragments

import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.OkHttpUtil

private suspend fun LibraryFragment.fetchServiceResponse(
    domain: String,
    body: String?,
    videoSource: VideoSource
): String? {
    OkHttpUtil.prepare()
    // A null body throws NullPointerException after prepare() has run but before the post is sent.
    return OkHttpUtil.postJson(
        Api.buildUrl(domain), body!!, videoSource.fileId
    ).body.string()
}
