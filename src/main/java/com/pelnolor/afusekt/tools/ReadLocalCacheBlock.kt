/*
 * Loads a cached media detail record from the app cache directory and parses it with Gson,
 * returning null when there is nothing usable.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import com.pelnolor.afusekt.bean.SaveMediaDetailBean
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import java.io.File
import java.io.FileInputStream
import java.io.IOException

class ReadLocalCacheBlock(private val context: Context,private val cacheKey: String) {
    private suspend fun call() : SaveMediaDetailBean?{
        val serverDetailCacheDirectory = File(context.cacheDir, "MediaServerDetailCache")
        // The file name is MediaServiceRequestTool.md5 of cacheKey, so the same key always reads
        // the same file in this directory.
        val serverDetailCacheFile = File(serverDetailCacheDirectory, "${MediaServiceRequestTool.md5(cacheKey)}")
        if(serverDetailCacheFile.exists()) {
            try{
                return FileInputStream(serverDetailCacheFile).use {
                    val jsonText = it.readBytes().toString(Charsets.UTF_8)
                    GsonBuilder().create().fromJson(jsonText, SaveMediaDetailBean::class.java)
                }
            }catch (e: JsonSyntaxException){
                e.printStackTrace()
            }catch (e: IOException){
                e.printStackTrace()
            }
        } else {
            return null
        }
        return null
    }
    suspend operator fun invoke() = call()
}
