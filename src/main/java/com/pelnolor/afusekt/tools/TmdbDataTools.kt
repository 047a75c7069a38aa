/*
 * Turns TMDB list responses (popular movies, TV, search results and "similar" titles) into flat
 * lists of NowPlayingData. Every public method fetches JSON through fetchDataFromNetwork, parses
 * it with Gson into a movie, TV or search bean, and maps each result into the shared
 * NowPlayingData shape. Only the similar-titles path goes through getCacheOrFetch, which keeps one
 * file per title under filesDir plus a timestamp in the "tmdb_config" preferences. Network and
 * parse failures never propagate: each path logs and yields an empty list or string.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import android.util.Log

import androidx.core.content.edit

import com.pelnolor.afusekt.bean.tmdb.NowPlayingData
import com.pelnolor.afusekt.bean.tmdb.NowPlayingDataMovieBean
import com.pelnolor.afusekt.bean.tmdb.NowPlayingDataTvBean
import com.pelnolor.afusekt.bean.tmdb.SearchFromTmdbBean
import com.pelnolor.afusekt.bean.tmdb.TmdbMovieSimilarBean
import com.pelnolor.afusekt.bean.tmdb.TmdbTvSimilarBean
import com.google.gson.Gson

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object TmdbDataTools {


    /**
     * Always asks for page 1 of the popular-movie list; callers that need more pages use
     * getMovieNowPlayingPopular directly.
     */
    suspend fun getMoviePopularFirstPage(query: String): List<NowPlayingData> {
        return getMovieNowPlayingPopular(1, query)
    }


    /**
     * Always asks for page 1, delegating to getTvNowPlaying.
     */
    suspend fun getTvNowPlayingPopular(query: String): List<NowPlayingData> {
        return getTvNowPlaying(1, query)
    }


    // Returns the cached response while it is less than a day old, otherwise fetches and refreshes the cache.
    suspend fun getCacheOrFetch(
        context: Context,
        fileName: String,
        key: String,
        fetch: () -> String
    ): String {
        val tmdb = context.getSharedPreferences("tmdb_config", Context.MODE_PRIVATE)
        // A missing key reads as 0, so currentTime - 0 exceeds a day and the first call for a key
        // always fetches.
        val time = tmdb.getLong(key, 0)
        val currentTime = System.currentTimeMillis()
        // The directory and file are created under the app's private files directory, so they
        // survive app restarts but not clearing app data.
        val cacheDir = File(context.filesDir, "dailyNowPlayingCache")
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        val cacheFile = File(cacheDir, "dailyNowPlayingCache_${fileName}")
        // Both conditions are needed: a fresh timestamp with a deleted file, or an existing file
        // with a stale timestamp, both go to the network. Example: saved at 1,000 ms and read at
        // 86,400,999 ms gives an age of 86,399,999 < 86,400,000, so the file is served.
        if (cacheFile.exists() && currentTime - time < 86400000L) {
            try {
                val content = cacheFile.readText()
                // An empty cached file is treated as a miss and falls through to the fetch below
                // instead of being returned.
                if (content.isNotEmpty()) {
                    return content
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // fetch() only supplies the URL; the request itself runs in fetchDataFromNetwork on the IO
        // dispatcher and returns "" on any failure.
        val json = fetchDataFromNetwork(fetch())
        if (json.isNotEmpty()) {
            try {
                cacheFile.writeText(json)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // commit = false writes the timestamp asynchronously, so the call does not block on
            // disk; the age then counts from this fetch.
            tmdb.edit(commit = false) { putLong(key, currentTime) }
            return json
        }
        // When the network gives nothing, an existing file is returned even if older than a day,
        // so stale data beats no data; with no file the result is "".
        return if (cacheFile.exists()) cacheFile.readText() else ""
    }


    suspend fun getMovieNowPlayingPopular(page: Int, query: String): List<NowPlayingData> {
        val json = try {
            fetchDataFromNetwork(Api.moviePopularUrl(page, query))
        } catch (e: Exception) {
            e.printStackTrace()
            return emptyList()
        }
        try {
            // An empty or malformed body makes Gson or the results access throw, and the catch
            // below turns that into an empty list.
            val pageData = Gson().fromJson(json, NowPlayingDataMovieBean::class.java)
            val list: MutableList<NowPlayingData> = mutableListOf()
            pageData.results.forEach { result ->
                list.add(
                    NowPlayingData(
                        tmdbId = result.id,
                        isTv = false,
                        name = result.title,
                        posterLocal = "",
                        originalLanguage = result.original_language,
                        originalName = result.original_title,
                        posterPath = result.poster_path ?: result.backdrop_path ?: "",
                        backdropPath = result.backdrop_path ?: result.poster_path ?: "",
                        overview = result.overview ?: "",
                        genreIds = result.genre_ids,
                        releaseDate = result.release_date ?: "",
                        voteAverage = result.vote_average ?: 0.0,
                        popularity = result.vote_count
                    )
                )
            }
            return list
        } catch (e: Exception) {
            e.printStackTrace()
            return emptyList()
        }
    }


    /**
     * Goes straight to the network with no file or timestamp cache, unlike getSimilarData.
     */
    suspend fun getSearchWithOutCache(page: Int, query: String): List<NowPlayingData> {
        val json = try {
            fetchDataFromNetwork(Api.searchUrl(page, query))
        } catch (e: Exception) {
            e.printStackTrace()
            return emptyList()
        }
        try {
            val pageData = Gson().fromJson(json, SearchFromTmdbBean::class.java)
            val list: MutableList<NowPlayingData> = mutableListOf()
            // Results whose media_type is anything other than "movie" or "tv" are dropped, so the
            // list can be shorter than the page returned.
            pageData.results.filter {
                it.media_type == "movie" || it.media_type == "tv"
            }.forEach { result ->
                list.add(
                    NowPlayingData(
                        tmdbId = result.id,
                        isTv = result.media_type == "tv",
                        name = when (result.media_type) {
                            "tv" -> result.name ?: result.original_name ?: ""
                            else -> result.title ?: result.original_title ?: ""
                        },
                        posterLocal = "",
                        originalLanguage = result.original_language ?: "",
                        originalName = when (result.media_type) {
                            "tv" -> result.original_name ?: ""
                            else -> result.original_title ?: ""
                        },
                        posterPath = result.poster_path ?: result.backdrop_path ?: "",
                        backdropPath = result.backdrop_path ?: result.poster_path ?: "",
                        overview = result.overview ?: "",
                        genreIds = result.genre_ids,
                        releaseDate = result.release_date ?: "",
                        voteAverage = result.vote_average ?: 0.0,
                        popularity = result.vote_count
                    )
                )
            }
            return list
        } catch (e: Exception) {
            e.printStackTrace()
            return emptyList()
        }
    }


    suspend fun getSimilarData(
        context: Context,
        tmdbId: String,
        isTv: Boolean
    ): List<NowPlayingData> {
        val json = try {
            val fileName = "Similar${tmdbId}.json"
            // Each tmdbId has its own key, so a refresh for one title does not reset the age
            // used for another title's Similar file.
            val key = "Similar${tmdbId}"
            // The cached JSON is keyed per title and type is not in the file name, so the same
            // tmdbId asked for as movie and as TV shares one file and one timestamp.
            getCacheOrFetch(
                context = context,
                fileName = fileName,
                key = key,
                fetch = SimilarUrlSupplier(tmdbId, isTv)
            )
        } catch (e: Exception) {
            e.printStackTrace()
            return emptyList()
        }
        try {
            // The bean type is chosen by isTv, and the is-checks below pick the matching mapping;
            // if Gson yields null (for an empty string), neither check matches and an empty list
            // is returned without throwing.
            val pageData: Any = if (isTv) {
                Gson().fromJson(json, TmdbTvSimilarBean::class.java)
            } else {
                Gson().fromJson(json, TmdbMovieSimilarBean::class.java)
            }
            val list: MutableList<NowPlayingData> = mutableListOf()
            if (pageData is TmdbTvSimilarBean) {
                pageData.results.forEach { result ->
                    list.add(
                        NowPlayingData(
                            tmdbId = result.id,
                            isTv = true,
                            name = result.name,
                            posterLocal = "",
                            originalLanguage = result.original_language,
                            originalName = result.original_name,
                            posterPath = result.poster_path ?: result.backdrop_path ?: "",
                            backdropPath = result.backdrop_path ?: result.poster_path ?: "",
                            overview = result.overview ?: "",
                            genreIds = result.genre_ids,
                            releaseDate = result.first_air_date ?: "",
                            voteAverage = result.vote_average ?: 0.0,
                            popularity = result.vote_count
                        )
                    )
                }
            }
            if (pageData is TmdbMovieSimilarBean) {
                pageData.results.forEach { result ->
                    list.add(
                        NowPlayingData(
                            tmdbId = result.id,
                            isTv = false,
                            name = result.title,
                            posterLocal = "",
                            originalLanguage = result.original_language,
                            originalName = result.original_title,
                            posterPath = result.poster_path ?: result.backdrop_path ?: "",
                            backdropPath = result.backdrop_path ?: result.poster_path ?: "",
                            overview = result.overview ?: "",
                            genreIds = result.genre_ids,
                            releaseDate = result.release_date ?: "",
                            voteAverage = result.vote_average ?: 0.0,
                            popularity = result.vote_count
                        )
                    )
                }
            }
            return list
        } catch (e: Exception) {
            e.printStackTrace()
            return emptyList()
        }
    }


    /**
     * Same flow as getMovieNowPlayingPopular but with the TV bean, so names come from
     * name/original_name and dates from first_air_date.
     */
    suspend fun getTvNowPlaying(page: Int, query: String): List<NowPlayingData> {
        val json = try {
            fetchDataFromNetwork(Api.tvNowPlayingUrl(page, query))
        } catch (e: Exception) {
            e.printStackTrace()
            return emptyList()
        }
        try {
            val pageData = Gson().fromJson(json, NowPlayingDataTvBean::class.java)
            val list: MutableList<NowPlayingData> = mutableListOf()
            pageData.results.forEach { result ->
                list.add(
                    NowPlayingData(
                        tmdbId = result.id,
                        isTv = true,
                        name = result.name,
                        posterLocal = "",
                        originalLanguage = result.original_language,
                        originalName = result.original_name,
                        posterPath = result.poster_path ?: result.backdrop_path ?: "",
                        backdropPath = result.backdrop_path ?: result.poster_path ?: "",
                        overview = result.overview ?: "",
                        genreIds = result.genre_ids,
                        releaseDate = result.first_air_date ?: "",
                        voteAverage = result.vote_average ?: 0.0,
                        popularity = result.vote_count
                    )
                )
            }
            return list
        } catch (e: Exception) {
            e.printStackTrace()
            return emptyList()
        }
    }


    /**
     * All network reads go through here; the switch to Dispatchers.IO keeps the blocking OkHttp
     * call off the caller's thread.
     */
    suspend fun fetchDataFromNetwork(url: String): String = withContext(Dispatchers.IO) {
        try {
            Log.d("fetchDataFromNetwork", url)
            // Any failure in the request or in reading the body is caught below and becomes "",
            // which the callers treat as no data.
            OkHttpUtilForVideoDetail.getInstance().get(url).body.string()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    // The names other callers use for the lists above.
    suspend fun getMovieNowPlaying(query: String) = getMoviePopularFirstPage(query)
    /**
     * Same result as getMovieNowPlaying: both resolve to page 1 of the popular-movie list.
     */
    suspend fun getMovieList(query: String) = getMoviePopularFirstPage(query)
    suspend fun getTvList(query: String) = getTvNowPlayingPopular(query)
    /**
     * Passes through to getSimilarData, so it shares that method's per-title cache and one-day
     * freshness rule.
     */
    suspend fun getSimilarMovies(context: Context, tmdbId: String, isTv: Boolean) = getSimilarData(context, tmdbId, isTv)
}
