/*
 * Serialises jsonBody with Gson and POSTs it to the Jellyfin URL built from baseUrl. The request
 * carries a MediaBrowser Authorization header built from an empty string. It blocks the calling
 * thread and returns the raw response text, or null if the call throws or there is no body.
 */
package com.pelnolor.afusekt.tools

import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

class JellyfinTokenRequest(
    private val baseUrl: String,
    private val jsonBody: Map<String, Any>
) {
    operator fun invoke(): String? {
        val okhttpToo = OkHttpUtilMediaServer.getInstance()
        val user_agent: String = Api.userAgent
        val fullUrl = Api.buildUrl(baseUrl, "jellyfin")

        // Gson writes each value by its runtime type, so nested maps and lists become nested JSON.
        val json = Gson().toJson(jsonBody)

        val response: Response? = try {
            // 去掉末尾的 "/"
            val cleanUrl = if (fullUrl.endsWith("/")) {
                fullUrl.substring(0, fullUrl.length - 1)
            } else {
                fullUrl
            }
            val request = Request.Builder()
                .method("POST", json.toRequestBody("application/json".toMediaType()))
                .header("Authorization", NameTools.buildMediaBrowserAuth(""))
                .header("user-agent", Api.userAgent)
                .url(cleanUrl)
                .build()
            OkHttpUtilMediaServer.getClientForUrl(request.url.host).newCall(request).execute()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // The status is not checked, so an error reply still yields its body text.
        val resString: String? = response
            ?.body?.string()
        return resString
    }
}
