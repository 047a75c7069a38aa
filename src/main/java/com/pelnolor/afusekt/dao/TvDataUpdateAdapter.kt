/*
 * Writes every column of a TvData entity back to its row in the TvData table. Room's
 * delete-or-update adapter takes the SQL from createQuery, prepares it and calls bind once for
 * each entity before running it. bind fills all the column placeholders from the entity's fields,
 * then the id used in the WHERE clause. Booleans are stored as 1 or 0, which matches how the
 * paging sources here read flags back with a nonzero test.
 */
package com.pelnolor.afusekt.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.pelnolor.afusekt.liveData.TvData

internal class TvDataUpdateAdapter : EntityDeleteOrUpdateAdapter<TvData>() {
  /**
   * Has 45 SET placeholders plus one in WHERE, 46 in all, and bind must fill them in exactly this
   * column order. OR ABORT makes a constraint conflict abort this statement instead of replacing
   * or skipping the row.
   */
  protected override fun createQuery(): String =
      "UPDATE OR ABORT `TvData` SET `id` = ?,`sourceFiles` = ?,`fileName` = ?,`sourceType` = ?,`sourceId` = ?,`videoYear` = ?,`tvID` = ?,`tvName` = ?,`tvSeason` = ?,`tvEpisode` = ?,`genreIds` = ?,`posterPath` = ?,`backdropPath` = ?,`overview` = ?,`firstAirDate` = ?,`voteAverage` = ?,`tvSeasonPosterPath` = ?,`tvEpisodeName` = ?,`tvEpisodePosterPath` = ?,`tvEpisodeOverview` = ?,`runtime` = ?,`imdbId` = ?,`actor` = ?,`path` = ?,`date` = ?,`subtitlePath` = ?,`show` = ?,`see` = ?,`collection` = ?,`logo` = ?,`progress` = ?,`progressTotal` = ?,`finish` = ?,`traktId` = ?,`certification` = ?,`productionCompanies` = ?,`externalUrls` = ?,`size` = ?,`tagline` = ?,`seasonTotalNumber` = ?,`unplayedItemCount` = ?,`pickCode` = ?,`parentId` = ?,`lastParentPath` = ?,`tmdbid` = ? WHERE `id` = ?"

  /**
   * Placeholder indices start at 1 and follow the SET list. Adding or reordering a column in the
   * SQL shifts every later index here, including the final WHERE id at 46.
   */
  protected override fun bind(statement: SQLiteStatement, entity: TvData): Unit {
    statement.bindLong(1, entity.id.toLong())
    statement.bindText(2, entity.sourceFiles)
    statement.bindText(3, entity.fileName)
    statement.bindText(4, entity.sourceType)
    statement.bindText(5, entity.sourceId)
    statement.bindText(6, entity.videoYear)
    statement.bindText(7, entity.tvID)
    statement.bindText(8, entity.tvName)
    statement.bindLong(9, entity.tvSeason.toLong())
    statement.bindLong(10, entity.tvEpisode.toLong())
    statement.bindText(11, entity.genreIds)
    statement.bindText(12, entity.posterPath)
    statement.bindText(13, entity.backdropPath)
    statement.bindText(14, entity.overview)
    statement.bindText(15, entity.firstAirDate)
    statement.bindDouble(16, entity.voteAverage)
    statement.bindText(17, entity.tvSeasonPosterPath)
    statement.bindText(18, entity.tvEpisodeName)
    statement.bindText(19, entity.tvEpisodePosterPath)
    statement.bindText(20, entity.tvEpisodeOverview)
    statement.bindText(21, entity.runtime)
    statement.bindText(22, entity.imdbId)
    statement.bindText(23, entity.actor)
    statement.bindText(24, entity.path)
    // date is the one column with an explicit null branch: a null value binds SQL NULL, and
    // otherwise the Long is stored unchanged.
    val _tmpDate: Long? = entity.date
    if (_tmpDate == null) {
      statement.bindNull(25)
    } else {
      statement.bindLong(25, _tmpDate)
    }
    statement.bindText(26, entity.subtitlePath)
    // show, see, collection and finish are each written as 1 for true and 0 for false.
    val _tmp: Int = if (entity.show) 1 else 0
    statement.bindLong(27, _tmp.toLong())
    val _tmp_1: Int = if (entity.see) 1 else 0
    statement.bindLong(28, _tmp_1.toLong())
    val _tmp_2: Int = if (entity.collection) 1 else 0
    statement.bindLong(29, _tmp_2.toLong())
    statement.bindText(30, entity.logo)
    statement.bindLong(31, entity.progress)
    statement.bindLong(32, entity.progressTotal)
    val _tmp_3: Int = if (entity.finish) 1 else 0
    statement.bindLong(33, _tmp_3.toLong())
    statement.bindText(34, entity.traktId)
    statement.bindText(35, entity.certification)
    statement.bindText(36, entity.productionCompanies)
    statement.bindText(37, entity.externalUrls)
    statement.bindLong(38, entity.size)
    statement.bindText(39, entity.tagline)
    statement.bindLong(40, entity.seasonTotalNumber.toLong())
    statement.bindLong(41, entity.unplayedItemCount.toLong())
    statement.bindText(42, entity.pickCode)
    statement.bindText(43, entity.parentId)
    statement.bindText(44, entity.lastParentPath)
    statement.bindText(45, entity.tmdbid)
    // The id is bound twice, once as the new value and once to choose the row. Both values are
    // equal, so the id never changes, and if no row has that id nothing is updated.
    statement.bindLong(46, entity.id.toLong())
  }
}
