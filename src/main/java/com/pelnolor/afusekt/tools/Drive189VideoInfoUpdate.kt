/*
 * Asks the shared VideoInfoGetUtil instance to fetch video information for one drive189 file,
 * passing its name and size with the source id, share id, file id and remote paths, under the
 * source tag "drive189".
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import com.pelnolor.afusekt.bean.drive189.FileListAOFile
import com.pelnolor.afusekt.liveData.VideoSource

/**
 * 获取视频相关信息
 */
suspend fun drive189VideoInfoUpdate(
    fileListItem: FileListAOFile,
    context: Context,
    videoSource: VideoSource,
    shareID: String,
    fileId: String,
    remotePath: String,
    flag: Boolean,
    remoteFilePath: String
){
    // A null file size is sent as 0.
    VideoInfoGetUtil.getInstance()
        .getVideoInfo(
            fileListItem.name,
            context,
            "drive189",
            videoSource.id,
            shareID,
            fileListItem.size?:0,
            "",
            fileId,
            remotePath,
            flag,
            remoteFilePath
        )
}
