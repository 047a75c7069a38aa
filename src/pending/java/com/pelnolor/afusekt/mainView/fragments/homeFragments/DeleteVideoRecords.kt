package com.pelnolor.afusekt.mainView.fragments.homeFragments

import android.content.Context
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.tools.PlayHistoryTools

/**
 * Deletes the source row plus the movie, file-info and play-history records matched by its path.
 * Returns the given database.
 */
internal suspend fun LibraryFragment.deleteVideoRecords(
    database: AppDatabase,
    videoSource: VideoSource,
    context: Context
): AppDatabase {
    database.getVideoSourceDao().deleteSource(videoSource)
    database.getMovieDataDao().delete(database.getMovieDataDao().findByPath(videoSource.path))
    database.fileInfoDao().delete(database.fileInfoDao().findByPath(videoSource.path))
    PlayHistoryTools.removeHistory(
        context, database.getPlayHistoryDao().findAllByPath(videoSource.path), false
    )

    return database
}
