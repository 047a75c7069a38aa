/*
 * Saves a downloaded subtitle in the app's external directory under the original file's name, then
 * passes the saved path to the view holder's addExternalSub on the main thread. Unsuccessful
 * replies are closed and dropped, and transport errors are ignored.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

// 定义回调处理函数
class SubtitleEmbyCallback(private val handle: SubtitleAdapterVlc.ViewHolder,private val file:File) : Callback {
    override fun onFailure(call: Call, e: IOException) {
    }

    override fun onResponse(call: Call, response: Response) {
        if (!response.isSuccessful) {
            response.close()
            return
        }
        val body=response.body!!.byteStream()
        val filePath = EnvUtil.getExternalAppDir(file.name)

        // 创建文件并写入数据
        val externalFile = File(filePath)
        // use closes both streams even if copying throws, and the copy finishes before the holder
        // is told about the file.
        body.use { input ->
            FileOutputStream(externalFile).use { outputStream ->
                input.copyTo(outputStream)
            }
        }
        MainScope().launch{
            handle.addExternalSub(file,filePath)
        }
    }

}
