/*
 * Handles the JSON reply of a file-detail request. On a transport failure it shows a toast and
 * calls the adapter's item-click listener with true. When the parsed code is 200, it starts a
 * second GET of the file's raw_url, handled by SubtitleFileCallback with the same adapter and
 * target path. Any other code is ignored.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.widget.Toast
import com.pelnolor.afusekt.bean.AListFileDetailBean
import com.pelnolor.afusekt.tools.OkHttpUtilForVideoDetail
import com.google.gson.Gson
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class SubtitleUrlResponseCallback (private val adapter: SubtitleAdapterExo, private val filePath: String): Callback {
    override fun onFailure(call: Call, e: IOException) {
        // OkHttp calls back off the main thread, so the toast and the listener call go through the
        // play view's runOnUiThread.
        adapter.playView.runOnUiThread {
            Toast.makeText(adapter.playView, "获取字幕出现问题", Toast.LENGTH_SHORT).show()
            adapter.clickListener?.onItemClick(true)
        }
    }

    override fun onResponse(call: Call, response: Response) {
        // The body is read once as a string, and Gson parses it into AListFileDetailBean, whose
        // code selects the branch below.
        val bean = Gson().fromJson(response.body?.string(),AListFileDetailBean::class.java)

        when (bean.code) {
            200 -> CoroutineScope(Dispatchers.IO).launch {
                // The file's raw_url is downloaded to filePath and loaded from there.
                OkHttpUtilForVideoDetail.getInstance().enqueueGet(bean.data.raw_url, SubtitleFileCallback(adapter, filePath))

            }
        }
    }
}
