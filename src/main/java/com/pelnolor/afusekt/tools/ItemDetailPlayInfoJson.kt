/*
 * Serializes a caller-built parameter map with Gson and posts it to the play info endpoint on the
 * IO dispatcher.
 */
package com.pelnolor.afusekt.tools

import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun itemDetailPlayInfoJson(
    domain: String,
    token: String,
    params: Map<String, @JvmSuppressWildcards Any>
): String = withContext(Dispatchers.IO) {
    OkHttpUtil.getInstance().post(
        "$domain/v/api/v1/play/info", token, Gson().toJson(params)
    )
}
