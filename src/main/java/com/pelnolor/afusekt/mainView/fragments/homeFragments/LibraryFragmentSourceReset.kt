/*
 * Clears a source's refresh flag and saves it on the IO dispatcher, then has the fragment's
 * adapter redraw.
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments

import android.content.Context
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.VideoSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun resetVideoSourceStatus(
    fragment: LibraryFragment,
    source: VideoSource,
    context: Context
) {
    withContext(Dispatchers.IO) {
        source.refresh = false
        AppDatabase.getDatabase(context).getVideoSourceDao().updateSource(source)
    }
    // This runs after withContext returns to the caller's dispatcher, so the list shows the saved
    // flag, and it is skipped if the adapter is null.
    fragment.videoSourceAdapter?.notifyDataSetChanged()
}
