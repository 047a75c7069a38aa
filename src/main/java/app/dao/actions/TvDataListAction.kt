package app.dao.actions

import androidx.sqlite.SQLiteConnection
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.dao.TvDataDao_Impl

// Inserts a list of TV rows through one of the two insert adapters, chosen by opcode
class TvDataListAction(
    @JvmField val dao: TvDataDao_Impl,
    @JvmField val items: List<TvData>,
    @JvmField val opcode: Int
) : Function1<SQLiteConnection, Unit> {

    override fun invoke(connection: SQLiteConnection) {
        when (opcode) {
            // Only opcode 0 selects insertReplaceAdapter; every other value, negative included,
            // goes to insertIgnoreAdapter with the whole list.
            0 -> dao.insertReplaceAdapter.insert(connection, items)
            else -> dao.insertIgnoreAdapter.insert(connection, items)
        }
    }
}
