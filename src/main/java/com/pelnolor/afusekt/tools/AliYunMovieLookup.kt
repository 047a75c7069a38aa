package com.pelnolor.afusekt.tools

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.AliYunDriveListItem
import com.pelnolor.afusekt.liveData.MovieData

/** Look up the saved movie data for [item] by its file id. */
suspend fun lookupMovieData(
    database: AppDatabase,
    item: AliYunDriveListItem,
): MovieData? = database.getMovieDataDao().findByPath(
    item.file_id
)
