/*
 * Saves the line choice made on the manager screen. The text in the current-line field becomes the
 * source's path, the source row is updated, the given line rows are inserted, and the list is then
 * rebuilt on the main thread, keyed by the source's own id.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.MediaServerLineTable
import com.pelnolor.afusekt.liveData.VideoSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * MediaServerLineSaver类用于保存媒体服务器线路设置。
 *
 * @param source 视频源
 * @param manager MediaServerMultipleLineManager实例
 * @param list 媒体服务器线路列表
 * @param mediaServerLineAdapter MediaServerLineAdapter实例
 */
class MediaServerLineSaver(
    private val source: VideoSource,
    private val manager: MediaServerMultipleLineManager,
    private val list: ArrayList<MediaServerLineTable>,
    private val mediaServerLineAdapter: MediaServerLineAdapter
) {
    /**
     * 保存媒体服务器线路设置。
     * 更新视频源的路径，插入媒体服务器线路信息，并重新设置RecyclerView。
     */
    suspend fun save() {
        // The field is read before any database write, so the saved path is whatever the field
        // shows at the moment save runs.
        source.path = manager.binding.nowServerLine.text.toString()
        AppDatabase.getDatabase(manager).getVideoSourceDao().updateSource(source)
        AppDatabase.getDatabase(manager).getMediaServerLineDao().insertAll(list)
        // setRecyclerView touches views and the adapter, so it runs on the main dispatcher, and
        // only after both writes finish; it queries again by id, so the inserted rows show up.
        withContext(Dispatchers.Main) {
            manager.setRecyclerView(source, source.id, mediaServerLineAdapter)
        }
    }
}
