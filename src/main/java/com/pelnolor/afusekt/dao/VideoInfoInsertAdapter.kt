/*
 * Turns a VideoInfoTable into an INSERT OR REPLACE, binding id and then videoInfo to placeholders
 * 1 and 2, so a row that clashes is replaced whole.
 */
package com.pelnolor.afusekt.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.pelnolor.afusekt.liveData.VideoInfoTable

public class VideoInfoInsertAdapter : EntityInsertAdapter<VideoInfoTable>() {
  public override fun createQuery(): String =
      "INSERT OR REPLACE INTO `VideoInfoTable` (`id`,`videoInfo`) VALUES (?,?)"

  public override fun bind(statement: SQLiteStatement, entity: VideoInfoTable) {
    statement.bindText(1, entity.id)
    statement.bindText(2, entity.videoInfo)
  }
}
