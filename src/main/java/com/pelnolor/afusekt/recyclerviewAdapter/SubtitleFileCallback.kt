/*
 * Takes the OkHttp reply for a subtitle file and streams its body into the file at filePath. After
 * that, a new IO coroutine passes .ass and .ssa files through downloadSubtitle, and the path it
 * returns replaces the local one. The player then loads that path on the main thread, and the
 * adapter records it.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.net.Uri
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.NameTools
import com.pelnolor.afusekt.tools.OkHttpUtilForUser
import com.pelnolor.afusekt.tools.SpUtil
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class SubtitleFileCallback(val adapter: SubtitleAdapterExo, val filePath: String): Callback {
    override fun onFailure(call: Call, e: IOException) {
    }

    override fun onResponse(call: Call, response: Response) {
        // A non-2xx reply is closed and dropped, so no file is written and the player is left as
        // it was.
        if (!response.isSuccessful) {
            response.close()
            return
        }
        val inputStream: InputStream = response.body.byteStream()
        // Local copy of the property, so the coroutine below can swap in the path returned by
        // downloadSubtitle.
        var filePath = filePath
        val file = File(filePath)
        if (!file.exists()) {
            file.createNewFile()
        }
        // FileOutputStream opened this way truncates an existing file, so an earlier download at
        // the same path is overwritten rather than appended to.
        val fileOutputStream = FileOutputStream(file)
        val buffer = ByteArray(1024)
        try {
            while (true) {
                // read returns how many bytes it actually filled, from 1 to 1024, so only that
                // slice is written; -1 marks the end of the body.
                val temp = inputStream.read(buffer)
                if (-1 != temp) {
                    fileOutputStream.write(buffer, 0, temp)

                } else {
                    break
                }
            }
        } finally {
            // Runs even when a read or write throws, so the response is always released; the
            // exception then leaves onResponse before the coroutine is started.
            inputStream.close()
            fileOutputStream.close()
            response.close()
        }
        CoroutineScope(Dispatchers.IO).launch {
            val extension = NameTools.getExtension(filePath).lowercase()
            if (extension == "ass" || extension == "ssa") {
                val token = SpUtil.getInstance().getString(adapter.playView, "token", "")
                val account = SpUtil.getInstance().getString(adapter.playView, "account", "")
                OkHttpUtilForUser.getInstance().apply {
                    // Assigning inside apply writes the outer local filePath, so loadSubtitle and
                    // saveSubtitlePath use the returned path.
                    filePath = downloadSubtitle(adapter.playView, filePath, Api.subtitleUrl, account, token)
                }
            }
            withContext(Dispatchers.Main){
                adapter.playView.loadSubtitle(Uri.parse(filePath))
            }
            // Runs after loadSubtitle has finished on Main, because withContext suspends until its
            // block returns.
            adapter.saveSubtitlePath(filePath)
        }
    }
}
