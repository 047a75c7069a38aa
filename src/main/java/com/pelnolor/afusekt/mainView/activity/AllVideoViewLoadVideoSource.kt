/*
 * A blocking database lookup of a video source by media id with no dispatcher switch; getMediaMS
 * wraps it in withContext(Dispatchers.IO).
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.VideoSource

internal fun AllVideoView.loadVideoSource(mediaId: String): VideoSource? =
    AppDatabase.getDatabase(applicationContext).getVideoSourceDao().findById(mediaId)
