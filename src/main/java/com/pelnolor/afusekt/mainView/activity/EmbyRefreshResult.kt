/*
 * Gives feedback on a server response: a success status posts a refresh event on the default
 * EventBus, and any other status shows a long toast.
 */
package com.pelnolor.afusekt.mainView.activity

import android.widget.Toast
import com.pelnolor.afusekt.bean.MessageEvent
import okhttp3.Response
import org.greenrobot.eventbus.EventBus

internal object EmbyRefreshResult {
    fun handle(response: Response, detail: MediaActivityDetail) {
        // Closing first still works, because isSuccessful only reads the status code held on the
        // Response.
        response.close()
        if (response.isSuccessful) {
            EventBus.getDefault().post(MessageEvent("refreshEJ", 8096))
        } else {
            Toast.makeText(detail.applicationContext, "request error", Toast.LENGTH_LONG).show()
        }
    }
}
