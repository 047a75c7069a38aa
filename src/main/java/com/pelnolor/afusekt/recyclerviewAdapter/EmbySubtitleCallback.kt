/*
 * Writes a successful HTTP response body to localPath. An IO coroutine then passes .ass/.ssa files
 * through OkHttpUtilForUser.downloadSubtitle with the stored account and token, and the path it
 * returns is used from then on. On the main thread the code shows a status toast, stores the path,
 * loads it into playView and reports position as selected. Network failures and non-2xx replies
 * end without any UI feedback.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.net.Uri
import android.widget.Toast
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.NameTools
import com.pelnolor.afusekt.tools.OkHttpUtilForUser
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusektv.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class EmbySubtitleCallback(
    private val localPath: String,
    private val adapter: SubtitleAdapterExo,
    private val subtitleName: String,
    private val position: Int
) : Callback {

    override fun onFailure(call: Call, e: IOException) {}

    override fun onResponse(call: Call, response: Response) {
        // A non-2xx response is closed and dropped, so nothing is written or loaded.
        if (!response.isSuccessful) {
            response.close()
            return
        }
        val inputStream = response.body!!.byteStream()
        val file = File(localPath)
        if (!file.exists()) file.createNewFile()
        // FileOutputStream truncates an existing file, so an earlier download at the same path is
        // overwritten.
        val fos = FileOutputStream(file)
        try {
            val buffer = ByteArray(1024)
            var len: Int
            // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
            while (inputStream.read(buffer).also { len = it } != -1) {
                fos.write(buffer, 0, len)
            }
        } finally {
            inputStream.close()
            fos.close()
        }
        // The copy above runs on OkHttp's callback thread, and only the conversion and UI steps
        // move to coroutines.
        CoroutineScope(Dispatchers.IO).launch {
            var path = localPath
            val ext = NameTools.getExtension(path).lowercase()
            if (ext == "ass" || ext == "ssa") {
                val account = SpUtil.getInstance().getString(adapter.playView, "account", "")
                val password = SpUtil.getInstance().getString(adapter.playView, "token", "")
                path = OkHttpUtilForUser.getInstance().downloadSubtitle(adapter.playView, path, Api.subtitleUrl, account, password)
            }
            withContext(Dispatchers.Main) {
                Toast.makeText(adapter.playView, adapter.playView.getString(R.string.subtitle_download_status), Toast.LENGTH_LONG).show()
                // The stored key joins a fixed prefix with subtitleName, so each subtitle name
                // keeps its own saved path.
                SpUtil.getInstance().putVideoString(adapter.playView, "字幕-local$subtitleName", path)
                val uri = Uri.parse(path)
                adapter.playView.loadSubtitle(uri)
                adapter.subtitleCallback?.onSubtitleSelected(position, true)
            }
        }
    }
}
