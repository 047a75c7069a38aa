/*
 * Requests the season list for one video through getJson on the IO dispatcher, returning the
 * response string unchanged.
 */
package com.pelnolor.afusekt.tools

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun itemDetailSeasonJson(domain: String, videoId: String, token: String): String =
    withContext(Dispatchers.IO) {
        OkHttpUtil.getInstance().getJson("$domain/v/api/v1/season/list/$videoId", token)
    }
