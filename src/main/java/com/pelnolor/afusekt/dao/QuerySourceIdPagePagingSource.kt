/*
 * Maps each page of querySourceIdPage into MediaSummaryWithVideoSource objects. The seventeen
 * columns follow that query's outer SELECT, which adds collection at column 3 and puts
 * unplayedItemCount at 16. VideoDataDao_Impl.getBySource reads the same layout with a copy of this
 * loop, so the two must change together. Statements run read-only without a transaction and are
 * closed in finally.
 */
package com.pelnolor.afusekt.dao

import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.pelnolor.afusekt.bean.MediaSummaryWithVideoSource

public class QuerySourceIdPagePagingSource(
  query: RoomRawQuery,
  public val dao: VideoDataDao_Impl,
  db: RoomDatabase,
  vararg tables: String
) : LimitOffsetPagingSource<MediaSummaryWithVideoSource>(query, db, *tables) {
  protected override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int):
      List<MediaSummaryWithVideoSource> = performSuspending(dao.__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare(limitOffsetQuery.sql)
    // Binds all twelve slots of querySourceIdPage: sourceId, the collection flag and sortBy.
    limitOffsetQuery.getBindingFunction().invoke(_stmt)
    try {
      val _result: MutableList<MediaSummaryWithVideoSource> = mutableListOf()
      while (_stmt.step()) {
        val _item: MediaSummaryWithVideoSource
        val _tmpId: Long
        _tmpId = _stmt.getLong(0)
        val _tmpVideoName: String
        _tmpVideoName = _stmt.getText(1)
        val _tmpVideoId: String
        _tmpVideoId = _stmt.getText(2)
        val _tmpCollection: Int
        _tmpCollection = _stmt.getLong(3).toInt()
        val _tmpFileName: String
        _tmpFileName = _stmt.getText(4)
        val _tmpVideoYear: String?
        if (_stmt.isNull(5)) {
          _tmpVideoYear = null
        } else {
          _tmpVideoYear = _stmt.getText(5)
        }
        val _tmpSourceFiles: String
        _tmpSourceFiles = _stmt.getText(6)
        val _tmpSourceType: String
        _tmpSourceType = _stmt.getText(7)
        val _tmpPosterPath: String
        // When useCollection is set, the SQL may already have replaced this with the collection
        // poster, and column 1 with the collection name.
        _tmpPosterPath = _stmt.getText(8)
        val _tmpBackdropPath: String?
        if (_stmt.isNull(9)) {
          _tmpBackdropPath = null
        } else {
          _tmpBackdropPath = _stmt.getText(9)
        }
        val _tmpSee: Int
        _tmpSee = _stmt.getLong(10).toInt()
        val _tmpVoteAverage: Double
        _tmpVoteAverage = _stmt.getDouble(11)
        val _tmpPath: String
        _tmpPath = _stmt.getText(12)
        val _tmpFinish: Int
        _tmpFinish = _stmt.getLong(13).toInt()
        val _tmpDate: Long
        _tmpDate = _stmt.getLong(14)
        val _tmpIsTv: Int
        _tmpIsTv = _stmt.getLong(15).toInt()
        val _tmpUnplayedItemCount: Int
        _tmpUnplayedItemCount = _stmt.getLong(16).toInt()
        // Arguments are positional, so they must stay in the order of
        // MediaSummaryWithVideoSource's constructor. Nonzero integers become true, and a NULL
        // videoYear or backdropPath becomes an empty string.
        _item =
            MediaSummaryWithVideoSource(_tmpId.toInt(),_tmpVideoName,_tmpVideoId,_tmpCollection != 0,_tmpFileName,_tmpVideoYear ?: "",_tmpSourceFiles,_tmpSourceType,_tmpPosterPath,_tmpBackdropPath ?: "",_tmpSee != 0,_tmpVoteAverage,_tmpPath,_tmpFinish != 0,_tmpDate,_tmpIsTv != 0,_tmpUnplayedItemCount)
        _result.add(_item)
      }
      _result
    } finally {
      // Closed whether the loop ends normally or throws.
      _stmt.close()
    }
  }
}
