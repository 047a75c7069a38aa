/*
 * Finds every saved video source whose account key matches the given source's account, using the
 * database obtained from the context.
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments

import android.content.Context
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.VideoSource

internal suspend fun LibraryFragment.drive123Sources(context: Context, videoSource: VideoSource): List<VideoSource> {
    val dao = AppDatabase.getDatabase(context).getVideoSourceDao()
    return dao.findByAccountKey(videoSource.account)
}
