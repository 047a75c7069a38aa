/*
 * Turns the outcome of a subtitle link request into UI action on the main thread. A network
 * failure becomes a toast with the exception message. A response is parsed as VideoPlayBean and
 * either shown as a toast or passed to the holder's addExternalSub for file.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import com.google.gson.Gson
import com.hjq.toast.Toaster
import java.io.IOException
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class SubtitleUrlCallback (private val handle: SubtitleAdapterVlc.ViewHolder,private val file:File): Callback {
    override fun onFailure(call: Call, e: IOException) {
        MainScope().launch {
            Toaster.show("获取字幕链接失败："+e.message)
        }
    }

    override fun onResponse(call: Call, response: Response) {
        // The HTTP status is not checked, so every response body is parsed the same way.
        val bean = Gson().fromJson(response.body?.string(),VideoPlayBean::class.java)

        // An empty data.url shows error 11 plus the server msg. Otherwise the URL goes straight to
        // addExternalSub with no download.
        if ( bean.data == null || bean.data.url.isNullOrEmpty())
        {
            MainScope().launch {
                Toaster.show("获取字幕链接失败：11"+bean.msg)
            }
        }else
        {
            MainScope().launch {
                handle.addExternalSub(file,bean.data.url)
            }
        }
    }
}
