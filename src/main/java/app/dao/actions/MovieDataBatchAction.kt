package app.dao.actions

import androidx.sqlite.SQLiteConnection
import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusekt.dao.MovieDataDao_Impl

// Runs a batch update (opcode 0) or a batch delete (any other opcode) of movie rows
class MovieDataBatchAction(
    @JvmField val dao: MovieDataDao_Impl,
    @JvmField val items: List<MovieData>,
    @JvmField val opcode: Int
) : Function1<SQLiteConnection, Unit> {

    override fun invoke(connection: SQLiteConnection) {
        when (opcode) {
            // Any opcode other than 0, negative values included, falls through to delete, so an
            // unexpected opcode removes rows.
            0 -> dao.updateAdapter.handleMultiple(connection, items)
            else -> dao.deleteAdapter.handleMultiple(connection, items)
        }
    }
}
