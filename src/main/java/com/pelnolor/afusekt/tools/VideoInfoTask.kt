/*
 * Hands one drive file to the VideoInfoGetUtil singleton. It passes the file's name and size
 * together with the source id, save path, subfolder, title, subtitle flag and extra, and tags the
 * call with the fixed source name drive189.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import com.pelnolor.afusekt.bean.drive189.FileListAOFile
import com.pelnolor.afusekt.liveData.VideoSource

class VideoInfoTask(
    private val file: FileListAOFile,
    private val context: Context,
    private val source: VideoSource,
    private val savePath: String,
    private val subDir: String,
    private val title: String,
    private val isSubtitle: Boolean,
    private val extra: String
) {
    suspend fun run() {
        val utils = VideoInfoGetUtil.getInstance()
        utils.getVideoInfo(
            file.name,
            context,
            "drive189",
            source.id,
            savePath,
            file.size ?: 0L,
            "",
            subDir,
            title,
            isSubtitle,
            extra
        )
    }
}
