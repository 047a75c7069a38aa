/*
 * Works like MediaServerLineSaver, but it takes a read-only list. After saving, it rebuilds the
 * list using serverName as the lookup id instead of source.id.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.MediaServerLineTable
import com.pelnolor.afusekt.liveData.VideoSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NamedMediaServerLineSaver(
    private val source: VideoSource,
    private val manager: MediaServerMultipleLineManager,
    private val list: List<MediaServerLineTable>,
    private val serverName: String,
    private val mediaServerLineAdapter: MediaServerLineAdapter
) {

    suspend fun save() {
        source.path = manager.binding.nowServerLine.text.toString()
        AppDatabase.getDatabase(manager).getVideoSourceDao().updateSource(source)
        AppDatabase.getDatabase(manager).getMediaServerLineDao().insertAll(list)
        withContext(Dispatchers.Main) {
            // The refresh loads the lines whose source id equals serverName, and the new listeners
            // are bound to that id.
            manager.setRecyclerView(source, serverName, mediaServerLineAdapter)
        }
    }
}
