package com.pelnolor.afusekt.tools

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.AliYunDriveListItem
import com.pelnolor.afusekt.liveData.TvData

/** Look up the saved TV show data for [item] by its file id. */
suspend fun lookupTvData(
    database: AppDatabase,
    item: AliYunDriveListItem,
): TvData? = database.getTvDataDao().findByPath(
    item.file_id
)
