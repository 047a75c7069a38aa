/*
 * Pages MovieAllData out of the query it is given. The base class picks each limit/offset window
 * and reloads when the listed tables change, while convertRows turns one window into items.
 */
package com.pelnolor.afusekt.dao

import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.performSuspending

import com.pelnolor.afusekt.bean.MovieAllData

class GetAllPagePagingSource(
  query: RoomRawQuery,
  public val dao: MovieDataDao_Impl,
  database: RoomDatabase,
  tables: Array<String>
) : LimitOffsetPagingSource<`MovieAllData`>(
    query,
  database,
  *tables
) {
  /**
   * Returns one page, read on a read-only connection outside a transaction.
   */
  public override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int):
      List<`MovieAllData`> =
    performSuspending(dao.database, true, false) { connection ->
      val statement = connection.prepare(limitOffsetQuery.sql)
      limitOffsetQuery.getBindingFunction().invoke(statement)
      try {
        statement.toMovieAllDataList()
      } finally {
        // The statement is closed even when reading throws.
        statement.close()
      }
    }
}
