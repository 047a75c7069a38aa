/*
 * Loads movie rows one page at a time. The inherited LimitOffsetPagingSource runs the given query
 * over one window of rows and watches the listed tables. convertRows reads each window into
 * MovieAllData items, using the DAO's database.
 */
package com.pelnolor.afusekt.dao

import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.performSuspending

import com.pelnolor.afusekt.bean.MovieAllData

class GetAllPageNoCollectionPagingSource(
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
   * Reads one page on a read-only connection, outside any transaction.
   */
  public override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int):
      List<`MovieAllData`> =
    performSuspending(dao.database, true, false) { connection ->
      val statement = connection.prepare(limitOffsetQuery.sql)
      // The arguments are bound before any row is read.
      limitOffsetQuery.getBindingFunction().invoke(statement)
      try {
        statement.toMovieAllDataList()
      } finally {
        statement.close()
      }
    }
}
