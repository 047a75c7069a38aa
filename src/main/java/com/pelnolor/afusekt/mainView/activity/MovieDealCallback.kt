/*
 * An OkHttp callback that parses a movie-detail JSON response, copies its details into every row
 * of neededList, saves those rows and posts UI updates. When the movie has no actors yet, acting
 * cast members with a profile image go to the view as task 23. Release-date certifications are
 * tallied to pick the most frequent one, and IMDB and TMDB links are built. After the insert, a
 * DetailUpdateTask runs on the UI thread, and a delayed task with argument 2 follows in every
 * outcome unless the view is finishing.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.Cast
import com.pelnolor.afusekt.bean.ExternalUrl
import com.pelnolor.afusekt.bean.MovieDetailBean
import com.pelnolor.afusekt.liveData.MovieData
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * movie drives the actor check and the UI update, while neededList holds the rows that are
 * overwritten and inserted.
 */
class MovieDealCallback(
    val movie: MovieData, private val neededList: List<MovieData>,
    private val videoDetailView: VideoDetailView
) :
    Callback {


    /**
     * Nothing is posted to the view on failure, not even the delayed task that onResponse always
     * queues.
     */
    override fun onFailure(call: Call, e: IOException) {
    }

    /**
     * The database insert runs directly in this method, and every view change goes through
     * runOnUiThread.
     */
    override fun onResponse(call: Call, response: Response) {
        try {
            val bean = GsonBuilder().create().fromJson(
                response.body?.string(),
                MovieDetailBean::class.java
            )
            if (movie.actor.isEmpty()) {
                val castList = mutableListOf<Cast>()
                // A null casts object returns early and skips all enrichment and saving, but the
                // finally block still posts the delayed task.
                if (bean.casts == null) return
                if (bean.casts.cast != null) {
                    for (cast in bean.casts.cast) {
                        // Keeps only cast members whose department is "Acting" and who have a
                        // profile path, so an actor without a photo is dropped.
                        if (cast.known_for_department == "Acting" && cast.profile_path != null) {
                            castList.add(cast)
                        }
                    }
                    // Posted whenever the cast array exists, even when filtering left the list
                    // empty.
                    videoDetailView.runOnUiThread(UiActionTask(23, videoDetailView, castList))
                }
            }

            // Counts each non-empty certification across all results; a null release_dates gives
            // an empty map and the value "HAVENO". For example, PG-13 twice and R once picks
            // PG-13, and a tie goes to the certification seen first, because the map keeps
            // insertion order.
            val releaseDateResults = bean.release_dates
            // 定义一个Map来保存证书和其出现的次数
            val certificationCountMap = mutableMapOf<String, Int>()
            // 遍历所有结果并统计每个证书出现的次数
            for (result in releaseDateResults?.results.orEmpty()) {
                for (releaseDate in result.release_dates) {
                    val certification = releaseDate.certification
                    if (certification.isNotEmpty()) {
                        certificationCountMap[certification] = certificationCountMap.getOrDefault(certification, 0) + 1
                    }
                }
            }
            // 找出出现次数最多的证书
            val mostFrequentCertification = certificationCountMap.maxByOrNull { it.value }?.key ?: "HAVENO"
            // "tt" marks a missing IMDB id; it is still stored on the rows, but no IMDB link is
            // added.
            val fetchedImdbId = if (bean.imdb_id.isNullOrEmpty()) "tt" else bean.imdb_id
            val imdbUrl = ExternalUrl(
                name = "IMDB",
                url = "https://www.imdb.com/title/$fetchedImdbId"
            )
            val ExternListBean = mutableListOf<ExternalUrl>()
            if (fetchedImdbId != "tt")
                ExternListBean.add(imdbUrl)
            val tmdbTVUrl = ExternalUrl(
                name = "TMDB",
                url = "https://www.themoviedb.org/movie/${bean.id}"
            )
            // The TMDB link is added in every case, built from the response's id.
            ExternListBean.add(tmdbTVUrl)
            // Every row receives identical values, and movie's tagline is set only if neededList
            // has at least one row.
            for (item in neededList) {
                item.releaseDate = bean.release_date ?: ""
                item.overview = bean.overview
                item.runtime = bean.runtime.toString()
                // Stores the whole casts object as JSON, not the filtered acting list sent to the
                // view.
                item.actor = GsonBuilder().create().toJson(bean.casts)
                item.imdbId = if (bean.imdb_id.isNullOrEmpty()) {
                    "tt"
                } else bean.imdb_id
                item.certification = mostFrequentCertification
                // When the response has no companies, the row keeps its previous
                // productionCompanies value.
                if (bean.production_companies != null) {
                    item.productionCompanies = Gson().toJson(bean.production_companies)
                }
                item.externalUrls = Gson().toJson(ExternListBean)
                item.tagline = bean.tagline ?: ""
                movie.tagline = bean.tagline ?: ""
            }
            // Rows are persisted before the detail update is queued for the UI thread.
            AppDatabase.getDatabase(videoDetailView.applicationContext).getMovieDataDao()
                .insertAll(neededList)
            videoDetailView.runOnUiThread(
                DetailUpdateTask(
                    movie, videoDetailView, bean
                )
            )
        } catch (e: Exception) {
            // A parse or database error is only printed, and DetailUpdateTask is then skipped.
            e.printStackTrace()
        } finally {
            // Runs after success, an early return or an error, unless the view is already
            // finishing.
            if (!videoDetailView.isFinishing)
                videoDetailView.runOnUiThread(VideoDetailDelayedTask(videoDetailView, 2))
        }
    }
}
