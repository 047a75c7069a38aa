/*
 * Writes a JSON string into the app cache directory under fileName, replacing any earlier
 * contents.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import java.io.File
import java.io.FileOutputStream

suspend fun updateLocalCache(
    context: Context,
    fileName: String,
    jsonData: String
) {
    val file = File(context.cacheDir, fileName)
    try {
        // IO failures are only logged, so callers cannot tell whether the write succeeded.
        FileOutputStream(file).use { fos ->
            fos.write(jsonData.toByteArray())
        }
    } catch (e: java.io.IOException) {
        // 文件写入异常
        e.printStackTrace()
    }
}
