/*
 * Writes an edited MovieData or TvData row back through its DAO update and ignores any other type.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusekt.liveData.TvData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun updateLocalRecords(
    context: Context,
    database: AppDatabase,
    videoData: Any
) {
    // withContext runs the DAO update on Dispatchers.IO and resumes once it has finished.
    if (videoData is MovieData) {withContext(Dispatchers.IO){ database.getMovieDataDao().update(videoData)}}
    if (videoData is TvData) {withContext(Dispatchers.IO){database.getTvDataDao().update(videoData)}}
}
