/*
 * Maps each page of queryVideoActor into MediaSummaryWithActor objects. That query selects fifteen
 * columns, with actor at 2 and no videoId or unplayedItemCount. This layout therefore differs from
 * the MediaSummary sources, and the constructor gets neither of those fields. Rows are read on a
 * read-only connection outside a transaction, and the statement is closed in finally.
 */
package com.pelnolor.afusekt.dao

import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.pelnolor.afusekt.bean.MediaSummaryWithActor

public class QueryVideoActorPagingSource(
  query: RoomRawQuery,
  public val dao: VideoDataDao_Impl,
  db: RoomDatabase,
  vararg tables: String
) : LimitOffsetPagingSource<MediaSummaryWithActor>(query, db, *tables) {
  protected override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int):
      List<MediaSummaryWithActor> = performSuspending(dao.__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare(limitOffsetQuery.sql)
    // Puts actorId into the LIKE pattern of both the TV half and the movie half.
    limitOffsetQuery.getBindingFunction().invoke(_stmt)
    try {
      val _result: MutableList<MediaSummaryWithActor> = mutableListOf()
      while (_stmt.step()) {
        val _item: MediaSummaryWithActor
        val _tmpId: Long
        _tmpId = _stmt.getLong(0)
        val _tmpPosterPath: String
        _tmpPosterPath = _stmt.getText(1)
        val _tmpActor: String
        // The actor column is passed through as stored, not parsed; it is the same text the LIKE
        // matched against.
        _tmpActor = _stmt.getText(2)
        val _tmpSourceFiles: String
        _tmpSourceFiles = _stmt.getText(3)
        val _tmpSourceType: String
        _tmpSourceType = _stmt.getText(4)
        val _tmpBackdropPath: String?
        if (_stmt.isNull(5)) {
          _tmpBackdropPath = null
        } else {
          _tmpBackdropPath = _stmt.getText(5)
        }
        val _tmpSee: Int
        _tmpSee = _stmt.getLong(6).toInt()
        val _tmpVoteAverage: Double
        _tmpVoteAverage = _stmt.getDouble(7)
        val _tmpFinish: Int
        // finish sits at column 8, after voteAverage at 7, matching this query's SELECT order.
        _tmpFinish = _stmt.getLong(8).toInt()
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
        // Nonzero see, finish and isTv become true; a NULL videoYear or backdropPath becomes an
        // empty string.
        _item =
            MediaSummaryWithActor(id = _tmpId.toInt(), videoName = _tmpVideoName, fileName = _tmpFileName, videoYear = _tmpVideoYear ?: "", sourceFiles = _tmpSourceFiles, sourceType = _tmpSourceType, posterPath = _tmpPosterPath, backdropPath = _tmpBackdropPath ?: "", see = _tmpSee != 0, voteAverage = _tmpVoteAverage, path = _tmpPath, finish = _tmpFinish != 0, date = _tmpDate, isTv = _tmpIsTv != 0, actor = _tmpActor)
        _result.add(_item)
      }
      _result
    } finally {
      // Closed on every exit from the try block.
      _stmt.close()
    }
  }
}
