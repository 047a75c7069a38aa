/*
 * Builds TvAllMiniData pages from whatever Room query the caller passes in. The paging base class
 * issues each page's query and delegates row conversion to convertRows. That step runs read-only
 * on the DAO's database, resolves columns by name and emits one item per row. Row order depends
 * solely on the supplied query, because the mapping does no sorting.
 */
package com.pelnolor.afusekt.dao

import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import com.pelnolor.afusekt.bean.TvAllMiniData

/**
 * Pages TvAllMiniData rows. The query must return every column TvAllMiniData holds.
 */
internal class GetAllSortByTimeSource(
  query: RoomRawQuery,
  val dao: TvDataDao_Impl,
  database: RoomDatabase,
  tables: Array<String>
) : LimitOffsetPagingSource<TvAllMiniData>(query, database, *tables) {
  /**
   * The page is read in read-only mode with no transaction, and every row is loaded before the
   * list is returned. With zero rows the list is empty.
   */
  protected override suspend fun convertRows(query: RoomRawQuery, itemCount: Int): List<TvAllMiniData> =
      performSuspending(dao.`__db`, true, false) { connection ->
        val statement = connection.prepare(query.sql)
        query.getBindingFunction().invoke(statement)
        try {
          // Because indices are looked up by name, the query's column order is free, but every
          // listed column must be present or this throws.
          val idIndex = getColumnIndexOrThrow(statement, "id")
          val tvIdIndex = getColumnIndexOrThrow(statement, "tvID")
          val fileNameIndex = getColumnIndexOrThrow(statement, "fileName")
          val sourceFilesIndex = getColumnIndexOrThrow(statement, "sourceFiles")
          val firstAirDateIndex = getColumnIndexOrThrow(statement, "firstAirDate")
          val backdropPathIndex = getColumnIndexOrThrow(statement, "backdropPath")
          val tvNameIndex = getColumnIndexOrThrow(statement, "tvName")
          val posterPathIndex = getColumnIndexOrThrow(statement, "posterPath")
          val voteAverageIndex = getColumnIndexOrThrow(statement, "voteAverage")
          val seeIndex = getColumnIndexOrThrow(statement, "see")
          val finishIndex = getColumnIndexOrThrow(statement, "finish")
          val unplayedItemCountIndex = getColumnIndexOrThrow(statement, "unplayedItemCount")
          val result = mutableListOf<TvAllMiniData>()
          while (statement.step()) {
            // posterPath precedes tvName in this positional call. Integer flags map to true when
            // nonzero, so a stored 0 is false. id and unplayedItemCount come through Long.toInt().
            result.add(
                TvAllMiniData(
                    statement.getLong(idIndex).toInt(),
                    statement.getText(tvIdIndex),
                    statement.getText(fileNameIndex),
                    statement.getText(sourceFilesIndex),
                    statement.getText(firstAirDateIndex),
                    statement.getText(backdropPathIndex),
                    statement.getText(posterPathIndex),
                    statement.getText(tvNameIndex),
                    statement.getDouble(voteAverageIndex),
                    statement.getLong(seeIndex).toInt() != 0,
                    statement.getLong(finishIndex).toInt() != 0,
                    statement.getLong(unplayedItemCountIndex).toInt()))
          }
          result
        } finally {
          // The finally block guarantees the statement is closed after mapping, whether it
          // completes or throws.
          statement.close()
        }
      }
}
