/*
 * Loads a cached SaveLocalDataBean from the cache file named by the MD5 of fileName. It returns
 * null when the file is absent, unreadable or not valid JSON. Files that cannot be parsed are
 * deleted, so later reads do not hit them again.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import com.pelnolor.afusekt.bean.SaveLocalDataBean
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import java.io.File
import java.io.FileInputStream
import java.io.IOException

fun readLocalCacheFile(context: Context, fileName: String): SaveLocalDataBean? {
    val cacheDir = context.cacheDir
    val file = File(cacheDir, SystemTool.md5(fileName))

    if (!file.exists()) {
        return null
    }

    try {
        val fileInputStream = FileInputStream(file)
        val jsonString = fileInputStream.use { stream ->
            stream.readBytes().toString(Charsets.UTF_8)
        }

        try {
            // This is a parse-only check whose tree is discarded; it rejects malformed text before
            // Gson maps the fields.
            JsonParser.parseString(jsonString)
        } catch (e: JsonSyntaxException) {
            file.delete() // 删除无法解析的本地缓存
            return null
        }

        return GsonBuilder().create().fromJson(jsonString, SaveLocalDataBean::class.java)
    } catch (e: IOException) {
        e.printStackTrace()
    } catch (e: JsonSyntaxException) {
        e.printStackTrace()
        file.delete() // 删除无法解析的本地缓存
    }
    return null
}
