/*
 * Sends one listed entry to the shared VideoInfoGetUtil lookup as an "alist" source, with its
 * name, size, source id and path.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import com.pelnolor.afusekt.bean.Content
import com.pelnolor.afusekt.liveData.VideoSource

private suspend fun addAListVideoInfo(
    content: Content,
    context: Context,
    source: VideoSource,
    path: String,
    sourceTag: String,
    autoMatch: Boolean
) {
    // sourceTag is passed as tmdbId and autoMatch as the replace flag.
    VideoInfoGetUtil.getInstance().getVideoInfo(
        content.name,
        context,
        "alist",
        source.id,
        path,
        content.size,
        tmdbId = sourceTag,
        replace = autoMatch,
    )
}
