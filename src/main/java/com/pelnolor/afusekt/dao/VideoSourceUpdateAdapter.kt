/*
 * Turns a VideoSource into an UPDATE OR ABORT that rewrites all fifteen columns of the row whose
 * id matches. On a constraint clash the statement is aborted and its change undone. Placeholder
 * order follows the SET list, with the sixteenth placeholder for the WHERE clause.
 */
package com.pelnolor.afusekt.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.pelnolor.afusekt.liveData.VideoSource

public class VideoSourceUpdateAdapter : EntityDeleteOrUpdateAdapter<VideoSource>() {
  public override fun createQuery(): String =
      "UPDATE OR ABORT `VideoSource` SET `id` = ?,`name` = ?,`account` = ?,`pass` = ?,`sourceType` = ?,`token` = ?,`path` = ?,`otpCode` = ?,`refresh` = ?,`isScan` = ?,`show` = ?,`backup` = ?,`sort` = ?,`icon` = ?,`lockPassword` = ? WHERE `id` = ?"

  public override fun bind(statement: SQLiteStatement, entity: VideoSource) {
    statement.bindText(1, entity.id)
    statement.bindText(2, entity.name)
    statement.bindText(3, entity.account)
    statement.bindText(4, entity.pass)
    statement.bindText(5, entity.sourceType)
    statement.bindText(6, entity.token)
    statement.bindText(7, entity.path)
    statement.bindText(8, entity.otpCode)
    val _tmp: Int = if (entity.refresh) 1 else 0
    statement.bindLong(9, _tmp.toLong())
    val _tmp_1: Int = if (entity.isScan) 1 else 0
    statement.bindLong(10, _tmp_1.toLong())
    val _tmp_2: Int = if (entity.show) 1 else 0
    statement.bindLong(11, _tmp_2.toLong())
    statement.bindText(12, entity.backup)
    statement.bindLong(13, entity.sort.toLong())
    statement.bindText(14, entity.icon)
    statement.bindText(15, entity.lockPassword)
    // The same id fills the WHERE clause, so id is rewritten with its own value and an entity
    // cannot move its row to a new id.
    statement.bindText(16, entity.id)
  }
}
