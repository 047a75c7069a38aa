/*
 * Loads from the app database the VideoSource whose id is this activity's sourceId, or null.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.VideoSource

fun MediaActivityDetail.loadVideoSource(): VideoSource? {
    return AppDatabase.getDatabase(applicationContext).getVideoSourceDao().findById(sourceId)
}
