/*
 * Deletes the movie record through the database's movie DAO, then calls syncPlayHistory with the
 * record's sourceFiles.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.MovieData

// 从数据库中删除视频资源
suspend fun VideoDetailView.deleteMovieData(
    db: AppDatabase,
    dataBaseMovie: MovieData
) {
    val dataBaseMovieDao = db.getMovieDataDao()
    dataBaseMovieDao.delete(dataBaseMovie)
    syncPlayHistory(dataBaseMovie.sourceFiles)
}
