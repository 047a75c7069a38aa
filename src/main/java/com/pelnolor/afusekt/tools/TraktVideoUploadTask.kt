/*
 * Builds a Trakt scrobble request for a movie or episode and sends it asynchronously. The playback
 * fraction becomes a percentage, and the item is serialized with Gson as either show-plus-episode
 * progress or movie progress. The POST goes to the endpoint named by playerType, and
 * TraktVideoUploadCallback handles the reply.
 */
package com.pelnolor.afusekt.tools

import android.content.Context

import com.pelnolor.afusekt.bean.Ids
import com.pelnolor.afusekt.bean.TraktEpisode
import com.pelnolor.afusekt.bean.TraktMovie
import com.pelnolor.afusekt.bean.TraktMovieProgress
import com.pelnolor.afusekt.bean.TraktShow
import com.pelnolor.afusekt.bean.TraktShowProgress
import com.google.gson.Gson

import java.util.Locale

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class TraktVideoUploadTask(
    private val accessToken: String,
    private val progress: Float,
    private val context: Context,
    private val mediaType: String,
    private val season: Int,
    private val episode: Int,
    private val traktId: String,
    private val imdbId: String,
    private val title: String,
    private val year: String,
    private val playerType: String,
) {
    suspend fun run() {
        var token: String? = accessToken
        // An empty token passed in falls back to the stored one; if that is null too, nothing is
        // sent.
        if (accessToken.isEmpty()) {
            token = TraktTools.getTraktToken(context)
        }
        // Fraction to percent, rounded to two decimals: 0.4567 becomes 45.67. Locale.US keeps the
        // dot as the decimal mark, so toFloat can parse the result.
        val maxProgress: Float = "%.2f".format(Locale.US, progress * 100).toFloat()
        if (token != null) {
            // Only "tv" sends season and episode; every other type is sent as a movie, with tmdb
            // left empty.
            val traktJson = if (mediaType == "tv") {
                val traktEpisode = TraktEpisode(season, episode)
                val ids = Ids(trakt = traktId, imdb = imdbId, tmdb = "")
                val traktShow = TraktShow(ids = ids, title = title, year = year)
                Gson().toJson(TraktShowProgress(progress = maxProgress, episode = traktEpisode, show = traktShow))
            } else {
                val ids = Ids(trakt = traktId, imdb = imdbId, tmdb = "")
                val traktMovie = TraktMovie(ids = ids, title = title, year = year)
                Gson().toJson(TraktMovieProgress(progress = maxProgress, movie = traktMovie))
            }
            OkHttpUtilForUser.getInstance()
            val url = "${Api.traktBaseUrl}/scrobble/${playerType}"
            // playerType is also the callback's action, so only a "stop" scrobble triggers the
            // history reload.
            val callback = TraktVideoUploadCallback(context, playerType, token)
            val mediaType = "application/json".toMediaType()
            val build = Request.Builder()
                .method("POST", traktJson.toRequestBody(mediaType))
                .url(url)
                .addHeader("Authorization", "Bearer $token")
                .addHeader("user-agent", Api.userAgent)
                .addHeader("trakt-api-version", "2")
                .addHeader("trakt-api-key", Api.traktApiKey)
                .build()
            // enqueue returns at once, so run finishes before the reply arrives.
            OkHttpUtilForUser.getOkHttpClient().newCall(build).enqueue(callback)
        }
    }
}
