/*
 * Reports the outcome of an OkHttp subtitle-link request as a toast: a transport error shows the
 * exception message, and any status other than 302 shows its code and reason.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import com.hjq.toast.Toaster
import java.io.IOException
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

// 定义回调处理函数
class Subtitle115Callback : Callback {
override fun onFailure(call: Call, e: IOException) {
        val message = "获取字幕链接失败：" + "${e.message}"
        // OkHttp runs callbacks on a background thread, so the toast is posted through a
        // main-thread coroutine.
        MainScope().launch {
            Toaster.show(message)
        }
}

    override fun onResponse(call: Call, response: Response) {
        if (response.code != 302) {
            val message="获取字幕链接失败："+"${response.code} ${response.message}"
            MainScope().launch {
                Toaster.show(message)
            }
        }
        // A 302 is taken as success and its body is never read; the response is closed on both
        // branches to release the connection.
        response.close()
    }
}
