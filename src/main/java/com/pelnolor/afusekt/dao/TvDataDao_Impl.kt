/*
 * Stores and reads TvData rows through a Room database. Writes go through fixed SQL that binds
 * every column of a row, or through action objects run on that database. The constructor builds
 * four statement adapters once: insert-or-ignore, insert-or-replace, delete by id and update by
 * id. They sit in public fields, and the write methods pass this DAO to action objects together
 * with an integer. Reads run through performBlocking, paged lists return PagingSource objects over
 * raw SQL, and observers are Flow or LiveData values that query again when the TvData table
 * changes. Writes pass read-only false inside a transaction; reads pass read-only true, some
 * without a transaction.
 */
package com.pelnolor.afusekt.dao

import app.dao.actions.DatabaseQuery
import app.dao.actions.MediaDbQuery
import app.dao.actions.ShowFlagAction
import app.dao.actions.StringListBindAction
import app.dao.actions.TvDataBatchAction
import app.dao.actions.TvDataListAction
import app.dao.actions.TvDataQuery
import app.dao.actions.TvDataSelectQuery
import app.dao.actions.TvDataWriteAction
import app.dao.actions.VideoQueryAction
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import androidx.room.RoomRawQuery
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.dao.actions.IdQuery
import com.pelnolor.afusekt.bean.TvAllData
import com.pelnolor.afusekt.bean.TvAllMiniData
import com.pelnolor.afusekt.bean.TvCheckData
import com.pelnolor.afusekt.bean.TvDetailData
import com.pelnolor.afusekt.bean.TvTimeData
import com.pelnolor.afusekt.bean.TvTranData
import com.pelnolor.afusekt.bean.VideoCheckData
import com.pelnolor.afusekt.liveData.TvData
import kotlinx.coroutines.flow.Flow

/**
 * Each query method casts the untyped result of an action-based call to its declared type, and
 * this suppression silences those unchecked-cast warnings. A wrong outer type throws
 * ClassCastException at the return. A wrong element type inside a List only fails later, when an
 * element is read.
 */
@Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
public class TvDataDao_Impl(
  database: RoomDatabase,
) : TvDataDao {
  /**
   * The single database handle; every method runs its SQL through it, and the paging sources and
   * LiveData are built from it or its invalidation tracker.
   */
  public val __db: RoomDatabase

  /**
   * Public, so anything holding this DAO, including the action objects it passes itself to, can
   * reach the adapter; on a key or unique conflict SQLite skips the new row and keeps the existing
   * one without raising an error.
   */
  public val insertIgnoreAdapter: EntityInsertAdapter<TvData>

  /**
   * On a conflict SQLite deletes the existing conflicting row and inserts this one, so every
   * column takes the entity's value.
   */
  public val insertReplaceAdapter: EntityInsertAdapter<TvData>

  /**
   * Matches by id alone, so no other field of the entity affects which row is removed.
   */
  public val deleteAdapter: EntityDeleteOrUpdateAdapter<TvData>

  /**
   * Rewrites all columns of the row whose id equals the entity's id; with UPDATE OR ABORT a
   * constraint violation fails the statement and undoes its changes.
   */
  public val updateAdapter: EntityDeleteOrUpdateAdapter<TvData>
  init {
    this.__db = database
    this.insertIgnoreAdapter = object : EntityInsertAdapter<TvData>() {
      // nullif(?, 0) turns a bound id of 0 into NULL; when id is the table's INTEGER PRIMARY KEY,
      // SQLite then assigns a new key, so an entity with id 0 becomes a new row while any other id
      // is written as given.
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `TvData` (`id`,`sourceFiles`,`fileName`,`sourceType`,`sourceId`,`videoYear`,`tvID`,`tvName`,`tvSeason`,`tvEpisode`,`genreIds`,`posterPath`,`backdropPath`,`overview`,`firstAirDate`,`voteAverage`,`tvSeasonPosterPath`,`tvEpisodeName`,`tvEpisodePosterPath`,`tvEpisodeOverview`,`runtime`,`imdbId`,`actor`,`path`,`date`,`subtitlePath`,`show`,`see`,`collection`,`logo`,`progress`,`progressTotal`,`finish`,`traktId`,`certification`,`productionCompanies`,`externalUrls`,`size`,`tagline`,`seasonTotalNumber`,`unplayedItemCount`,`pickCode`,`parentId`,`lastParentPath`,`tmdbid`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholder n fills the nth column named in createQuery, so the column list and this bind
      // order must change together; for example index 25 is date and index 27 is show.
      protected override fun bind(statement: SQLiteStatement, entity: TvData) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.sourceFiles)
        statement.bindText(3, entity.fileName)
        statement.bindText(4, entity.sourceType)
        statement.bindText(5, entity.sourceId)
        statement.bindText(6, entity.videoYear)
        statement.bindText(7, entity.tvID)
        statement.bindText(8, entity.tvName)
        // Int fields such as tvSeason and tvEpisode are widened to Long for bindLong, while
        // progress, progressTotal and size are bound directly as longs.
        statement.bindLong(9, entity.tvSeason.toLong())
        statement.bindLong(10, entity.tvEpisode.toLong())
        statement.bindText(11, entity.genreIds)
        statement.bindText(12, entity.posterPath)
        statement.bindText(13, entity.backdropPath)
        statement.bindText(14, entity.overview)
        statement.bindText(15, entity.firstAirDate)
        // voteAverage is the only floating-point parameter, which is why getAllSortByAverage can
        // order it numerically.
        statement.bindDouble(16, entity.voteAverage)
        statement.bindText(17, entity.tvSeasonPosterPath)
        statement.bindText(18, entity.tvEpisodeName)
        statement.bindText(19, entity.tvEpisodePosterPath)
        statement.bindText(20, entity.tvEpisodeOverview)
        statement.bindText(21, entity.runtime)
        statement.bindText(22, entity.imdbId)
        statement.bindText(23, entity.actor)
        statement.bindText(24, entity.path)
        // date is nullable, so a missing value is bound as SQL NULL rather than as a number.
        val _tmpDate: Long? = entity.date
        if (_tmpDate == null) {
          statement.bindNull(25)
        } else {
          statement.bindLong(25, _tmpDate)
        }
        statement.bindText(26, entity.subtitlePath)
        // Booleans are stored as integers, true as 1 and false as 0; the show=1 and collection=1
        // filters in the paging queries depend on this encoding.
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
      }
    }
    this.insertReplaceAdapter = object : EntityInsertAdapter<TvData>() {
      // Same column list and bind order as the ignore adapter; only the conflict clause differs.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `TvData` (`id`,`sourceFiles`,`fileName`,`sourceType`,`sourceId`,`videoYear`,`tvID`,`tvName`,`tvSeason`,`tvEpisode`,`genreIds`,`posterPath`,`backdropPath`,`overview`,`firstAirDate`,`voteAverage`,`tvSeasonPosterPath`,`tvEpisodeName`,`tvEpisodePosterPath`,`tvEpisodeOverview`,`runtime`,`imdbId`,`actor`,`path`,`date`,`subtitlePath`,`show`,`see`,`collection`,`logo`,`progress`,`progressTotal`,`finish`,`traktId`,`certification`,`productionCompanies`,`externalUrls`,`size`,`tagline`,`seasonTotalNumber`,`unplayedItemCount`,`pickCode`,`parentId`,`lastParentPath`,`tmdbid`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: TvData) {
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
        val _tmpDate: Long? = entity.date
        if (_tmpDate == null) {
          statement.bindNull(25)
        } else {
          statement.bindLong(25, _tmpDate)
        }
        statement.bindText(26, entity.subtitlePath)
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
      }
    }
    this.deleteAdapter = object : EntityDeleteOrUpdateAdapter<TvData>() {
      protected override fun createQuery(): String = "DELETE FROM `TvData` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: TvData) {
        statement.bindLong(1, entity.id.toLong())
      }
    }
    this.updateAdapter = object : EntityDeleteOrUpdateAdapter<TvData>() {
      // id is both set by parameter 1 and matched by parameter 46. With a non-zero id the SET
      // leaves it unchanged. With id 0 the WHERE only matches a row whose id is 0, and the SET
      // would write NULL into id.
      protected override fun createQuery(): String = "UPDATE OR ABORT `TvData` SET `id` = nullif(?, 0),`sourceFiles` = ?,`fileName` = ?,`sourceType` = ?,`sourceId` = ?,`videoYear` = ?,`tvID` = ?,`tvName` = ?,`tvSeason` = ?,`tvEpisode` = ?,`genreIds` = ?,`posterPath` = ?,`backdropPath` = ?,`overview` = ?,`firstAirDate` = ?,`voteAverage` = ?,`tvSeasonPosterPath` = ?,`tvEpisodeName` = ?,`tvEpisodePosterPath` = ?,`tvEpisodeOverview` = ?,`runtime` = ?,`imdbId` = ?,`actor` = ?,`path` = ?,`date` = ?,`subtitlePath` = ?,`show` = ?,`see` = ?,`collection` = ?,`logo` = ?,`progress` = ?,`progressTotal` = ?,`finish` = ?,`traktId` = ?,`certification` = ?,`productionCompanies` = ?,`externalUrls` = ?,`size` = ?,`tagline` = ?,`seasonTotalNumber` = ?,`unplayedItemCount` = ?,`pickCode` = ?,`parentId` = ?,`lastParentPath` = ?,`tmdbid` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: TvData) {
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
        val _tmpDate: Long? = entity.date
        if (_tmpDate == null) {
          statement.bindNull(25)
        } else {
          statement.bindLong(25, _tmpDate)
        }
        statement.bindText(26, entity.subtitlePath)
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
        // Parameter 46 is the value for WHERE id = ?, so id is bound twice in this statement.
        statement.bindLong(46, entity.id.toLong())
      }
    }
  }

  /**
   * Runs with read-only false inside a transaction; insert, update and delete build the same
   * TvDataWriteAction and differ only in the trailing 0, 1 or 2.
   */
  public override fun insert(data: TvData) {
    performBlocking(__db, false, true, TvDataWriteAction(this, data, 0))
  }

  /**
   * The whole list goes to one action inside one transaction, so if the action throws, Room rolls
   * back and none of the list is applied.
   */
  public override fun deleteAll(source: List<TvData>) {
    performBlocking(__db, false, true, TvDataBatchAction(this, source, 0))
  }

  /**
   * Same batch path as deleteAll; the trailing 1 selects a different operation in the shared
   * action.
   */
  public override fun updateAll(source: List<TvData>) {
    performBlocking(__db, false, true, TvDataBatchAction(this, source, 1))
  }

  /**
   * Builds one placeholder per element. Three ids give DELETE FROM TvData WHERE tvID IN (?,?,?),
   * and the action receives the list to bind in that order. An empty list gives IN (), which
   * SQLite accepts and which matches nothing. This runs as a suspending write in a transaction.
   */
  public override suspend fun deleteByTvIds(list: List<String>) {
    performSuspending(__db, false, true, StringListBindAction(3, list,
        StringBuilder().apply {
            append("DELETE FROM TvData WHERE tvID IN (")
            appendPlaceholders(this, list.size)
            append(")")
        }.toString()))
  }

  /**
   * Same shape as deleteByTvIds but matches fileName, and it passes 4 to StringListBindAction
   * where that method passes 3.
   */
  public override suspend fun deleteByFileNames(list: List<String>) {
    performSuspending(__db, false, true, StringListBindAction(4, list,
        StringBuilder().apply {
            append("DELETE FROM TvData WHERE fileName IN (")
            appendPlaceholders(this, list.size)
            append(")")
        }.toString()))
  }

  public override fun update(data: TvData) {
    performBlocking(__db, false, true, TvDataWriteAction(this, data, 1))
  }

  /**
   * Only `tvData.id` is used; a stale entity with the right id still deletes the current row.
   */
  public override fun delete(tvData: TvData) {
    performBlocking(__db, false, true, TvDataWriteAction(this, tvData, 2))
  }

  /**
   * Keeps shown rows with a non-empty tvID; a NULL tvID is dropped as well, because NULL != '' is
   * not true. GROUP BY then leaves one row per tvID, and the groups are ordered by tvName
   * descending. The empty binder lambda binds nothing because the SQL has no placeholders.
   */
  public override fun getAllPage(): PagingSource<Int, TvAllMiniData> {
    val _statement: RoomRawQuery = RoomRawQuery(
        " SELECT * FROM\n                     ( SELECT * FROM (SELECT id,tvID,fileName,sourceFiles,firstAirDate,backdropPath ,posterPath,tvName,voteAverage,see,finish,unplayedItemCount FROM TvData WHERE tvID !='' AND show=1  ORDER BY finish ASC) GROUP BY tvID ) \n                      ORDER BY tvName DESC",
        {}
        )
    // The table array names TvData as the table this source is tied to; the three sorted variants
    // below pass the same array.
    return GetAllPageSource(_statement, this, __db, arrayOf("TvData"))
  }

  /**
   * Same grouping as getAllPage with collection=1 added, so only rows stored with collection true
   * appear.
   */
  public override fun getAllSortByCollection(): PagingSource<Int, TvAllMiniData> {
    val _statement: RoomRawQuery = RoomRawQuery(
        """
        SELECT * FROM ( SELECT * FROM (SELECT id,tvID,fileName,sourceFiles,firstAirDate,backdropPath,posterPath,tvName,voteAverage,see,finish,unplayedItemCount FROM TvData WHERE tvID !='' AND show=1 AND collection=1  ORDER BY finish ASC) GROUP BY tvID ) ORDER BY tvName DESC 
        """.trimIndent(),
        {}
        )
    return GetAllSortByCollectionSource(_statement, this, __db, arrayOf("TvData"))
  }

  /**
   * Same rows as getAllPage but ordered by voteAverage descending instead of by name; rows with
   * equal averages have no defined order.
   */
  public override fun getAllSortByAverage(): PagingSource<Int, TvAllMiniData> {
    val _statement: RoomRawQuery = RoomRawQuery(
        """
        SELECT * FROM ( SELECT * FROM (SELECT id,tvID,fileName,sourceFiles,firstAirDate,backdropPath,posterPath,tvName,voteAverage,see,finish ,unplayedItemCount FROM TvData WHERE tvID !='' AND show=1  ORDER BY finish ASC) GROUP BY tvID ) ORDER BY voteAverage DESC 
        """.trimIndent(),
        {}
        )
    return GetAllSortByAverageSource(_statement, this, __db, arrayOf("TvData"))
  }

  /**
   * firstAirDate is bound as text, so this is string order. It matches time order only for
   * fixed-width year-first values, and an empty firstAirDate sorts last in this descending order.
   */
  public override fun getAllSortByTime(): PagingSource<Int, TvAllMiniData> {
    val _statement: RoomRawQuery = RoomRawQuery(
        """
        SELECT * From ( SELECT* FROM (SELECT id,tvID,fileName,sourceFiles,firstAirDate,backdropPath,posterPath,tvName,voteAverage,see,finish,unplayedItemCount FROM TvData WHERE tvID !='' AND show=1  ORDER BY finish ASC) GROUP BY tvID ) ORDER BY firstAirDate DESC 
        """.trimIndent(),
        {}
        )
    return GetAllSortByTimeSource(_statement, this, __db, arrayOf("TvData"))
  }

  /**
   * createFlow runs the action again whenever the invalidation tracker reports a change to TvData,
   * so the Flow emits a fresh count after writes; false means the query is not wrapped in a
   * transaction.
   */
  public override fun getCountFlow(): Flow<Int> {
    val _action: kotlinx.serialization.NoArgumentQuery = kotlinx.serialization.NoArgumentQuery(16)
    return createFlow(__db, false, arrayOf("TvData"), _action) as Flow<Int>
  }

  /**
   * Read-only inside a transaction; the integer given to NoArgumentQuery is the only thing that
   * tells these argument-free reads apart.
   */
  public override fun getSyncShows(): List<TvTranData> {
    val _action: kotlinx.serialization.NoArgumentQuery = kotlinx.serialization.NoArgumentQuery(12)
    return performBlocking(__db, true, true, _action) as List<TvTranData>
  }

  public override fun getAll(): List<TvData> {
    val _action: kotlinx.serialization.NoArgumentQuery = kotlinx.serialization.NoArgumentQuery(14)
    return performBlocking(__db, true, true, _action) as List<TvData>
  }

  public override fun getShowsMissingIds(): List<TvData> {
    val _action: kotlinx.serialization.NoArgumentQuery = kotlinx.serialization.NoArgumentQuery(11)
    return performBlocking(__db, true, true, _action) as List<TvData>
  }

  /**
   * Unlike getAll, this read runs outside a transaction, since the third argument is false.
   */
  public override fun getAllLoaded(): List<TvData> {
    val _action: kotlinx.serialization.NoArgumentQuery = kotlinx.serialization.NoArgumentQuery(13)
    return performBlocking(__db, true, false, _action) as List<TvData>
  }

  /**
   * The cast is to a non-null Int, so a null result from the action would throw here.
   */
  public override fun countAll(): Int {
    val _action: kotlinx.serialization.NoArgumentQuery = kotlinx.serialization.NoArgumentQuery(15)
    return performBlocking(__db, true, true, _action) as Int
  }

  /**
   * A write inside a transaction; collection is passed on as a Boolean, while the adapters in this
   * class store such flags as 1 or 0.
   */
  public override fun updateCollection(sourceId: String, collection: Boolean) {
    performBlocking(__db, false, true, ShowFlagAction(2, sourceId, collection))
  }

  /**
   * A null result passes the nullable cast, so a missing id yields null; a result of any other
   * type throws ClassCastException.
   */
  public override fun findById(id: Int): TvData? {
    val _action: IdQuery = IdQuery(id, 2)
    return performBlocking(__db, true, true, _action) as TvData?
  }

  /**
   * Runs outside a transaction, unlike findByPath, which uses the same MediaDbQuery type with
   * another code inside one.
   */
  public override fun findBySourceFiles(sourceFiles: String): TvData? {
    val _action: MediaDbQuery = MediaDbQuery(sourceFiles, 20)
    return performBlocking(__db, true, false, _action) as TvData?
  }

  public override fun findByPath(fileId: String): TvData? {
    val _action: MediaDbQuery = MediaDbQuery(fileId, 19)
    return performBlocking(__db, true, true, _action) as TvData?
  }

  /**
   * Both strings reach the action in declaration order, and the result is cast to TvAllData rather
   * than TvData.
   */
  public override fun findSimilar(genreIds: String, tvID: String): List<TvAllData> {
    val _action: VideoQueryAction = VideoQueryAction(genreIds, tvID, 5)
    return performBlocking(__db, true, false, _action) as List<TvAllData>
  }

  public override fun findListBySourceId(sourceId: String): List<TvData> {
    val _action: DatabaseQuery = DatabaseQuery(sourceId, 1)
    return performBlocking(__db, true, true, _action) as List<TvData>
  }

  public override fun findListByTvId(tvID: String): List<TvData> {
    val _action: MediaDbQuery = MediaDbQuery(tvID, 28)
    return performBlocking(__db, true, true, _action) as List<TvData>
  }

  public override fun getSeasonListByFileName(fileName: String): List<TvData> {
    val _action: MediaDbQuery = MediaDbQuery(fileName, 29)
    return performBlocking(__db, true, true, _action) as List<TvData>
  }

  public override fun getSeasonListByTvId(tvID: String): List<TvData> {
    val _action: MediaDbQuery = MediaDbQuery(tvID, 24)
    return performBlocking(__db, true, true, _action) as List<TvData>
  }

  /**
   * The arguments are reordered for TvDataQuery: tvID first, then rating, then the code 2;
   * getTvSeasonByFallbackKey reorders fileName and id the same way.
   */
  public override fun getTvSeasonByPrimaryKey(rating: Int, tvID: String): List<TvData> {
    val _action: TvDataQuery = TvDataQuery(tvID, rating, 2)
    return performBlocking(__db, true, true, _action) as List<TvData>
  }

  public override fun getTvSeasonByFallbackKey(id: Int, fileName: String): List<TvData> {
    val _action: TvDataQuery = TvDataQuery(fileName, id, 1)
    return performBlocking(__db, true, true, _action) as List<TvData>
  }

  /**
   * Runs outside a transaction, like findListByEpisodeRange and getEpisode below.
   */
  public override fun findListByYear(id: Int, fileName: String): List<TvData> {
    val _action: TvDataQuery = TvDataQuery(fileName, id, 4)
    return performBlocking(__db, true, false, _action) as List<TvData>
  }

  /**
   * The whole list goes to one TvDataListAction inside a single write transaction.
   */
  public override fun insertAll(list: List<TvData>) {
    performBlocking(__db, false, true, TvDataListAction(this, list, 0))
  }

  /**
   * Each check method passes its two strings on in its own parameter order: here sourceId comes
   * first, while checkBySourceAndEpisode, checkByPaths and checkVideoByKeys pass path first.
   */
  public override fun checkBySourceAndPath(sourceId: String, path: String): TvCheckData? {
    val _action: VideoQueryAction = VideoQueryAction(sourceId, path, 6)
    return performBlocking(__db, true, false, _action) as TvCheckData?
  }

  public override fun checkBySourceAndEpisode(path: String, sourceId: String): VideoCheckData? {
    val _action: VideoQueryAction = VideoQueryAction(path, sourceId, 8)
    return performBlocking(__db, true, false, _action) as VideoCheckData?
  }

  public override fun checkByPaths(path: String, sourceId: String): VideoCheckData? {
    val _action: VideoQueryAction = VideoQueryAction(path, sourceId, 4)
    return performBlocking(__db, true, false, _action) as VideoCheckData?
  }

  public override fun checkVideoByKeys(path: String, sourceId: String): VideoCheckData? {
    val _action: VideoQueryAction = VideoQueryAction(path, sourceId, 7)
    return performBlocking(__db, true, false, _action) as VideoCheckData?
  }

  public override fun findListByFileName(fileName: String): List<TvData> {
    val _action: MediaDbQuery = MediaDbQuery(fileName, 25)
    return performBlocking(__db, true, false, _action) as List<TvData>
  }

  public override fun findListByEpisodeRange(
    season: Int,
    episode: Int,
    tvID: String,
  ): List<TvData> {
    // The string goes in the fourth position after the code 1, with season and episode in the
    // first two integer slots.
    val _action: TvDataSelectQuery = TvDataSelectQuery(season, episode, 1, tvID)
    return performBlocking(__db, true, false, _action) as List<TvData>
  }

  public override fun findByEpisode(
    season: Int,
    episode: Int,
    fileName: String,
  ): List<TvData> {
    val _action: TvDataSelectQuery = TvDataSelectQuery(season, episode, 0, fileName)
    return performBlocking(__db, true, true, _action) as List<TvData>
  }

  public override fun getEpisode(
    id: Int,
    season: Int,
    source: String,
  ): TvData? {
    // Here the first two integers are id and season, in the slots that findByEpisode fills with
    // season and episode.
    val _action: TvDataSelectQuery = TvDataSelectQuery(id, season, 2, source)
    return performBlocking(__db, true, false, _action) as TvData?
  }

  public override fun findByIdAndSource(id: Int, tvID: String): List<TvData> {
    val _action: TvDataQuery = TvDataQuery(tvID, id, 3)
    return performBlocking(__db, true, true, _action) as List<TvData>
  }

  public override fun findIdByVideoId(tvID: String): Int? {
    val _action: MediaDbQuery = MediaDbQuery(tvID, 21)
    // Returns null when the action yields no value, through the nullable cast.
    return performBlocking(__db, true, false, _action) as Int?
  }

  public override fun checkBySourceId(sourceFiles: String): VideoCheckData? {
    val _action: MediaDbQuery = MediaDbQuery(sourceFiles, 23)
    return performBlocking(__db, true, false, _action) as VideoCheckData?
  }

  public override fun getByCategory(category: String): TvTimeData? {
    val _action: MediaDbQuery = MediaDbQuery(category, 27)
    // One string key produces a single TvTimeData, or null if nothing is found.
    return performBlocking(__db, true, true, _action) as TvTimeData?
  }

  public override fun findListBySeasonSource(season: Int, tvID: String): List<TvData> {
    val _action: TvDataQuery = TvDataQuery(tvID, season, 7)
    return performBlocking(__db, true, true, _action) as List<TvData>
  }

  public override fun findBySeasonAndSource(season: Int, tvID: String): List<TvData> {
    val _action: TvDataQuery = TvDataQuery(tvID, season, 6)
    return performBlocking(__db, true, true, _action) as List<TvData>
  }

  public override fun getAllTv(sourceId: String): LiveData<List<TvAllData>> {
    val _action: DatabaseQuery = DatabaseQuery(sourceId, 0)
    // The LiveData runs DatabaseQuery code 0 again after each TvData change while it has active
    // observers; false means the query is not wrapped in a transaction.
    return __db.invalidationTracker.createLiveData(arrayOf("TvData"), false, _action) as LiveData<List<TvAllData>>
  }

  public override fun observeByIdAndSource(id: Int, tvID: String):
      LiveData<List<TvDetailData>> {
    // Here the integer comes before the string, the reverse of the list reads above, so a
    // different TvDataQuery constructor is chosen.
    val _action: TvDataQuery = TvDataQuery(id, tvID, 0)
    return __db.invalidationTracker.createLiveData(arrayOf("TvData"), false, _action) as LiveData<List<TvDetailData>>
  }

  public override fun observeListByIdSource(id: Int, fileName: String):
      LiveData<List<TvDetailData>> {
    val _action: TvDataQuery = TvDataQuery(id, fileName, 5)
    // Same observer setup as observeByIdAndSource, with fileName and code 5.
    return __db.invalidationTracker.createLiveData(arrayOf("TvData"), false, _action) as LiveData<List<TvDetailData>>
  }

  public companion object
}
