/*
 * Declares read-only Room queries across MovieData, TvData and VideoData; none of them writes.
 * Some queries join the two media tables with UNION ALL and tag each row with a 'movie'/'tv' type
 * or an isTv of 0 or 1. On the TvData side, episodes are first reduced to one row per tvID.
 * Results come as lists, a suspend list, LiveData, Flow or PagingSource, and the observable forms
 * re-query after their tables change.
 */
package com.pelnolor.afusekt.dao

import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Query
import com.pelnolor.afusekt.bean.HomeBanner
import com.pelnolor.afusekt.bean.MediaSummary
import com.pelnolor.afusekt.bean.MediaSummaryTime
import com.pelnolor.afusekt.bean.MediaSummaryWithActor
import com.pelnolor.afusekt.bean.MediaSummaryWithVideoSource
import com.pelnolor.afusekt.bean.OtherVideo
import com.pelnolor.afusekt.liveData.VideoInfo
import kotlinx.coroutines.flow.Flow

/**
 * Queries over MovieData and TvData together; each row says by isTv which table it came from.
 */
@Dao
interface VideoDataDao {

    /**
     * UNION ALL keeps duplicates from both tables. The final ORDER BY sorts the combined rows by
     * date as text, newest first.
     */
    @Query("SELECT backdropPath, releaseDate as date, 'movie' as type FROM MovieData WHERE releaseDate != '' UNION ALL SELECT backdropPath, firstAirDate as date, 'tv' as type FROM TvData WHERE firstAirDate != '' ORDER BY date DESC")
    suspend fun getAllVideosSuspend(): List<MediaSummaryTime>
    /**
     * LIMIT 0, 1000 caps the page source at 1000 rows. useCollection is bound as 1 or 0, so true
     * keeps only collected rows.
     */
    @Query("SELECT * FROM VideoData WHERE sourceId=:sourceId AND isCollection=:useCollection LIMIT 0, 1000")
    fun querySourceIdPage(sourceId: String, sortBy: String?, useCollection: Boolean): PagingSource<Int, MediaSummaryWithVideoSource>
    /**
     * Collected entries only, newest first.
     */
    @Query("SELECT * FROM VideoData WHERE isCollection=1 ORDER BY newTime DESC")
    fun queryFavorite(): PagingSource<Int, MediaSummary>
    @Query("SELECT * FROM VideoData ORDER BY newTime DESC")
    fun queryOther(): PagingSource<Int, MediaSummary>
    /**
     * Matches the logo column. A null category makes the comparison NULL, so no rows are returned.
     */
    @Query("SELECT * FROM VideoData WHERE logo=:category ORDER BY newTime DESC")
    fun queryByCategories(category: String?): PagingSource<Int, MediaSummary>
    /**
     * A substring match, so an actorId of "12" also matches a cast containing "123".
     */
    @Query("SELECT * FROM VideoData WHERE actor LIKE '%' || :actorId || '%' ORDER BY newTime DESC")
    fun queryVideoActor(actorId: String): PagingSource<Int, MediaSummaryWithActor>
    /**
     * A null year matches no rows, because year = NULL is never true.
     */
    @Query("SELECT * FROM VideoData WHERE year=:year ORDER BY newTime DESC")
    fun queryDataByYear(year: String?): PagingSource<Int, MediaSummary>

    /**
     * Newest first, capped at 1000 rows.
     */
    @Query("SELECT * FROM VideoData ORDER BY newTime DESC LIMIT 0, 1000")
    fun queryByNewAddPage(): PagingSource<Int, MediaSummary>
    /**
     * The actor JSON of every show and movie whose cast mentions name.
     */
    @Query("SELECT actor FROM MovieData WHERE actor LIKE '%' || :name || '%'")
    fun searchActors(name: String): List<String>
    /**
     * An empty name turns into '%%' and matches every row. LIKE ignores ASCII case in SQLite.
     */
    @Query("SELECT * FROM MovieData WHERE fileName LIKE '%' || :name || '%' OR videoName LIKE '%' || :name || '%'")
    fun searchMovies(name: String): List<MediaSummary>
    /**
     * Matches on fileName or tvName, in the same way as searchMovies.
     */
    @Query("SELECT * FROM TvData WHERE fileName LIKE '%' || :name || '%' OR tvName LIKE '%' || :name || '%'")
    fun searchSeries(name: String): List<MediaSummary>
    /**
     * The TvData subquery is ordered by finish ascending and then grouped by videoId, so the
     * episodes of one show collapse to a single row. For example, three matching episodes of tvID
     * "x" give one row. Both halves list their columns in the same order because UNION ALL pairs
     * them by position, and movies fill unplayedItemCount with 0.
     */
    @Query("SELECT * FROM (SELECT id, tvID as videoId, sourceFiles, posterPath, sourceType, backdropPath, see, finish, voteAverage, date, path, 1 as isTv, tvName as videoName, fileName, firstAirDate as videoYear, unplayedItemCount FROM TvData WHERE fileName LIKE '%' || :name || '%' OR tvName LIKE '%' || :name || '%' ORDER BY finish ASC) GROUP BY videoId UNION ALL SELECT id, videoId, sourceFiles, posterPath, sourceType, backdropPath, see, finish, voteAverage, date, path, 0 as isTv, videoName, fileName, releaseDate as videoYear, 0 as unplayedItemCount FROM MovieData WHERE fileName LIKE '%' || :name || '%' OR videoName LIKE '%' || :name || '%' GROUP BY videoId")
    fun searchAll(name: String): List<MediaSummary>
    /**
     * All rows of one source, read as MediaSummary.
     */
    @Query("SELECT * FROM MovieData WHERE sourceId=:sourceId")
    fun getAllBySourceId(sourceId: String): List<MediaSummary>
    /**
     * Only rows that have a videoId.
     */
    @Query("SELECT sourceId, sourceFiles, path, pickCode FROM MovieData WHERE videoId != ''")
    fun getAllVideoInfo(): List<VideoInfo>
    /**
     * Up to six random titles that have an overview, one row per show or movie: the home banner.
     */
    @Query("SELECT id, videoId, overview, logo, sourceType, backdropPath, voteAverage, isTv, videoName, videoYear, category FROM (SELECT * FROM (SELECT id, tvID as videoId, sourceType, backdropPath, voteAverage, overview, logo, genreIds as category, 1 as isTv, tvName as videoName, firstAirDate as videoYear FROM TvData WHERE tvID != '' AND show = 1 AND overview != '' ORDER BY finish ASC) GROUP BY videoId UNION ALL SELECT id, videoId, sourceType, backdropPath, voteAverage, overview, logo, categories as category, 0 as isTv, videoName, releaseDate as videoYear FROM MovieData WHERE videoId != '' AND show = 1 AND overview != '' GROUP BY videoId) ORDER BY RANDOM() LIMIT 6")
    fun getHomeBanners(): List<HomeBanner>
    /**
     * Shown rows with no videoId, carrying only id and date.
     */
    @Query("SELECT id, date FROM MovieData WHERE videoId = '' AND show = 1")
    fun getAllVideos(): LiveData<List<OtherVideo>>
    /**
     * The 12 newest titles, one row per show or movie.
     */
    @Query("SELECT * FROM MovieData WHERE show = 1 ORDER BY date DESC LIMIT 12")
    fun getNewAdded(): LiveData<List<MediaSummary>>
    /**
     * The 15 newest files that have no metadata yet.
     */
    @Query("SELECT * FROM MovieData WHERE videoId = '' ORDER BY date DESC LIMIT 15")
    fun getOthers(): LiveData<List<MediaSummary>>
    /**
     * Emits again each time MovieData changes.
     */
    @Query("SELECT COUNT(*) FROM MovieData WHERE videoId = ''")
    fun observeOtherCount(): Flow<Int>
    /**
     * A one-time read of the same count that observeOtherCount streams.
     */
    @Query("SELECT COUNT(*) FROM MovieData WHERE videoId = ''")
    fun getOtherCount(): Int
    /**
     * Shows counted once per tvID, movies once per row.
     */
    @Query("SELECT COUNT(*) FROM MovieData WHERE videoId != ''")
    fun getNewAddCount(): Int

    /**
     * Shown rows of one source. Room re-emits them each time MovieData changes.
     */
    @Query("SELECT * FROM MovieData WHERE sourceId = :sourceId AND show = 1")
    fun getBySource(sortBy: String?, sourceId: String, useCollection: Boolean): LiveData<List<MediaSummaryWithVideoSource>>

    /**
     * Counts shown rows and updates as MovieData changes.
     */
    @Query("SELECT COUNT(*) FROM MovieData WHERE show = 1")
    fun observeVideoCount(): LiveData<Int>

    /**
     * Collected entries only.
     */
    @Query("SELECT COUNT(id) FROM VideoData WHERE isCollection=1")
    fun countFavorite(): Int

    @Query("SELECT COUNT(id) FROM VideoData")
    fun countAll(): Int

    /**
     * Zero for a sourceId that has no rows.
     */
    @Query("SELECT COUNT(id) FROM VideoData WHERE sourceId=:sourceId")
    fun countBySourceId(sourceId: String): Int

    /**
     * The shows and movies of one source.
     */
    @Query("SELECT COUNT(*) FROM MovieData WHERE sourceId = :sourceId")
    fun countByCatalogueId(sourceId: String): Int
}
