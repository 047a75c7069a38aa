/*
 * Resolves an access token for a source id by trying three sources in order. First is a cached
 * preference value whose stored expiry is still ahead. Second is a token from the app's own
 * backend, using the saved account and app token. Last is a refresh through the Drive115Tools
 * instance with the given refresh token. A refresh also writes its new refresh token onto each
 * stored video source with this id, and caches the access token with an expiry.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.networkOffical.ApiClientAfusekt

suspend fun fetchNewAccessToken(
    context: Context,
    id: String,
    forceNewToken: Boolean,
    instance: Drive115Tools,
    token: String
): String? {
    // 从缓存中获取 Access Token
    val cachedToken = SpUtil.getInstance().getString2(context, id, "")
    // 如果缓存的 token 有效，直接返回
    if (cachedToken?.isNotEmpty() == true && !forceNewToken) {
        val currentTime = System.currentTimeMillis()
        val expirationTimestamp = SpUtil.getInstance().getLong2(context, "$id:expiration", 0L)
        if (expirationTimestamp  > currentTime) {
            return cachedToken
        } else {
            SpUtil.getInstance().putString2(context, id, "")
        }
    }
    val afusektToken = SpUtil.getInstance().getString2(context, "token", "")
    val account = SpUtil.getInstance().getString2(context, "account", "")
    if (!afusektToken.isNullOrEmpty()) {
        try {
            val tokenResponse = ApiClientAfusekt.getApiService(context)
                .getDrive115AccessToken(account!!, id, afusektToken)
            val tokenBody = tokenResponse.body()
            // A backend token is cached without writing an expiry key, so whatever timestamp is
            // already stored for this id stays in effect.
            if (tokenBody != null && tokenBody.status == 200) {
                SpUtil.getInstance().putString2(context, id, tokenBody.data.toString())
                return tokenBody.data.toString()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    val accessTokenResponse =
        instance.refreshToken(token, context, id)
    accessTokenResponse?.let { response ->
        response.refresh_token?.let { newRefreshToken ->
            val ignoreCaseList = AppDatabase.getDatabase(context).getVideoSourceDao().getSourcesById(id)
            if (ignoreCaseList.isNotEmpty()) {
                ignoreCaseList.forEach { videoSource ->
                    videoSource.token = newRefreshToken
                }
                AppDatabase.getDatabase(context).getVideoSourceDao().updateAll(ignoreCaseList)
            }

        }
        response.access_token?.let { newAccessToken ->
            val newExpirationTimestamp =
                System.currentTimeMillis() + response.expires_in * 1000L
            SpUtil.getInstance().putString2(context, id, newAccessToken)
            SpUtil.getInstance().putLong2(context, "$id:expiration", newExpirationTimestamp)
            return newAccessToken
        }
    }
    return null
}
