package com.pelnolor.afusekt.tools

import android.content.Context
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.MovieBean
import com.pelnolor.afusekt.bean.SeasonBean
import com.pelnolor.afusekt.bean.SubtitleBean
import com.pelnolor.afusekt.bean.TvBean
import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusekt.liveData.TvData
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Matches the library rows that have no TMDB id yet (the "other" videos) against a TMDB search by
 * the title and year parsed from their file, and lists the files beside a movie. The first result
 * is taken; with none the row keeps its file name. The detail screen fills the rest (credits,
 * ratings, links) when it opens.
 */
object TmdbDataGet {
    private fun get(url: String) = OkHttpUtilForVideoDetail.getInstance().get(url).use { it.body.string() }

    suspend fun updateMovieData(id: Int, context: Context, scope: CoroutineScope, refresh: Boolean) = withContext(Dispatchers.IO) {
        val dao = AppDatabase.getDatabase(context).getMovieDataDao()
        val movie = dao.findById(id) ?: return@withContext
        val result = Gson().fromJson(get(Api.getMovieSearchUrl(movie.fileName, movie.videoYear)), MovieBean::class.java)
            ?.results?.firstOrNull() ?: return@withContext
        val name = NameTools.getLocalizedMovieTitle(result)
        dao.update(MovieData.copy(movie, result.release_date.orEmpty().take(4).ifEmpty { movie.videoYear }, name,
            result.vote_average ?: 0.0, result.id, result.backdrop_path.orEmpty(), result.id, name, result.poster_path.orEmpty(),
            result.poster_path.orEmpty(), Gson().toJson(result.genre_ids), result.overview, result.release_date.orEmpty(),
            movie.runtime, result.backdrop_path.orEmpty(), movie.imdbId, movie.actor))
    }

    /** Every row of the show (same file title) takes the result; each season's episodes their names, stills and overviews. */
    suspend fun updateTvData(tv: TvData, year: String, context: Context) = withContext(Dispatchers.IO) {
        val dao = AppDatabase.getDatabase(context).getTvDataDao()
        val result = Gson().fromJson(get(Api.getTvSearchUrl(tv.fileName, year)), TvBean::class.java)
            ?.results?.firstOrNull() ?: return@withContext
        val rows = dao.findListByFileName(tv.fileName)
        for ((season, episodes) in rows.groupBy { it.tvSeason }) {
            val seasonBean = runCatching { Gson().fromJson(get(Api.seasonDetailUrl(season, result.id)), SeasonBean::class.java) }.getOrNull()
            for (row in episodes) {
                row.tvID = result.id
                row.tvName = NameTools.getLocalizedTvName(result)
                row.genreIds = Gson().toJson(result.genre_ids)
                row.posterPath = result.poster_path.orEmpty()
                row.backdropPath = result.backdrop_path.orEmpty()
                row.overview = result.overview
                row.firstAirDate = result.first_air_date
                row.voteAverage = result.vote_average ?: 0.0
                row.tvSeasonPosterPath = seasonBean?.poster_path.orEmpty()
                val episode = seasonBean?.episodes?.firstOrNull { it.episode_number == row.tvEpisode } ?: continue
                row.tvEpisodeName = episode.name
                row.tvEpisodeOverview = episode.overview
                row.tvEpisodePosterPath = episode.still_path ?: row.posterPath
                row.runtime = episode.runtime.toString()
            }
        }
        dao.updateAll(rows)
    }

    /** The files in the folder of a local movie (its .nfo among them); other sources list none here. */
    fun getSubtitles(context: Context, movie: MovieData): List<SubtitleBean> {
        if (movie.sourceType != "local") return emptyList()
        return File(movie.path).parentFile?.listFiles().orEmpty().filter { it.isFile && it.path != movie.path }
            .map { SubtitleBean(it.name, it.path, false) }
    }
}
