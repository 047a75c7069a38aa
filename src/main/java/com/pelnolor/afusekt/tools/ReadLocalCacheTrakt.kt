/*
 * Loads a cached list of TraktHistoryItem from the app cache directory with Gson, returning null
 * when the file is missing or a read or JSON syntax error occurs.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import com.pelnolor.afusekt.bean.TraktHistoryItem
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.io.File
import java.io.FileInputStream

suspend fun readLocalCacheTrakt(
    context: Context,
    fileName: String
): List<TraktHistoryItem>? {
    // The file on disk is named by SystemTool.md5(fileName), not by fileName itself, so whoever
    // writes it must use that same name.
    val fileMD5 = SystemTool.md5(fileName)
    val file = File(context.cacheDir, fileMD5)
    if (file.exists()) {
        try {
            val fileInputStream = FileInputStream(file)
            fileInputStream.use { inputStream ->
                // 读取文件内容为 String
                val fileContent = String(inputStream.readBytes())
                // 反序列化为 List<TraktHistoryItem>
                val type = object : TypeToken<List<TraktHistoryItem>>() {}.type

                val gson = GsonBuilder()
                    .create()

                return gson.fromJson(fileContent, type)
            }
        } catch (e: com.google.gson.JsonSyntaxException) {
            // 常规 JSON 解析异常
            e.printStackTrace()
        } catch (e: java.io.IOException) {
            // 文件读取异常
            e.printStackTrace()
        }
    }
    // Reached when the file is absent or a caught exception was logged; other exception types
    // reach the caller.
    return null
}
