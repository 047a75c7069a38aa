/*
 * Fetches a file over an authenticated GET into the app's cache directory, and reuses a cached
 * copy when it can. run chooses between the cache and the network. readResponse streams the body
 * to disk, reports progress and, for subtitles that need conversion, passes ASS/SSA files on to a
 * conversion download. Every failure path returns null, and an exception during the request or the
 * copy also deletes the cache file.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import com.pelnolor.afusekt.mainView.activity.CoroutineContextFunction
import java.io.File
import okhttp3.Response

internal class CachedFileDownloader(
    private val context: Context,
    private val scopeHolder: Any?,
    private val onProgress: CoroutineContextFunction,
    private val cacheIdPrefix: String,
    private val cacheIdSuffix: String,
    private val url: String,
    private val authToken: String,
    private val isSubtitle: Boolean,
    private val needsConversion: Boolean
) {
    fun run(): File? {
        val cacheDir = NameTools.getCacheDirPath(context)
        val hashedId = NameTools.normalizePath(cacheIdPrefix + cacheIdSuffix)
        // The cache file sits in the cache directory under the name NameTools.normalizePath builds
        // from the prefix plus the suffix.
        val file = File(cacheDir, hashedId)

        // 如果缓存有效，直接返回
        if (file.exists()) {
            // A cached copy is reused unless it is a subtitle that needs conversion and its name
            // ends in ass or ssa; that case downloads again so the conversion runs.
            if (!isSubtitle || !needsConversion || (file.extension != "ass" && file.extension != "ssa")) {
                return file
            }
        }

        // 发起网络请求
        val response = try {
            OkHttpUtilForVideoDetail.getInstance()
            OkHttpUtilForVideoDetail.getInstance().getWithAuth(url, authToken)
        } catch (e: Exception) {
            file.delete()
            return null
        }

        // 处理响应
        return try {
            // use closes the response whether readResponse returns or throws.
            response.use {
                readResponse(it, file, isSubtitle, needsConversion)
            }
        } catch (e:Exception){
            file.delete()
            null
        }
    }
    private fun readResponse(
        response: Response,
        file: File,
        isSubtitle: Boolean,
        needsConversion: Boolean,
    ): File? {

        if (!response.isSuccessful) {
            return null
        }
        val body = response.body

        if (!file.exists()) file.createNewFile()
        // 写入缓存文件
        body.byteStream().use { inputStream ->
            file.outputStream().use { outputStream ->
                val buffer = ByteArray(8192)
                var bytesRead: Int
                var totalRead = 0L
                val total = body.contentLength()
                // Each chunk is written and then reported. With full 8192-byte reads, a 20000-byte
                // body gives onProgress(8192, 20000), (16384, 20000) and (20000, 20000); total is
                // the contentLength, which is -1 when the length is unknown.
                while (inputStream.read(buffer).also { bytesRead = it } != -1
                ) {
                    // 取消分支，当前条件恒不成立
                    if (!true) {
                        file.delete()
                        return null
                    }
                    outputStream.write(buffer, 0, bytesRead)
                    totalRead += bytesRead
                    onProgress(totalRead, total)
                }
            }
        }
        // 字幕转换
        return when {
            isSubtitle && needsConversion -> {
                val convertedFile = if (file.extension == "ass" || file.extension == "ssa") {
                    // The conversion call gets the downloaded path, Api.subtitleType and the saved
                    // account and token, and returns the path of the converted file.
                    val account = SpUtil.getInstance().getStringOrDefault(context, "account", "")
                    OkHttpUtilForUser.getInstance()
                    File(
                        OkHttpUtilForUser.getInstance().downloadSubtitle(
                            context, file.path, Api.subtitleType,
                            account,
                            SpUtil.getInstance().getStringOrDefault(context, "token", "")
                        )
                    )
                } else file
                // The converted result is returned only when it exists and is non-empty; otherwise
                // null.
                convertedFile.takeIf { it.exists() && it.length() > 0 }
            }

            file.exists() && file.length() > 0 -> file
            else -> null
        }
    }
}
