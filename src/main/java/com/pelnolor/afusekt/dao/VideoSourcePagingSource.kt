/*
 * Pages through VideoSource rows for Paging. LimitOffsetPagingSource runs the source query one
 * slice at a time and hands each slice to convertRows, which maps the rows to VideoSource on a
 * read-only connection. A table observer registered at construction invalidates this source on any
 * change to the given tables, so the Pager builds a fresh source and loads again.
 */
package com.pelnolor.afusekt.dao

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.pelnolor.afusekt.liveData.VideoSource

/**
 * tables names what both the superclass and the observer watch. getAllPage passes 'VideoSource'.
 */
public class VideoSourcePagingSource(
  sourceQuery: RoomRawQuery,
  @JvmField public val dao: VideoSourceDao_Impl,
  db: RoomDatabase,
  vararg tables: String,
) : LimitOffsetPagingSource<VideoSource>(sourceQuery, db, *tables) {
  /**
   * LimitOffsetPagingSource starts watching the tables on a background coroutine, so a write that
   * lands before that watch is in place (a sync right after the list opens) was missed and the list
   * kept its empty first page. This observer is in place (triggers set) before the first load;
   * the tracker holds it weakly, so it goes with this source.
   */
  private val observer = object : InvalidationTracker.Observer(tables) {
    // invalidate() ends this source, and the Pager then creates a new one and loads from it.
    override fun onInvalidated(tables: Set<String>) = invalidate()
  }

  /**
   * Kotlin runs initialisers in written order, so observer is already built when this block
   * registers it.
   */
  init {
    db.invalidationTracker.addWeakObserver(observer)
  }

  /**
   * The query here is the paged one the superclass derives from sourceQuery, not sourceQuery
   * itself. It runs on dao.__db, which getAllPage also passes as db.
   */
  public override suspend fun convertRows(query: RoomRawQuery, itemCount: Int): List<VideoSource> =
      performSuspending(dao.__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare(query.sql)
    // The binding function fills every placeholder of the query before the first step().
    query.getBindingFunction().invoke(_stmt)
    try {
      // Columns are looked up by name, so a missing column throws before any row is read and the
      // table's column order does not matter.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfAccount: Int = getColumnIndexOrThrow(_stmt, "account")
      val _columnIndexOfPass: Int = getColumnIndexOrThrow(_stmt, "pass")
      val _columnIndexOfSourceType: Int = getColumnIndexOrThrow(_stmt, "sourceType")
      val _columnIndexOfToken: Int = getColumnIndexOrThrow(_stmt, "token")
      val _columnIndexOfPath: Int = getColumnIndexOrThrow(_stmt, "path")
      val _columnIndexOfOtpCode: Int = getColumnIndexOrThrow(_stmt, "otpCode")
      val _columnIndexOfRefresh: Int = getColumnIndexOrThrow(_stmt, "refresh")
      val _columnIndexOfIsScan: Int = getColumnIndexOrThrow(_stmt, "isScan")
      val _columnIndexOfShow: Int = getColumnIndexOrThrow(_stmt, "show")
      val _columnIndexOfBackup: Int = getColumnIndexOrThrow(_stmt, "backup")
      val _columnIndexOfSort: Int = getColumnIndexOrThrow(_stmt, "sort")
      val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "icon")
      val _columnIndexOfLockPassword: Int = getColumnIndexOrThrow(_stmt, "lockPassword")
      val _result: MutableList<VideoSource> = mutableListOf()
      while (_stmt.step()) {
        _result.add(VideoSource(
            _stmt.getText(_columnIndexOfId),
            _stmt.getText(_columnIndexOfName),
            _stmt.getText(_columnIndexOfAccount),
            _stmt.getText(_columnIndexOfPass),
            _stmt.getText(_columnIndexOfSourceType),
            _stmt.getText(_columnIndexOfToken),
            _stmt.getText(_columnIndexOfPath),
            _stmt.getText(_columnIndexOfOtpCode),
            _stmt.getLong(_columnIndexOfRefresh).toInt() != 0,
            _stmt.getLong(_columnIndexOfIsScan).toInt() != 0,
            _stmt.getLong(_columnIndexOfShow).toInt() != 0,
            _stmt.getText(_columnIndexOfBackup),
            _stmt.getLong(_columnIndexOfSort).toInt(),
            _stmt.getText(_columnIndexOfIcon),
            _stmt.getText(_columnIndexOfLockPassword)))
      }
      _result
    } finally {
      _stmt.close()
    }
  }
}
