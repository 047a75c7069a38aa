/*
 * Maps a MovieData object onto the 40 placeholders of an INSERT OR IGNORE statement, in the same
 * order as the column list in createQuery. Room's insert adapter prepares the statement from
 * createQuery and calls bind for each entity before running it, so position n in bind must match
 * the n-th column named in the query.
 */
package com.pelnolor.afusekt.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.pelnolor.afusekt.liveData.MovieData

public class MovieDataInsertAdapter : EntityInsertAdapter<MovieData>() {
  public override fun bind(statement: SQLiteStatement, entity: MovieData) {
    // nullif(?, 0) turns an id of 0 into NULL, so the row goes in without an explicit id; any
    // other id, such as 12, is stored as given.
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
    // date is nullable, so a null value gets an explicit NULL binding instead of a long; every
    // other field binds its value directly.
    val _tmpDate: Long? = entity.date
    if (_tmpDate == null) {
      statement.bindNull(23)
    } else {
      statement.bindLong(23, _tmpDate)
    }
    statement.bindText(24, entity.subtitlePath)
    // Booleans are stored as 1 or 0, which the listing queries rely on when they test show=1 and
    // collection=1.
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
   * OR IGNORE: a row that clashes with an existing key or breaks another constraint is skipped
   * without error, and the stored row stays as it was.
   */
  public override fun createQuery(): String =
      "INSERT OR IGNORE INTO `MovieData` (`id`,`sourceFiles`,`fileName`,`sourceType`,`sourceId`,`videoYear`,`videoName`,`voteAverage`,`videoId`,`collectionBackdropPath`,`collectionId`,`collectionName`,`collectionPosterPath`,`posterPath`,`categories`,`overview`,`releaseDate`,`runtime`,`backdropPath`,`imdbId`,`actor`,`path`,`date`,`subtitlePath`,`show`,`see`,`collection`,`series`,`logo`,`finish`,`traktId`,`certification`,`productionCompanies`,`externalUrls`,`size`,`tagline`,`pickCode`,`parentId`,`lastParentPath`,`tmdbid`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
}
