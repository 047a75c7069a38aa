/*
 * Puts one synthetic Item ahead of an Emby folder's items and hands the combined list to
 * updateEmbyUI.
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments

import com.pelnolor.afusekt.bean.EmbyFolderBean
import com.pelnolor.afusekt.bean.ImageTags
import com.pelnolor.afusekt.bean.Item
import com.pelnolor.afusekt.bean.ProviderIds
import com.pelnolor.afusekt.liveData.VideoSource

private suspend fun VideoFragment.processEmbyVideoSource(
    domain: String,
    userId: String,
    videoSource: VideoSource,
    embyFolderBean: EmbyFolderBean
) {
    // Only the trailing fields carry real data: the domain, userId, and the source's token, id and
    // sourceType. Every other field is blank, empty, zero, false or null.
    val item = Item(
        ArrayList(),
        false,
        false,
        0,
        null,
        "",
        "",
        "",
        ArrayList(),
        "",
        "",
        "",
        "-1",
        ImageTags(null, null, null),
        false,
        false,
        ArrayList(),
        "",
        "",
        "",
        "",
        0.0,
        ProviderIds(
            null,
            null,
            null,
            null
        ),
        ArrayList(),
        "",
        "",
        ArrayList(),
        "",
        null,
        domain,
        userId,
        videoSource.token,
        videoSource.id,
        videoSource.sourceType,
        null
    )
    // The synthetic item stays first, so the list has one more entry than the folder. For example,
    // 3 folder items give 4 entries.
    updateEmbyUI(videoSource, listOf(item) + embyFolderBean.items)
}
