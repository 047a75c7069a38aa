/*
 * Finds a stored TvCheckData entry for a drive file by deriving two titles from its filename and
 * querying the TV data DAO on the IO dispatcher.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.TvCheckData
import com.pelnolor.afusekt.bean.drive123.Drive123FileData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class TvCheckDataLookup(
    private val context: Context,
    private val data: Drive123FileData
) {
    suspend fun invokeSuspend(): TvCheckData? {
        return withContext(Dispatchers.IO) {
            // extractSearchTitle fills the first query argument and extractTitleOrEmpty the
            // second, both taken from the same filename, and the DAO's nullable result is returned
            // unchanged.
            AppDatabase.getDatabase(context).getTvDataDao()
                .checkBySourceAndPath(
                    NameTools.extractSearchTitle(data.filename),
                    NameTools.extractTitleOrEmpty(data.filename)
                )
        }
    }
}
