/*
 * Serves MovieAllData rows in pages for a pager. LimitOffsetPagingSource runs the query once for
 * each window and tracks the named tables. convertRows does the reading through the DAO's
 * database.
 */
package com.pelnolor.afusekt.dao

import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.performSuspending

import com.pelnolor.afusekt.bean.MovieAllData

class GetAllSortByAddTimeNoCollectionPagingSource(
  query: RoomRawQuery,
  public val dao: MovieDataDao_Impl,
  database: RoomDatabase,
  tables: Array<String>
) : LimitOffsetPagingSource<`MovieAllData`>(
    query,
  database,
  *tables
) {
  public override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int):
      List<`MovieAllData`> =
    performSuspending(dao.database, true, false) { connection ->
      val statement = connection.prepare(limitOffsetQuery.sql)
      // The arguments must be bound before the rows are read.
      limitOffsetQuery.getBindingFunction().invoke(statement)
      try {
        statement.toMovieAllDataList()
      } finally {
        // The statement is closed whether the mapping succeeds or fails.
        statement.close()
      }
    }
}
