/*
 * Reads the TvData stored under the view's videoId from the app database; the result may be null.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.TvData

suspend fun getTvDataForView(view: VideoDetailView): TvData? {
    return AppDatabase.getDatabase(view.applicationContext).getTvDataDao().findById(view.videoId)
}
