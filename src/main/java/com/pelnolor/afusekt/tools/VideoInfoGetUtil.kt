package com.pelnolor.afusekt.tools

import android.content.Context
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.service.MovieInfoParser
import java.util.Date
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VideoInfoGetUtil() {
    companion object {
        /**
         * One shared instance is created on first use, with the creation synchronized across
         * threads.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { VideoInfoGetUtil() }
        @JvmName("getShared") fun getInstance() = instance
    }

    /**
     * Writes one file of a source into the library: name is the file name, path where the source
     * finds it (a path, an address or a file id), pickCode and parentId the drive's keys for it,
     * tmdbId a known TMDB id (from the name or its folder), lastParentPath its path in the drive.
     * With replace, a row already kept for this file is written over.
     */
    suspend fun getVideoInfo(
        name: String,
        context: Context,
        sourceType: String,
        sourceId: String,
        path: String,
        size: Long = 0L,
        pickCode: String? = "",
        parentId: String? = "",
        tmdbId: String? = "",
        replace: Boolean = false,
        lastParentPath: String? = "",
        folderName: String = "",
        isTV: Boolean = false,
    ) {
        val videoPath = name
        val suffix = NameTools.getFileExtension(videoPath)
        // Files whose extension is not a video type are dropped before any parsing.
        if (!NameTools.isVideoType(suffix)) return
        
        val parser = MovieInfoParser.getInstance()
        // The AI parser (when set up) reads the drive path; the local one the file name.
        val searchName = lastParentPath.orEmpty().ifEmpty { videoPath }
        val metadata = parser.parseMetadata(context, searchName, videoPath)
        
        // A non-empty tmdbId from the caller wins over the parsed id.
        val realTmdbId = tmdbId.orEmpty().ifEmpty { metadata.tmdbId }
        val db = AppDatabase.getDatabase(context)
        val old = withContext(Dispatchers.IO) {
            db.getMovieDataDao().findBySourceFiles(name)?.takeIf { it.sourceId == sourceId && it.path == path }
                ?: db.getTvDataDao().findBySourceFiles(name)?.takeIf { it.sourceId == sourceId && it.path == path }
        }
        // A file already kept is written again only when the caller asks to replace it.
        if (old != null && !replace) return
        val row = Row(sourceType, sourceId, path, size, pickCode.orEmpty(), parentId.orEmpty(), lastParentPath.orEmpty(), folderName)
        withContext(Dispatchers.IO) {
            if (old is MovieData) db.getMovieDataDao().delete(old)
            if (old is TvData) db.getTvDataDao().delete(old)
        }
        
        try {
            if (metadata.isTV || isTV) {
                val seasonNum = metadata.seasonNumber
                val episodeNum = metadata.episodeNumber
                insertTvNoResult(metadata, realTmdbId, videoPath, seasonNum, episodeNum, context, row)
            } else {
                insertMovieNoResult(metadata, realTmdbId, videoPath, context, row)
            }
            // Returning here means the fallback below runs only when the first insert throws.
            return
        } catch (e: Exception) {
            // The failure is only printed, and the same file is then inserted again by the
            // fallback path.
            e.printStackTrace()
        }
        
        // 后备逻辑
        val seasonNum = NameTools.getSeasonNumber(videoPath)
        val episodeNum = NameTools.getEpisodeNumber(videoPath)
        val hasSeasonEpisode = VideoMetadataParser.hasEpisodeMarker(videoPath)
        
        // The fallback picks TV or movie from an episode marker in the path instead of
        // metadata.isTV. Season and episode come from the path, and title and year still come from
        // the parsed metadata. If this insert also throws, the exception reaches the caller.
        if (!hasSeasonEpisode) {
            insertMovieNoResult(metadata, realTmdbId, videoPath, context, row)
        } else {
            insertTvNoResult(metadata, realTmdbId, videoPath, seasonNum, episodeNum, context, row)
        }
    }

    /** Where the file stands in its source, as every row of it keeps it. */
    private class Row(
        val sourceType: String, val sourceId: String, val path: String, val size: Long,
        val pickCode: String, val parentId: String, val lastParentPath: String, val folderName: String,
    )

    private suspend fun insertMovieNoResult(
        metadata: com.pelnolor.afusekt.bean.VideoMetadata,
        tmdbId: String,
        videoPath: String,
        context: Context,
        row: Row,
    ) {
        // 使用统一解析得到的基本信息
        val parsedTitle = metadata.title
        val parsedYear = metadata.year

        withContext(Dispatchers.IO) {
            // The file's own fields, the parsed title and year and a known TMDB id (tmdbid) are filled;
            // the match (videoId) and scraped fields start empty until the library is scraped.
            AppDatabase.getDatabase(context).getMovieDataDao().insert(
                MovieData(
                    id = 0, sourceFiles = videoPath, fileName = parsedTitle, sourceType = row.sourceType,
                    sourceId = row.sourceId, videoYear = parsedYear, videoName = "", voteAverage = 0.0,
                    videoId = "", collectionBackdropPath = "", collectionId = "", collectionName = "",
                    collectionPosterPath = "", posterPath = "", categories = "", overview = "", releaseDate = "",
                    runtime = "", backdropPath = "", imdbId = "", actor = "", path = row.path, date = Date().time,
                    subtitlePath = "", show = true, see = false, collection = false, logo = "", certification = "",
                    productionCompanies = "", externalUrls = "", size = row.size, tagline = "", pickCode = row.pickCode,
                    parentId = row.parentId, lastParentPath = row.lastParentPath, tmdbid = tmdbId,
                )
            )
        }
    }

    private suspend fun insertTvNoResult(
        metadata: com.pelnolor.afusekt.bean.VideoMetadata,
        tmdbId: String,
        videoPath: String,
        season: Int,
        episode: Int,
        context: Context,
        row: Row,
    ) {
        // 使用统一解析得到的基本信息
        val parsedTitle = metadata.title
        val parsedYear = metadata.year

        withContext(Dispatchers.IO) {
            val sn = season
            val en = episode
            // fileName and videoYear hold the search title and year the scans look episodes of one
            // show up by; the show is named by the parsed title, or its folder when the caller knows it.
            // A known TMDB id is kept in tmdbid; the match (tvID) is left to the library's scrape.
            AppDatabase.getDatabase(context).getTvDataDao().insert(
                TvData(
                    id = 0, sourceFiles = videoPath, fileName = NameTools.extractSearchTitle(videoPath), sourceType = row.sourceType,
                    sourceId = row.sourceId, videoYear = NameTools.extractDisplayYear(videoPath), tvID = "",
                    tvName = row.folderName.ifEmpty { parsedTitle }, tvSeason = sn, tvEpisode = en, genreIds = "",
                    posterPath = "", backdropPath = "", overview = "", firstAirDate = "", voteAverage = 0.0,
                    tvEpisodeName = "", path = row.path, date = Date().time, show = true, see = false,
                    collection = false, size = row.size, pickCode = row.pickCode, parentId = row.parentId,
                    lastParentPath = row.lastParentPath, tmdbid = tmdbId,
                )
            )
        }
    }
}
