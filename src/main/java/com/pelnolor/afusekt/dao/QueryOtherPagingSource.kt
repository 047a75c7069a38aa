/*
 * Maps each page of queryOther into MediaSummary objects; that query returns the rows whose show
 * or movie id is empty. It puts posterPath at column 1 and videoId at column 14, so this source
 * has its own index layout, unlike the other MediaSummary sources. A NULL videoId becomes an empty
 * string, and NULL backdropPath and videoYear also become empty strings in the constructor call.
 * Reading is read-only and outside a transaction.
 */
package com.pelnolor.afusekt.dao

import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.pelnolor.afusekt.bean.MediaSummary

public class QueryOtherPagingSource(
  query: RoomRawQuery,
  public val dao: VideoDataDao_Impl,
  db: RoomDatabase,
  vararg tables: String
) : LimitOffsetPagingSource<MediaSummary>(query, db, *tables) {
  protected override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int):
      List<MediaSummary> = performSuspending(dao.__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare(limitOffsetQuery.sql)
    limitOffsetQuery.getBindingFunction().invoke(_stmt)
    try {
      val _result: MutableList<MediaSummary> = mutableListOf()
      while (_stmt.step()) {
        val _item: MediaSummary
        val _tmpId: Long
        // This is the MIN(id) of each fileName group, narrowed to Int in the constructor call.
        _tmpId = _stmt.getLong(0)
        val _tmpPosterPath: String
        _tmpPosterPath = _stmt.getText(1)
        val _tmpSourceFiles: String
        _tmpSourceFiles = _stmt.getText(2)
        val _tmpSourceType: String
        _tmpSourceType = _stmt.getText(3)
        val _tmpBackdropPath: String?
        if (_stmt.isNull(4)) {
          _tmpBackdropPath = null
        } else {
          _tmpBackdropPath = _stmt.getText(4)
        }
        val _tmpSee: Int
        _tmpSee = _stmt.getLong(5).toInt()
        val _tmpVoteAverage: Double
        _tmpVoteAverage = _stmt.getDouble(6)
        val _tmpFinish: Int
        _tmpFinish = _stmt.getLong(7).toInt()
        val _tmpDate: Long
        _tmpDate = _stmt.getLong(8)
        val _tmpPath: String
        _tmpPath = _stmt.getText(9)
        val _tmpIsTv: Int
        _tmpIsTv = _stmt.getLong(10).toInt()
        val _tmpVideoName: String
        _tmpVideoName = _stmt.getText(11)
        val _tmpFileName: String
        _tmpFileName = _stmt.getText(12)
        val _tmpVideoYear: String?
        if (_stmt.isNull(13)) {
          _tmpVideoYear = null
        } else {
          _tmpVideoYear = _stmt.getText(13)
        }
        val _tmpVideoId: String
        // Rows come only from tvID = '' or videoId = '', so the value read is the empty string;
        // the NULL branch still maps a NULL to an empty string rather than null.
        if (_stmt.isNull(14)) {
          _tmpVideoId = ""
        } else {
          _tmpVideoId = _stmt.getText(14)
        }
        val _tmpUnplayedItemCount: Int
        // Movie rows carry a literal 0; TV rows carry their stored count.
        _tmpUnplayedItemCount = _stmt.getLong(15).toInt()
        _item =
            MediaSummary(id = _tmpId.toInt(), videoName = _tmpVideoName, videoId = _tmpVideoId, fileName = _tmpFileName, videoYear = _tmpVideoYear ?: "", sourceFiles = _tmpSourceFiles, sourceType = _tmpSourceType, posterPath = _tmpPosterPath, backdropPath = _tmpBackdropPath ?: "", see = _tmpSee != 0, voteAverage = _tmpVoteAverage, path = _tmpPath, finish = _tmpFinish != 0, date = _tmpDate, isTv = _tmpIsTv != 0, unplayedItemCount = _tmpUnplayedItemCount)
        _result.add(_item)
      }
      _result
    } finally {
      // Closed on both the success path and the exception path.
      _stmt.close()
    }
  }
}
