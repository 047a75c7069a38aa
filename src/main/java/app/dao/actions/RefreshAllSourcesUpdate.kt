/*
 * Sets refresh on every VideoSource row to the constructor's flag, bound as 1 for true and 0 for
 * false, because the UPDATE has no WHERE clause.
 */
package app.dao.actions

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

internal class RefreshAllSourcesUpdate(
    val refresh: Boolean,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val _connection = p1 as SQLiteConnection
        val _sql: String = "UPDATE VideoSource SET refresh = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            val _tmpRefresh: Int = if (refresh) 1 else 0
            _stmt.bindLong(_argIndex, _tmpRefresh.toLong())
            // A single step runs the UPDATE; the row count is not read.
            _stmt.step()
        } finally {
            _stmt.close()
        }
        return Unit
    }
}
