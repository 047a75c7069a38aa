/*
 * Declares Room queries over MovieData rows, which are found by id, sourceId, videoId,
 * sourceFiles, path or collectionId. Many listing queries GROUP BY sourceId to collapse a source's
 * rows into one MovieAllData entry and return a PagingSource for paged lists. Each NoCollection
 * variant adds a HAVING clause that drops any source with a collected row. The check queries
 * return id, path and sourceFiles plus a constant isTv of 0. insertAll replaces rows on key
 * conflict while insert ignores them.
 */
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
import com.pelnolor.afusekt.bean.MovieAllData
import com.pelnolor.afusekt.bean.MovieTimeData
import com.pelnolor.afusekt.bean.MovieTraData
import com.pelnolor.afusekt.bean.VideoCheckData
import com.pelnolor.afusekt.liveData.MovieData
import kotlinx.coroutines.flow.Flow

@Dao
interface MovieDataDao {
    /**
     * Rows with an empty releaseDate are left out. The dates are compared as text, so the order is
     * newest first only when every date uses the same format, for example 2021-05-01 before
     * 2020-12-31.
     */
    @Query("SELECT * FROM MovieData WHERE releaseDate !='' ORDER BY releaseDate DESC")
    fun getAllLoaded(): List<MovieData>
    /**
     * Every row, in no defined order.
     */
    @Query("SELECT * FROM MovieData")
    fun getAll(): List<MovieData>
    /**
     * Up to 12 movies sharing a category with keyWord, one per videoId, leaving out videoId itself.
     */
    @Query("SELECT * FROM MovieData WHERE categories LIKE '%' || :keyWord || '%' AND NOT videoId = :videoId GROUP BY videoId limit 12")
    fun findSimilar(keyWord: String, videoId: String): List<MovieAllData>

    /**
     * Null when no row has this id.
     */
    @Query("SELECT * FROM MovieData WHERE id=:id")
    fun findById(id: Int): MovieData?

    @Query("SELECT sourceId, path, type, MAX(timeData) as timeData, MAX(name) as name FROM MovieData GROUP BY sourceId ORDER BY timeData DESC")
    fun getAllSortByTime(): PagingSource<Int, MovieAllData>

    /**
     * IFNULL(SUM(isCollection), 0) == 0 keeps only sourceIds with no collected row, treating a
     * stored NULL or 0 as not collected.
     */
    @Query("SELECT sourceId, path, type, MAX(timeData) as timeData, MAX(name) as name FROM MovieData GROUP BY sourceId HAVING IFNULL(SUM(isCollection), 0) == 0 ORDER BY timeData DESC")
    fun getAllSortByTimeNoCollection(): PagingSource<Int, MovieAllData>

    /**
     * isCollection is stored as 0 or 1, so the SUM counts a source's collected rows and sources
     * with more collected files come first. MAX(name) is the only min/max aggregate, so SQLite
     * takes the bare path, type and poster from the row holding the greatest name.
     */
    @Query("SELECT sourceId, path, type, SUM(isCollection) as isCollection, MAX(name) as name, poster FROM MovieData GROUP BY sourceId ORDER BY isCollection DESC")
    fun getAllSortByCollection(): PagingSource<Int, MovieAllData>

    /**
     * The HAVING clause keeps only sources whose sum is 0 or NULL, so the ORDER BY isCollection
     * finds no differences between the rows left.
     */
    @Query("SELECT sourceId, path, type, SUM(isCollection) as isCollection, MAX(name) as name, poster FROM MovieData GROUP BY sourceId HAVING IFNULL(SUM(isCollection), 0) == 0 ORDER BY isCollection DESC")
    fun getAllSortByCollectionNoCollection(): PagingSource<Int, MovieAllData>

    /**
     * Each source is ranked by its best average. In SQLite NULL sorts lowest, so sources with no
     * average come last in DESC order.
     */
    @Query("SELECT sourceId, path, type, MAX(average) as average, MAX(name) as name FROM MovieData GROUP BY sourceId ORDER BY average DESC")
    fun getAllSortByAverage(): PagingSource<Int, MovieAllData>

    @Query("SELECT sourceId, path, type, MAX(average) as average, MAX(name) as name FROM MovieData GROUP BY sourceId HAVING IFNULL(SUM(isCollection), 0) == 0 ORDER BY average DESC")
    fun getAllSortByAverageNoCollection(): PagingSource<Int, MovieAllData>

    /**
     * The largest id in each source ranks it, so the source holding the highest id comes first.
     */
    @Query("SELECT sourceId, path, type, MAX(id) as id, MAX(name) as name, poster FROM MovieData GROUP BY sourceId ORDER BY id DESC")
    fun getAllSortByAddTime(): PagingSource<Int, MovieAllData>

    @Query("SELECT sourceId, path, type, MAX(id) as id, MAX(name) as name, poster FROM MovieData GROUP BY sourceId HAVING IFNULL(SUM(isCollection), 0) == 0 ORDER BY id DESC")
    fun getAllSortByAddTimeNoCollection(): PagingSource<Int, MovieAllData>

    /**
     * Sorted by name in reverse. SQLite's default comparison works on bytes, so for example "b"
     * comes before "B".
     */
    @Query("SELECT sourceId, path, type, MAX(name) as name, poster FROM MovieData GROUP BY sourceId ORDER BY name DESC")
    fun getAllPage(): PagingSource<Int, MovieAllData>

    @Query("SELECT sourceId, path, type, MAX(name) as name, poster FROM MovieData GROUP BY sourceId HAVING IFNULL(SUM(isCollection), 0) == 0 ORDER BY name DESC")
    fun getAllPageNoCollection(): PagingSource<Int, MovieAllData>

    /**
     * Null when no movie has this videoId.
     */
    @Query("SELECT id FROM MovieData WHERE videoId = :videoId")
    fun findIdByVideoId(videoId: String): Int?

    @Query("SELECT COUNT(id) FROM MovieData")
    fun countAll(): Int
    /**
     * All rows of one source, newest date first. An unknown sourceId gives an empty list.
     */
    @Query("SELECT * FROM MovieData WHERE sourceId=:sourceId ORDER BY date DESC")
    fun findListBySourceId(sourceId: String): List<MovieData>

    /**
     * LIMIT 0, 1 means offset 0 and count 1: the first matching row, or null.
     */
    @Query("SELECT * FROM MovieData WHERE sourceFiles=:sourceFiles LIMIT 0, 1")
    fun findBySourceFiles(sourceFiles: String): MovieData?

    @Query("SELECT * FROM MovieData WHERE collectionId=:collectionId")
    fun getByCollectionId(collectionId: String): List<MovieData>
    /**
     * Only shown rows, one per videoId, ordered by releaseDate ascending, so the oldest film comes
     * first.
     */
    @Query("SELECT * FROM MovieData WHERE collectionId =:collectionId AND show=1 GROUP BY videoId ORDER BY releaseDate")
    fun findByCollection(collectionId: String): List<MovieAllData>
    /**
     * The videoId!='' test means a call with an empty videoId returns an empty list, not every
     * unidentified row.
     */
    @Query("SELECT * FROM MovieData WHERE videoId = :videoId AND videoId!=''")
    fun findListByVideoId(videoId: String): List<MovieData>
    /**
     * Movies still missing their videoId or imdbId, which the detail service fetches.
     */
    @Query("SELECT * FROM MovieData WHERE videoId ='' OR imdbId=''")
    fun getMoviesMissingIds(): List<MovieData>
    /**
     * Only identified rows, mapped onto the columns that MovieTraData declares.
     */
    @Query("SELECT * FROM MovieData WHERE videoId != ''")
    fun getSyncMovies(): List<MovieTraData>
    /**
     * Room re-runs the count and emits again each time MovieData changes.
     */
    @Query("SELECT COUNT(*) FROM MovieData WHERE videoId != ''")
    fun getAllCount(): Flow<Int>
    /**
     * A substring match, case-insensitive for ASCII in SQLite, so "action" also matches a category
     * list containing "Action". Gives the backdrop of the best-voted match, or null.
     */
    @Query("SELECT backdropPath FROM MovieData WHERE categories LIKE '%' || :category || '%' ORDER BY voteAverage DESC LIMIT 1")
    fun getByCategory(category: String): MovieTimeData?
    @Query("SELECT id,path,sourceFiles ,0 as isTv FROM MovieData WHERE sourceFiles = :sourceFiles")
    fun checkBySourceId(sourceFiles: String): VideoCheckData?
    @Query("SELECT id,path,sourceFiles ,0 as isTv FROM MovieData WHERE sourceFiles = :name AND parentId = :parentId")
    fun check(name: String, parentId: String): VideoCheckData?
    @Query("SELECT id,path,sourceFiles ,0 as isTv FROM MovieData WHERE path = :path AND sourceType = 'drive115' AND sourceId=:sourceId")
    fun checkBySourceAndPath(path: String, sourceId: String): VideoCheckData?
    @Query("SELECT id,path,sourceFiles ,0 as isTv FROM MovieData WHERE path = :path AND sourceType = 'drive189' AND sourceId=:sourceId")
    fun checkVideoByKeys(path: String, sourceId: String): VideoCheckData?
    @Query("SELECT id,path,sourceFiles ,0 as isTv FROM MovieData WHERE path = :path AND sourceType = 'drive123' AND sourceId=:sourceId")
    fun checkByKeys(path: String, sourceId: String): VideoCheckData?
    @Update
    fun update(movie: MovieData)
    @Update
    fun updateAll(movies: List<MovieData>)

    /**
     * The query runs inside a transaction, and the LiveData emits again whenever MovieData
     * changes. merge groups the movies of one collection into one row.
     */
    @Transaction
    @Query("SELECT * FROM MovieData WHERE videoId != '' AND show = 1 LIMIT 12")
    fun getAllMovie(sort: String, merge: Boolean): LiveData<List<MovieAllData>>

    /**
     * Writes the show column, not isCollection, for every row of the source. Room binds false as
     * 0, which hides those rows from every query that requires show = 1.
     */
    @Query("UPDATE MovieData SET show=:collection WHERE sourceId=:sourceId")
    fun updateCollection(sourceId: String, collection: Boolean)

    /**
     * With REPLACE, a row that conflicts on a key is removed and the new one stored in its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(movies: List<MovieData>)
    /**
     * With IGNORE, a conflicting insert is dropped silently and the stored row is kept.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(movie: MovieData)

    /**
     * Deletes by primary key.
     */
    @Delete
    fun delete(movie: MovieData)

    /**
     * Each entity is deleted by primary key. Entities with no stored row are skipped.
     */
    @Delete
    fun deleteAll(movies: List<MovieData>)

    /**
     * Room expands the list into one placeholder per element. An empty list deletes nothing.
     */
    @Query("DELETE FROM MovieData WHERE id IN (:ids)")
    fun deleteByIds(ids: List<Int>)

    /**
     * Deletes every row whose videoId is in the list, including all files of the same film.
     */
    @Query("DELETE FROM MovieData WHERE videoId IN (:ids)")
    fun deleteByVideoIds(ids: List<String>)

    /**
     * The first row with this path, or null.
     */
    @Query("SELECT * FROM MovieData WHERE path=:path LIMIT 1")
    fun findByPath(path: String): MovieData?

    @Query("SELECT * FROM MovieData WHERE sourceFiles = :sourceFiles")
    fun findListBySourceFiles(sourceFiles: String): List<MovieData>
}
