/*
 * Turns each page of the category query into MediaSummary objects. LimitOffsetPagingSource
 * supplies the paged SQL together with the bind lambda from queryByCategories and calls
 * convertRows. convertRows runs on a read-only connection without a transaction: it binds, steps
 * row by row and reads each column at a fixed index. The indexes match the outer SELECT of
 * queryByCategories, from id at 0 through unplayedItemCount at 15. The itemCount argument is not
 * used.
 */
package com.pelnolor.afusekt.dao

import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.pelnolor.afusekt.bean.MediaSummary

public class QueryByCategoriesPagingSource(
  query: RoomRawQuery,
  public val dao: VideoDataDao_Impl,
  db: RoomDatabase,
  vararg tables: String
) : LimitOffsetPagingSource<MediaSummary>(query, db, *tables) {
  protected override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int):
      List<MediaSummary> = performSuspending(dao.__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare(limitOffsetQuery.sql)
    // Bindings have to be in place before the first step(); this one writes the category into both
    // LIKE placeholders.
    limitOffsetQuery.getBindingFunction().invoke(_stmt)
    try {
      val _result: MutableList<MediaSummary> = mutableListOf()
      while (_stmt.step()) {
        val _item: MediaSummary
        val _tmpId: Long
        // Read as a Long but narrowed by toInt() in the constructor call, which keeps only the low
        // 32 bits.
        _tmpId = _stmt.getLong(0)
        val _tmpVideoId: String
        _tmpVideoId = _stmt.getText(1)
        val _tmpSourceFiles: String
        _tmpSourceFiles = _stmt.getText(2)
        val _tmpPosterPath: String
        _tmpPosterPath = _stmt.getText(3)
        val _tmpSourceType: String
        _tmpSourceType = _stmt.getText(4)
        val _tmpBackdropPath: String?
        if (_stmt.isNull(5)) {
          _tmpBackdropPath = null
        } else {
          _tmpBackdropPath = _stmt.getText(5)
        }
        val _tmpSee: Int
        // see, finish and isTv are stored as integers; the constructor call turns 0 into false and
        // any other value, such as 2, into true.
        _tmpSee = _stmt.getLong(6).toInt()
        val _tmpFinish: Int
        _tmpFinish = _stmt.getLong(7).toInt()
        val _tmpVoteAverage: Double
        _tmpVoteAverage = _stmt.getDouble(8)
        val _tmpDate: Long
        _tmpDate = _stmt.getLong(9)
        val _tmpPath: String
        _tmpPath = _stmt.getText(10)
        val _tmpIsTv: Int
        _tmpIsTv = _stmt.getLong(11).toInt()
        val _tmpVideoName: String
        _tmpVideoName = _stmt.getText(12)
        val _tmpFileName: String
        _tmpFileName = _stmt.getText(13)
        val _tmpVideoYear: String?
        if (_stmt.isNull(14)) {
          _tmpVideoYear = null
        } else {
          _tmpVideoYear = _stmt.getText(14)
        }
        val _tmpUnplayedItemCount: Int
        _tmpUnplayedItemCount = _stmt.getLong(15).toInt()
        // Nullable videoYear and backdropPath are replaced with empty strings here, so
        // MediaSummary never receives null for them.
        _item =
            MediaSummary(id = _tmpId.toInt(), videoName = _tmpVideoName, videoId = _tmpVideoId, fileName = _tmpFileName, videoYear = _tmpVideoYear ?: "", sourceFiles = _tmpSourceFiles, sourceType = _tmpSourceType, posterPath = _tmpPosterPath, backdropPath = _tmpBackdropPath ?: "", see = _tmpSee != 0, voteAverage = _tmpVoteAverage, path = _tmpPath, finish = _tmpFinish != 0, date = _tmpDate, isTv = _tmpIsTv != 0, unplayedItemCount = _tmpUnplayedItemCount)
        _result.add(_item)
      }
      _result
    } finally {
      // Runs after success and after an exception from stepping or reading, so the prepared
      // statement is released either way.
      _stmt.close()
    }
  }
}
