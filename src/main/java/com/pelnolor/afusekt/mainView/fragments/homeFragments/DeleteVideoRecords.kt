package com.pelnolor.afusekt.mainView.fragments.homeFragments

import android.content.Context
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.tools.PlayHistoryTools

/**
 * Deletes the source row plus the movie, show and play-history records stored under its id.
 * Returns the given database.
 */
internal suspend fun LibraryFragment.deleteVideoRecords(
    database: AppDatabase,
    videoSource: VideoSource,
    context: Context
): AppDatabase {
    database.getVideoSourceDao().deleteSource(videoSource)
    database.getMovieDataDao().deleteAll(database.getMovieDataDao().findListBySourceId(videoSource.id))
    database.getTvDataDao().deleteAll(database.getTvDataDao().findListBySourceId(videoSource.id))
    PlayHistoryTools.removeHistory(
        context, database.getPlayHistoryDao().findListBySourceId(videoSource.id), false
    )

    return database
}
