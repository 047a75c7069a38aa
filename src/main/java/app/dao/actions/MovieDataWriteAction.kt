/*
 * Applies one write for a movie on the given connection: selector 0 updates it, 1 deletes it, and
 * any other value inserts it, each through the matching adapter of the DAO.
 */
package app.dao.actions

import androidx.sqlite.SQLiteConnection
import com.pelnolor.afusekt.dao.MovieDataDao_Impl
import com.pelnolor.afusekt.liveData.MovieData

/* Hands the movie to one of the DAO's entity adapters, chosen by [selector]. */
class MovieDataWriteAction(
    @JvmField val dao: MovieDataDao_Impl,
    @JvmField val movie: MovieData,
    @JvmField val selector: Int
) : Function1<SQLiteConnection, Unit> {
    override fun invoke(connection: SQLiteConnection) {
        when (selector) {
            0 -> {
                dao.updateAdapter.handle(connection, movie)
            }
            1 -> {
                dao.deleteAdapter.handle(connection, movie)
            }
            else -> {
                // Covers every selector besides 0 and 1, negative ones included.
                dao.insertAdapter.insert(connection, movie)
            }
        }
    }
}
