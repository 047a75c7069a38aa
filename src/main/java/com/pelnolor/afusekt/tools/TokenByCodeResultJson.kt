/*
 * Exchanges an OAuth2 grant for a token by POST to the access_token endpoint on the IO dispatcher,
 * with every parameter in the query string, including the app's client ID and secret.
 */
package com.pelnolor.afusekt.tools

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URLEncoder

internal class TokenByCodeResultJson(
    private val grantType: String,
    private val code: String,
    private val refreshToken: String
) {
    suspend fun invokeSuspend(): String? {
        return withContext(Dispatchers.IO) {
            OkHttpUtil.initClient()
            // Only refreshToken and code are URL-encoded; grantType goes in raw and must be
            // URL-safe, and both of the other values are always sent.
            val rep = OkHttpUtil.post(
                "${Api.DRIVE123_BASE_URL}/api/v1/oauth2/access_token?client_id=${Api.DRIVE123_CLIENT_ID}&refresh_token=${URLEncoder.encode(refreshToken, "UTF-8")}" +
                        "&client_secret=${Api.DRIVE123_CLIENT_SECRET}&grant_type=$grantType&code=${URLEncoder.encode(code, "UTF-8")}&redirect_uri=afusekt://afoauth2/pan123",
                ""
            )
            // A missing body throws NullPointerException.
            rep.body!!.string()
        }
    }
}
