/*
 * Sends path through OkHttpUtil with source.account and source.pass, and returns the Retrofit
 * response with its body still unread.
 */
package com.pelnolor.afusekt.service

import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.tools.OkHttpUtil
import okhttp3.ResponseBody
import retrofit2.Response

internal suspend fun requestSourceResponse(path: String, source: VideoSource): Response<ResponseBody> {
    return OkHttpUtil.getInstance().requestWithCredentials(path, source.account, source.pass)
}
