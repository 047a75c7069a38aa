/*
 * Does the same forwarding as updateVideoInfo, but is private to this file, sending the drive
 * file's fields and the video source's ID to the video-info lookup.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import com.pelnolor.afusekt.bean.drive123.Drive123FileData
import com.pelnolor.afusekt.liveData.VideoSource

/**
 * 获取VideoInfo
 */
private suspend fun updateVideoInfoAgain(
    file: Drive123FileData,
    context: Context,
    videoSource: VideoSource,
    affiliation: String,
    dataType: String,
    isInfo: Boolean,
    text: String
) {
    // The etag and s3KeyFlag pair reaches the lookup as one "&&"-joined string.
    VideoInfoGetUtil.getInstance().getVideoInfo(file.filename, context, "drive123", videoSource.id,
        affiliation, file.size, "${file.etag}&&${file.s3KeyFlag}", file.parentFileId, dataType, isInfo, text )
}
