package com.pelnolor.afusekt.tools

import android.content.Context


import com.pelnolor.afusekt.bean.drive123.Drive123OldFileListDataFile
import com.pelnolor.afusekt.liveData.VideoSource

suspend fun saveOldFileVideoInfo(
    it: Drive123OldFileListDataFile,
    context: Context,
    currentSource: VideoSource,
    safePath: String,
    simplePath: String,
    needsSupply: Boolean,
    token: String
){
    // The source tag is fixed to "drive123"; etag, "&&" and s3KeyFlag go through a_2.w as one
    // argument.
    VideoInfoGetUtil.instance.getVideoInfo(it.filename,context,"drive123",currentSource.id,simplePath,it.size, it.etag + "&&" + it.s3KeyFlag , it.parentFileId , safePath , needsSupply , token)
}
