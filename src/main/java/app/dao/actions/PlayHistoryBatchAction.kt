package app.dao.actions

import androidx.sqlite.SQLiteConnection
import com.pelnolor.afusekt.dao.PlayHistoryDao_Impl
import com.pelnolor.afusekt.liveData.PlayHistoryData

// Runs a batch update (opcode 0) or a batch insert (any other opcode) of play history rows
class PlayHistoryBatchAction(
    @JvmField val dao: PlayHistoryDao_Impl,
    @JvmField val items: ArrayList<PlayHistoryData>,
    @JvmField val opcode: Int
) : Function1<SQLiteConnection, Unit> {

    override fun invoke(connection: SQLiteConnection) {
        when (opcode) {
            // Only opcode 0 updates; every other value, negative included, inserts the whole list
            // through the insert adapter.
            0 -> dao.updateAdapter.handleMultiple(connection, items)
            else -> dao.insertAdapter.insert(connection, items)
        }
    }
}
