/*
 * Deletes fileName directly under the app cache directory and returns the Boolean that File.delete
 * reports.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import java.io.File
import java.io.IOException

fun deleteLocalCacheFile(context: Context, fileName: String): Any {
    val cacheFile = File(context.cacheDir, fileName)
    return try {
        cacheFile.delete()
    } catch (e: IOException) {
        e.printStackTrace()
    }
}
