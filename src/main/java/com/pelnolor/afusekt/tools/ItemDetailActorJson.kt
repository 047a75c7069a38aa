/*
 * Fetches the person list for one video by posting an empty JSON object, run on the IO dispatcher.
 */
package com.pelnolor.afusekt.tools

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun itemDetailActorJson(domain: String, videoId: String, token: String): String =
    withContext(Dispatchers.IO) {
        OkHttpUtil.getInstance().post("$domain/v/api/v1/person/list/$videoId", token, "{}")
    }
