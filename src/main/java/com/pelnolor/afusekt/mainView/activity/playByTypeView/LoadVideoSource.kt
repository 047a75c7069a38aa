package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.VideoSource

/**
 * Keyed by videoSourceId. Callers must handle a null result.
 */
suspend fun PlayViewExo2.loadVideoSource(): VideoSource? {
    return AppDatabase
        .getDatabase(this.applicationContext)
        .getVideoSourceDao()
        .findById(videoSourceId)
}
