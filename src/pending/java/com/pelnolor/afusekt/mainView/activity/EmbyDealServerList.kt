/*
 * Loads from the app database the media server lines stored for this activity's sourceId.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.MediaServerLineTable

fun MediaActivityDetail.loadServerList(): List<MediaServerLineTable> {
    return AppDatabase.getDatabase(applicationContext).getMediaServerLineDao()
        .getByVideoSourceId(sourceId)
}
