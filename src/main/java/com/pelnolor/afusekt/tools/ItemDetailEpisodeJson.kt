/*
 * Requests the episode list for one video through getJson on the IO dispatcher, returning the
 * response string unchanged.
 */
package com.pelnolor.afusekt.tools

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun itemDetailEpisodeJson(domain: String, videoId: String, token: String): String =
    withContext(Dispatchers.IO) {
        OkHttpUtil.getInstance().getJson("$domain/v/api/v1/episode/list/$videoId", token)
    }
