/*
 * Handles the reply to a Trakt scrobble call: after a successful "stop" it waits five seconds in a
 * new IO coroutine, then reloads the Trakt history with the same token.
 */
package com.pelnolor.afusekt.tools

import android.content.Context

import java.io.IOException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class TraktVideoUploadCallback(
    private val context: Context,
    private val action: String,
    private val accessToken: String,
) : Callback {
    /**
     * Network failures are ignored.
     */
    override fun onFailure(call: Call, e: IOException) {

    }

    override fun onResponse(call: Call, response: Response) {
        // Only the status is read after this, so the body is closed first.
        response.close()
        if (response.isSuccessful) {
            if (action == "stop") {
                CoroutineScope(Dispatchers.IO).launch {
                    delay(5000)
                    TraktTools.getTraktHistory(context, accessToken)
                }
            }
        }
    }
}
