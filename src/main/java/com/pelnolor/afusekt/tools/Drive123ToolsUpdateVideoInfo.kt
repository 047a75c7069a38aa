/*
 * Passes a drive file's name, size, parent ID and content key to the shared video-info lookup
 * under the "drive123" source.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import com.pelnolor.afusekt.bean.drive123.Drive123FileData
import com.pelnolor.afusekt.liveData.VideoSource

internal suspend fun updateVideoInfo(
    file: Drive123FileData,
    context: Context,
    videoSource: VideoSource,
    affiliation: String,
    dataType: String,
    isInfo: Boolean,
    text: String
) {
    // The key joins etag and s3KeyFlag with "&&", so "abc" and "1" give "abc&&1".
    VideoInfoGetUtil.getInstance().getVideoInfo(
        file.filename,
        context,
        "drive123",
        videoSource.id,
        affiliation,
        file.size,
        "${file.etag}&&${file.s3KeyFlag}",
        file.parentFileId,
        dataType,
        isInfo,
        text
    )
}
