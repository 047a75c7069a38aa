package app.dao.actions

import androidx.sqlite.SQLiteConnection

/* Runs the statement once with the list bound as its arguments; selector 1 binds ints, the rest bind text. */
class StringListBindAction(
    @JvmField val selector: Int,
    @JvmField val arguments: List<Any?>,
    @JvmField val sql: String
) : Function1<SQLiteConnection, Unit> {
    override fun invoke(connection: SQLiteConnection) {
        val statement = connection.prepare(sql)
        try {
            // SQLite parameters are 1-based. An empty list runs the statement with nothing bound.
            var index = 1
            val values = arguments.iterator()
            while (values.hasNext()) {
                val next = values.next()
                when (selector) {
                    // Selector 1 needs Number elements and truncates them to Int. Other selectors
                    // need String elements, so a null element throws.
                    1 -> statement.bindInt(index, (next as Number).toInt())
                    else -> statement.bindText(index, next as String)
                }
                index++
            }
            // The statement steps once, so only the first row of any result is reached. close runs
            // even if binding throws.
            statement.step()
        } finally {
            statement.close()
        }
    }
}
