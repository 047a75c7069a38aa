/*
 * Fetches one video source by id through the fragment's context; callers must check the nullable
 * result.
 */
package com.pelnolor.afusekt.mainView.fragments

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.VideoSource

suspend fun VideoLibraryFragment.loadVideoSourceById(id: String): VideoSource? {
    return AppDatabase.getDatabase(requireContext()).getVideoSourceDao().findById(id)
}
