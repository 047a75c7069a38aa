/*
 * Turns a VideoSource into an INSERT OR REPLACE over all fifteen columns. Each field is bound to
 * the placeholder at the same position as its column in the list, so the query text and the bind
 * order must change together.
 */
package com.pelnolor.afusekt.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.pelnolor.afusekt.liveData.VideoSource

public class VideoSourceInsertAdapter : EntityInsertAdapter<VideoSource>() {
  public override fun createQuery(): String =
      "INSERT OR REPLACE INTO `VideoSource` (`id`,`name`,`account`,`pass`,`sourceType`,`token`,`path`,`otpCode`,`refresh`,`isScan`,`show`,`backup`,`sort`,`icon`,`lockPassword`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  public override fun bind(statement: SQLiteStatement, entity: VideoSource) {
    statement.bindText(1, entity.id)
    statement.bindText(2, entity.name)
    statement.bindText(3, entity.account)
    statement.bindText(4, entity.pass)
    statement.bindText(5, entity.sourceType)
    statement.bindText(6, entity.token)
    statement.bindText(7, entity.path)
    statement.bindText(8, entity.otpCode)
    // Booleans are stored as integers, true as 1 and false as 0, which the readers turn back with
    // != 0.
    val _tmp: Int = if (entity.refresh) 1 else 0
    statement.bindLong(9, _tmp.toLong())
    val _tmp_1: Int = if (entity.isScan) 1 else 0
    statement.bindLong(10, _tmp_1.toLong())
    val _tmp_2: Int = if (entity.show) 1 else 0
    statement.bindLong(11, _tmp_2.toLong())
    statement.bindText(12, entity.backup)
    // sort widens from Int to Long for binding.
    statement.bindLong(13, entity.sort.toLong())
    statement.bindText(14, entity.icon)
    statement.bindText(15, entity.lockPassword)
  }
}
