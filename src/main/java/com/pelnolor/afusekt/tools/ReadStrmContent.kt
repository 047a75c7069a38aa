/*
 * Downloads the file at the bean's raw_url into a cache file named after the current time, then
 * returns its trimmed text. If the response is not successful, it returns an empty string.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import com.pelnolor.afusekt.bean.AListFileDetailBean
import java.io.File
import java.io.FileOutputStream

fun readStrmContent(
    context: Context,
    fileBean: AListFileDetailBean,
): String {
    val cacheDir = NameTools.getCacheDirPath(context)
    val timeNow = System.currentTimeMillis()
    val strmPath = "$cacheDir${File.separator}${timeNow}.strm"

    OkHttpUtilForVideoDetail.getInstance()
    val request = OkHttpUtilForVideoDetail.getInstance().get(fileBean.data.raw_url)

    return if (request.isSuccessful) {
        val body = request.body!!
        val strmFile = File(strmPath).apply { deleteOnExit() }
        val inputStream = body.byteStream()
        inputStream.use { input ->
            FileOutputStream(strmFile).use { outputStream -> input.copyTo(outputStream) }
        }
        // The file is deleted right after reading, and deleteOnExit covers the case where copying
        // or reading throws first.
        strmFile.readText().trim().also { strmFile.delete() }
    } else "".also { request.close() }
}
