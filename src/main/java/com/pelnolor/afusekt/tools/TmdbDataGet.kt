/*
 * Fills TMDB metadata into library rows that lack it, starting from one row. otherMovieInfoUpdate
 * loads a movie row by id and parses its file metadata. If the file is a series, processTvInfo
 * searches TMDB, inserts a TV row and deletes the movie row. Otherwise processMovieInfo fetches
 * TMDB details by id, or searches and then fetches details, and updates the row in place.
 * otherTvInfoUpdate rewrites every TV row that shares a file name, and fillEpisodes then adds
 * per-season episode data before the rows are saved. An empty search done with a year is retried
 * once without it, and the public entry points catch and log errors.
 */
package com.pelnolor.afusekt.tools

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.MovieBean
import com.pelnolor.afusekt.bean.MovieDetailBean
import com.pelnolor.afusekt.bean.MovieResult
import com.pelnolor.afusekt.bean.SeasonBean
import com.pelnolor.afusekt.bean.SubtitleBean
import com.pelnolor.afusekt.bean.TVResult
import com.pelnolor.afusekt.bean.TvBean
import com.pelnolor.afusekt.bean.TvDetail
import com.pelnolor.afusekt.bean.VideoMetadata
import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.mainView.activity.fetchSeasonResponse
import com.pelnolor.afusekt.service.MovieInfoParser
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import java.io.File
import java.util.Date

/**
 * Matches the library rows that have no TMDB id yet (the "other" videos GlobalUpdate hands over):
 * MovieInfoParser.parseItemMetadata reads each file's name (through the AI parser when it is set
 * up, so a file TMDB can't match by its name is named by the AI), then the TMDB id it gives is
 * fetched or the title it gives searched, the first result taken; a movie file found to be a
 * series becomes an episode row. A matched show's episodes take their names from their seasons.
 * Also lists the files beside a movie.
 */
object TmdbDataGet {
    /**
     * Builds a TV row from a TMDB search result and the parsed file metadata, then inserts it. It
     * keeps the file's show, seen and favourite flags.
     */
    private fun convertToTvDataAndSave(
        originalData: MovieData,
        tvResult: TVResult,
        movieInfo: VideoMetadata,
        context: Context
    ) {
        // 1. 季集信息：从解析出的元数据中获取
        val season = movieInfo.seasonNumber
        // Season and episode come only from the parsed metadata here, whereas otherTvInfoUpdate
        // prefers the numbers found in each row's sourceFiles.
        val episode = movieInfo.episodeNumber

        // 2. 基础信息：从 TMDB 结果对象中获取
        val tmdbId = tvResult.id
        // The show-level fields below are taken only from the search result, since this path never
        // fetches the TMDB detail.
        val name = NameTools.getLocalizedTvName(tvResult)
        // 将 List<Int> 转为 JSON 字符串
        val genreIdsJson = Gson().toJson(tvResult.genre_ids)

        // 3. 图片资源
        val posterPath = tvResult.poster_path ?: ""
        // Missing image paths are stored as empty strings, so the row never holds null paths.
        val backdropPath = tvResult.backdrop_path ?: ""

        // 4. 描述与日期
        val overview = tvResult.overview
        val firstAirDate = tvResult.first_air_date
        // A result without a rating is stored as 0.0.
        val voteAverage = tvResult.vote_average ?: 0.0

        // 5. 年份优先使用文件名/目录解析出的年份，如果为空则使用 TMDB 上的首播日期
        val year = movieInfo.year.ifEmpty { tvResult.first_air_date }

        // tvEpisodeName is left empty, and this path does not call fillEpisodes, so the inserted
        // row has no episode name, overview or still until another update fills them.
        val tvData = TvData(
            id = 0,
            sourceFiles = originalData.sourceFiles,
            fileName = originalData.fileName,
            sourceType = originalData.sourceType,
            sourceId = originalData.sourceId,
            videoYear = year,
            tvID = tmdbId,
            tvName = name,
            tvSeason = season,
            tvEpisode = episode,
            tvEpisodeName = "",
            genreIds = genreIdsJson,
            posterPath = posterPath,
            backdropPath = backdropPath,
            overview = overview,
            firstAirDate = firstAirDate,
            voteAverage = voteAverage,
            path = originalData.path,
            date = originalData.date,
            show = originalData.show,
            see = originalData.see,
            collection = originalData.collection,
            size = originalData.size,
            pickCode = originalData.pickCode,
            parentId = originalData.parentId,
            lastParentPath = originalData.lastParentPath
        )

        // 6. 执行插入
        AppDatabase.getDatabase(context).getTvDataDao().insert(tvData)
    }

    // ==================== 构建电影数据对象 ====================

    private fun createUpdatedMovieData(
        data: MovieData,
        movieResult: MovieResult,
        movieDetail: MovieDetailBean?
    ): MovieData {
        // Takes data from the search result and uses the detail only for the collection. With no
        // detail, or a movie that belongs to no collection, the movie stands as its own
        // collection: a result with id 603 and no collection gets collectionId 603, its own title
        // and its own images. date is reset to the current time, while runtime, imdbId and actor
        // keep the row's old values.
        return data.copy(
            id = data.id,
            sourceFiles = data.sourceFiles,
            fileName = data.fileName,
            sourceType = data.sourceType,
            sourceId = data.sourceId,
            videoYear = data.videoYear,
            videoName = NameTools.getLocalizedMovieTitle(movieResult),
            voteAverage = movieResult.vote_average ?: 0.0,
            videoId = movieResult.id,
            collectionBackdropPath = movieDetail?.belongs_to_collection?.backdrop_path ?: movieResult.backdrop_path.orEmpty(),
            collectionId = movieDetail?.belongs_to_collection?.id ?: movieResult.id,
            collectionName = movieDetail?.belongs_to_collection?.name ?: NameTools.getLocalizedMovieTitle(movieResult),
            collectionPosterPath = movieDetail?.belongs_to_collection?.poster_path ?: movieResult.poster_path.orEmpty(),
            posterPath = movieResult.poster_path.orEmpty(),
            categories = Gson().toJson(movieResult.genre_ids),
            overview = movieResult.overview,
            releaseDate = movieResult.release_date.orEmpty(),
            backdropPath = movieResult.backdrop_path.orEmpty(),
            path = data.path,
            date = Date().time,
            show = data.show,
            see = data.see,
            collection = data.collection,
            size = data.size,
            pickCode = data.pickCode,
            parentId = data.parentId,
            lastParentPath = data.lastParentPath
        )
    }

    /**
     * Fills the row from a full detail only. The row's date is left as it was, unlike the
     * search-result overload.
     */
    private fun createUpdatedMovieData(data: MovieData, movieDetail: MovieDetailBean): MovieData {
        // The detail lists genres as objects, so their ids are collected to give categories the
        // same JSON id list that the search path stores.
        val genreIds = ArrayList<Int>()
        for (genre in movieDetail.genres) {
            genreIds.add(genre.id)
        }
        // videoYear is the first four characters of release_date, so "1999-03-31" becomes "1999".
        // Without a date the old year is kept. imdbId falls back to "tt", and actor holds the JSON
        // of casts, or of an empty string when casts is missing.
        return data.copy(
            videoYear = movieDetail.release_date?.take(4) ?: data.videoYear,
            videoName = NameTools.getLocalizedMovieDetailTitle(movieDetail),
            voteAverage = movieDetail.vote_average ?: 0.0,
            videoId = movieDetail.id,
            collectionBackdropPath = movieDetail.belongs_to_collection?.backdrop_path ?: "",
            collectionId = movieDetail.belongs_to_collection?.id ?: movieDetail.id,
            collectionName = movieDetail.belongs_to_collection?.name ?: NameTools.getLocalizedMovieDetailTitle(movieDetail),
            collectionPosterPath = movieDetail.belongs_to_collection?.poster_path ?: "",
            posterPath = movieDetail.poster_path ?: "",
            categories = Gson().toJson(genreIds),
            overview = movieDetail.overview,
            releaseDate = movieDetail.release_date ?: "",
            runtime = movieDetail.runtime.toString(),
            backdropPath = movieDetail.backdrop_path ?: "",
            imdbId = movieDetail.imdb_id ?: "tt",
            actor = Gson().toJson(movieDetail.casts ?: "")
        )
    }

    // ==================== 数据库查询和更新 ====================

    /**
     * 查询电影信息并更新
     */
    suspend fun otherMovieInfoUpdate(id: Int, context: Context, useYear: Boolean = true) {
        // The row is read on the IO dispatcher. An unknown id returns quietly, before the try,
        // with nothing logged.
        val movieData = withContext(Dispatchers.IO) {
            AppDatabase.getDatabase(context).getMovieDataDao().findById(id)
        } ?: return
        // Any exception thrown by the helpers below, including one from a nested retry, ends here
        // in the log and is not rethrown.
        try {
            // When no metadata can be parsed, the row is left unchanged. Errors are logged and not
            // rethrown.
            // A TMDB id the scan kept for the file (tmdbid) is fetched before the parsed one.
            val movieInfo = MovieInfoParser.getInstance().parseItemMetadata(movieData, context)
                ?.let { it.copy(tmdbId = movieData.tmdbid.ifEmpty { it.tmdbId }) } ?: return

            // isTV from the parser decides the path, so a row stored as a movie can be moved into
            // the TV table.
            if (movieInfo.isTV) {
                processTvInfo(movieData, movieInfo, context)
            } else {
                // useYear is false only on the retry that processMovieInfo starts after an empty
                // search made with a year.
                processMovieInfo(movieData, movieInfo, context, useYear)
            }
        } catch (e: Exception) {
            Log.e("MediaScraper", "\u66f4\u65b0\u5a92\u4f53\u4fe1\u606f\u5931\u8d25", e)
        }
    }

    /**
     * 处理电视剧信息更新
     */
    @SuppressLint("NotifyDataSetChanged")
    suspend fun otherTvInfoUpdate(tvData: TvData, year: String, context: Context) {
        // Any failure in parsing, the network, JSON or the database is caught at the end and
        // printed, and no rows change.
        try {
            val metadata = MovieInfoParser.getInstance().parseItemMetadata(tvData, context)
                ?.let { it.copy(tmdbId = tvData.tmdbid.ifEmpty { it.tmdbId }) }

            // 如果不是电视剧，直接返回
            if (metadata == null || !metadata.isTV) return

            // 如果有 TMDB ID，直接获取详情
            if (metadata.tmdbId.isNotEmpty()) {
                // When the parser or the scan provides a TMDB id, the show detail is fetched
                // directly and year is ignored.
                val url = Api.getTvDetailUrl(metadata.tmdbId)
                val tvDetailJson = OkHttpUtilForVideoDetail.getInstance().get(url).body.string()
                val tvDetail = GsonBuilder().create().fromJson(tvDetailJson, TvDetail::class.java)
                // Every row with the same fileName as tvData is rewritten, not only tvData, and
                // each row gets the same show-level data.
                val tvDataList = AppDatabase.getDatabase(context).getTvDataDao().findListByFileName(tvData.fileName)
                tvDataList.forEach { data ->
                    val season = NameTools.getSeasonNumber(data.sourceFiles).takeIf { it != -1 } ?: data.tvSeason
                    val episode = NameTools.getEpisodeNumber(data.sourceFiles).takeIf { it != -1 } ?: data.tvEpisode
                    val genreIds = tvDetail.genres.map { it.id }
                    // Every matched row takes the source type and id of the row passed in.
                    data.sourceType = tvData.sourceType
                    data.sourceId = tvData.sourceId
                    data.tvID = tvDetail.id
                    data.tvName = NameTools.getLocalizedTvDetailName(tvDetail)
                    data.tvSeason = season
                    data.tvEpisode = episode
                    data.genreIds = Gson().toJson(genreIds)
                    data.posterPath = tvDetail.poster_path ?: ""
                    data.backdropPath = tvDetail.backdrop_path ?: ""
                    data.overview = tvDetail.overview
                    data.firstAirDate = tvDetail.first_air_date
                    data.voteAverage = tvDetail.vote_average ?: 0.0
                }
                // The rows are filled in memory and only then written by updateAll, so the episode
                // fields are saved in the same write. Saving before this call would lose them.
                fillEpisodes(tvDataList)
                AppDatabase.getDatabase(context).getTvDataDao().updateAll(tvDataList)
            } else {
                val url = Api.getTvSearchUrl(metadata.title, year)
                val tvJson = OkHttpUtilForVideoDetail.getInstance().get(url).body.string()
                val tvBean = Gson().fromJson(tvJson, TvBean::class.java)

                // An empty search made with a year is retried once with an empty year. On that
                // second call year is empty, so the recursion stops, and a second empty result
                // changes nothing.
                if (tvBean.results.isEmpty() && year.isNotEmpty()) {
                    otherTvInfoUpdate(tvData, "", context)
                } else {
                    // Only the first search result is used. There is no check that its title or
                    // year matches.
                    tvBean.results.firstOrNull()?.let { result ->
                        val tvDataList = AppDatabase.getDatabase(context).getTvDataDao().findListByFileName(tvData.fileName)
                        tvDataList.forEach { data ->
                            val season = NameTools.getSeasonNumber(data.sourceFiles).takeIf { it != -1 } ?: data.tvSeason
                            val episode = NameTools.getEpisodeNumber(data.sourceFiles).takeIf { it != -1 } ?: data.tvEpisode
                            data.sourceType = tvData.sourceType
                            data.sourceId = tvData.sourceId
                            data.tvID = result.id
                            data.tvName = NameTools.getLocalizedTvName(result)
                            data.tvSeason = season
                            data.tvEpisode = episode
                            data.genreIds = Gson().toJson(result.genre_ids)
                            data.posterPath = result.poster_path ?: ""
                            data.backdropPath = result.backdrop_path ?: ""
                            data.overview = result.overview
                            data.firstAirDate = result.first_air_date
                            data.voteAverage = result.vote_average ?: 0.0
                        }
                        fillEpisodes(tvDataList)
                        AppDatabase.getDatabase(context).getTvDataDao().updateAll(tvDataList)
                    }
                }
            }
        } catch (e: Exception) {
            // Unlike the movie path, failures here are printed to stderr rather than logged under
            // a tag.
            e.printStackTrace()
        }
    }

    /**
     * 解析JSON字符串为指定类型
     */
    private inline fun <reified T> parseJsonSafely(json: String): T? {
        // Malformed JSON gives null, so callers can stop or fall back instead of throwing.
        return try {
            Gson().fromJson(json, T::class.java)
        } catch (e: Exception) {
            Log.e("MediaScraper", "\u89e3\u6790JSON\u5931\u8d25", e)
            null
        }
    }

    /**
     * 处理电影信息
     */
    private suspend fun processMovieInfo(
        movieData: MovieData,
        movieInfo: VideoMetadata,
        context: Context,
        useYear: Boolean
    ) {
        val year = movieInfo.year
        // 如果有 TMDB ID，直接获取详情
        if (movieInfo.tmdbId.isNotEmpty()) {
            val url = Api.getMovieDetailUrl(movieInfo.tmdbId)
            val json = OkHttpUtilForVideoDetail.getInstance().get(url).body.string()
            // An unparsable detail response leaves the row unchanged and logs nothing beyond
            // parseJsonSafely's own message.
            val detail = parseJsonSafely<MovieDetailBean>(json) ?: return

            val updatedData = createUpdatedMovieData(movieData, detail)
            val movieDataDao = AppDatabase.getDatabase(context).getMovieDataDao()
            movieDataDao.update(updatedData)

        } else {
            // 搜索电影
            val searchUrl = Api.getMovieSearchUrl(
                movieInfo.title,
                if (useYear) year else ""
            )

            // The search is sent through OkHttpUtilForVideoOther's shared client, while the detail
            // requests below go through OkHttpUtilForVideoDetail.get.
            val searchJson = OkHttpUtilForVideoOther.getInstance().let { util ->
                val builder = Request.Builder().get().url(searchUrl)
                val request = builder.build()
                OkHttpUtilForVideoOther.getOkHttpClient().newCall(request).execute().body.string()
            }

            val movieBean = parseJsonSafely<MovieBean>(searchJson)
            val movieResult = movieBean?.results?.firstOrNull()

            // The retry goes back through otherMovieInfoUpdate, which reads the row again and
            // parses it again, this time with the year dropped. If that search is also empty,
            // neither branch runs and the row stays unchanged.
            if (movieResult == null && useYear) {
                // 尝试不使用年份重新搜索
                otherMovieInfoUpdate(movieData.id, context, false)
            } else if (movieResult != null) {
                // 获取电影详情
                val detailUrl = Api.getMovieDetailUrl(movieResult.id)
                val detailJson = OkHttpUtilForVideoDetail.getInstance().get(detailUrl).body.string()
                // This may be null, and the first createUpdatedMovieData overload then takes the
                // collection fields from the search result.
                val movieDetail = parseJsonSafely<MovieDetailBean>(detailJson)

                val updatedData = createUpdatedMovieData(movieData, movieResult, movieDetail)
                val movieDataDao = AppDatabase.getDatabase(context).getMovieDataDao()
                movieDataDao.update(updatedData)
            }
        }

    }

    /**
     * 处理电视剧信息
     */
    private suspend fun processTvInfo(
        movieData: MovieData,
        movieInfo: VideoMetadata,
        context: Context
    ) {
        // 搜索电视剧
        val year = movieInfo.year

        // Only the search call is moved to the IO dispatcher. The insert and the delete below run
        // on the caller's dispatcher.
        val tvJson = withContext(Dispatchers.IO) {
            OkHttpUtilForVideoDetail.getInstance().get(Api.getTvSearchUrl(movieInfo.title, year)).body.string()
        }
        val tvBean = parseJsonSafely<TvBean>(tvJson)
        val tvResult = tvBean?.results?.firstOrNull()

        // The retry clears year through copy, so it recurses at most once.
        if (tvResult == null && year.isNotEmpty()) {
            // 尝试不使用年份重新搜索
            processTvInfo(movieData, movieInfo.copy(year = ""), context)
        } else if (tvResult != null) {
            // 保存电视剧数据
            convertToTvDataAndSave(movieData, tvResult, movieInfo, context)
            // 删除原电影数据
            AppDatabase.getDatabase(context).getMovieDataDao().delete(movieData)
        }
    }

    /** Each season's episodes of a matched show (the rows' tvID) give the rows their names, overviews, stills and runtimes; the season's credits give their cast. */
    suspend fun fillEpisodes(rows: List<TvData>) {
        // There is one season request per (show id, season) pair. Rows for S01E01, S01E02 and
        // S02E01 of show 100 give two fetches: (100, 1) and (100, 2). The rows are changed in
        // place, so the caller must save them afterwards.
        for ((show, episodes) in rows.groupBy { it.tvID to it.tvSeason }) {
            // A failed request or bad JSON yields a null season instead of stopping the other
            // groups.
            val season = runCatching { Gson().fromJson(fetchSeasonResponse(show.first, show.second), SeasonBean::class.java) }.getOrNull()
            for (row in episodes) {
                // With no season data this still runs and empties the season poster of every row
                // in the group.
                row.tvSeasonPosterPath = season?.poster_path.orEmpty()
                // The cast is replaced only when the season carries credits, and otherwise the
                // row's actor stays as it was.
                season?.credits?.let { row.actor = Gson().toJson(it) }
                // A row whose episode number is missing from the season keeps its old episode
                // fields, though it has already taken the season poster and cast.
                val episode = season?.episodes?.firstOrNull { it.episode_number == row.tvEpisode } ?: continue
                row.tvEpisodeName = episode.name
                row.tvEpisodeOverview = episode.overview
                // An episode without a still uses the show poster instead.
                row.tvEpisodePosterPath = episode.still_path ?: row.posterPath
                row.runtime = episode.runtime.toString()
            }
        }
    }

    /** The files in the folder of a local movie (its .nfo among them); other sources list none here. */
    fun getSubtitles(context: Context, movie: MovieData): List<SubtitleBean> {
        // Only rows whose sourceType is exactly "local" are read from the file system.
        if (movie.sourceType != "local") return emptyList()
        // Lists every file in the movie's parent folder except the movie itself, with no filter on
        // extension. A path without a parent, or a folder that cannot be listed, gives an empty
        // list.
        return File(movie.path).parentFile?.listFiles().orEmpty().filter { it.isFile && it.path != movie.path }
            .map { SubtitleBean(it.name, it.path, false) }
    }
}
