/*
 * Prepares OkHttpUtil, then fetches a WebDAV response for the URL with the given account and
 * password. Either the response or its body may be null.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.tools.OkHttpUtil
import okhttp3.ResponseBody
import retrofit2.Response

internal suspend fun fetchWebdavSubtitleResponse(
    httpUrl: String,
    accountNumber: String,
    password: String
): Response<ResponseBody?>? {
    OkHttpUtil.prepare()
    return OkHttpUtil.getWebdavResponse(
        httpUrl,
        accountNumber,
        password
    )
}
