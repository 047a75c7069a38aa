/*
 * Writes a changed MovieData back to its row. createQuery supplies one UPDATE with a placeholder
 * for each column, and bind fills those placeholders from the entity in column order, then puts
 * the id into the WHERE clause. The two methods must stay in step, because each index in bind
 * names the column at that position in the SQL. Adding, removing or reordering a column therefore
 * means editing both.
 */
package com.pelnolor.afusekt.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

import com.pelnolor.afusekt.liveData.MovieData

class MovieDataUpdateAdapter : EntityDeleteOrUpdateAdapter<MovieData>() {
  /**
   * OR ABORT makes a constraint failure undo this statement and raise an error. Placeholders 1 to
   * 40 follow the SET list, and 41 is the WHERE id.
   */
  protected override fun createQuery(): String =
      "UPDATE OR ABORT `MovieData` SET `id` = ?,`sourceFiles` = ?,`fileName` = ?,`sourceType` = ?,`sourceId` = ?,`videoYear` = ?,`videoName` = ?,`voteAverage` = ?,`videoId` = ?,`collectionBackdropPath` = ?,`collectionId` = ?,`collectionName` = ?,`collectionPosterPath` = ?,`posterPath` = ?,`categories` = ?,`overview` = ?,`releaseDate` = ?,`runtime` = ?,`backdropPath` = ?,`imdbId` = ?,`actor` = ?,`path` = ?,`date` = ?,`subtitlePath` = ?,`show` = ?,`see` = ?,`collection` = ?,`series` = ?,`logo` = ?,`finish` = ?,`traktId` = ?,`certification` = ?,`productionCompanies` = ?,`externalUrls` = ?,`size` = ?,`tagline` = ?,`pickCode` = ?,`parentId` = ?,`lastParentPath` = ?,`tmdbid` = ? WHERE `id` = ?"

  /**
   * Every field of the entity is read. The String fields are bound as text with no null check,
   * since their types are non-null.
   */
  protected override fun bind(statement: SQLiteStatement, entity: MovieData) {
    // The id is bound both as the first SET value and as the WHERE key at 41, so the row keeps its
    // own id.
    statement.bindLong(1, entity.id.toLong())
    val tmpSourceFiles: String = entity.sourceFiles
    statement.bindText(2, tmpSourceFiles)
    val tmpFileName: String = entity.fileName
    statement.bindText(3, tmpFileName)
    val tmpSourceType: String = entity.sourceType
    statement.bindText(4, tmpSourceType)
    val tmpSourceId: String = entity.sourceId
    statement.bindText(5, tmpSourceId)
    val tmpVideoYear: String = entity.videoYear
    statement.bindText(6, tmpVideoYear)
    val tmpVideoName: String = entity.videoName
    statement.bindText(7, tmpVideoName)
    // voteAverage is the only value bound as a floating-point number.
    val tmpVoteAverage: Double = entity.voteAverage
    statement.bindDouble(8, tmpVoteAverage)
    val tmpVideoId: String = entity.videoId
    statement.bindText(9, tmpVideoId)
    val tmpCollectionBackdropPath: String = entity.collectionBackdropPath
    statement.bindText(10, tmpCollectionBackdropPath)
    val tmpCollectionId: String = entity.collectionId
    statement.bindText(11, tmpCollectionId)
    val tmpCollectionName: String = entity.collectionName
    statement.bindText(12, tmpCollectionName)
    val tmpCollectionPosterPath: String = entity.collectionPosterPath
    statement.bindText(13, tmpCollectionPosterPath)
    val tmpPosterPath: String = entity.posterPath
    statement.bindText(14, tmpPosterPath)
    val tmpCategories: String = entity.categories
    statement.bindText(15, tmpCategories)
    val tmpOverview: String = entity.overview
    statement.bindText(16, tmpOverview)
    val tmpReleaseDate: String = entity.releaseDate
    statement.bindText(17, tmpReleaseDate)
    val tmpRuntime: String = entity.runtime
    statement.bindText(18, tmpRuntime)
    val tmpBackdropPath: String = entity.backdropPath
    statement.bindText(19, tmpBackdropPath)
    val tmpImdbId: String = entity.imdbId
    statement.bindText(20, tmpImdbId)
    val tmpActor: String = entity.actor
    statement.bindText(21, tmpActor)
    val tmpPath: String = entity.path
    statement.bindText(22, tmpPath)
    // date is the one nullable field, so a null is written as SQL NULL instead of a number.
    val tmpDate: Long? = entity.date
    if (tmpDate == null) {
      statement.bindNull(23)
    } else {
      statement.bindLong(23, tmpDate)
    }
    val tmpSubtitlePath: String = entity.subtitlePath
    statement.bindText(24, tmpSubtitlePath)
    // Booleans are stored as integers, true as 1 and false as 0, so show = true writes 1 into
    // column 25.
    val _tmp: Int = if (entity.show) 1 else 0
    statement.bindLong(25, _tmp.toLong())
    val _tmp_1: Int = if (entity.see) 1 else 0
    statement.bindLong(26, _tmp_1.toLong())
    val _tmp_2: Int = if (entity.collection) 1 else 0
    statement.bindLong(27, _tmp_2.toLong())
    val tmpSeries: String = entity.series
    statement.bindText(28, tmpSeries)
    val tmpLogo: String = entity.logo
    statement.bindText(29, tmpLogo)
    // finish follows the same 1/0 mapping at index 30.
    val _tmp_3: Int = if (entity.finish) 1 else 0
    statement.bindLong(30, _tmp_3.toLong())
    val tmpTraktId: String = entity.traktId
    statement.bindText(31, tmpTraktId)
    val tmpCertification: String = entity.certification
    statement.bindText(32, tmpCertification)
    val tmpProductionCompanies: String = entity.productionCompanies
    statement.bindText(33, tmpProductionCompanies)
    val tmpExternalUrls: String = entity.externalUrls
    statement.bindText(34, tmpExternalUrls)
    // size is already a Long and is bound without conversion.
    statement.bindLong(35, entity.size)
    val tmpTagline: String = entity.tagline
    statement.bindText(36, tmpTagline)
    val tmpPickCode: String = entity.pickCode
    statement.bindText(37, tmpPickCode)
    val tmpParentId: String = entity.parentId
    statement.bindText(38, tmpParentId)
    val tmpLastParentPath: String = entity.lastParentPath
    statement.bindText(39, tmpLastParentPath)
    val tmpTmdbid: String = entity.tmdbid
    // tmdbid is the last SET column, at index 40.
    statement.bindText(40, tmpTmdbid)
    // If no row has this id, the update matches nothing and no row changes.
    statement.bindLong(41, entity.id.toLong())
  }
}
