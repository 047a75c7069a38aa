/*
 * Looks up the stored video source for one videoId through the database's video source DAO,
 * returning a nullable result to the caller.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.VideoSource

internal class EmbyVideoSourceLookup(
    private val view: AllVideoView,
    private val videoId: String
) {
    suspend operator fun invoke(): VideoSource? {
        return AppDatabase.getDatabase(
            view.applicationContext
        ).getVideoSourceDao().getByVideoId(
            videoId
        )
    }
}
