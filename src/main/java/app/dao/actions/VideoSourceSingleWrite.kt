/*
 * Writes one VideoSource through dao's adapters: mode 0 inserts, mode 1 deletes, any other mode
 * updates. The 0 and 1 codes are swapped relative to VideoSourceBatchWrite, where 0 deletes and 1
 * inserts.
 */
package app.dao.actions

import androidx.sqlite.SQLiteConnection

import com.pelnolor.afusekt.dao.VideoSourceDao_Impl
import com.pelnolor.afusekt.liveData.VideoSource

internal class VideoSourceSingleWrite(
    val mode: Int,
    val dao: VideoSourceDao_Impl,
    val source: VideoSource,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val _connection = p1 as SQLiteConnection
when(mode)            {
    0-> dao.__insertAdapterOfVideoSource.insert(_connection, source)
    1-> dao.__deleteAdapterOfVideoSource.handle(_connection, source)
    else ->dao.__updateAdapterOfVideoSource.handle(_connection, source)    }
        return Unit
    }
}
