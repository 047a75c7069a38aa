/*
 * Posts a RequestDownload123, serialized to JSON with Gson, to the download_info endpoint on the
 * IO dispatcher and returns the raw response text.
 */
package com.pelnolor.afusekt.tools

import com.pelnolor.afusekt.bean.drive123.RequestDownload123
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.CommonValueUtils

internal class DownloadInfoResult(private val download: RequestDownload123) {
    suspend fun invokeSuspend(): String? {
        return withContext(Dispatchers.IO) {
            OkHttpUtil.initClient()
            val url = CommonValueUtils.concat(Api.DRIVE123_API_URL, "/file/download_info")
            val json = Gson().toJson(download)
            val responseModel = OkHttpUtil.postJson(url, json, null)
            // Unlike the GET helpers, which give null, a missing response body throws
            // NullPointerException here.
            responseModel.body!!.string()
        }
    }
}
