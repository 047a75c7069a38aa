/*
 * Fetches all stored video sources through the fragment's context, as one list for bulk status
 * changes.
 */
package com.pelnolor.afusekt.mainView.fragments

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.VideoSource

suspend fun VideoLibraryFragment.loadVideoSources(): List<VideoSource> {
    return AppDatabase.getDatabase(requireContext()).getVideoSourceDao().getAllSources()
}
