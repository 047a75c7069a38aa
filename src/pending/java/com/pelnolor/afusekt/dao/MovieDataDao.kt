package com.pelnolor.afusekt.dao

import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.pelnolor.afusekt.bean.MovieTimeData
import com.pelnolor.afusekt.bean.VideoCheckData
import com.pelnolor.afusekt.liveData.MovieData
import kotlinx.coroutines.flow.Flow

@Dao
interface MovieDataDao {
    @Query("SELECT * FROM MovieData")
    fun getAllLoaded(): List<MovieData>
    @Query("SELECT * FROM MovieData")
    fun getAllSimple(): List<MovieData>
    /**
     * LIMIT 1 caps the list at one element, and the list is empty when nothing matches.
     */
    @Query("SELECT * FROM MovieData WHERE sourceId = :sourceId AND path=:path LIMIT 1")
    fun findBySourceAndPath(sourceId: String, path: String): List<MovieData>

    @Query("SELECT * FROM MovieData WHERE id=:id")
    fun findById(id: Int): MovieData

    /**
     * This returns one row per sourceId. timeData and name are each the group maximum. With two
     * MAX aggregates present, SQLite does not say which row of the group path and type come from.
     */
    @Query("SELECT sourceId, path, type, MAX(timeData) as timeData, MAX(name) as name FROM MovieData GROUP BY sourceId ORDER BY timeData DESC")
    fun getAllSortByTime(): PagingSource<Int, MovieData>

    /**
     * COUNT skips NULL, so COUNT(isCollection) == 0 keeps only sourceIds whose isCollection is
     * NULL in every row. A stored 0 or 1 drops the group.
     */
    @Query("SELECT sourceId, path, type, MAX(timeData) as timeData, MAX(name) as name FROM MovieData GROUP BY sourceId HAVING COUNT(isCollection) == 0 ORDER BY timeData DESC")
    fun getAllSortByTimeNoCollection(): PagingSource<Int, MovieData>

    /**
     * SUM counts the collected rows per sourceId. For example, three rows with isCollection 1, 0
     * and 1 sum to 2, so groups with more collected rows sort first.
     */
    @Query("SELECT sourceId, path, type, SUM(isCollection) as isCollection, MAX(name) as name, poster FROM MovieData GROUP BY sourceId ORDER BY isCollection DESC")
    fun getAllSortByCollection(): PagingSource<Int, MovieData>

    @Query("SELECT sourceId, path, type, SUM(isCollection) as isCollection, MAX(name) as name, poster FROM MovieData GROUP BY sourceId HAVING COUNT(isCollection) == 0 ORDER BY isCollection DESC")
    fun getAllSortByCollectionNoCollection(): PagingSource<Int, MovieData>

    @Query("SELECT sourceId, path, type, MAX(average) as average, MAX(name) as name FROM MovieData GROUP BY sourceId ORDER BY average DESC")
    fun getAllSortByAverage(): PagingSource<Int, MovieData>

    @Query("SELECT sourceId, path, type, MAX(average) as average, MAX(name) as name FROM MovieData GROUP BY sourceId HAVING COUNT(isCollection) == 0 ORDER BY average DESC")
    fun getAllSortByAverageNoCollection(): PagingSource<Int, MovieData>

    @Query("SELECT sourceId, path, type, MAX(id) as id, MAX(name) as name, poster FROM MovieData GROUP BY sourceId ORDER BY id DESC")
    fun getAllSortByAddTime(): PagingSource<Int, MovieData>

    @Query("SELECT sourceId, path, type, MAX(id) as id, MAX(name) as name, poster FROM MovieData GROUP BY sourceId HAVING COUNT(isCollection) == 0 ORDER BY id DESC")
    fun getAllSortByAddTimeNoCollection(): PagingSource<Int, MovieData>

    @Query("SELECT sourceId, path, type, MAX(name) as name, poster FROM MovieData GROUP BY sourceId ORDER BY name DESC")
    fun getAllPage(): PagingSource<Int, MovieData>

    @Query("SELECT sourceId, path, type, MAX(name) as name, poster FROM MovieData GROUP BY sourceId HAVING COUNT(isCollection) == 0 ORDER BY name DESC")
    fun getAllPageNoCollection(): PagingSource<Int, MovieData>

    /**
     * When nothing matches, GROUP BY produces no row, so the result is null rather than 0.
     */
    @Query("SELECT COUNT(id) FROM MovieData WHERE sourceId=:sourceId GROUP BY sourceId")
    fun countBySourceId(sourceId: String): Int?

    @Query("SELECT COUNT(id) FROM MovieData")
    fun countAll(): Int
    @Query("SELECT * FROM MovieData WHERE sourceId=:sourceId")
    fun findListBySourceId(sourceId: String): List<MovieData>

    /**
     * LIMIT 0, 1 means offset 0 and one row.
     */
    @Query("SELECT * FROM MovieData WHERE sourceId=:sourceId LIMIT 0, 1")
    fun findBySourceId(sourceId: String): MovieData

    @Query("SELECT * FROM MovieData WHERE collectionId=:collectionId")
    fun findByCollectionId(collectionId: String): List<MovieData>
    /**
     * This is a substring match. Any % or _ inside actor acts as a wildcard, and an empty actor
     * matches every non-NULL actor.
     */
    @Query("SELECT * FROM MovieData WHERE actor LIKE '%' || :actor || '%'")
    fun findListByActor(actor: String): List<MovieData>
    @Query("SELECT * FROM MovieData ORDER BY id DESC")
    fun getAllMovies(): List<MovieData>
    @Query("SELECT * FROM MovieData")
    fun flowAll(): Flow<List<MovieData>>
    @Query("SELECT path, timeData, duration FROM MovieData WHERE sourceId=:sourceId")
    fun getTimeDataBySourceId(sourceId: String): MovieTimeData?
    @Query("SELECT * FROM MovieData WHERE isCollection=1 ORDER BY id DESC")
    fun getAllCollected(): List<MovieData>
    @Query("SELECT isCollection FROM MovieData WHERE sourceId=:sourceId")
    fun checkBySourceId(sourceId: String): VideoCheckData?
    @Query("SELECT isLoaded FROM MovieData WHERE sourceId=:sourceId AND path=:path")
    fun checkBySourceAndPath(sourceId: String, path: String): VideoCheckData?
    @Query("SELECT isCollection FROM MovieData WHERE poster=:path AND type=:type")
    fun checkVideoByKeys(path: String, type: String): VideoCheckData?
    @Query("SELECT isCollection, isLoaded FROM MovieData WHERE sourceId=:sourceId AND path=:path")
    fun checkByKeys(sourceId: String, path: String): VideoCheckData?
    @Update
    fun update(users: MovieData)
    @Update
    fun replaceAllList(users: List<MovieData>)

    /**
     * The query runs inside a transaction, and the LiveData emits again whenever MovieData
     * changes.
     */
    @Transaction
    @Query("SELECT * FROM MovieData WHERE sourceId = :sourceId AND isCollection=:isCollection ORDER BY id DESC")
    fun observeBySourceId(sourceId: String, isCollection: Boolean): LiveData<List<MovieData>>

    /**
     * This changes every row that shares this sourceId, not a single entry.
     */
    @Query("UPDATE MovieData SET isCollection=:collection WHERE sourceId=:sourceId")
    fun updateCollection(sourceId: String, collection: Boolean)

    /**
     * REPLACE deletes any row that clashes on a unique key before inserting, so that old row's
     * remaining columns are lost.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun replaceAll(users: List<MovieData>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(users: List<MovieData>)
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(users: MovieData)

    @Delete
    fun deleteMovies(users: ArrayList<MovieData>)
    @Delete
    fun delete(users: MovieData)

    @Delete
    fun deleteAll(users: List<MovieData>)

    @Query("SELECT * FROM MovieData WHERE path=:path")
    fun findListByPath(path: String): List<MovieData>

    @Query("SELECT * FROM MovieData WHERE url=:url")
    fun findByUrl(url: String): MovieData

    @Query("SELECT * FROM MovieData WHERE name LIKE '%' || :title || '%'")
    fun findListByTitle(title: String): List<MovieData>

    @Query("SELECT * FROM MovieData WHERE categoryId LIKE '%' || :categoryId || '%'")
    fun queryByCategoryId(categoryId: String): List<MovieData>
}
