/*
 * Invoking this object suspends while the TvData DAO looks up an entry by the stored episode name.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.TvData

class VideoDetailEpisode(
    private val database: AppDatabase,
    private val episodeName: String
) {
    suspend operator fun invoke(): TvData? {
        return database.getTvDataDao().findByEpisodeName(episodeName)
    }
}
