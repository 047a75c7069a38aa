/*
 * Writes a changed source back to the database on the caller's dispatcher, unlike
 * markVideoSourceStored, which switches to IO.
 */
package com.pelnolor.afusekt.mainView.fragments

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.VideoSource

internal suspend fun updateVideoSourceStatus(
    fragment: VideoLibraryFragment,
    source: VideoSource,
) {
    AppDatabase.getDatabase(fragment.requireContext()).getVideoSourceDao().updateSource(source)
}
