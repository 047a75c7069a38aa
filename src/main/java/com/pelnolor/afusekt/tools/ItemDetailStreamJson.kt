/*
 * Requests the stream list for the given id through getJson on the IO dispatcher, returning the
 * response string unchanged.
 */
package com.pelnolor.afusekt.tools

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun itemDetailStreamJson(domain: String, id: String, token: String): String =
    withContext(Dispatchers.IO) {
        OkHttpUtil.getInstance().getJson("$domain/v/api/v1/stream/list/$id", token)
    }
