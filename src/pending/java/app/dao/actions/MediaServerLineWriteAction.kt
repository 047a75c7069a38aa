/*
 * Applies a batch write on the given connection: selector 0 hands the whole list in parameterName
 * to the delete adapter of the DAO in parameters, and any other value inserts the list.
 */
package app.dao.actions

import androidx.sqlite.SQLiteConnection
import com.pelnolor.afusekt.dao.MediaServerLineDao_Impl
import java.util.ArrayList

/* Hands the list to one of the DAO's entity adapters, chosen by [selector]. */
class MediaServerLineWriteAction(
    @JvmField val parameters: MediaServerLineDao_Impl,
    @JvmField val parameterName: ArrayList<Any?>,
    @JvmField val selector: Int
) : Function1<SQLiteConnection, Unit> {
    override fun invoke(value: SQLiteConnection) {
        when (selector) {
            0 -> {
                parameters.deleteAdapter.handleMultiple(value, parameterName)
            }
            else -> {
                parameters.insertAdapter.insert(value, parameterName)
            }
        }
    }
}
