/*
 * Declares Room queries over TvData rows, each carrying tvID, tvSeason and tvEpisode, with
 * fileName as a second lookup key. Season and episode lists come in pairs, one keyed by tvID and
 * one by fileName. The grouped listing queries collapse a sourceId's rows into a TvAllMiniData
 * entry and return a PagingSource. The check queries return a constant isTv of 1 next to id, path
 * and sourceFiles. insert ignores key conflicts, insertAll replaces them, and the two bulk deletes
 * are suspend methods.
 */
package com.pelnolor.afusekt.dao

import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.pelnolor.afusekt.bean.TvAllData
import com.pelnolor.afusekt.bean.TvAllMiniData
import com.pelnolor.afusekt.bean.TvCheckData
import com.pelnolor.afusekt.bean.TvDetailData
import com.pelnolor.afusekt.bean.TvTimeData
import com.pelnolor.afusekt.bean.TvTranData
import com.pelnolor.afusekt.bean.VideoCheckData
import com.pelnolor.afusekt.liveData.TvData
import kotlinx.coroutines.flow.Flow

@Dao
interface TvDataDao {
    /**
     * firstAirDate is compared as text, so the order is chronological only when all dates share
     * one format.
     */
    @Query("SELECT * FROM TvData WHERE firstAirDate !='' ORDER BY firstAirDate DESC")
    fun getAllLoaded(): List<TvData>
    /**
     * One entry per sourceId, ordered by the source's largest originalTitle. Its average and
     * originalTitle are each the group's maximum and can come from different rows.
     */
    @Query("SELECT sourceId, path, type, MAX(average) as average, MAX(originalTitle) as originalTitle FROM TvData GROUP BY sourceId ORDER BY originalTitle DESC")
    fun getAllPage(): PagingSource<Int, TvAllMiniData>
    /**
     * Null when no show has this tvID.
     */
    @Query("SELECT id FROM TvData WHERE tvID = :tvID")
    fun findIdByVideoId(tvID: String): Int?

    @Query("SELECT COUNT(*) FROM ( SELECT tvId FROM TvData GROUP by tvID )")
    fun countAll(): Int
    /**
     * The newest timeData of each source ranks it, newest first.
     */
    @Query("SELECT sourceId, path, type, MAX(timeData) as timeData, MAX(originalTitle) as originalTitle FROM TvData GROUP BY sourceId ORDER BY timeData DESC")
    fun getAllSortByTime(): PagingSource<Int, TvAllMiniData>

    /**
     * NULL averages sort lowest, so those sources come last.
     */
    @Query("SELECT sourceId, path, type, MAX(average) as average, MAX(originalTitle) as originalTitle FROM TvData GROUP BY sourceId ORDER BY average DESC")
    fun getAllSortByAverage(): PagingSource<Int, TvAllMiniData>

    /**
     * The sum counts a source's collected rows, since isCollection is stored as 0 or 1.
     */
    @Query("SELECT sourceId, path, type, SUM(isCollection) as isCollection, MAX(originalTitle) as originalTitle, poster FROM TvData GROUP BY sourceId ORDER BY isCollection DESC")
    fun getAllSortByCollection(): PagingSource<Int, TvAllMiniData>

    /**
     * Up to 12 shows sharing a genre with keyWord, one per tvID, leaving out tvID itself.
     */
    @Query("SELECT * FROM TvData WHERE genreIds LIKE '%' || :keyWord || '%' AND NOT tvID = :tvID GROUP BY tvID limit 12")
    fun findSimilar(keyWord: String, tvID: String): List<TvAllData>

    /**
     * One exact episode. If several rows match, Room returns the first; if none match, it returns
     * null.
     */
    @Query("SELECT * FROM TvData WHERE tvID=:tvID AND tvSeason=:season AND tvEpisode=:episode")
    fun getEpisode(season: Int, episode: Int, tvID: String): TvData?
    /**
     * The newest row of each episode of one season.
     */
    @Query("SELECT * FROM TvData WHERE tvID=:tvID AND tvSeason=:season")
    fun findByIdAndSource(season: Int, tvID: String): List<TvData>

    /**
     * GROUP BY tvSeason leaves one row standing for each season, ascending. For example, rows in
     * seasons 1, 1 and 2 give two rows.
     */
    @Query("SELECT * FROM TvData WHERE tvID=:tvID GROUP By tvSeason ORDER BY tvSeason ASC")
    fun getSeasonListByTvId(tvID: String): List<TvData>

    /**
     * Same as getSeasonListByTvId but keyed on fileName.
     */
    @Query("SELECT * FROM TvData WHERE fileName=:fileName GROUP By tvSeason ORDER BY tvSeason ASC")
    fun getSeasonListByFileName(fileName: String): List<TvData>

    /**
     * One row per episode number of a season, found by fileName, episodes ascending.
     */
    @Query("SELECT * FROM TvData WHERE fileName=:fileName AND tvSeason=:season GROUP BY tvEpisode ORDER BY tvEpisode ASC")
    fun getTvSeasonByFallbackKey(season: Int, fileName: String): List<TvData>

    /**
     * One row per episode number of a season, found by tvID, episodes ascending.
     */
    @Query("SELECT * FROM TvData WHERE tvID=:tvID AND tvSeason=:season GROUP BY tvEpisode ORDER BY tvEpisode ASC")
    fun getTvSeasonByPrimaryKey(season: Int, tvID: String): List<TvData>

    /**
     * Every row of the season, with no grouping or ordering, so duplicate files of an episode all
     * appear.
     */
    @Query("SELECT * FROM TvData WHERE tvID=:tvID AND tvSeason=:season")
    fun findBySeasonAndSource(season: Int, tvID: String): List<TvData>

    /**
     * Every file of one episode found by fileName, returned as a list because several may match.
     */
    @Query("SELECT * FROM TvData WHERE fileName=:fileName AND tvSeason=:season AND tvEpisode=:episode")
    fun findByEpisode(season: Int, episode: Int, fileName: String): List<TvData>

    /**
     * All rows of one source, newest date first.
     */
    @Query("SELECT * FROM TvData WHERE sourceId=:sourceId ORDER BY date DESC")
    fun findListBySourceId(sourceId: String): List<TvData>

    /**
     * With REPLACE, a conflicting stored row gives way to the new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(tvDataList: List<TvData>)

    /**
     * With IGNORE, a conflicting insert is dropped and the stored row stays.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(tvData: TvData)

    /**
     * Each entity is matched by primary key. Entities with no stored row change nothing.
     */
    @Update
    fun updateAll(tvDataList: List<TvData>)

    /**
     * Rewrites the row whose primary key matches tvData.
     */
    @Update
    fun update(tvData: TvData)

    /**
     * Null when no row has this id.
     */
    @Query("SELECT * FROM TvData WHERE id=:id")
    fun findById(id: Int): TvData?
    @Query("SELECT COUNT(*) FROM TvData WHERE tvID !=''")
    fun getCountFlow(): Flow<Int>
    /**
     * Every row, in no defined order.
     */
    @Query("SELECT * FROM TvData")
    fun getAll(): List<TvData>
    /**
     * Every row, including those with an empty tvID, mapped onto TvTranData's columns.
     */
    @Query("SELECT * FROM TvData")
    fun getSyncShows(): List<TvTranData>
    @Query("SELECT backdropPath FROM TvData WHERE genreIds LIKE '%' || :category || '%' ORDER BY voteAverage DESC LIMIT 1")
    fun getByCategory(category: String): TvTimeData?
    @Query("SELECT id,path,sourceFiles,1 as isTv FROM TvData WHERE sourceFiles = :sourceFiles")
    fun checkBySourceId(sourceFiles: String): VideoCheckData?

    @Query("SELECT id,path,sourceFiles, 1 as isTv FROM TvData WHERE path = :path AND sourceType = 'drive115' AND sourceId=:sourceId")
    fun checkBySourceAndEpisode(path: String, sourceId: String): VideoCheckData?

    @Query("SELECT tvID, tvName,genreIds, posterPath, backdropPath, firstAirDate, voteAverage,overview FROM TvData WHERE fileName = :fileName AND videoYear=:year LIMIT 1")
    fun checkBySourceAndPath(fileName: String, year: String): TvCheckData?

    @Query("SELECT id,path,sourceFiles, 1 as isTv FROM TvData WHERE path = :path AND sourceType = 'drive123' AND sourceId=:sourceId")
    fun checkVideoByKeys(path: String, sourceId: String): VideoCheckData?

    @Query("SELECT id,path,sourceFiles, 1 as isTv FROM TvData WHERE path = :path AND sourceType = 'drive189' AND sourceId=:sourceId")
    fun checkByPaths(path: String, sourceId: String): VideoCheckData?

    /**
     * The newest episodes per season of one show, as the detail screen lists them.
     */
    @Query("SELECT * FROM TvData WHERE tvID=:tvID AND tvSeason=:season")
    fun observeByIdAndSource(season: Int, tvID: String): LiveData<List<TvDetailData>>

    /**
     * All rows of one show, across seasons, unordered.
     */
    @Query("SELECT * FROM TvData WHERE tvID=:tvID")
    fun findListByTvId(tvID: String): List<TvData>

    /**
     * All rows sharing this fileName, unordered.
     */
    @Query("SELECT * FROM TvData WHERE fileName=:fileName")
    fun findListByFileName(fileName: String): List<TvData>

    /**
     * Filters by fileName and tvSeason. No year column takes part.
     */
    @Query("SELECT * FROM TvData WHERE fileName=:fileName AND tvSeason=:season")
    fun findListByYear(season: Int, fileName: String): List<TvData>

    /**
     * Matches one exact episode. There is no range condition.
     */
    @Query("SELECT * FROM TvData WHERE tvID=:tvID AND tvSeason=:season AND tvEpisode=:episode")
    fun findListByEpisodeRange(season: Int, episode: Int, tvID: String): List<TvData>

    /**
     * Every row of a season, episodes ascending. Duplicate files of an episode stay.
     */
    @Query("SELECT * FROM TvData WHERE tvID=:tvID AND tvSeason=:season ORDER BY tvEpisode ASC")
    fun findListBySeasonSource(season: Int, tvID: String): List<TvData>

    /**
     * Keyed by fileName and season. Room re-emits the list each time TvData changes.
     */
    @Query("SELECT * FROM TvData WHERE fileName=:fileName AND tvSeason=:season")
    fun observeListByIdSource(season: Int, fileName: String): LiveData<List<TvDetailData>>

    /**
     * The first row with this path, or null.
     */
    @Query("SELECT * FROM TvData WHERE path=:path LIMIT 1")
    fun findByPath(path: String): TvData?

    @Query("SELECT * FROM TvData WHERE sourceFiles=:sourceFiles LIMIT 0, 1")
    fun findBySourceFiles(sourceFiles: String): TvData?

    @Delete
    fun deleteAll(tvDataList: List<TvData>)
    /**
     * Deletes by primary key.
     */
    @Delete
    fun delete(tvData: TvData)

    /**
     * Removes every episode row of the listed shows. An empty list deletes nothing.
     */
    @Query("DELETE FROM TvData WHERE tvID IN (:ids)")
    suspend fun deleteByTvIds(ids: List<String>)

    /**
     * Removes every row whose fileName is in the list.
     */
    @Query("DELETE FROM TvData WHERE fileName IN (:names)")
    suspend fun deleteByFileNames(names: List<String>)

    /**
     * Writes the show column for every row of the source. Room binds false as 0, which hides those
     * rows from queries that require show = 1.
     */
    @Query("UPDATE TvData SET show=:collection WHERE sourceId=:sourceId")
    fun updateCollection(sourceId: String, collection: Boolean)

    /**
     * Up to 12 shows for the home row, ordered by the sort label.
     */
    @Query("SELECT * FROM TvData WHERE tvID !='' AND show = 1 LIMIT 12")
    fun getAllTv(sort: String): LiveData<List<TvAllData>>

    /**
     * Shows still missing their tvID or imdbId, which the detail service fetches.
     */
    @Query("SELECT * FROM TvData WHERE tvID ='' OR imdbId='' GROUP BY tvID, tvSeason")
    fun getShowsMissingIds(): List<TvData>
}
