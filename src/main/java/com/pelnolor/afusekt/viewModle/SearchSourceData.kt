package com.pelnolor.afusekt.viewModle

import com.pelnolor.afusekt.liveData.VideoSource

/**
 * Search parameters and the video list found for a video source.
 */
data class SearchSourceData(
    val typeText: String,
    val videoList: List<*>,
    val videoSource: VideoSource?,
    val id: String,
    val includeItemTypes: String,
    val searchName: String
)
