package com.pelnolor.afusekt.mainView.activity.embyManagerView

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * OkHttp calls back off the main thread, so both outcomes are posted to the UI: 0 on a successful
 * response, 1 on failure or an error status.
 */
class SaveOrderCallback(val manager: MediaLibraryManager) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        manager.runOnUiThread(LibraryManagerFinishRunnable(manager, 1))
    }

    override fun onResponse(call: Call, response: Response) {
        manager.runOnUiThread(LibraryManagerFinishRunnable(manager, if (response.isSuccessful) 0 else 1))
    }
}
