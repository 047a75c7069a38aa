/*
 * Declares Room access to PlayHistoryData playback records. A record's id identifies it, sourceId
 * groups records, and videoId ties them to a title. Reads come as plain lists, as LiveData that
 * Room re-queries after each table change, or as a PagingSource. Inserts replace on key conflict.
 * deleteByIds is the only suspend method, so it must be called from a coroutine.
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
import com.pelnolor.afusekt.bean.PlayHistoryMiniData
import com.pelnolor.afusekt.liveData.PlayHistoryData

@Dao
interface PlayHistoryDao {
    /**
     * The newest entry of a source, across all of its videoIds.
     */
    @Query("SELECT * FROM PlayHistoryData WHERE sourceId = :sourceId ORDER BY date DESC LIMIT 1")
    fun findBySourceId(sourceId: String): PlayHistoryData?
    /**
     * An entry's id is the played file's sourceFiles (or a show's episode name), so this finds the
     * history of one file.
     */
    @Query("SELECT * FROM PlayHistoryData WHERE id=:id")
    fun findDataBySourceId(id: String): PlayHistoryData?
    @Query("SELECT * FROM PlayHistoryData WHERE sourceId=:sourceId")
    fun findListBySourceId(sourceId: String): List<PlayHistoryData>
    /**
     * The parameter is named path but is compared with the videoId column.
     */
    @Query("SELECT * FROM PlayHistoryData WHERE videoId=:path")
    fun findListByVideoId(path: String): List<PlayHistoryData>
    @Query("SELECT * FROM PlayHistoryData")
    fun observeAll(): LiveData<List<PlayHistoryData>>

    /**
     * One entry per sourceId. MAX(name) is the only min/max aggregate, so the other bare columns
     * come from the row holding the greatest name. id is a String key, so ORDER BY id DESC sorts
     * as text.
     */
    @Query("SELECT sourceId, timeData, duration, isSingle, type, MAX(name) as name FROM PlayHistoryData GROUP BY sourceId ORDER BY id DESC")
    fun getAllPage(): PagingSource<Int, PlayHistoryMiniData>

    /**
     * Unfinished, shown entries for the continue-watching row, newest first, at most 20.
     */
    @Query("SELECT * FROM PlayHistoryData WHERE finish = 0 AND show = 1 ORDER BY date DESC LIMIT 20")
    fun getRecentHistory(): LiveData<List<PlayHistoryMiniData>>

    /**
     * IN with one bound value acts as equality. The LiveData holds the first matching row, or null
     * when none matches.
     */
    @Query("SELECT * FROM PlayHistoryData WHERE sourceId IN (:sourceId)")
    fun observeBySourceId(sourceId: String): LiveData<PlayHistoryData?>
    @Query("SELECT * FROM PlayHistoryData WHERE id=:id")
    fun observeById(id: String): LiveData<PlayHistoryData?>
    @Query("SELECT * FROM PlayHistoryData")
    fun getAll(): List<PlayHistoryData>
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(playHistories: List<PlayHistoryData>)
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(playHistory: PlayHistoryData)

    @Delete
    fun deleteAll(playHistories: ArrayList<PlayHistoryData>)

    @Query("DELETE FROM PlayHistoryData WHERE id IN (:ids)")
    suspend fun deleteByIds(ids: List<String>)

    @Update
    fun updateAll(playHistories: ArrayList<PlayHistoryData>)

    @Update
    fun update(playHistory: PlayHistoryData)

    @Delete
    fun delete(playHistory: PlayHistoryData)
}
