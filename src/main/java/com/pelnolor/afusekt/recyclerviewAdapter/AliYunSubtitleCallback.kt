/*
 * Looks up an AliYun download descriptor for a subtitle by parsing the response JSON with Gson.
 * When it carries a non-empty url, a second GET for that url is queued, and its response goes to a
 * SubtitleFileCallback built from the same adapter and savePath.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.widget.Toast
import com.pelnolor.afusekt.bean.AliYunDownloadInfo
import com.pelnolor.afusekt.tools.OkHttpUtilForVideoDetail
import com.google.gson.GsonBuilder
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

class AliYunSubtitleCallback(
    private val adapter: SubtitleAdapterExo,
    private val savePath: String
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        // OkHttp calls onFailure off the UI thread, so the toast and the listener call are posted
        // to the UI thread.
        adapter.playView.runOnUiThread {
            Toast.makeText(adapter.playView, "获取字幕出现问题", Toast.LENGTH_SHORT).show()
            adapter.clickListener?.onItemClick(true)
        }
    }

    override fun onResponse(call: Call, response: Response) {
        val gson = GsonBuilder().create()
        val bean = gson.fromJson(response.body?.string(), AliYunDownloadInfo::class.java)
        // A null body or a missing or empty url ends the chain silently, with no toast and no
        // listener call.
        if (!bean?.url.isNullOrEmpty()) {
            OkHttpUtilForVideoDetail.getInstance().enqueueGet(
                bean.url,
                SubtitleFileCallback(adapter, savePath)
            )
        }
    }
}
