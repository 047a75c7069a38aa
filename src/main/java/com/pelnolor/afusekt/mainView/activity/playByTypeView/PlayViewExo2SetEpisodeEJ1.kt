/*
 * Loads the video detail on the IO dispatcher and parses it as EmbyVideoDetail. It stores the
 * detail's IMDb id on the owner, or an empty string when that id is null. Any exception is only
 * printed.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.bean.EmbyVideoDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PlayViewExo2SetEpisodeEJ1(private val owner: PlayViewExo2) {
    suspend fun invokeSuspend(): Unit {
        try {
            val body = withContext(Dispatchers.IO) { PlayViewExo2SetEpisodeEJ1VideoDetailData1(owner).invokeSuspend() }
            owner.imdbId = owner.gson.fromJson(body, EmbyVideoDetail::class.java).providerIds.imdb ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
