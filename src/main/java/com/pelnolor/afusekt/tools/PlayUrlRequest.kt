/*
 * Fetches a video's play URL through the drive client and parses the JSON response body into a
 * Drive189VideoPlayUrl.
 */
package com.pelnolor.afusekt.tools

import com.pelnolor.afusekt.bean.drive189.Drive189VideoPlayUrl
import com.pelnolor.afusekt.tools.drive189Tools.Drive189Client
import com.google.gson.Gson

class PlayUrlRequest(
    private val client: Drive189Client,
    private val fileId: String
) {
    /**
     * Nothing is caught here, so a failure in fetch or in parsing goes to the caller.
     */
    suspend fun run(): Drive189VideoPlayUrl {
        // type is always the string "2"; Retrofit encodes both params.
        val params = mapOf("fileId" to fileId, "type" to "2")
        val responseBody = client.lazyApi.value.fetch(
            Drive189Client.toAbsoluteUrl("/api/portal/getNewVlcVideoPlayUrl.action"),
            params
        )
        // Gson throws on malformed JSON.
        return Gson().fromJson(responseBody.string(), Drive189VideoPlayUrl::class.java)
    }
}
