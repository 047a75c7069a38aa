/*
 * Deletes a VideoSource row by binding only the entity's id to the single placeholder. Every other
 * field of the entity is ignored.
 */
package com.pelnolor.afusekt.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.pelnolor.afusekt.liveData.VideoSource

public class VideoSourceDeleteAdapter : EntityDeleteOrUpdateAdapter<VideoSource>() {
  public override fun createQuery(): String = "DELETE FROM `VideoSource` WHERE `id` = ?"

  public override fun bind(statement: SQLiteStatement, entity: VideoSource) {
    statement.bindText(1, entity.id)
  }
}
