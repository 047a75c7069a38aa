/*
 * Updates the stored row for the given video source; updateVideoSourceStatus calls it after
 * changing refresh.
 */
package com.pelnolor.afusekt.mainView.fragments

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.VideoSource

suspend fun VideoLibraryFragment.saveSourceStatus(videoSource: VideoSource) {
    AppDatabase.getDatabase(requireContext()).getVideoSourceDao().updateSource(videoSource)
}
