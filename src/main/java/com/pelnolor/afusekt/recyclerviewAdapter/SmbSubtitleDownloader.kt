/*
 * Copies a subtitle from an SMB url to localPath with jcifs, then converts .ass/.ssa files through
 * OkHttpUtilForUser.downloadSubtitle with the stored account and token. On the main thread the
 * click listener is notified and the resulting path is loaded into playView. The path is then
 * handed to adapter.saveSubtitlePath. Any exception is printed and swallowed, so callers get no
 * failure signal.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.net.Uri
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.NameTools
import com.pelnolor.afusekt.tools.OkHttpUtilForUser
import com.pelnolor.afusekt.tools.SpUtil
import jcifs.smb.SmbFile
import jcifs.smb.SmbFileInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

class SmbSubtitleDownloader(
    private val smbUrl: String,
    private val localPath: String,
    private val adapter: SubtitleAdapterExo
) {
    /**
     * The SMB read and the file write run on the caller's dispatcher, and only the conversion call
     * is moved to Dispatchers.IO.
     */
    suspend fun download() {
        try {
            val smbFile = SmbFile(smbUrl)
            SmbFileInputStream(smbFile).use { inputStream ->
                val localFile = File(localPath)
                if (!localFile.exists()) {
                    localFile.createNewFile()
                }
                FileOutputStream(localFile).use { outputStream ->
                    var len: Int
                    val buffer = ByteArray(1024)
                    while (inputStream.read(buffer).also { len = it } != -1) {
                        outputStream.write(buffer, 0, len)
                    }
                }
            }

            // ASS/SSA subtitles are processed first
            var savedPath = localPath
            val ext = NameTools.getExtension(localPath).lowercase()
            // The extension is lowercased, so a name such as "Movie.ASS" also takes this branch.
            if (ext == "ass" || ext == "ssa") {
                val token = SpUtil.getInstance().getString(adapter.playView, "token", "")
                val user = SpUtil.getInstance().getString(adapter.playView, "account", "")
                savedPath = withContext(Dispatchers.IO) {
                    OkHttpUtilForUser.getInstance()
                        .downloadSubtitle(adapter.playView, localPath, Api.subtitleUrl, user, token)
                }
            }

            withContext(Dispatchers.Main) {
                adapter.clickListener?.onItemClick(true)
                adapter.playView.loadSubtitle(Uri.parse(savedPath))
            }
            // This runs after the main-thread block returns, so the path is saved only once the
            // player has been given the subtitle.
            adapter.saveSubtitlePath(savedPath)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
