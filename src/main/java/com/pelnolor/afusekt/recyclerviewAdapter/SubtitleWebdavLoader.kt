/*
 * Fetches a subtitle from a WebDAV source and loads it into the player. The credentials come from
 * the database row whose id is action. filePath is the remote address requested with them, and
 * name is the local file that gets written. onItemClick(false) before the request and
 * onItemClick(true) after the load or on an exception bracket the work. Before loadSubtitle and
 * saveSubtitlePath receive the final path, .ass and .ssa files are converted through
 * downloadSubtitle.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.net.Uri
import android.util.Log
import android.widget.Toast
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.NameTools
import com.pelnolor.afusekt.tools.OkHttpUtil
import com.pelnolor.afusekt.tools.OkHttpUtilForUser
import com.pelnolor.afusekt.tools.SpUtil
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadSubtitleWebdav(adapter: SubtitleAdapterExo, action: String, name: String, filePath: String) {
    // When no source has this id, the function returns without touching the listener or the
    // player.
    AppDatabase.getDatabase(adapter.playView).getVideoSourceDao().findById(action)?.let {webdavBean ->
        withContext(Dispatchers.Main){
            adapter.clickListener?.onItemClick(false)
        }
        try {
            val resp = withContext(Dispatchers.IO){
                // getInstance is called and its result discarded; the request itself goes through
                // the static getWithAuth.
                OkHttpUtil.getInstance()
                OkHttpUtil.getWithAuth(filePath, webdavBean.account, webdavBean.pass)
            }
            // A status that is not 2xx goes to the catch block below, which shows a toast and ends
            // the loading state; nothing is written and the subtitle is not changed.
            if (!resp.isSuccessful) {
                resp.close()
                throw IOException("HTTP ${resp.code}")
            }
            resp.body?.apply {
                // Starts as the local target path and is replaced by the path returned from
                // downloadSubtitle for .ass and .ssa files.
                var completePath = name
                val inputStream: InputStream = this.byteStream()
                val file = File(completePath)
                if (!file.exists()) {
                    file.createNewFile()
                }
                val fileOutputStream = FileOutputStream(file)
                try {
                val buffer = ByteArray(1024)
                // Running total of bytes written, used only by the debug log; for example, reads
                // of 1024 and then 300 bytes log 1024 and then 1324.
                var length = 0L
                while (true) {
                    val temp = inputStream.read(buffer)
                    if (-1 != temp) {
                        fileOutputStream.write(buffer, 0, temp)

                        length += temp.toLong()
                        Log.d("下载状态","下载$length")

                    } else {
                        break
                    }
                }
                } finally {
                    // Closing here keeps the file handle from leaking when a read or write throws;
                    // the exception still reaches the catch below.
                    inputStream.close()
                    fileOutputStream.close()
                }

                // The extension is lower-cased before matching, so SUB.ASS is handled the same as
                // sub.ass.
                when(NameTools.getExtension(completePath).lowercase()){
                    "ass","ssa" ->{
                        val token = SpUtil.getInstance().getString(adapter.playView, "token", "")
                        val account = SpUtil.getInstance().getString(adapter.playView, "account", "")
                        completePath = withContext(Dispatchers.IO){
                            OkHttpUtilForUser.getInstance().downloadSubtitle(adapter.playView, completePath, Api.subtitleUrl, account, token)
                        }
                    }
                }

                withContext(Dispatchers.Main){
                    adapter.clickListener?.onItemClick(true)
                    adapter.playView.loadSubtitle(Uri.parse(completePath))
                }
                // Recorded only after the main-thread block returns, so the saved path is the same
                // one the player was given.
                adapter.saveSubtitlePath(completePath)
            }

        } catch (be: Exception){
            // Any exception lands here, including the IOException thrown for a bad status. The
            // toast goes through runOnUiThread because this block runs on whatever dispatcher the
            // caller used.
            be.printStackTrace()
            adapter.playView.runOnUiThread {
                Toast.makeText(adapter.playView, "获取字幕出现问题", Toast.LENGTH_SHORT).show()
            }
            adapter.clickListener?.onItemClick(true)
        }

    }
}
