/*
 * Loads the player's video source row from the local database by its id, or null when absent.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.VideoSource

internal fun findPlexVideoSource(playView: PlayViewExo2): VideoSource? {
    return AppDatabase.getDatabase(playView.applicationContext).getVideoSourceDao().findById(playView.videoSourceId)
}
