/*
 * An OkHttp async callback: onFailure receives I/O errors or cancellation, onResponse receives the
 * response, and both run off the main thread.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class VideoPlayUrlCallback:Callback {
    override fun onFailure(call: Call, e: IOException) {
        TODO("Not yet implemented")
    }

    override fun onResponse(call: Call, response: Response) {
        TODO("Not yet implemented")
    }


}
