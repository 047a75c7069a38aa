/*
 * Binds a MovieData object into an INSERT OR REPLACE statement over the same 40 columns, at the
 * same positions, as the ignore variant, so a column added to the table needs a matching entry in
 * both adapters. The DAO's insertAll uses this adapter directly and runs it once for each list
 * element inside one transaction.
 */
package com.pelnolor.afusekt.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.pelnolor.afusekt.liveData.MovieData

public class MovieDataReplaceAdapter : EntityInsertAdapter<MovieData>() {
  public override fun bind(statement: SQLiteStatement, entity: MovieData) {
    // nullif(?, 0) sends an id of 0 as NULL, so a new row is added; a nonzero id that already
    // exists makes SQLite delete the old row and insert this one in its place.
    statement.bindLong(1, entity.id.toLong())
    statement.bindText(2, entity.sourceFiles)
    statement.bindText(3, entity.fileName)
    statement.bindText(4, entity.sourceType)
    statement.bindText(5, entity.sourceId)
    statement.bindText(6, entity.videoYear)
    statement.bindText(7, entity.videoName)
    statement.bindDouble(8, entity.voteAverage)
    statement.bindText(9, entity.videoId)
    statement.bindText(10, entity.collectionBackdropPath)
    statement.bindText(11, entity.collectionId)
    statement.bindText(12, entity.collectionName)
    statement.bindText(13, entity.collectionPosterPath)
    statement.bindText(14, entity.posterPath)
    statement.bindText(15, entity.categories)
    statement.bindText(16, entity.overview)
    statement.bindText(17, entity.releaseDate)
    statement.bindText(18, entity.runtime)
    statement.bindText(19, entity.backdropPath)
    statement.bindText(20, entity.imdbId)
    statement.bindText(21, entity.actor)
    statement.bindText(22, entity.path)
    val _tmpDate: Long? = entity.date
    if (_tmpDate == null) {
      statement.bindNull(23)
    } else {
      statement.bindLong(23, _tmpDate)
    }
    statement.bindText(24, entity.subtitlePath)
    // show, see, collection and finish are stored as 1L or 0L; for example, show=false stores 0,
    // which keeps the row out of every paging query because they all require show=1.
    statement.bindLong(25, if (entity.show) 1L else 0L)
    statement.bindLong(26, if (entity.see) 1L else 0L)
    statement.bindLong(27, if (entity.collection) 1L else 0L)
    statement.bindText(28, entity.series)
    statement.bindText(29, entity.logo)
    statement.bindLong(30, if (entity.finish) 1L else 0L)
    statement.bindText(31, entity.traktId)
    statement.bindText(32, entity.certification)
    statement.bindText(33, entity.productionCompanies)
    statement.bindText(34, entity.externalUrls)
    statement.bindLong(35, entity.size)
    statement.bindText(36, entity.tagline)
    statement.bindText(37, entity.pickCode)
    statement.bindText(38, entity.parentId)
    statement.bindText(39, entity.lastParentPath)
    statement.bindText(40, entity.tmdbid)
  }

  /**
   * OR REPLACE removes any conflicting row before inserting, so nothing is merged from the old
   * row: every column takes the entity's value.
   */
  public override fun createQuery(): String =
      "INSERT OR REPLACE INTO `MovieData` (`id`,`sourceFiles`,`fileName`,`sourceType`,`sourceId`,`videoYear`,`videoName`,`voteAverage`,`videoId`,`collectionBackdropPath`,`collectionId`,`collectionName`,`collectionPosterPath`,`posterPath`,`categories`,`overview`,`releaseDate`,`runtime`,`backdropPath`,`imdbId`,`actor`,`path`,`date`,`subtitlePath`,`show`,`see`,`collection`,`series`,`logo`,`finish`,`traktId`,`certification`,`productionCompanies`,`externalUrls`,`size`,`tagline`,`pickCode`,`parentId`,`lastParentPath`,`tmdbid`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
}
