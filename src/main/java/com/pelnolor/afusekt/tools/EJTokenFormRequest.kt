/*
 * Sends formParams as a form-encoded POST to the Emby-style URL built from baseUrl and returns the
 * raw response text. The request carries Emby client headers taken from Api and MyAppConfig. It
 * runs on the client looked up for the URL's host and blocks the calling thread. The result is
 * null when the call throws or the response has no body.
 */
package com.pelnolor.afusekt.tools

import com.pelnolor.afusekt.MyAppConfig
import okhttp3.FormBody
import okhttp3.Request
import okhttp3.Response

class EJTokenFormRequest(
    private val baseUrl: String,
    private val formParams: Map<String, String>
) {
    operator fun invoke(): String? {
        val okhttpToo = OkHttpUtilMediaServer.getInstance()
        val user_agent: String = Api.userAgent
        val fullUrl = Api.buildUrl(baseUrl, "emby")

        val client_version = MyAppConfig.getInstance().accessToken
        val user_agent2: String = Api.userAgent
        val device_id = MyAppConfig.getInstance().refreshToken.toString()

        // Folding adds each pair in map iteration order, and an empty map gives an empty form
        // body.
        val formBody = formParams.entries.fold(FormBody.Builder()) { builder, (key, value) ->
            builder.add(key, value)
        }.build()
        val response: Response? = try {
            val request = Request.Builder()
                .method("POST", formBody)
                .header("X-Emby-Language", "zh-CN")
                .header("X-Emby-Client-Version", client_version.toString())
                .header("X-Emby-Client", user_agent2)
                .header("X-Emby-Device-Id", device_id)
                .header("user-agent", user_agent)
                .url(fullUrl)
                .build()
            // execute blocks until the server replies; any exception, such as a network
            // IOException, is printed and becomes a null response.
            OkHttpUtilMediaServer.getClientForUrl(request.url.host).newCall(request).execute()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // The status code is not checked, so an error reply still returns its body text.
        val resString: String? = response
            ?.body?.string()
        return resString
    }
}
