/*
 * Wraps one play history row and an opcode as a function that a caller runs against an open SQLite
 * connection, handing the row to the matching adapter of the given DAO.
 */
package app.dao.actions

import androidx.sqlite.SQLiteConnection
import com.pelnolor.afusekt.dao.PlayHistoryDao_Impl
import com.pelnolor.afusekt.liveData.PlayHistoryData

// Inserts (opcode 0), updates (opcode 1) or deletes (any other opcode) one play history row
class PlayHistorySingleAction(
    @JvmField val dao: PlayHistoryDao_Impl,
    @JvmField val playHistory: PlayHistoryData,
    @JvmField val opcode: Int
) : Function1<SQLiteConnection, Unit> {

    /**
     * Any opcode other than 0 or 1, negatives included, falls to the delete branch.
     */
    override fun invoke(connection: SQLiteConnection) {
        when (opcode) {
            0 -> dao.insertAdapter.insert(connection, playHistory)
            1 -> dao.updateAdapter.handle(connection, playHistory)
            else -> dao.deleteAdapter.handle(connection, playHistory)
        }
    }
}
