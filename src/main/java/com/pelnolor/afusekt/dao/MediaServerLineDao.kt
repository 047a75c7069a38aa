/*
 * Declares the Room data-access contract for MediaServerLineTable rows, looked up by sourceId,
 * where isNow marks the chosen line of a source. Room's generated implementation runs each query,
 * and both insert methods overwrite a row whose key already exists instead of failing.
 */
package com.pelnolor.afusekt.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.pelnolor.afusekt.liveData.MediaServerLineTable

@Dao
interface MediaServerLineDao {
    @Query("SELECT * FROM MediaServerLineTable WHERE sourceId=:sourceId")
    fun findListBySourceId(sourceId: String): List<MediaServerLineTable>
    /**
     * Same SQL as the list query but returns one row. Room keeps the first matching row, or null
     * when nothing matches.
     */
    @Query("SELECT * FROM MediaServerLineTable WHERE sourceId=:sourceId")
    fun findBySourceId(sourceId: String): MediaServerLineTable?
    @Query("SELECT * FROM MediaServerLineTable")
    fun getAll(): List<MediaServerLineTable>
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(lines: List<MediaServerLineTable>)
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(line: MediaServerLineTable)
    @Delete
    fun deleteAll(lines: ArrayList<MediaServerLineTable>)
    @Update
    fun updateAll(lines: ArrayList<MediaServerLineTable>)
    @Delete
    fun delete(line: MediaServerLineTable)
    /**
     * isNow is written as 1 for true, so isNow=1 picks only the marked line.
     */
    @Query("SELECT * FROM MediaServerLineTable WHERE sourceId=:sourceId AND isNow=1")
    fun getSelectedLine(sourceId: String): MediaServerLineTable?
}
