/*
 * Collects keys from five lists of selected movies, TV entries and summaries, then deletes the
 * matching database rows. Each item goes into one of four key lists, chosen by whether it is TV
 * and whether its online id is empty. Its sourceFiles value always goes into a fifth list. The
 * lists are then passed to the view's deleteInBatches helper with a DAO delete lambda: TV rows by
 * file name, movie rows by id, TV rows by tv id, movie rows by video id, and play history last.
 * Nothing is deduplicated, so an item found in two input lists yields its keys twice.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.MediaSummary
import com.pelnolor.afusekt.bean.MediaSummaryWithVideoSource
import com.pelnolor.afusekt.bean.MovieAllData
import com.pelnolor.afusekt.bean.TvAllData
import com.pelnolor.afusekt.bean.TvAllMiniData

/**
 * The five input lists are only read, never changed, and any of them may be empty, in which case
 * it adds no keys.
 */
internal class DeleteVideoTask(
    private val view: AllVideoView,
    private val movies: ArrayList<MovieAllData>,
    private val tvShows: ArrayList<TvAllData>,
    private val tvMiniShows: ArrayList<TvAllMiniData>,
    private val summaries: ArrayList<MediaSummary>,
    private val summariesWithSource: ArrayList<MediaSummaryWithVideoSource>
) {
    suspend operator fun invoke(): Unit {
        val movieIds: ArrayList<Int> = ArrayList()
        val videoIds: ArrayList<String> = ArrayList()
        val tvIds: ArrayList<String> = ArrayList()
        val sourceFiles: ArrayList<String> = ArrayList()
        val fileNames: ArrayList<String> = ArrayList()
        // This one handle serves the four record deletes, while the play history delete looks the
        // database up again.
        val db: AppDatabase = AppDatabase.getDatabase(view.applicationContext)

        if (movies.isNotEmpty()) {
            for (movie: MovieAllData in movies) {
                // A movie with an empty videoId can only be matched by its numeric id, so a movie
                // with id 5 and no videoId puts 5 into movieIds; otherwise it is deleted by
                // videoId.
                if (movie.videoId.isEmpty()) {
                    movieIds.add(
                        movie.id
                    )
                } else {
                    videoIds.add(
                        movie.videoId
                    )
                }
                // Every movie adds its sourceFiles whichever branch ran, so its play history is
                // removed in both cases.
                sourceFiles.add(
                    movie.sourceFiles
                )
            }
        }
        if (tvShows.isNotEmpty()) {
            for (tv: TvAllData in tvShows) {
                // TV entries with an empty tvID fall back to matching by fileName, and the mini TV
                // loop below follows the same rule.
                if (tv.tvID.isEmpty()) {
                    fileNames.add(
                        tv.fileName
                    )
                } else {
                    tvIds.add(
                        tv.tvID
                    )
                }
                sourceFiles.add(
                    tv.sourceFiles
                )
            }
        }
        if (tvMiniShows.isNotEmpty()) {
            for (mini in tvMiniShows) {
                if (mini.tvID.isEmpty()) {
                    fileNames.add(mini.fileName)
                } else {
                    tvIds.add(mini.tvID)
                }
                sourceFiles.add(
                    mini.sourceFiles
                )
            }
        }

        if (summaries.isNotEmpty()) {
            for (media: MediaSummary in summaries) {
                // For summaries, isTv picks the table, and videoId serves as the TV id for TV
                // items, so those keys land in tvIds beside real tvID values.
                if (media.isTv) {
                    if (media.videoId.isEmpty()) {
                        fileNames.add(
                            media.fileName
                        )
                    } else {
                        tvIds.add(
                            media.videoId
                        )
                    }
                } else {
                    if (media.videoId.isEmpty()) {
                        movieIds.add(
                            media.id
                        )
                    } else {
                        videoIds.add(
                            media.videoId
                        )
                    }
                }
                sourceFiles.add(
                    media.sourceFiles
                )
            }
        }
        // Summaries carrying a video source are sorted by the same isTv and videoId rules as plain
        // summaries.
        if (summariesWithSource.isNotEmpty()) {
            for (media: MediaSummaryWithVideoSource in summariesWithSource) {
                if (media.isTv) {
                    if (media.videoId.isEmpty()) {
                        fileNames.add(
                            media.fileName
                        )
                    } else {
                        tvIds.add(
                            media.videoId
                        )
                    }
                } else if (media.videoId.isEmpty()) {
                    movieIds.add(
                        media.id
                    )
                } else {
                    videoIds.add(
                        media.videoId
                    )
                }
                sourceFiles.add(
                    media.sourceFiles
                )
            }
        }

        // Each list is deleted in batches of 900 entries
        view.deleteInBatches(
            fileNames,
            900,
            {
                db.getTvDataDao().deleteByFileNames(
                    it
                )
            }
        )
        view.deleteInBatches(
            movieIds,
            900,
            {
                db.getMovieDataDao().deleteByIds(
                    it
                )
            }
        )
        view.deleteInBatches(
            tvIds,
            900,
            {
                db.getTvDataDao().deleteByTvIds(
                    it
                )
            }
        )
        view.deleteInBatches(
            videoIds,
            900,
            {
                db.getMovieDataDao().deleteByVideoIds(
                    it
                )
            }
        )
        // Play history is keyed by the collected sourceFiles strings, one per sorted item whatever
        // branch it took.
        view.deleteInBatches(
            sourceFiles,
            900,
            {
                AppDatabase.getDatabase(
                    view.applicationContext
                ).getPlayHistoryDao().deleteByIds(
                    it
                )
            }
        )
    }
}
