package com.pelnolor.afusekt.dao

import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.pelnolor.afusekt.bean.PlayHistoryPlayer
import com.pelnolor.afusekt.liveData.PlayHistoryData

@Dao
interface PlayHistoryDao {
    /**
     * MAX without GROUP BY makes this an aggregate that returns one row. The other columns come
     * from the row holding the largest name.
     */
    @Query("SELECT sourceId, timeData, duration, isSingle, type, MAX(name) as name FROM PlayHistoryData WHERE sourceId=:sourceId")
    fun findBySourceId(sourceId: String): PlayHistoryPlayer?
    @Query("SELECT * FROM PlayHistoryData WHERE sourceId=:sourceId LIMIT 1")
    fun findDataBySourceId(sourceId: String): PlayHistoryData?
    @Query("SELECT * FROM PlayHistoryData WHERE sourceId=:sourceId")
    fun findListBySourceId(sourceId: String): List<PlayHistoryData>
    @Query("SELECT * FROM PlayHistoryData WHERE videoId=:path")
    fun findListByVideoId(path: String): List<PlayHistoryData>
    @Query("SELECT * FROM PlayHistoryData")
    fun observeAll(): LiveData<List<PlayHistoryData>>

    /**
     * id is not aggregated, so the ordering uses the id of whichever row SQLite picks for each
     * sourceId group.
     */
    @Query("SELECT sourceId, timeData, duration, isSingle, type, MAX(name) as name FROM PlayHistoryData GROUP BY sourceId ORDER BY id DESC")
    fun getAllPage(): PagingSource<Int, PlayHistoryData>

    /**
     * With a single String, IN matches just that value, the same as =.
     */
    @Query("SELECT * FROM PlayHistoryData WHERE sourceId IN (:sourceId)")
    fun observeBySourceId(sourceId: String): LiveData<List<PlayHistoryData>>
    @Query("SELECT * FROM PlayHistoryData")
    fun getAll(): List<PlayHistoryData>
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(users: List<PlayHistoryData>)
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllSuspend(users: List<PlayHistoryData>)
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(users: PlayHistoryData)

    @Delete
    fun deleteAll(users: ArrayList<PlayHistoryData>)

    @Update
    fun updateAll(users: ArrayList<PlayHistoryData>)

    @Update
    fun update(users: PlayHistoryData)

    @Delete
    fun delete(users: PlayHistoryData)
}
