/*
 * Returns every stored TV show row whose source id matches the given video source, with the
 * activity as database context.
 */
package com.pelnolor.afusekt.mainView.fragments

import androidx.fragment.app.FragmentActivity
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.liveData.VideoSource

suspend fun loadShowsForSource(requireActivity: FragmentActivity, it: VideoSource): List<TvData> {
    return AppDatabase.getDatabase(requireActivity).getTvDataDao().findListBySourceId(it.id)
}
