/*
 * Maps each page of queryByNewAddPage into MediaSummary objects, one per show or movie. Each field
 * is read at the index its column has in that query's outer SELECT, which begins id, videoName,
 * videoId, fileName, videoYear. Most reads are therefore out of source order: videoName is column
 * 1, posterPath 7, finish 12 and isTv 14. Reads run on a read-only connection without a
 * transaction, and the statement is closed at the end.
 */
package com.pelnolor.afusekt.dao

import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.pelnolor.afusekt.bean.MediaSummary

public class QueryByNewAddPagePagingSource(
  query: RoomRawQuery,
  public val dao: VideoDataDao_Impl,
  db: RoomDatabase,
  vararg tables: String
) : LimitOffsetPagingSource<MediaSummary>(query, db, *tables) {
  protected override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int):
      List<MediaSummary> = performSuspending(dao.__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare(limitOffsetQuery.sql)
    // queryByNewAddPage has no placeholders, so its lambda binds nothing.
    limitOffsetQuery.getBindingFunction().invoke(_stmt)
    try {
      val _result: MutableList<MediaSummary> = mutableListOf()
      while (_stmt.step()) {
        val _item: MediaSummary
        val _tmpId: Long
        _tmpId = _stmt.getLong(0)
        val _tmpVideoId: String
        // Column 2, not 1; reordering the SELECT in queryByNewAddPage requires moving these
        // indexes with it.
        _tmpVideoId = _stmt.getText(2)
        val _tmpSourceFiles: String
        _tmpSourceFiles = _stmt.getText(5)
        val _tmpPosterPath: String
        _tmpPosterPath = _stmt.getText(7)
        val _tmpSourceType: String
        _tmpSourceType = _stmt.getText(6)
        val _tmpBackdropPath: String?
        if (_stmt.isNull(8)) {
          _tmpBackdropPath = null
        } else {
          _tmpBackdropPath = _stmt.getText(8)
        }
        val _tmpSee: Int
        _tmpSee = _stmt.getLong(9).toInt()
        val _tmpFinish: Int
        // For TV rows this column holds the group's allFinish, so finish becomes true only when no
        // shown episode of that tvID has finish = 0.
        _tmpFinish = _stmt.getLong(12).toInt()
        val _tmpVoteAverage: Double
        _tmpVoteAverage = _stmt.getDouble(10)
        val _tmpDate: Long
        _tmpDate = _stmt.getLong(13)
        val _tmpPath: String
        _tmpPath = _stmt.getText(11)
        val _tmpIsTv: Int
        _tmpIsTv = _stmt.getLong(14).toInt()
        val _tmpVideoName: String
        _tmpVideoName = _stmt.getText(1)
        val _tmpFileName: String
        _tmpFileName = _stmt.getText(3)
        val _tmpVideoYear: String
        _tmpVideoYear = _stmt.getText(4)
        val _tmpUnplayedItemCount: Int
        // Movie rows carry a literal 0 here; TV rows take their stored unplayedItemCount.
        _tmpUnplayedItemCount = _stmt.getLong(15).toInt()
        _item =
            MediaSummary(id = _tmpId.toInt(), videoName = _tmpVideoName, videoId = _tmpVideoId, fileName = _tmpFileName, videoYear = _tmpVideoYear ?: "", sourceFiles = _tmpSourceFiles, sourceType = _tmpSourceType, posterPath = _tmpPosterPath, backdropPath = _tmpBackdropPath ?: "", see = _tmpSee != 0, voteAverage = _tmpVoteAverage, path = _tmpPath, finish = _tmpFinish != 0, date = _tmpDate, isTv = _tmpIsTv != 0, unplayedItemCount = _tmpUnplayedItemCount)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }
}
