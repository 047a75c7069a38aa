/*
 * Calls OkHttpUtil.prepare(), then requests url with the source's account and password as
 * credentials and returns the nullable Retrofit response.
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments

import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.tools.OkHttpUtil
import okhttp3.ResponseBody
import retrofit2.Response

internal suspend fun LibraryFragment.requestService(url: String, videoSource: VideoSource): Response<ResponseBody>? {
    OkHttpUtil.prepare()
    return OkHttpUtil.requestWithCredentials(url, videoSource.account, videoSource.pass)
}
