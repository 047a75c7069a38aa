/*
 * Returns the play-history rows that the DAO's findListByVideoId yields when videoKey is passed as
 * the video id.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.PlayHistoryData

suspend fun loadPlayHistoryByVideoKey(db: AppDatabase, videoKey: String): List<PlayHistoryData> {
    return db.getPlayHistoryDao().findListByVideoId(videoKey)
}
