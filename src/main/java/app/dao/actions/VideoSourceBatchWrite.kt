/*
 * Applies one batch write of items through dao's adapters on the given SQLiteConnection: mode 0
 * deletes, mode 1 inserts, any other mode updates, and Unit is returned either way.
 */
package app.dao.actions

import androidx.sqlite.SQLiteConnection

import com.pelnolor.afusekt.dao.VideoSourceDao_Impl
import com.pelnolor.afusekt.liveData.VideoSource

internal class VideoSourceBatchWrite(
    val mode: Int,
    val dao: VideoSourceDao_Impl,
    val items: List<VideoSource>,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val _connection = p1 as SQLiteConnection
when(mode)                 {
    0->dao.__deleteAdapterOfVideoSource.handleMultiple(_connection, items)
    1-> dao.__insertAdapterOfVideoSource.insert(_connection, items)
    else ->dao.__updateAdapterOfVideoSource.handleMultiple(_connection, items)  }
        return Unit
    }
}
