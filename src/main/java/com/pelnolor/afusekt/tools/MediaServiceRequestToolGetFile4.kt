/*
 * Downloads a media or subtitle file into the app cache, naming it from the normalized video path
 * plus suffix, and returns it only if it is non-empty. A cached copy is reused unless it is an
 * ass/ssa subtitle being saved. In that case it is fetched again, then passed with the stored
 * account and token to downloadSubtitle, and the path that call returns becomes the result.
 * Progress is reported after each chunk through the supplied callback.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import com.pelnolor.afusekt.mainView.activity.CoroutineContextFunction
import java.io.File

private fun downloadFile(
    context: Context,
    videoPath: String,
    suffix: String,
    isSub: Boolean,
    subSave: Boolean,
    downloadUrl: String,
    token: String,
    progressFilterFunction: CoroutineContextFunction
): File? {
    val cacheDir = NameTools.getCacheDirPath(context)
    val file = File(cacheDir, NameTools.normalizePath(videoPath+suffix))
    // The extension check is case-sensitive, so a name ending in "ASS" is not treated as an
    // ass/ssa subtitle.
    val isMyAss=file.extension == "ass"||file.extension=="ssa"
    // 如果缓存中已存在文件，则直接返回该文件
    if (file.exists()&&!(isSub&&subSave&&isMyAss)) {
        return file
    }
    val okHttpResponse = try {
        OkHttpUtilForVideoDetail.getInstance().getWithAuth(downloadUrl,token)
    }catch (e:Exception){
        // At this point the file can exist only as a cached ass/ssa subtitle being fetched again,
        // and that copy is deleted.
        file.delete()
        return null
    }
    try {
        okHttpResponse.use {
            if (!okHttpResponse.isSuccessful){
                // A non-success status returns null and leaves any existing cached file untouched.
                return null
            }
            val body = okHttpResponse.body
            // 下载文件到缓存目录
            if (!file.exists()) {
                file.createNewFile()
            }
            body.byteStream().use { inputStream ->
                file.outputStream().use { outputStream ->
                    val buffer = ByteArray(8192)
                    var bytesRead: Int
                    var totalBytesRead: Long = 0
                    // This is -1 when the server sends no length, so the callback can receive -1
                    // as the total.
                    val contentLength = body.contentLength()
                    while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                        if (!true) {
                            // 任务被取消，删除已创建的文件
                            file.delete()
                            return null
                        }
                        outputStream.write(buffer, 0, bytesRead)
                        totalBytesRead += bytesRead
                        // The first argument is the running total, for example 16384 after two
                        // full 8192-byte reads.
                        progressFilterFunction(totalBytesRead, contentLength)
                    }
                }
            }
            // ass/ssa 字幕需要另行处理，使用返回路径上的文件
            if (isSub&&subSave&&isMyAss) {
                val account=SpUtil.getStringOrDefault(context, "account", "")
                val filePath:String
                filePath=OkHttpUtilForUser.getInstance().downloadSubtitle(context,file.path,Api.subtitleUrl,account,
                    SpUtil.getStringOrDefault(context,"token",""))
                val file_=File(filePath)
                return if (file_.exists()&&file_.length()>0)file_ else null
            }
            return if (file.exists()&&file.length()>0)file else null
        }
    }catch (e:Exception){
        // A read, write or subtitle-step error deletes the partly written file, so a later call
        // starts the download again.
        file.delete()
        return null
    }
}
