/*
 * syncFile gets a shallow copy of the list, so the caller's list keeps its elements.
 */
package com.pelnolor.afusekt.service

import com.pelnolor.afusekt.liveData.VideoSource

suspend fun VideoDataService.runSyncFile(all: ArrayList<VideoSource>, source: VideoSource) {
    syncFile(ArrayList(all), source)
}
