/*
 * OkHttp callback that ignores request failures and, when a response arrives, logs its HTTP status
 * code under the progress-status tag and then closes it.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import android.util.Log
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

class PlayViewMpvProgressCallback : Callback {
    override fun onFailure(call: Call, e: IOException) {
        // 请求失败时不做处理
    }

    override fun onResponse(call: Call, response: Response) {
        Log.d("progress-status", response.code.toString())
        // The body is never read, so closing here is what releases the response.
        response.close()
    }

}
