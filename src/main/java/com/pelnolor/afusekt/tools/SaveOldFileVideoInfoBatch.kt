/*
 * Forwards one listed file to VideoInfoGetUtil.getVideoInfo under the "drive123" label, passing
 * name, size, parent id, paths, supply flag and token unchanged.
 */
package com.pelnolor.afusekt.tools

import android.content.Context


import com.pelnolor.afusekt.bean.drive123.Drive123OldFileListDataFile
import com.pelnolor.afusekt.liveData.VideoSource

suspend fun saveOldFileVideoInfoBatch(
    file: Drive123OldFileListDataFile,
    context:Context,
    currentSource: VideoSource,
    safePath: String,
    simplePath: String,
    needsSupply: Boolean,
    token: String
){
    // The "&&" join packs etag and s3KeyFlag into a single argument, e.g. "e1" and "k" give
    // "e1&&k".
    VideoInfoGetUtil.instance.getVideoInfo(file.filename,context,"drive123",currentSource.id,simplePath,file.size, file.etag + "&&" + file.s3KeyFlag,file.parentFileId , safePath , needsSupply , token)
}
