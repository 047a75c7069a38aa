/*
 * Declares the Room operations on the VideoSource table: whole-row insert, update and delete;
 * one-shot list and single-row lookups; LiveData streams that re-run when the table changes; and a
 * paging source ordered by sort. VideoSourceDao_Impl carries them out, and its non-LiveData list
 * and row methods block the caller.
 */
package com.pelnolor.afusekt.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.pelnolor.afusekt.liveData.VideoSource

@Dao
public interface VideoSourceDao {
  /**
   * With REPLACE, a row that clashes on a unique constraint is deleted and the given one is
   * written in its place, instead of the insert failing.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  public fun insertSource(source: VideoSource?)

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  public fun insertAll(sources: List<VideoSource>)

  /**
   * Rows are matched on id, so a source whose id is not in the table changes nothing.
   */
  @Update
  public fun updateSource(source: VideoSource)

  @Update
  public fun updateAll(sources: List<VideoSource>)

  /**
   * Delete uses only each source's id, so the source's other fields need not match the stored row.
   */
  @Delete
  public fun deleteSource(source: VideoSource?)

  @Delete
  public fun deleteAll(sources: List<VideoSource>)

  @Query("SELECT * FROM VideoSource")
  public fun observeSources(): LiveData<List<VideoSource>>

  @Query("SELECT * FROM VideoSource WHERE isScan = 1")
  public fun getSourcesForSync(): List<VideoSource>

  @Query("SELECT * FROM VideoSource ORDER BY sort ASC")
  public fun getAllSourcesOrdered(): List<VideoSource>

  /**
   * The account is wrapped in % on both sides, which makes this a substring match. For example,
   * 'bob' finds both 'bob' and 'mybob2', and an empty string finds every non-null account.
   */
  @Query("SELECT * FROM VideoSource WHERE account LIKE '%' || :account || '%'")
  public fun findSourcesByAccount(account: String): List<VideoSource>

  @Query("SELECT * FROM VideoSource WHERE account = :account")
  public fun findByAccount(account: String): List<VideoSource>

  @Query("SELECT * FROM VideoSource WHERE account LIKE '%' || :account || '%'")
  public fun findByAccountKey(account: String): List<VideoSource>

  @Query("SELECT * FROM VideoSource WHERE id = :id LIMIT 1")
  public fun findById(id: String): VideoSource?

  @Query("SELECT * FROM VideoSource WHERE id=:id ORDER BY sort ASC")
  public fun getSourcesById(id: String): List<VideoSource>

  @Query("SELECT * FROM VideoSource")
  public fun getAllSources(): List<VideoSource>

  /**
   * NOT LIKE with % on both sides drops every row whose id contains withOutId anywhere. For
   * example, '12' also drops 'a12b'.
   */
  @Query("SELECT * FROM VideoSource WHERE id NOT LIKE '%' || :withOutId || '%'")
  public fun findAllExceptId(withOutId: String): List<VideoSource>

  /**
   * There is no WHERE clause, so the refresh flag is written on every row.
   */
  @Query("UPDATE VideoSource SET refresh = :refresh")
  public fun setAllScanned(refresh: Boolean)

  @Query("SELECT * FROM VideoSource")
  public fun observeAllSources(): LiveData<List<VideoSource>>

  /**
   * The shown drive and file sources, media servers left out, in the user's order.
   */
  @Query("SELECT * FROM VideoSource WHERE sourceType NOT IN ('emby', 'jellyfin','fnOs','Plex') AND show=1 ORDER BY sort ASC")
  public fun getLocalSources(): LiveData<List<VideoSource>>

  /**
   * The shown, unlocked media servers that are not scanned into the library, in the user's order.
   */
  @Query("SELECT * FROM VideoSource WHERE (sourceType='emby' OR sourceType='jellyfin' OR sourceType='fnOs' OR sourceType='Plex') AND lockPassword ='' AND isScan=0 AND show =1 ORDER BY sort ASC")
  public fun getMediaServerSources(): LiveData<List<VideoSource>>

  /** The media servers a start can open (SplashView: emby, jellyfin, Plex): shown, unlocked, not scanned, in the user's order. */
  @Query("SELECT * FROM VideoSource WHERE (sourceType='emby' OR sourceType='jellyfin' OR sourceType='Plex') AND lockPassword ='' AND isScan=0 AND show =1 ORDER BY sort ASC")
  public fun getHomeSources(): List<VideoSource>

  @Query("SELECT * FROM VideoSource WHERE sourceType = :sourceType ORDER BY sort ASC")
  public fun getSourcesByType(sourceType: String): List<VideoSource>

  @Query("SELECT * FROM VideoSource ORDER BY sort ASC")
  public fun getAllPage(): VideoSourcePagingSource
}
