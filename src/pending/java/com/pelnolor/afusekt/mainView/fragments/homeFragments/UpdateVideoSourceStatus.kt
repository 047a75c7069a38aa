package com.pelnolor.afusekt.mainView.fragments.homeFragments

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.VideoSource

/**
 * Blocking call that hands the status update for this source to the DAO.
 */
internal fun updateVideoSourceStatus(database: AppDatabase, source: VideoSource) {
    database.getVideoSourceDao().updateStatus(source)
}
