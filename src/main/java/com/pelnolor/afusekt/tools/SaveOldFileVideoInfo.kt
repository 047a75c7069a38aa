/*
 * Sends one file's listing metadata to VideoInfoGetUtil.getVideoInfo, tagged with the fixed source
 * label "drive123" and the current source's id.
 */
package com.pelnolor.afusekt.tools

import android.content.Context


import com.pelnolor.afusekt.bean.drive123.Drive123OldFileListDataFile
import com.pelnolor.afusekt.liveData.VideoSource

suspend fun saveOldFileVideoInfo(
    file: Drive123OldFileListDataFile,
    context: Context,
    currentSource: VideoSource,
    safePath: String,
    simplePath: String,
    needsSupply: Boolean,
    token: String
){
    // etag and s3KeyFlag share one argument joined by "&&", so etag "abc" with flag "x" becomes
    // "abc&&x".
    VideoInfoGetUtil.instance.getVideoInfo(file.filename,context,"drive123",currentSource.id,simplePath,file.size, file.etag + "&&" + file.s3KeyFlag , file.parentFileId , safePath , needsSupply , token)
}
