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
    }
    
    suspend fun getVideoInfo(
        videoPath: String,
        context: Context,
        parentPath: String,
        parentName: String,
        videoScrapeInfoSelect: String?,
        duration: Long = 0L,
        backCode: String = "",
        fileName: String = "",
        tmdbId: String = "",
        zhPriority: Boolean = false,
        movieName: String = "",
    ) {
        // A null selection skips the file entirely, so no row is written.
        if (videoScrapeInfoSelect == null) return
        val suffix = NameTools.getFileExtension(videoPath)
        // Files whose extension is not a video type are dropped before any parsing.
        if (!NameTools.isVideoType(suffix)) return
        
        val parser = MovieInfoParser.getInstance()
        // With an empty movieName, the parser works from the full path instead.
        val searchName = if (movieName.isEmpty()) videoPath else movieName
        val metadata = parser.parseMetadata(context, searchName, videoPath)
        
        // A non-empty tmdbId from the caller wins over the parsed id.
        val realTmdbId = tmdbId.ifEmpty { metadata.tmdbId }
        
        try {
            if (metadata.isTV) {
                val seasonNum = metadata.seasonNumber
                val episodeNum = metadata.episodeNumber
                insertTvNoResult(
                    metadata, realTmdbId, videoPath, parentPath, parentName,
                    seasonNum, episodeNum, videoScrapeInfoSelect, context,
                    duration, backCode, fileName, movieName
                )
            } else {
                insertMovieNoResult(
                    metadata, realTmdbId, videoPath, parentPath, parentName,
                    videoScrapeInfoSelect, context, duration, backCode, fileName, movieName
                )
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
            insertMovieNoResult(
                metadata, realTmdbId, videoPath, parentPath, parentName,
                videoScrapeInfoSelect, context, duration, backCode, fileName, movieName
            )
        } else {
            insertTvNoResult(
                metadata, realTmdbId, videoPath, parentPath, parentName,
                seasonNum, episodeNum, videoScrapeInfoSelect, context,
                duration, backCode, fileName, movieName
            )
        }
    }

    private suspend fun insertMovieNoResult(
        metadata: com.pelnolor.afusekt.bean.VideoMetadata,
        tmdbId: String,
        videoPath: String,
        parentPath: String,
        parentName: String,
        videoScrapeInfoSelect: String,
        context: Context,
        duration: Long,
        backCode: String,
        fileName: String,
        movieName: String,
    ) {
        // 使用统一解析得到的基本信息
        val parsedTitle = metadata.title
        val parsedYear = metadata.year

        withContext(Dispatchers.IO) {
            // Only path, folder, title, year, tmdbId, the selection and the manual fields are
            // filled. Scraped fields start empty, uploadStatus starts true, and duration is saved
            // as playProgress.
            AppDatabase.getDatabase(context).getMovieDataDao().insert(
                MovieData(
                    filePath = videoPath,
                    name = parsedTitle,
                    fileFolderPath = parentPath,
                    fileFolderName = parentName,
                    year = parsedYear,
                    videoLocalImgPath = "",
                    videoLocalImgHeight = 0.0,
                    videoPlot = "",
                    backLanguage = "",
                    cast = "",
                    director = "",
                    tags = "",
                    collections = "",
                    type = "",
                    videoDate = "",
                    runTime = "",
                    tmdbId = tmdbId,
                    tmdbUrl = "",
                    videoScrapeInfoSelect = videoScrapeInfoSelect,
                    addDate = Date().time,
                    uploadStatus = true,
                    uploadBackStatus = false,
                    externalData = null,
                    playProgress = duration,
                    backCode = backCode,
                    fileName = fileName,
                    movieName = movieName,
                )
            )
        }
    }

    private suspend fun insertTvNoResult(
        metadata: com.pelnolor.afusekt.bean.VideoMetadata,
        tmdbId: String,
        videoPath: String,
        parentPath: String,
        parentName: String,
        season: Int,
        episode: Int,
        videoScrapeInfoSelect: String,
        context: Context,
        duration: Long,
        backCode: String,
        fileName: String,
        movieName: String,
    ) {
        // 使用统一解析得到的基本信息
        val parsedTitle = metadata.title
        val parsedYear = metadata.year

        withContext(Dispatchers.IO) {
            val sn = season
            val en = episode
            // The fileName column stores the parsed title. The caller's fileName goes to
            // fileNameManual, and movieName goes to seriesNameManual.
            AppDatabase.getDatabase(context).getTvDataDao().insert(
                TvData(
                    filePath = videoPath,
                    fileName = parsedTitle,
                    fileFolderPath = parentPath,
                    fileFolderName = parentName,
                    year = parsedYear,
                    videoLocalImgPath = "",
                    seriesId = tmdbId,
                    seasonNumber = sn,
                    episodeNumber = en,
                    videoName = "",
                    videoPlot = "",
                    videoRating = "",
                    videoDate = "",
                    videoStill = "",
                    videoStillWidth = 0.0,
                    videoStillHeight = "",
                    videoScrapeInfoSelect = videoScrapeInfoSelect,
                    addDate = Date().time,
                    uploadStatus = true,
                    uploadBackStatus = false,
                    playProgress = duration,
                    backCode = backCode,
                    fileNameManual = fileName,
                    seriesNameManual = movieName,
                )
            )
        }
    }
}
