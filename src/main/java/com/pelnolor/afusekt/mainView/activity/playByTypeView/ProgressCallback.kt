/*
 * A fire-and-forget OkHttp callback: failures are ignored, and each response is closed unread to
 * release its resources.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class ProgressCallback : Callback {
    override fun onFailure(call: Call, e: IOException) {
    }

    override fun onResponse(call: Call, response: Response) {
        response.close()
    }

}
