/*
 * Posts the form fields to the download endpoint with a bearer access token and returns the raw
 * response text, or null when the call throws an IOException.
 */
package com.pelnolor.afusekt.tools

import java.io.IOException
import okhttp3.FormBody
import okhttp3.Request

// 顶层挂起函数
internal suspend fun downloadJson(form: Map<String, String>, accessToken: String): String? {
    OkHttpUtil.getInstance()
    val url = Api.drive115DownloadUrl

    // 构建请求体
    val formBody = FormBody.Builder().apply {
        form.forEach { (key, value) ->
            add(key, value)
        }
    }.build()

    // 构建请求
    val request = Request.Builder().apply {
        post(formBody)
        addHeader("Content-Type", "application/x-www-form-urlencoded")
        addHeader("Authorization", "Bearer $accessToken")
        addHeader("user-agent", Api.userAgent)
        url(url)
    }.build()

    // Only IOException is caught here, so any other exception reaches the caller.
    return try {
        OkHttpUtil.getClient().newCall(request).execute().body.string()
    } catch (e: IOException) {
        e.printStackTrace()
        null
    }
}
