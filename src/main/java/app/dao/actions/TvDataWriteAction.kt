/*
 * Runs one write of a single TvData row on the given connection through the dao's adapters. kind
 * picks insert, update or delete.
 */
package app.dao.actions

import androidx.sqlite.SQLiteConnection
import com.pelnolor.afusekt.dao.TvDataDao_Impl
import com.pelnolor.afusekt.liveData.TvData

/**
 * Writes one TvData row: kind 0 inserts, kind 1 updates, any other kind deletes.
 */
class TvDataWriteAction(
    val dao: TvDataDao_Impl,
    val tvData: TvData,
    val kind: Int,
) : (SQLiteConnection) -> Unit {
    /**
     * The connection goes straight to the chosen adapter, and no result is returned.
     */
    override fun invoke(connection: SQLiteConnection) {
        when (kind) {
            0 -> dao.insertIgnoreAdapter.insert(connection, tvData)
            1 -> dao.updateAdapter.handle(connection, tvData)
            else -> dao.deleteAdapter.handle(connection, tvData)
        }
    }
}
