package com.pelnolor.afusekt.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import com.pelnolor.afusekt.liveData.VideoSource

/**
 * findSourcesByAccount and findByAccountKey both match account as a substring, while findByAccount
 * needs an exact match. setAllScanned writes the refresh column on every row.
 */
@Dao
public interface VideoSourceDao {
  public fun insertSource(source: VideoSource?)

  public fun insertAll(users: List<VideoSource>)

  public fun updateSource(users: VideoSource)

  public fun updateAll(users: List<VideoSource>)

  public fun deleteSource(source: VideoSource?)

  public fun deleteAll(sources: List<VideoSource>)

  public fun observeSources(): LiveData<List<VideoSource>>

  public fun getSourcesForSync(): List<VideoSource>

  public fun getAllSourcesOrdered(): List<VideoSource>

  public fun findSourcesByAccount(account: String): List<VideoSource>

  public fun findByAccount(account: String): List<VideoSource>

  public fun findByAccountKey(account: String): List<VideoSource>

  public fun findById(id: String): VideoSource?

  public fun getAllSources(): List<VideoSource>

  /**
   * Rows whose id contains withOutId anywhere are left out, not only the exact id.
   */
  public fun findAllExceptId(withOutId: String): List<VideoSource>

  public fun setAllScanned(refresh: Boolean)

  public fun observeAllSources(): LiveData<List<VideoSource>>

  public fun getAllPage(): VideoSourcePagingSource
}
