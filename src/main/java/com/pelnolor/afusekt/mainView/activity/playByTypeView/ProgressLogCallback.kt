/*
 * OkHttp callback that closes each response and logs only whether it succeeded; onFailure does
 * nothing.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import android.util.Log
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class ProgressLogCallback : Callback {
    override fun onFailure(call: Call, e: IOException) {
    }

    override fun onResponse(call: Call, response: Response) {
        response.use { Log.d("progress-status", it.isSuccessful.toString()) }
    }
}
