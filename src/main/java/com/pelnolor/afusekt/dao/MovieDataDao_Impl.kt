/*
 * Implements the MovieDataDao contract on a Room database, and every call takes one of three
 * routes. Plain reads and writes wrap a small action object or lambda and run it through
 * performBlocking, which borrows a connection from the database and, for writes, wraps it in a
 * transaction. Browse lists are built as raw SELECT text over MovieData and handed to dedicated
 * paging-source classes, together with this DAO, the database and the table list. Observed results
 * come from Room's invalidation tracker as LiveData or Flow, which re-run their action after
 * writes to MovieData. The four entity adapters are created once per DAO and held as public
 * fields.
 */
package com.pelnolor.afusekt.dao

import app.dao.actions.IdQuery
import app.dao.actions.MediaDbQuery
import app.dao.actions.MovieDataBatchAction
import app.dao.actions.MovieDataWriteAction
import app.dao.actions.ShowFlagAction
import app.dao.actions.StringListBindAction
import app.dao.actions.VideoQueryAction
import androidx.room.RoomDatabase
import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import androidx.room.RoomRawQuery
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.performBlocking
import com.pelnolor.afusekt.bean.MovieAllData
import com.pelnolor.afusekt.bean.MovieTimeData
import com.pelnolor.afusekt.bean.MovieTraData
import com.pelnolor.afusekt.bean.VideoCheckData
import com.pelnolor.afusekt.liveData.MovieData
import kotlinx.coroutines.flow.Flow

/**
 * State is only the database and the four adapters created with the DAO; no method caches a
 * result, so each call reads or writes the database afresh.
 */
public class MovieDataDao_Impl(
  public val database: RoomDatabase,
) : MovieDataDao {
  /**
   * Adapter built on INSERT OR IGNORE; it is public, and the write actions below receive the whole
   * DAO through this.
   */
  public val insertAdapter: MovieDataInsertAdapter = MovieDataInsertAdapter()

  /**
   * Adapter built on INSERT OR REPLACE; insertAll calls it directly, so an incoming row whose id
   * matches a stored row takes that row's place.
   */
  public val replaceAdapter: MovieDataReplaceAdapter = MovieDataReplaceAdapter()

  /**
   * Matches on the primary key id alone; the other fields of the passed entity play no part in the
   * delete.
   */
  public val deleteAdapter: MovieDataDeleteAdapter = MovieDataDeleteAdapter()

  public val updateAdapter: MovieDataUpdateAdapter = MovieDataUpdateAdapter()

  // The number passed to each action selects the statement it runs.

  override fun findIdByVideoId(videoId: String): Int? {
    val action = MediaDbQuery(videoId, 5)
    // The flags are read-only = true and in-transaction = false, the pattern most lookups here
    // follow; the untyped result is cast by the caller.
    return performBlocking(
            database,
            true,
            false,
            action
    ) as Int?
  }

  override fun getByCollectionId(collectionId: String): List<MovieData> {
    val action = MediaDbQuery(collectionId, 9)
    // The List cast is unchecked because of type erasure, so an action that yields another element
    // type fails only when an element is read, not at this line.
    return performBlocking(
            database,
            true,
            false,
            action
    ) as List<MovieData>
  }

  override fun getAllMovie(
    sourceId: String,
    collection: Boolean,
  ): LiveData<List<MovieAllData>> {
    val action = ShowFlagAction(0, sourceId, collection)
    // The LiveData runs the action when it is observed and again after committed writes to
    // MovieData; the false flag keeps each rerun outside a transaction.
    return database.invalidationTracker.createLiveData(arrayOf("MovieData"), false, action) as LiveData<List<MovieAllData>>
  }

  override fun insert(movie: MovieData) {
    val action = MovieDataWriteAction(this, movie, 2)
    // Write route: read-only = false and in-transaction = true, so the statement commits or rolls
    // back as a unit; update, delete, deleteAll, updateAll, both id-list deletes, insertAll and
    // updateCollection use the same flags.
    performBlocking(
            database,
            false, true,
            action
    )
  }

  override fun getAllSortByTimeNoCollection(): GetAllSortByTimeNoCollectionPagingSource {
    // GROUP BY videoId folds rows that share a videoId into one item: two files of the same film
    // give one row, and SQLite fills the other selected columns from one row of that group. Rows
    // with a NULL videoId drop out too, because NULL != '' evaluates to NULL, not true.
    val query = RoomRawQuery(
        "SELECT id,videoId,fileName,sourceFiles,voteAverage,releaseDate,videoName,posterPath,backdropPath,collectionId,collectionPosterPath,collectionName,see,finish FROM MovieData WHERE videoId !='' AND show=1 GROUP BY videoId ORDER BY releaseDate DESC",
        {}
    )
    val tables = arrayOf("MovieData")
    return GetAllSortByTimeNoCollectionPagingSource(query, this, database, tables)
  }

  override fun getAllSortByCollectionNoCollection(): GetAllSortByCollectionNoCollectionPagingSource {
    // Same grouping as the release-date list, but it also requires collection=1 and sorts by
    // videoName descending, so a title starting with Z comes before one starting with A.
    val query = RoomRawQuery(
        "SELECT id,videoId,fileName,sourceFiles,voteAverage,releaseDate,videoName,posterPath,backdropPath,collectionId,collectionPosterPath,collectionName,see,finish FROM MovieData WHERE videoId !='' AND show=1 AND collection=1 GROUP BY videoId ORDER BY videoName DESC",
        {}
    )
    val tables = arrayOf("MovieData")
    return GetAllSortByCollectionNoCollectionPagingSource(query, this, database, tables)
  }

  override fun update(data: MovieData) {
    val action = MovieDataWriteAction(this, data, 0)
    performBlocking(
            database,
            false, true,
            action
    )
  }

  override fun findByCollection(collectionId: String): List<MovieAllData> {
    val action = MediaDbQuery(collectionId, 4)
    return performBlocking(
            database,
            true,
            false,
            action
    ) as List<MovieAllData>
  }

  override fun getAllSortByAddTimeNoCollection(): GetAllSortByAddTimeNoCollectionPagingSource {
    // Rows are ordered by the date column, newest first, although date itself is not in the
    // selected columns; the column order here puts collectionId and collectionPosterPath before
    // backdropPath.
    val query = RoomRawQuery(
        "SELECT id,videoId,fileName,sourceFiles,voteAverage,releaseDate,videoName,posterPath,collectionId,collectionPosterPath,backdropPath,collectionName,see,finish FROM MovieData WHERE videoId !='' AND show=1 GROUP BY videoId ORDER BY date DESC",
        {}
    )
    val tables = arrayOf("MovieData")
    return GetAllSortByAddTimeNoCollectionPagingSource(query, this, database, tables)
  }

  override fun deleteByVideoIds(ids: List<String>) {
    val stringBuilder = StringBuilder()
    stringBuilder.append("DELETE FROM MovieData WHERE videoId IN (")
    // Writes one ? per id, separated by commas: for three ids the text becomes DELETE FROM
    // MovieData WHERE videoId IN (?,?,?); an empty list leaves IN (), which SQLite treats as
    // matching no row.
    appendPlaceholders(stringBuilder, ids.size)
    stringBuilder.append(")")
    val sql = stringBuilder.toString()
    // The SQL is rebuilt on every call because its placeholder count follows the list size; the
    // action receives both the text and the ids, and their counts match by construction.
    val action = StringListBindAction(0, ids, sql)
    performBlocking(
            database,
            false, true,
            action
    )
  }

  override fun getAllPageNoCollection(): GetAllPageNoCollectionPagingSource {
    val query = RoomRawQuery(
        "SELECT id,videoId,fileName,sourceFiles,voteAverage,releaseDate,videoName,posterPath,backdropPath,collectionId,collectionPosterPath,collectionName,see,finish FROM MovieData WHERE videoId !='' AND show=1 GROUP BY videoId ORDER BY videoName DESC",
        {}
    )
    val tables = arrayOf("MovieData")
    return GetAllPageNoCollectionPagingSource(query, this, database, tables)
  }

  override fun getAllSortByAddTime(): GetAllSortByAddTimePagingSource {
    // Grouping on collectionId instead of videoId gives one row per distinct collectionId value,
    // so films sharing a collection appear as a single entry.
    val query = RoomRawQuery(
        "SELECT id,videoId,fileName,sourceFiles,voteAverage,releaseDate,videoName,posterPath,collectionId,collectionPosterPath,collectionName,backdropPath,see,finish FROM MovieData WHERE videoId !='' AND show=1 GROUP BY collectionId ORDER BY date DESC",
        {}
    )
    val tables = arrayOf("MovieData")
    return GetAllSortByAddTimePagingSource(query, this, database, tables)
  }

  override fun getSyncMovies(): List<MovieTraData> {
    // Read-only but run inside a transaction, like getMoviesMissingIds, getByCategory,
    // findListBySourceId and findByPath, so every statement the action issues sees one consistent
    // state of the database.
    val action = kotlinx.serialization.NoArgumentQuery(6)
    return performBlocking(
            database,
            true,
            true,
            action
    ) as List<MovieTraData>
  }

  override fun getAllSortByAverageNoCollection(): GetAllSortByAverageNoCollectionPagingSource {
    // Highest voteAverage first; no second sort key is given, so films with equal scores have no
    // fixed order between them.
    val query = RoomRawQuery(
        "SELECT id,videoId,fileName,sourceFiles,voteAverage,releaseDate,videoName,posterPath,backdropPath,collectionId,collectionPosterPath,collectionName,see,finish FROM MovieData WHERE videoId !='' AND show=1 GROUP BY videoId ORDER BY voteAverage DESC",
        {}
    )
    val tables = arrayOf("MovieData")
    return GetAllSortByAverageNoCollectionPagingSource(query, this, database, tables)
  }

  override fun delete(movie: MovieData) {
    val action = MovieDataWriteAction(this, movie, 1)
    performBlocking(
            database,
            false, true,
            action
    )
  }

  override fun deleteAll(movies: List<MovieData>) {
    // The whole list is handled in a single transaction: if the action throws partway, none of the
    // deletions remain.
    val action = MovieDataBatchAction(this, movies, 1)
    performBlocking(
            database,
            false, true,
            action
    )
  }

  override fun getAllPage(): GetAllPagePagingSource {
    val query = RoomRawQuery(
        "SELECT id,videoId,fileName,sourceFiles,voteAverage,releaseDate,videoName,posterPath,backdropPath,collectionId,collectionPosterPath,collectionName,see,finish FROM MovieData WHERE videoId !='' AND show=1 GROUP BY collectionId ORDER BY videoName DESC",
        {}
    )
    val tables = arrayOf("MovieData")
    return GetAllPagePagingSource(query, this, database, tables)
  }

  override fun updateAll(movies: List<MovieData>) {
    val action = MovieDataBatchAction(this, movies, 0)
    performBlocking(
            database,
            false, true,
            action
    )
  }

  override fun getAll(): List<MovieData> {
    val action = kotlinx.serialization.NoArgumentQuery(7)
    return performBlocking(
            database,
            true,
            false,
            action
    ) as List<MovieData>
  }

  override fun findBySourceFiles(sourceFiles: String): MovieData? {
    val action = MediaDbQuery(sourceFiles, 6)
    return performBlocking(
            database,
            true,
            false,
            action
    ) as com.pelnolor.afusekt.liveData.MovieData?
  }

  override fun findListBySourceFiles(sourceFiles: String): List<MovieData> {
    val action = MediaDbQuery(sourceFiles, 11)
    return performBlocking(
            database,
            true,
            false,
            action
    ) as List<MovieData>
  }

  override fun getAllLoaded(): List<MovieData> {
    val action = kotlinx.serialization.NoArgumentQuery(5)
    return performBlocking(
            database,
            true,
            false,
            action
    ) as List<MovieData>
  }

  override fun findSimilar(category: String, videoId: String): List<MovieAllData> {
    val action = VideoQueryAction(category, videoId, 3)
    return performBlocking(
            database,
            true,
            false,
            action
    ) as List<MovieAllData>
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

  override fun check(name: String, parentId: String): VideoCheckData? {
    val action = VideoQueryAction(name, parentId, 9)
    return performBlocking(
            database,
            true,
            false,
            action
    ) as com.pelnolor.afusekt.bean.VideoCheckData?
  }

  override fun countAll(): Int {
    // The cast is to non-null Int, so the action must return a value; a null result would throw at
    // this line.
    val action = kotlinx.serialization.NoArgumentQuery(8)
    return performBlocking(
            database,
            true,
            false,
            action
    ) as kotlin.Int
  }

  override fun findListByVideoId(videoId: String): List<MovieData> {
    val action = MediaDbQuery(videoId, 3)
    return performBlocking(
            database,
            true,
            false,
            action
    ) as List<MovieData>
  }

  override fun getAllSortByCollection(): GetAllSortByCollectionPagingSource {
    val query = RoomRawQuery(
        "SELECT id,videoId,fileName,sourceFiles,voteAverage,releaseDate,videoName,posterPath,backdropPath,collectionId,collectionPosterPath,collectionName,see,finish FROM MovieData WHERE videoId !='' AND show=1 AND collection=1 GROUP BY collectionId ORDER BY videoName DESC",
        {}
    )
    val tables = arrayOf("MovieData")
    return GetAllSortByCollectionPagingSource(query, this, database, tables)
  }

  override fun findById(id: Int): MovieData? {
    val action = IdQuery(id, 1)
    return performBlocking(
            database,
            true,
            false,
            action
    ) as com.pelnolor.afusekt.liveData.MovieData?
  }

  override fun getAllSortByAverage(): GetAllSortByAveragePagingSource {
    val query = RoomRawQuery(
        "SELECT id,videoId,fileName,sourceFiles,voteAverage,releaseDate,videoName,posterPath,backdropPath,collectionId,collectionPosterPath,collectionName,see,finish FROM MovieData WHERE videoId !='' AND show=1 GROUP BY collectionId ORDER BY voteAverage DESC",
        {}
    )
    val tables = arrayOf("MovieData")
    return GetAllSortByAveragePagingSource(query, this, database, tables)
  }

  override fun insertAll(list: List<MovieData>) {
    // Skips the action objects: the lambda hands the borrowed connection to replaceAdapter, which
    // runs INSERT OR REPLACE once per element inside one transaction; an empty list writes
    // nothing.
    performBlocking(
            database,
            false, true
    ) { replaceAdapter.insert(it, list) }
  }

  override fun getMoviesMissingIds(): List<MovieData> {
    val action = kotlinx.serialization.NoArgumentQuery(4)
    return performBlocking(
            database,
            true,
            true,
            action
    ) as List<MovieData>

  }

  override fun getByCategory(category: String): MovieTimeData? {
    val action = MediaDbQuery(category, 8)
    return performBlocking(
            database,
            true,
            true,
            action
    ) as com.pelnolor.afusekt.bean.MovieTimeData?
  }

  override fun getAllSortByTime(): GetAllSortByTimePagingSource {
    val query = RoomRawQuery(
        "SELECT id,videoId,fileName,sourceFiles,voteAverage,releaseDate,videoName,posterPath,backdropPath,collectionId,collectionPosterPath,collectionName,see,finish FROM MovieData WHERE videoId !='' AND show=1 GROUP BY collectionId ORDER BY releaseDate DESC",
        {}
    )
    val tables = arrayOf("MovieData")
    return GetAllSortByTimePagingSource(query, this, database, tables)
  }

  override fun findListBySourceId(sourceId: String): List<MovieData> {
    val action = MediaDbQuery(sourceId, 7)
    return performBlocking(
            database,
            true,
            true,
            action
    ) as List<MovieData>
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

  override fun getAllCount(): Flow<Int> {
    val tables = arrayOf("MovieData")
    val action = kotlinx.serialization.NoArgumentQuery(3)
    // createFlow emits the count when it is collected and again after each change to MovieData;
    // the false flag keeps each rerun outside a transaction.
    return createFlow(database, false, tables, action) as Flow<Int>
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

  override fun findByPath(fileId: String): MovieData? {
    val action = MediaDbQuery(fileId, 10)
    return performBlocking(
            database,
            true,
            true,
            action
    ) as com.pelnolor.afusekt.liveData.MovieData?
  }

  override fun updateCollection(sourceId: String, collection: Boolean) {
    // Write counterpart of getAllMovie: it uses the same action class with the same sourceId and
    // flag, but runs in a write transaction.
    val action = ShowFlagAction(1, sourceId, collection)
    performBlocking(
            database,
            false, true,
            action
    )
  }

  override fun checkBySourceAndPath(path: String, sourceId: String): VideoCheckData? {
    // checkVideoByKeys, checkBySourceAndPath and checkByKeys take the same path and sourceId pair
    // and differ only in the action number.
    val action = VideoQueryAction(path, sourceId, 1)
    return performBlocking(
            database,
            true,
            false,
            action
    ) as com.pelnolor.afusekt.bean.VideoCheckData?
  }

  override fun deleteByIds(ids: List<Int>) {
    // One DELETE keyed on id; matching rows are removed.
    val stringBuilder = StringBuilder()
    stringBuilder.append("DELETE FROM MovieData WHERE id IN (")
    // Same placeholder scheme as deleteByVideoIds: the ids [4, 9] produce IN (?,?).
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
