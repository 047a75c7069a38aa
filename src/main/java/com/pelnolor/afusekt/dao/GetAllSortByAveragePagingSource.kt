/*
 * Pages movie rows out of the query it is given. The base class runs one window at a time and
 * refreshes when the listed tables change. convertRows maps each window into MovieAllData.
 */
package com.pelnolor.afusekt.dao

import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.performSuspending

import com.pelnolor.afusekt.bean.MovieAllData

class GetAllSortByAveragePagingSource(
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
   * Reads on a read-only connection outside a transaction.
   */
  public override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int):
      List<`MovieAllData`> =
    performSuspending(dao.database, true, false) { connection ->
      val statement = connection.prepare(limitOffsetQuery.sql)
      limitOffsetQuery.getBindingFunction().invoke(statement)
      try {
        statement.toMovieAllDataList()
      } finally {
        // The statement is closed even when reading fails.
        statement.close()
      }
    }
}
