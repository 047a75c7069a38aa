package com.pelnolor.afusekt.dao

import app.dao.actions.MediaDbQuery
import app.dao.actions.MovieDataBatchAction
import app.dao.actions.MovieDataWriteAction
import app.dao.actions.ShowFlagAction
import app.dao.actions.StringListBindAction
import app.dao.actions.VideoQueryAction
import androidx.compose.runtime.l_2
import androidx.room.RoomDatabase
import androidx.room.RoomLambdaTrackingLiveData
import androidx.room.RoomRawQuery
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.performBlocking
import com.pelnolor.afusekt.bean.MovieTimeData
import com.pelnolor.afusekt.bean.VideoCheckData
import com.pelnolor.afusekt.liveData.MovieData
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO for the MovieData table. Each method that calls performBlocking holds the calling
 * thread until the database work finishes. The getters that return query objects only build the
 * SQL and run nothing.
 */
public class MovieDataDao_Impl(
  public val database: RoomDatabase,
) : MovieDataDao {
  /**
   * MovieDataWriteAction and MovieDataBatchAction receive this instance. Of these adapters,
   * insertAdapter drops a conflicting row, while replaceAdapter overwrites the existing row.
   */
  public val insertAdapter: MovieDataInsertAdapter = MovieDataInsertAdapter()

  public val replaceAdapter: MovieDataReplaceAdapter = MovieDataReplaceAdapter()

  public val deleteAdapter: MovieDataDeleteAdapter = MovieDataDeleteAdapter()

  public val updateAdapter: MovieDataUpdateAdapter = MovieDataUpdateAdapter()

  // The number passed to each action selects the statement it runs.

  override fun countBySourceId(videoId: String): Int? {
    val action = MediaDbQuery(videoId, 5)
    // The two flags are read-only and in-transaction. Plain reads here pass true, false: they run
    // read-only and outside a transaction.
    return performBlocking(
            database,
            true,
            false,
            action
    ) as Int?
  }

  override fun findListBySourceId(collectionId: String): List<MovieData>? {
    val action = MediaDbQuery(collectionId, 9)
    return performBlocking(
            database,
            true,
            false,
            action
    ) as List<com.pelnolor.afusekt.liveData.MovieData>?
  }

  override fun observeCollectionBySourceId(
    sourceId: String,
    collection: Boolean,
  ): RoomLambdaTrackingLiveData<List<MovieData>> {
    val action = ShowFlagAction(0, sourceId, collection)
    // Only MovieData is named in the watched-table list, so only writes to MovieData refresh what
    // observers see.
    return database.invalidationTracker.createLiveData(arrayOf("MovieData"), false, action) as RoomLambdaTrackingLiveData<List<MovieData>>
  }

  override fun insert(sources: MovieData) {
    val action = MovieDataWriteAction(this, sources, 1)
    // Writes pass read-only false and run inside a transaction, so an exception thrown by the
    // action leaves no partial change behind.
    performBlocking(
            database,
            false, true,
            action
    )
  }

  override fun getAllSortByTimeNoCollection(): SortByTimeNoCollectionQuery {
    // Every NoCollection getter groups by videoId, giving one row per video. The other getters
    // group by collectionId, giving one row per collection. All of them skip rows with an empty
    // videoId or with show other than 1. Columns outside the GROUP BY come from one row of each
    // group, so which duplicate's fileName or sourceFiles shows is not fixed.
    val query = RoomRawQuery(
        "SELECT id,videoId,fileName,sourceFiles,voteAverage,releaseDate,videoName,posterPath,backdropPath,collectionId,collectionPosterPath,collectionName,see,finish FROM MovieData WHERE videoId !='' AND show=1 GROUP BY videoId ORDER BY releaseDate DESC",
        {}
    )
    val tables = arrayOf("MovieData")
    return SortByTimeNoCollectionQuery(query, this, database, tables)
  }

  override fun getAllSortByCollectionNoCollection(): SortByCollectionNoCollectionQuery {
    // Adds collection=1, so only rows flagged 1 by update or updateCollection appear. The list is
    // ordered by videoName descending, so Z comes before A.
    val query = RoomRawQuery(
        "SELECT id,videoId,fileName,sourceFiles,voteAverage,releaseDate,videoName,posterPath,backdropPath,collectionId,collectionPosterPath,collectionName,see,finish FROM MovieData WHERE videoId !='' AND show=1 AND collection=1 GROUP BY videoId ORDER BY videoName DESC",
        {}
    )
    val tables = arrayOf("MovieData")
    return SortByCollectionNoCollectionQuery(query, this, database, tables)
  }

  override fun update(data: MovieData) {
    val action = MovieDataWriteAction(this, data, 2)
    performBlocking(
            database,
            false, true,
            action
    )
  }

  override fun findAllBySourceId(collectionId: String): List<MovieData>? {
    val action = MediaDbQuery(collectionId, 4)
    return performBlocking(
            database,
            true,
            false,
            action
    ) as List<com.pelnolor.afusekt.liveData.MovieData>?
  }

  override fun getAllSortByAddTimeNoCollection(): SortByAddTimeNoCollectionQuery {
    // The list is ordered by date descending. SQLite treats NULL as the smallest value, so rows
    // stored with a null date come last.
    val query = RoomRawQuery(
        "SELECT id,videoId,fileName,sourceFiles,voteAverage,releaseDate,videoName,posterPath,collectionId,collectionPosterPath,backdropPath,collectionName,see,finish FROM MovieData WHERE videoId !='' AND show=1 GROUP BY videoId ORDER BY date DESC",
        {}
    )
    val tables = arrayOf("MovieData")
    return SortByAddTimeNoCollectionQuery(query, this, database, tables)
  }

  override fun deleteAll(ids: List<String>) {
    // The SQL text is rebuilt on every call because its IN list follows ids.size, so it cannot be
    // a fixed query string.
    val stringBuilder = StringBuilder()
    stringBuilder.append("DELETE FROM MovieData WHERE videoId IN (")
    appendPlaceholders(stringBuilder, ids.size)
    stringBuilder.append(")")
    val sql = stringBuilder.toString()
    val action = StringListBindAction(0, ids, sql)
    performBlocking(
            database,
            false, true,
            action
    )
  }

  override fun getAllPageNoCollection(): AllPageNoCollectionQuery {
    val query = RoomRawQuery(
        "SELECT id,videoId,fileName,sourceFiles,voteAverage,releaseDate,videoName,posterPath,backdropPath,collectionId,collectionPosterPath,collectionName,see,finish FROM MovieData WHERE videoId !='' AND show=1 GROUP BY videoId ORDER BY videoName DESC",
        {}
    )
    val tables = arrayOf("MovieData")
    return AllPageNoCollectionQuery(query, this, database, tables)
  }

  override fun getAllSortByAddTime(): SortByAddTimeQuery {
    // Rows are grouped by collectionId, so all movies that share one collectionId, an empty one
    // included, collapse into a single entry.
    val query = RoomRawQuery(
        "SELECT id,videoId,fileName,sourceFiles,voteAverage,releaseDate,videoName,posterPath,collectionId,collectionPosterPath,collectionName,backdropPath,see,finish FROM MovieData WHERE videoId !='' AND show=1 GROUP BY collectionId ORDER BY date DESC",
        {}
    )
    val tables = arrayOf("MovieData")
    return SortByAddTimeQuery(query, this, database, tables)
  }

  override fun getAllMovies(): List<MovieData>? {
    // Unlike most reads here, this one runs inside a transaction, so everything the action reads
    // sees one consistent state of the table.
    val action = kotlinx.serialization.a_2(6)
    return performBlocking(
            database,
            true,
            true,
            action
    ) as List<com.pelnolor.afusekt.liveData.MovieData>?
  }

  override fun getAllSortByAverageNoCollection(): SortByAverageNoCollectionQuery {
    // Highest voteAverage comes first. Ties keep no defined order.
    val query = RoomRawQuery(
        "SELECT id,videoId,fileName,sourceFiles,voteAverage,releaseDate,videoName,posterPath,backdropPath,collectionId,collectionPosterPath,collectionName,see,finish FROM MovieData WHERE videoId !='' AND show=1 GROUP BY videoId ORDER BY voteAverage DESC",
        {}
    )
    val tables = arrayOf("MovieData")
    return SortByAverageNoCollectionQuery(query, this, database, tables)
  }

  override fun delete(sources: MovieData) {
    val action = MovieDataWriteAction(this, sources, 0)
    performBlocking(
            database,
            false, true,
            action
    )
  }

  override fun insertAll(sources: List<MovieData>) {
    val action = MovieDataBatchAction(this, sources, 1)
    performBlocking(
            database,
            false, true,
            action
    )
  }

  override fun getAllPage(): AllPageQuery {
    // Same grouping per collectionId as getAllSortByAddTime, but ordered by videoName descending.
    val query = RoomRawQuery(
        "SELECT id,videoId,fileName,sourceFiles,voteAverage,releaseDate,videoName,posterPath,backdropPath,collectionId,collectionPosterPath,collectionName,see,finish FROM MovieData WHERE videoId !='' AND show=1 GROUP BY collectionId ORDER BY videoName DESC",
        {}
    )
    val tables = arrayOf("MovieData")
    return AllPageQuery(query, this, database, tables)
  }

  override fun replaceAll(sources: List<MovieData>) {
    val action = MovieDataBatchAction(this, sources, 0)
    performBlocking(
            database,
            false, true,
            action
    )
  }

  override fun getAllSimple(): List<MovieData>? {
    val action = kotlinx.serialization.a_2(7)
    return performBlocking(
            database,
            true,
            false,
            action
    ) as List<com.pelnolor.afusekt.liveData.MovieData>?
  }

  override fun findBySourceId(sourceFiles: String): MovieData? {
    val action = MediaDbQuery(sourceFiles, 6)
    return performBlocking(
            database,
            true,
            false,
            action
    ) as com.pelnolor.afusekt.liveData.MovieData?
  }

  override fun queryByCategoryId(sourceFiles: String): List<MovieData>? {
    val action = MediaDbQuery(sourceFiles, 11)
    return performBlocking(
            database,
            true,
            false,
            action
    ) as List<com.pelnolor.afusekt.liveData.MovieData>?
  }

  override fun findListByCollection(sourceId: String): List<MovieData>? {
    // This read also runs inside a transaction. The same holds for findListByActor, findByUrl,
    // getAllCollected and getTimeDataBySourceId.
    val action = MediaDbQuery(sourceId, 12)
    return performBlocking(
            database,
            true,
            true,
            action
    ) as List<com.pelnolor.afusekt.liveData.MovieData>?
  }

  override fun getAllLoaded(): List<MovieData>? {
    val action = kotlinx.serialization.a_2(5)
    return performBlocking(
            database,
            true,
            false,
            action
    ) as List<com.pelnolor.afusekt.liveData.MovieData>?
  }

  override fun findBySourceAndPath(category: String, videoId: String): List<MovieData>? {
    val action = VideoQueryAction(category, videoId, 3)
    return performBlocking(
            database,
            true,
            false,
            action
    ) as List<com.pelnolor.afusekt.liveData.MovieData>?
  }

  override fun checkBySourceId(sourceFiles: String): VideoCheckData? {
    val action = MediaDbQuery(sourceFiles, 2)
    return performBlocking(
            database,
            true,
            false,
            action
    ) as com.pelnolor.afusekt.bean.VideoCheckData?
  }

  override fun countAll(): Int {
    val action = kotlinx.serialization.a_2(8)
    return performBlocking(
            database,
            true,
            false,
            action
    ) as kotlin.Int
  }

  override fun findByCollectionId(videoId: String): List<MovieData>? {
    val action = MediaDbQuery(videoId, 3)
    return performBlocking(
            database,
            true,
            false,
            action
    ) as List<com.pelnolor.afusekt.liveData.MovieData>?
  }

  override fun getAllSortByCollection(): SortByCollectionQuery {
    // Both filters apply here: collection=1, plus one row per collectionId.
    val query = RoomRawQuery(
        "SELECT id,videoId,fileName,sourceFiles,voteAverage,releaseDate,videoName,posterPath,backdropPath,collectionId,collectionPosterPath,collectionName,see,finish FROM MovieData WHERE videoId !='' AND show=1 AND collection=1 GROUP BY collectionId ORDER BY videoName DESC",
        {}
    )
    val tables = arrayOf("MovieData")
    return SortByCollectionQuery(query, this, database, tables)
  }

  override fun findById(id: Int): MovieData? {
    val action = kotlin.collections.a_2(id, 1)
    return performBlocking(
            database,
            true,
            false,
            action
    ) as com.pelnolor.afusekt.liveData.MovieData?
  }

  override fun getAllSortByAverage(): SortByAverageQuery {
    val query = RoomRawQuery(
        "SELECT id,videoId,fileName,sourceFiles,voteAverage,releaseDate,videoName,posterPath,backdropPath,collectionId,collectionPosterPath,collectionName,see,finish FROM MovieData WHERE videoId !='' AND show=1 GROUP BY collectionId ORDER BY voteAverage DESC",
        {}
    )
    val tables = arrayOf("MovieData")
    return SortByAverageQuery(query, this, database, tables)
  }

  override fun deleteMovies(list: ArrayList<MovieData>) {
    val action = l_2(11, this, list)

    performBlocking(
            database,
            false, true,
            action
    )
  }

  override fun getAllCollected(): List<MovieData>? {
    val action = kotlinx.serialization.a_2(4)
    return performBlocking(
            database,
            true,
            true,
            action
    ) as  List<MovieData>?

  }

  override fun getTimeDataBySourceId(category: String): MovieTimeData? {
    val action = MediaDbQuery(category, 8)
    return performBlocking(
            database,
            true,
            true,
            action
    ) as com.pelnolor.afusekt.bean.MovieTimeData?
  }

  override fun getAllSortByTime(): SortByTimeQuery {
    val query = RoomRawQuery(
        "SELECT id,videoId,fileName,sourceFiles,voteAverage,releaseDate,videoName,posterPath,backdropPath,collectionId,collectionPosterPath,collectionName,see,finish FROM MovieData WHERE videoId !='' AND show=1 GROUP BY collectionId ORDER BY releaseDate DESC",
        {}
    )
    val tables = arrayOf("MovieData")
    return SortByTimeQuery(query, this, database, tables)
  }

  override fun findListByActor(sourceId: String): List<MovieData>? {
    val action = MediaDbQuery(sourceId, 7)
    return performBlocking(
            database,
            true,
            true,
            action
    ) as List<com.pelnolor.afusekt.liveData.MovieData>?
  }

  override fun checkByKeys(
    path: String,
    sourceId: String,
  ): VideoCheckData? {
    val action = VideoQueryAction(path, sourceId, 2)
    return performBlocking(
            database,
            true,
            false,
            action
    ) as com.pelnolor.afusekt.bean.VideoCheckData?
  }

  override fun flowAll(): Flow<List<MovieData>> {
    val tables = arrayOf("MovieData")
    val action = kotlinx.serialization.a_2(3)
    return createFlow(database, false, tables, action) as Flow<List<MovieData>>
  }

  override fun checkVideoByKeys(
    path: String,
    sourceId: String,
  ): VideoCheckData? {
    val action = VideoQueryAction(path, sourceId, 0)
    return performBlocking(
            database,
            true,
            false,
            action
    ) as com.pelnolor.afusekt.bean.VideoCheckData?
  }

  override fun findByUrl(fileId: String): MovieData? {
    val action = MediaDbQuery(fileId, 10)
    return performBlocking(
            database,
            true,
            true,
            action
    ) as com.pelnolor.afusekt.liveData.MovieData?
  }

  override fun updateCollection(sourceId: String, collection: Boolean) {
    val action = ShowFlagAction(1, sourceId, collection)
    performBlocking(
            database,
            false, true,
            action
    )
  }

  override fun checkBySourceAndPath(path: String, sourceId: String): VideoCheckData? {
    val action = VideoQueryAction(path, sourceId, 1)
    return performBlocking(
            database,
            true,
            false,
            action
    ) as com.pelnolor.afusekt.bean.VideoCheckData?
  }

  override fun replaceAllList(ids: List<MovieData>) {
    // Despite the name, the only statement is a DELETE keyed on id. Matching rows are removed and
    // nothing is written back in their place.
    val stringBuilder = StringBuilder()
    stringBuilder.append("DELETE FROM MovieData WHERE id IN (")
    appendPlaceholders(stringBuilder, ids.size)
    stringBuilder.append(")")
    val sql = stringBuilder.toString()
    val action = StringListBindAction(1, ids, sql)
    performBlocking(
            database,
            false, true,
            action
    )
  }

  public companion object
}
