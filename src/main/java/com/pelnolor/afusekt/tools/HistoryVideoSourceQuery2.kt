/*
 * Fetches, on the IO dispatcher, the video source row whose id equals the history entry's
 * sourceId. Drive123PlayHistory reads its token and stops playback when this returns null.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.PlayHistoryMiniData
import com.pelnolor.afusekt.liveData.VideoSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HistoryVideoSourceQuery2(private val context: Context,private val historyData: PlayHistoryMiniData) {
    suspend fun load() : VideoSource? = withContext(Dispatchers.IO){
        AppDatabase.getDatabase(context).getVideoSourceDao().findById(historyData.sourceId)
    }
}
