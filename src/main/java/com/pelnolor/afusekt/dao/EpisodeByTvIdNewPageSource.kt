/*
 * Declares a paging source for TvDetailData on top of Room's LimitOffsetPagingSource, whose base
 * class loads pages and passes each one to the convertRows override.
 */
package com.pelnolor.afusekt.dao

import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import com.pelnolor.afusekt.bean.TvDetailData

internal class EpisodeByTvIdNewPageSource protected constructor() :
    LimitOffsetPagingSource<TvDetailData>(null as RoomRawQuery,
    null as RoomDatabase, *(null as Array<String>)) {
  protected override suspend fun convertRows(query: RoomRawQuery, itemCount: Int): List<TvDetailData> =
      throw NullPointerException()
}
