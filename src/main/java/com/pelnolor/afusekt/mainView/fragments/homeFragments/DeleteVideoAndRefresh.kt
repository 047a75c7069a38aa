/*
 * Removes a video source's stored records on the IO dispatcher, then posts a refresh MessageEvent
 * on the default EventBus.
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments

import android.content.Context
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.MessageEvent
import com.pelnolor.afusekt.liveData.VideoSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

internal suspend fun LibraryFragment.deleteVideoSource(context: Context, videoSource: VideoSource) {
    val dao = AppDatabase.getDatabase(context)
    withContext(Dispatchers.IO) {
        deleteVideoRecords(dao, videoSource, context)
    }
    // The event is posted only after withContext returns, so the deletion has finished when
    // subscribers receive "refresh" with code 10001.
    EventBus.getDefault().post(
        MessageEvent(
            "refresh", 10001
        )
    )
}
