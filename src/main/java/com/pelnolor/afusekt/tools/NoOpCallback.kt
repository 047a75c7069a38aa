/*
 * OkHttp callback that ignores failures and closes each response without reading it.
 */
package com.pelnolor.afusekt.tools

import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class NoOpCallback : Callback {
    override fun onFailure(call: Call, e: IOException) {}

    override fun onResponse(call: Call, response: Response) {
        // 仅关闭响应
        response.close()
    }
}
