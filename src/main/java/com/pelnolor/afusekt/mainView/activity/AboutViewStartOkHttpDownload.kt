/*
 * Downloads a URL into a file on the IO dispatcher and reports to AboutView by posting Runnables
 * to its UI thread. A failed HTTP status posts UiActionTask code 1. Otherwise the body is streamed
 * to the file with progress posts, and then code 2 or UiTaskRunnable 0 is posted. Exceptions post
 * code 3 only while the downloading flag is set.
 */
package com.pelnolor.afusekt.mainView.activity

import android.util.Log
import com.pelnolor.afusektv.R
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okio.buffer
import okio.sink

suspend fun startOkHttpDownload(url: String, activity: AboutView, targetFile: File) = withContext(Dispatchers.IO) {
    try {
        val client = OkHttpClient()
        val request = Request.Builder().url(url).build()

        client.newCall(request).execute().use { response ->

            if (!response.isSuccessful) {
                activity.runOnUiThread(UiActionTask(1, activity, response))
                return@withContext
            }

            // An unknown length (-1) or a missing body gives a value of zero or less, which turns
            // off progress reporting below.
            val contentLength = response.body?.contentLength() ?: 0L
            val sink = targetFile.sink().buffer()

            var totalRead = 0L
            var lastProgress = 0

            response.body?.source()?.use { source -> sink.use {
                // Reads go straight into the sink's own buffer. emitCompleteSegments writes the
                // full segments to the file, and the remainder goes out on close.
                val buffer = sink.buffer

                while (true) {
                    // Throws once the job is cancelled, so a cancel stops the loop between reads
                    // of up to 8192 bytes.
                    ensureActive()
                    val read = source.read(buffer, 8192)
                    if (read == -1L) break
                    sink.emitCompleteSegments()

                    totalRead += read

                    // 计算并更新进度
                    if (contentLength > 0) {
                        // For example, 5,000,000 of 20,000,000 bytes gives 25. A post is made only
                        // when this whole percent changes.
                        val progress = (totalRead * 100 / contentLength).toInt()

                        if (progress != lastProgress) {
                            lastProgress = progress
                            activity.runOnUiThread(ProgressUpdateRunnable(activity, progress, 0))
                        }
                    }
                }
            } }

            // This also closes the sink when the body is null and the use block above never ran.
            sink.close()

            // 处理下载完成结果
            if (totalRead > 0) {
                activity.downloadedFile = targetFile
                activity.runOnUiThread(UiActionTask(2, activity, targetFile))
            } else {
                activity.runOnUiThread(UiTaskRunnable(0, activity))
            }
        }
    } catch (e: Exception) {
        if (activity.downloading) {
            activity.runOnUiThread(UiActionTask(3, activity, e))
        }
        Log.e("OkHttpDownload", "下载失败", e)
    } finally {
        // Runs on every exit, including the early return after a failed status.
        activity.downloading = false
    }
}
