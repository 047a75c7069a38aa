/*
 * Stores and looks up VideoInfoTable rows through Room's connection API. saveVideoInfo hands a row
 * to VideoInfoInsertAdapter on a writable connection, and findVideoInfo reads one row back by its
 * id column. Both calls block the calling thread.
 */
package com.pelnolor.afusekt.dao

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.pelnolor.afusekt.liveData.VideoInfoTable

@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class VideoInfoDao_Impl(
  __db: RoomDatabase,
) : VideoInfoDao {
  @JvmField
  public val __db: RoomDatabase

  @JvmField
  public val __insertAdapterOfVideoInfoTable: VideoInfoInsertAdapter
  init {
    // The constructor parameter shadows the field, so this. is needed to store it.
    this.__db = __db
    this.__insertAdapterOfVideoInfoTable = VideoInfoInsertAdapter()
  }

  public override fun saveVideoInfo(table: VideoInfoTable?) {
    // The arguments false, true ask for a writable connection inside a transaction.
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfVideoInfoTable.insert(_connection, table)
    }
  }

  /**
   * The caller's videoSourceFile is matched against the id column. When no row matches, step()
   * returns false and null comes back.
   */
  public override fun findVideoInfo(videoSourceFile: String): VideoInfoTable? =
      performBlocking(__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM VideoInfoTable WHERE id = ?")
    try {
      _stmt.bindText(1, videoSourceFile)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfVideoInfo: Int = getColumnIndexOrThrow(_stmt, "videoInfo")
      if (_stmt.step()) {
        VideoInfoTable(_stmt.getText(_columnIndexOfId), _stmt.getText(_columnIndexOfVideoInfo))
      } else {
        null
      }
    } finally {
      _stmt.close()
    }
  }

  public companion object
}
