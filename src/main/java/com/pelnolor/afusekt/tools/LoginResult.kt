/*
 * Logs in by posting the params map as one JSON object to the login URL on the IO dispatcher and
 * returns the raw response text.
 */
package com.pelnolor.afusekt.tools

import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoginResult(private val params: Map<String, String>) {
    suspend fun invokeSuspend(): String? {
        return withContext(Dispatchers.IO) {
            OkHttpUtil.initClient()
            // A null response body throws NullPointerException.
            OkHttpUtil.postJson(
                Api.DRIVE123_LOGIN_URL,
                Gson().toJson(params),
                ""
            ).body!!.string()
        }
    }
}
