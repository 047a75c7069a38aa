/*
 * Saves an edited server path. The text view's contents become the source's path, and the source
 * and the given line rows are then written through the app database's DAOs. Finally setServerLines
 * is called with the same views.
 */
package com.pelnolor.afusekt.mainView.activity

import android.widget.LinearLayout
import android.widget.TextView
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.liveData.MediaServerLineTable
import com.google.android.material.materialswitch.MaterialSwitch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ServerLineSaveAction(
    private val source: VideoSource,
    private val textView: TextView,
    private val activity: MediaActivityDetail,
    private val episodes: List<MediaServerLineTable>,
    private val lineName: String,
    private val adapter: MediaServerLineAdapter,
    private val infoView: TextView,
    private val layout: LinearLayout,
    private val toggle: MaterialSwitch
) {
    suspend operator fun invoke() {
        // The passed-in VideoSource is changed in place, so the caller's instance also holds the
        // new path after this call.
        source.path = textView.text.toString()
        AppDatabase.getDatabase(activity.applicationContext).getVideoSourceDao()
            .updateSource(source)
        AppDatabase.getDatabase(activity.applicationContext).getMediaServerLineDao()
            .insertAll(episodes)
        // The database calls run on whichever dispatcher the caller uses; only the view refresh is
        // moved to the main thread.
        withContext(Dispatchers.Main) {
            activity.setServerLines(source, lineName, adapter, infoView, layout, toggle, textView)
        }
    }
}
