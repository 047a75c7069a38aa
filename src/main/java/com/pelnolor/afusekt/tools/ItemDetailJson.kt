/*
 * Requests a single item's details by its id through getJson on the IO dispatcher, returning the
 * raw response string.
 */
package com.pelnolor.afusekt.tools

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun itemDetailJson(domain: String, videoId: String, token: String): String =
    withContext(Dispatchers.IO) {
        OkHttpUtil.getInstance().getJson("$domain/v/api/v1/item/$videoId", token)
    }
