/*
 * Handles a JSON reply that describes a download. When its url is non-empty, a GET for that url
 * starts on the IO dispatcher, and SubtitleEmbyCallback handles the reply by writing the subtitle
 * to disk and adding it to the holder. Transport failures and empty urls are ignored.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import com.pelnolor.afusekt.bean.AliYunDownloadInfo
import com.pelnolor.afusekt.tools.OkHttpUtilForVideoDetail
import com.google.gson.Gson
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class SubtitleAliYunCallback(private val handle: SubtitleAdapterVlc.ViewHolder, private val file:File) : Callback {
    override fun onFailure(call: Call, e: IOException) {
    }

    override fun onResponse(call: Call, response: Response) {
        val bean = Gson().fromJson(response.body?.string(),AliYunDownloadInfo::class.java)
        // The safe call covers both a null bean and a null url, so either case skips the download.
        if (!bean?.url.isNullOrEmpty())
        {
            CoroutineScope(Dispatchers.IO).launch {
                bean.url?.let {
                    OkHttpUtilForVideoDetail.getInstance().GetSubtitleLink(it, SubtitleEmbyCallback(this@SubtitleAliYunCallback.handle, file))
                }
            }
        }
    }
}
