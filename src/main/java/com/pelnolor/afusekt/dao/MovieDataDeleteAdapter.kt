/*
 * Deletes one MovieData row per entity by binding the entity's id to the only placeholder, so no
 * other field affects the delete.
 */
package com.pelnolor.afusekt.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.pelnolor.afusekt.liveData.MovieData

public class MovieDataDeleteAdapter : EntityDeleteOrUpdateAdapter<MovieData>() {
  public override fun bind(statement: SQLiteStatement, entity: MovieData) {
    statement.bindLong(1, entity.id.toLong())
  }

  public override fun createQuery(): String =
      "DELETE FROM `MovieData` WHERE `id` = ?"
}
