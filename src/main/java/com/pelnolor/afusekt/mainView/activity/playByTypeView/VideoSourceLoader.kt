package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.VideoSource

/**
 * Keyed by videoSourceId; the result may be null.
 */
internal fun videoSourceFor(playView: PlayViewExo2): VideoSource? =
    AppDatabase.getDatabase(playView.applicationContext).getVideoSourceDao()
        .findById(playView.videoSourceId)
