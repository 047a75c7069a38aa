/*
 * Forwards the file's fn, fs, pc and pid fields to the shared video info fetcher, tagged as the
 * drive115 source.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import com.pelnolor.afusekt.bean.drive115.Drive115FileData
import com.pelnolor.afusekt.liveData.VideoSource

internal suspend fun fetchDrive115VideoInfo(fileData: Drive115FileData, context: Context, videoSource: VideoSource, parentPath: String, parentDirName: String, playUrl: String): Unit {
    // playUrl is passed on as lastParentPath.
    VideoInfoGetUtil.getInstance().getVideoInfo(fileData.fn, context,"drive115", videoSource.id, parentPath,fileData.fs,fileData.pc,fileData.pid,parentDirName, lastParentPath = playUrl)
}
