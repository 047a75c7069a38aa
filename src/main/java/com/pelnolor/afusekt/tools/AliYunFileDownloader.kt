/*
 * Builds the cache path and reuses an existing file when allowed. Otherwise it looks up the video
 * source, asks requestDownloadUrl for a link on the IO dispatcher and streams the body to disk
 * while reporting progress. It can also swap an .ass/.ssa result for the file that
 * downloadSubtitle produces. Any exception deletes the file and returns null.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import android.util.Log
import com.pelnolor.afusekt.AppDatabase
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Download an AliYun file to disk; if [needSub] and [subAss] and the file is an .ass/.ssa subtitle,
 * pass it to [OkHttpUtilForUser.downloadSubtitle] and return that file instead.
 * Returns null if the video source or download URL is missing, the request fails, or the result is empty.
 * [callback] reports download progress.
 */
suspend fun downloadAliYunFile(
    context: Context,
    fileLocalPath: String,
    needSub: Boolean,
    subAss: Boolean,
    fileId: String,
    id: String,
    accessToken: String,
    requireBinding: Any?,
    callback: (Long, Long) -> Unit,
): File? {
    val file = File(NameTools.normalizePath(NameTools.getCacheDirPath(context) + File.separator + fileLocalPath))
    // A cached file is reused unless subtitle conversion is on and it is .ass/.ssa. For example,
    // needSub=true and subAss=true with an existing movie.ass still downloads again.
    if (file.exists() && (!needSub || !subAss || (file.extension != "ass" && file.extension != "ssa"))) {
        return file
    }
    Log.d("aligetFile", fileId)
    return try {
        // The source's path is passed to requestDownloadUrl as the drive id.
        val videoSource = AppDatabase.getDatabase(context).getVideoSourceDao().findById(id) ?: return null
        val path = videoSource.path
        val downloadUrl = withContext(Dispatchers.IO) {
            requestDownloadUrl(path, fileId, accessToken)
        } ?: return null
        Log.d("ali-downloadUrl", downloadUrl)
        val responseBody = OkHttpUtilForVideoDetail.getInstance().getWithoutAuth(downloadUrl)
        responseBody.use {
            if (responseBody.isSuccessful) {
                val body = responseBody.body
                if (!file.exists()) {
                    file.createNewFile()
                }
                var totalLength = 0L
                body.byteStream().use { input ->
                    FileOutputStream(file).use { output ->
                        val buffer = ByteArray(8192)
                        // OkHttp reports -1 when the length is unknown, so the callback's total
                        // can be -1.
                        val contentLength = body.contentLength()
                        while (true) {
                            val length = input.read(buffer)
                            if (length == -1) break
                            output.write(buffer, 0, length)
                            totalLength += length.toLong()
                            // Called once per read with the running total, which grows by at most
                            // 8192 bytes per call.
                            callback.invoke(totalLength, contentLength)
                        }
                    }
                }
                if (needSub && subAss) {
                    val subtitleFile =
                        if (file.extension == "ass" || file.extension == "ssa") {
                            val account = SpUtil.getInstance().getStringOrDefault(context, "account", "")
                            val downloadSubtitle = OkHttpUtilForUser.getInstance().downloadSubtitle(
                                context,
                                file.path,
                                Api.subtitleUrl,
                                account,
                                SpUtil.getInstance().getStringOrDefault(context, "token", "")
                            )
                            File(downloadSubtitle)
                        } else {
                            file
                        }
                    // Both branches return null for a missing or zero-length result rather than an
                    // empty file.
                    if (subtitleFile.exists() && subtitleFile.length() > 0) subtitleFile else null
                } else if (file.exists() && file.length() > 0) file else null
            } else null
        }
    } catch (e: Exception) {
        // This also removes a previously cached file that was being downloaded again, so no
        // partial file is left.
        file.delete()
        Log.e("FileDownload", "Error: ${e.message}")
        null
    }
}
