/*
 * Looks up the Trakt history id of one movie or episode with the stored token. When an id is
 * found, it passes the id and token to a delete step run on the IO dispatcher, and logs both the
 * id and the response status code.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import android.util.Log

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import okhttp3.Response

class TraktHistoryDeleteTask(
    private val context: Context,
    private val mediaType: String,
    private val id: String,
    private val season: Int,
    private val episode: Int,
) {

    suspend fun run() {
        // Without a stored token the task returns at once and makes no request.
        val token = TraktTools.getTraktToken(context) ?: return
        try {
            val traktHistoryId = TraktTools.getTraktHistoryId(
                id,
                mediaType,
                season,
                episode,
                token
            )
            Log.d("getTraktHistoryId", traktHistoryId)
            // An empty id skips the delete, so only the lookup is logged.
            if (traktHistoryId.isNotEmpty()) {
                val response = withContext(Dispatchers.IO, TraktHistoryDeleteResultLambda(traktHistoryId, token, null) as suspend CoroutineScope.() -> Response)
                Log.d("traktHistoryDelete", "${response.code}")
            }
        } catch (e: Exception) {
            // Failures in the lookup or the delete are only printed and never reach the caller;
            // a cancellation is passed on.
            if (e is CancellationException) throw e
            e.printStackTrace()
        }
    }
}
