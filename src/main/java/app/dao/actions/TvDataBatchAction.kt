package app.dao.actions

import androidx.sqlite.SQLiteConnection
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.dao.TvDataDao_Impl

// Runs a batch delete (opcode 0) or a batch update (any other opcode) of TV rows
class TvDataBatchAction(
    @JvmField val dao: TvDataDao_Impl,
    @JvmField val items: List<TvData>,
    @JvmField val opcode: Int
) : Function1<SQLiteConnection, Unit> {

    override fun invoke(connection: SQLiteConnection) {
        when (opcode) {
            // The mapping is the reverse of MovieDataBatchAction: opcode 0 deletes, and every
            // other value updates the rows.
            0 -> dao.deleteAdapter.handleMultiple(connection, items)
            else -> dao.updateAdapter.handleMultiple(connection, items)
        }
    }
}
