/*
 * Prepends one placeholder library entry for the source, then passes the list to updateFnOsUI.
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments

import com.pelnolor.afusekt.bean.fn.MediaDbListBeanData
import com.pelnolor.afusekt.liveData.VideoSource

private suspend fun VideoFragment.processFnOsVideoSource(
    domain: String,
    videoSource: VideoSource,
    fnMediaLibraryList: List<MediaDbListBeanData>
) {
    val mediaDbListBeanData = MediaDbListBeanData(
        "",
        "-1",
        videoSource.token,
        domain,
        videoSource.id,
        arrayListOf(),
        "",
        arrayListOf()
    )
    // The placeholder comes first, so 2 libraries yield a list of 3.
    updateFnOsUI(videoSource, listOf(mediaDbListBeanData) + fnMediaLibraryList)
}
