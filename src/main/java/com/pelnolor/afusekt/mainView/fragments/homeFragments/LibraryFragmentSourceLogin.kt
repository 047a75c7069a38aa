/*
 * Re-authenticates a stored video source by choosing a login path from its sourceType, and types
 * that match no branch do nothing.
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments

import android.content.Context
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.tools.FnServerTools
import com.pelnolor.afusekt.tools.MediaServiceRequestTool
import com.pelnolor.afusekt.tools.PlexServiceTools
import com.google.gson.Gson

internal suspend fun refreshVideoSource(source: VideoSource, context: Context) {
    when (source.sourceType) {
        "fnOs" -> {
            // The credentials are turned into JSON with Gson, for example
            // {"username":…,"password":…,"app_name":"AfuseKt"}, before being sent to the server at
            // source.path.
            val loginParams = mapOf(
                "username" to source.account,
                "password" to source.pass,
                "app_name" to "AfuseKt"
            )
            val fnLoginData = FnServerTools.getInstance().login(context, source.path, Gson().toJson(loginParams))
            // If login returns null, the old token stays and nothing is written to the database.
            if (fnLoginData != null) {
                source.token = fnLoginData.token
                AppDatabase.getDatabase(context).getVideoSourceDao().updateSource(source)
            }
        }
        "emby", "jellyfin" -> MediaServiceRequestTool.refreshEJToken(source, context)
        "Plex" -> PlexServiceTools.login(source, context)
    }
}
