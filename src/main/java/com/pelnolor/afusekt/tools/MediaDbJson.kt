/*
 * Requests the media database list through getJson on the IO dispatcher, returning the raw
 * response string unchanged.
 */
package com.pelnolor.afusekt.tools

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun mediaDbJson(domain: String, token: String): String =
    withContext(Dispatchers.IO) {
        OkHttpUtil.getInstance().getJson("$domain/v/api/v1/mediadb/list", token)
    }
