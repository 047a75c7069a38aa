package com.pelnolor.afusekt.dao

import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.pelnolor.afusekt.bean.TvCheckData
import com.pelnolor.afusekt.bean.TvPosterData
import com.pelnolor.afusekt.bean.TvTimeData
import com.pelnolor.afusekt.bean.VideoCheckData
import com.pelnolor.afusekt.liveData.TvData
import kotlinx.coroutines.flow.Flow

@Dao
interface TvDataDao {
    @Query("SELECT * FROM TvData")
    fun getAllLoaded(): List<TvData>
    /**
     * This returns one row per sourceId. Because two MAX aggregates are present, path and type
     * come from an unspecified row of the group.
     */
    @Query("SELECT sourceId, path, type, MAX(average) as average, MAX(originalTitle) as originalTitle FROM TvData GROUP BY sourceId ORDER BY originalTitle DESC")
    fun getAllPage(): PagingSource<Int, TvData>
    /**
     * No matching row means no group, so the result is null rather than 0.
     */
    @Query("SELECT COUNT(id) FROM TvData WHERE sourceId=:sourceId GROUP BY sourceId")
    fun countBySourceId(sourceId: String): Int?

    @Query("SELECT COUNT(id) FROM TvData")
    fun countAll(): Int
    @Query("SELECT sourceId, path, type, MAX(timeData) as timeData, MAX(originalTitle) as originalTitle FROM TvData GROUP BY sourceId ORDER BY timeData DESC")
    fun getAllSortByTime(): PagingSource<Int, TvData>

    @Query("SELECT sourceId, path, type, MAX(average) as average, MAX(originalTitle) as originalTitle FROM TvData GROUP BY sourceId ORDER BY average DESC")
    fun getAllSortByAverage(): PagingSource<Int, TvData>

    @Query("SELECT sourceId, path, type, SUM(isCollection) as isCollection, MAX(originalTitle) as originalTitle, poster FROM TvData GROUP BY sourceId ORDER BY isCollection DESC")
    fun getAllSortByCollection(): PagingSource<Int, TvData>

    /**
     * LIMIT 1 caps the list at one element, and the list is empty when nothing matches.
     */
    @Query("SELECT * FROM TvData WHERE sourceId=:sourceId AND path=:path LIMIT 1")
    fun findBySourceAndPath(sourceId: String, path: String): List<TvData>

    @Query("SELECT * FROM TvData WHERE id=:id AND season=:season AND sourceId=:sourceId")
    fun findByIdsAndSource(id: Int, season: Int, sourceId: String): TvData
    /**
     * Offset 0 and one row, so the list holds at most one element.
     */
    @Query("SELECT * FROM TvData WHERE id = :id AND sourceId=:sourceId LIMIT 0, 1")
    fun findByIdAndSource(id: Int, sourceId: String): List<TvData>

    /**
     * This is a substring match on genres. An empty genre matches every non-NULL row, and % or _
     * in it act as wildcards.
     */
    @Query("SELECT * FROM TvData WHERE genres LIKE '%'|| :genre ||'%'")
    fun findListByGenre(genre: String): List<TvData>

    /**
     * Emits again whenever TvData changes, not only when matching rows change.
     */
    @Query("SELECT * FROM TvData WHERE genres LIKE '%'|| :genre ||'%'")
    fun observeByGenre(genre: String): LiveData<List<TvData>>

    /**
     * source is an Int turned into text, so 3 matches any assistSource containing 3, such as 13 or
     * 31.
     */
    @Query("SELECT * FROM TvData WHERE assistSource LIKE '%'|| :source ||'%' AND sourceId=:sourceId")
    fun findListByAltSource(source: Int, sourceId: String): List<TvData>

    @Query("SELECT * FROM TvData WHERE poster  LIKE '%'|| :poster ||'%'")
    fun findListByFolder(poster: String): List<TvData>

    @Query("SELECT * FROM TvData WHERE season=:season AND sourceId=:sourceId")
    fun findBySeasonAndSource(season: Int, sourceId: String): List<TvData>

    /**
     * episode is matched as a substring, so 1 matches an episodeNumber of 1, 10 or 21.
     */
    @Query("SELECT * FROM TvData WHERE id=:id AND sourceId=:sourceId AND episodeNumber LIKE '%'||:episode||'%'")
    fun findByEpisode(id: Int, episode: Int, sourceId: String): List<TvData>

    @Query("SELECT * FROM TvData WHERE sourceId=:sourceId")
    fun findListBySource(sourceId: String): List<TvData>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllSuspend(users: List<TvData>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(users: List<TvData>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(users: TvData)

    @Update
    suspend fun updateAllSuspend(users: List<TvData>)

    @Update
    fun update(users: TvData)

    /**
     * REPLACE deletes any row that clashes on a unique key before inserting, so that old row's
     * remaining columns are lost.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun replaceAll(users: List<TvData>)
    @Query("SELECT * FROM TvData WHERE id=:id")
    fun findById(id: Int): TvData
    @Query("SELECT * FROM TvData")
    fun flowAll(): Flow<List<TvData>>
    @Query("SELECT * FROM TvData")
    fun getAllTvList(): List<TvData>
    @Query("SELECT poster, backdrop, originalTitle FROM TvData WHERE sourceId=:id")
    fun getPosterBySourceId(id: String): TvPosterData?
    @Query("SELECT season, model, timeData FROM TvData WHERE sourceId=:sourceId")
    fun getTimeDataBySourceId(sourceId: String): TvTimeData?
    @Query("SELECT * FROM TvData")
    fun observe(): List<TvData>
    @Query("SELECT isCollection FROM TvData WHERE sourceId=:sourceId")
    fun checkBySourceId(sourceId: String): VideoCheckData?

    @Query("SELECT isCollection, isLoaded, episodeNumber, id, sourceId FROM TvData WHERE sourceId=:sourceId AND episodeNumber=:episode")
    fun checkBySourceAndEpisode(sourceId: String, episode: String): VideoCheckData?

    @Query("SELECT isCollection, isLoaded, episodeNumber, id, sourceId FROM TvData WHERE sourceId=:sourceId AND path=:path")
    fun checkBySourceAndPath(sourceId: String, path: String): TvCheckData?

    @Query("SELECT isCollection FROM TvData WHERE poster=:path AND type=:type")
    fun checkVideoByKeys(path: String, type: String): VideoCheckData?

    @Query("SELECT isCollection, isLoaded FROM TvData WHERE sourceId=:sourceId AND path=:path")
    fun checkByPaths(sourceId: String, path: String): VideoCheckData?

    @Query("SELECT * FROM TvData WHERE id=:id AND sourceId=:sourceId")
    fun observeListByIdSource(id: Int, sourceId: String): LiveData<List<TvData>>

    @Query("SELECT * FROM TvData WHERE actor LIKE '%' || :actor || '%'")
    fun findListByActor(actor: String): List<TvData>

    @Query("SELECT * FROM TvData WHERE name LIKE '%' || :name || '%'")
    fun findListByTitle(name: String): List<TvData>

    @Query("SELECT * FROM TvData WHERE director LIKE '%' || :director || '%'")
    fun findListByDirector(director: String): List<TvData>

    /**
     * cast is quoted with backticks because CAST is an SQL keyword.
     */
    @Query("SELECT * FROM TvData WHERE `cast` LIKE '%' || :cast || '%'")
    fun findListByCast(cast: String): List<TvData>

    @Query("SELECT * FROM TvData WHERE year = :year AND sourceId=:sourceId ORDER BY year DESC")
    fun findListByYear(year: Int, sourceId: String): List<TvData>

    /**
     * BETWEEN is inclusive, so start 1 and end 3 return episodes 1, 2 and 3.
     */
    @Query("SELECT * FROM TvData WHERE episodes BETWEEN :start AND :end AND sourceId=:sourceId ORDER BY episodes DESC")
    fun findListByEpisodeRange(start: Int, end: Int, sourceId: String): List<TvData>

    @Query("SELECT * FROM TvData WHERE average = :rating AND sourceId=:sourceId ORDER BY average DESC")
    fun findListByRating(rating: Int, sourceId: String): List<TvData>

    @Query("SELECT * FROM TvData WHERE seasonNumber = :season AND sourceId=:sourceId ORDER BY seasonNumber DESC")
    fun findListBySeasonSource(season: Int, sourceId: String): List<TvData>

    @Query("SELECT * FROM TvData WHERE seasonNumber = :season AND sourceId=:sourceId ORDER BY seasonNumber DESC")
    fun findListByIdSourceSeason(season: Int, sourceId: String): LiveData<List<TvData>>

    @Query("SELECT * FROM TvData WHERE path=:path")
    fun findListByPath(path: String): List<TvData>

    @Query("SELECT * FROM TvData WHERE url=:url")
    fun findByUrl(url: String): TvData

    @Query("SELECT * FROM TvData WHERE sourceId=:sourceId LIMIT 0, 1")
    fun findBySourceId(sourceId: String): TvData

    @Delete
    fun deleteTvs(users: ArrayList<TvData>)
    @Delete
    fun deleteTvList(users: ArrayList<TvData>)
    @Delete
    fun delete(users: TvData)

    /**
     * This flags every row of this sourceId at once.
     */
    @Query("UPDATE TvData SET isCollection=:collection WHERE sourceId=:sourceId")
    fun updateCollection(sourceId: String, collection: Boolean)

    /**
     * Returns at most 500 rows. With no ORDER BY, SQLite decides which 500 are returned.
     */
    @Query("SELECT * FROM TvData WHERE isCollection=1 LIMIT 0,500")
    fun getAllCollected(): List<TvData>
}
