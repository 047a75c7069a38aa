/*
 * Signs in to the Plex user endpoint by POSTing the given fields as a form, and returns the raw
 * reply text.
 */
package com.pelnolor.afusekt.tools

import com.pelnolor.afusekt.MyAppConfig
import okhttp3.FormBody
import okhttp3.Request

private class PlexLoginRequest(
    private val clientId: String,
    private val fields: Map<String, String>,
) {
    fun run(): String {
        OkHttpUtilForUser.getInstance()
        // The value sent as both X-Plex-Version and X-Plex-Platform-Version is read from
        // MyAppConfig's accessToken.
        val version = MyAppConfig.getInstance().accessToken
        val builder = FormBody.Builder()
        fields.forEach { (key, value) -> builder.add(key, value) }
        val body = builder.build()
        val request: Request = Request.Builder()
            .method(
                "POST", body
            )
            .header("token", "")
            .url(
                "https://clients.plex.tv/api/v2/users/signin?X-Plex-Product=AfuseKt_ANDROID" +
                        "&X-Plex-Version=${version}" +
                        "&X-Plex-Client-Identifier=$clientId" +
                        "&X-Plex-Platform=ANDROID" +
                        "&X-Plex-Platform-Version=$version&X-Plex-Device=ANDROID"
            )
            .header("user-agent", Api.userAgent)
            .build()
        // execute blocks the calling thread, and the status code is not checked, so whatever body
        // comes back is returned as text.
        return OkHttpUtilForUser.getOkHttpClient().newCall(request).execute()
            .body.string()
    }
}
