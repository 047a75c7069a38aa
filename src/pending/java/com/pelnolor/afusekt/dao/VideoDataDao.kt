package com.pelnolor.afusekt.dao

import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Query
import com.pelnolor.afusekt.liveData.VideoData
import kotlinx.coroutines.flow.Flow

@Dao
interface VideoDataDao {

    /**
     * As a suspend function, Room runs this off the calling thread.
     */
    @Query("SELECT * FROM VideoData")
    suspend fun getAllVideosSuspend(): List<VideoData>
    /**
     * LIMIT 0, 1000 caps what the pager can ever load at 1000 rows. These rows carry no ORDER BY.
     */
    @Query("SELECT * FROM VideoData WHERE sourceId=:id AND assistId=:assistId AND isCollection=:isCollection LIMIT 0, 1000")
    fun querySourceIdPage(id: String, assistId: String, isCollection: Boolean): PagingSource<Int, VideoData>
    @Query("SELECT * FROM VideoData WHERE isCollection=1 ORDER BY newTime DESC")
    fun queryFavorite(): PagingSource<Int, VideoData>
    @Query("SELECT * FROM VideoData ORDER BY newTime DESC")
    fun queryOther(): PagingSource<Int, VideoData>
    /**
     * category is compared with the logo column by exact match.
     */
    @Query("SELECT * FROM VideoData WHERE logo=:category ORDER BY newTime DESC")
    fun queryByCategories(category: String): PagingSource<Int, VideoData>
    /**
     * This is a substring match. Any % or _ in actor acts as a wildcard, and an empty actor
     * matches every non-NULL row.
     */
    @Query("SELECT * FROM VideoData WHERE actor LIKE '%' || :actor || '%' ORDER BY newTime DESC")
    fun queryVideoActor(actor: String): PagingSource<Int, VideoData>
    @Query("SELECT * FROM VideoData WHERE year=:year ORDER BY newTime DESC")
    fun queryDataByYear(year: String): PagingSource<Int, VideoData>

    @Query("SELECT * FROM VideoData ORDER BY newTime DESC LIMIT 0, 1000")
    fun queryByNewAddPage(): PagingSource<Int, VideoData>
    @Query("SELECT * FROM VideoData WHERE name=:name")
    fun findListByName(name: String): List<VideoData>
    @Query("SELECT * FROM VideoData WHERE name=:name")
    fun findListByTitle(name: String): List<VideoData>
    @Query("SELECT * FROM VideoData WHERE videoPath=:path")
    fun findListByPath(path: String): List<VideoData>
    @Query("SELECT * FROM VideoData WHERE sourceId=:sourceId")
    fun findBySourceId(sourceId: String): List<VideoData>

    @Query("SELECT * FROM VideoData WHERE actor LIKE '%' || :actor || '%'")
    fun findListByActor(actor: String): List<VideoData>
    @Query("SELECT * FROM VideoData")
    fun findAllVideos(): List<VideoData>
    @Query("SELECT * FROM VideoData")
    fun findAllVideoList(): List<VideoData>
    @Query("SELECT * FROM VideoData")
    fun flowAll(): Flow<List<VideoData>>
    @Query("SELECT * FROM VideoData WHERE isCollection=1")
    fun observeAll(): LiveData<List<VideoData>>
    @Query("SELECT * FROM VideoData")
    fun observeAllVideos(): LiveData<List<VideoData>>

    /**
     * Collected rows come first, then the rest, capped at 1000 in total.
     */
    @Query("SELECT * FROM VideoData ORDER BY isCollection DESC LIMIT 0, 1000")
    fun observeNewAdd(): LiveData<List<VideoData>>

    @Query("SELECT * FROM VideoData WHERE sourceId = :sourceId AND videoPath=:path AND isCollection=:isCollection LIMIT 1")
    fun observeBySourceId(sourceId: String, path: String, isCollection: Boolean): LiveData<List<VideoData>>

    @Query("SELECT COUNT(id) FROM VideoData WHERE isCollection=1")
    fun countFavorite(): Int

    @Query("SELECT COUNT(id) FROM VideoData")
    fun countAll(): Int

    /**
     * COUNT without GROUP BY always returns one row, so no match gives 0 rather than null.
     */
    @Query("SELECT COUNT(id) FROM VideoData WHERE sourceId=:sourceId")
    fun countBySourceId(sourceId: String): Int
}
