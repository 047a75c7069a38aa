package com.pelnolor.afusekt.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.pelnolor.afusekt.liveData.VideoInfoTable

@Dao
interface VideoInfoDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveVideoInfo(table: VideoInfoTable?)

    @Query("SELECT * FROM VideoInfoTable WHERE id = :videoSourceFile")
    fun findVideoInfo(videoSourceFile: String): VideoInfoTable?
}
