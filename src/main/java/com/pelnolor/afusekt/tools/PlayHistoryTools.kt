/*
 * Keeps a local play-history table and a server copy in step. The write helpers (insertHistory,
 * saveHistory, saveHistoryList, updateHistory, deleteHistory and removeHistory) change the local
 * DAO first. Then, when a token is stored and usually the history_sync_by_af_server setting is on,
 * they call the server helpers. Those helpers convert rows with toServerHistory or
 * toServerHistoryList and swallow any exception. getServerHistory runs the other way: it pulls the
 * server list, keeps rows newer than the matching local ones and saves them with isSync = false so
 * they are not sent back. historyDelete links a history row to its movie or episode record,
 * updates watched state through setWatchedState and reports to TraktTools.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.AfuseKtPlayHistory
import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusekt.liveData.PlayHistoryData
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.networkOffical.ApiClientAfusekt
import com.pelnolor.afusektv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds no state; every member sits in the companion object, so callers use PlayHistoryTools.x
 * without an instance.
 */
class PlayHistoryTools {
    companion object {
        /**
         * Inserts the row locally; a null data does nothing, not even the preference reads. The
         * server branch runs only when isSync is true, a token is stored and the sync setting is
         * on.
         */
        suspend fun saveHistory(
            context: Context,
            data: PlayHistoryData?,
            isSync: Boolean = true,
        ) {
            val db = AppDatabase.getDatabase(context)
            data?.let {
                db.getPlayHistoryDao().insert(it)
                if (isSync) {
                    val token = SpUtil.getString(context, "token", "")
                    val sync =
                        SpUtil.getBoolean(context, R.string.history_sync_by_af_server)
                    if (token.isNotEmpty() && sync)
                        deleteForServer(context, it.id, token)
                }

            }
        }

        /**
         * Updates the existing local row. When isSync is true and a token is stored, it pushes the
         * row through insertOrUpdateServer; the history_sync_by_af_server setting is not read on
         * this path.
         */
        suspend fun updateHistory(
            context: Context,
            data: PlayHistoryData?,
            isSync: Boolean = true,
        ) {
            val db = AppDatabase.getDatabase(context)
            data?.let {
                db.getPlayHistoryDao().update(it)
                if (isSync) {
                    val token = SpUtil.getString(context, "token", "")
                    val account = SpUtil.getString(context, "account", "")
                    if (token.isNotEmpty())
                        insertOrUpdateServer(context, it, account, token)
                }

            }
        }

        /**
         * Maps server rows to local rows field by field. The arguments are positional, so their
         * order must follow the PlayHistoryData constructor; the server's id and account are
         * dropped and fileId becomes the local id.
         */
        fun toPlayHistoryDataList(list: List<AfuseKtPlayHistory>): ArrayList<PlayHistoryData> {
            val result = arrayListOf<PlayHistoryData>()
            list.forEach {
                // progress and progressTotal are cut from Long to Int with toInt, which wraps
                // values beyond Int range instead of failing.
                result.add(
                    PlayHistoryData(
                        it.fileId,
                        it.videoId,
                        it.videoName,
                        it.videoType,
                        it.sourceType,
                        it.sourceId,
                        it.backdropPath,
                        it.progress.toInt(),
                        it.progressTotal.toInt(),
                        it.path,
                        it.subtitle,
                        it.date,
                        it.player,
                        it.finish,
                        it.logo,
                        it.imdb,
                        it.show
                    )
                )
            }
            return result
        }

        /**
         * Builds the upload form of one row: id is fixed at 0, account comes from the caller, and
         * the local id travels as fileId, the field toPlayHistoryDataList reads back. backdropPath
         * passes through Api.getBackdrop first.
         */
        fun toServerHistory(
            data: PlayHistoryData,
            account: String,
        ): AfuseKtPlayHistory {
            return AfuseKtPlayHistory(
                id = 0,
                account = account,
                fileId = data.id,
                videoId = data.videoId,
                videoName = data.videoName,
                videoType = data.type,
                sourceType = data.sourceType,
                sourceId = data.sourceId,
                backdropPath = Api.getBackdrop(data.backdropPath),
                progress = data.progress.toLong(),
                progressTotal = data.progressTotal.toLong(),
                path = data.path,
                subtitle = data.subtitle,
                date = data.date,
                player = data.player,
                finish = data.finish,
                logo = data.logo,
                imdb = data.imdb,
                show = data.show
            )
        }

        /**
         * Applies the same mapping as toServerHistory to a whole list, written inline.
         */
        fun toServerHistoryList(
            account: String,
            list: List<PlayHistoryData>,
        ): List<AfuseKtPlayHistory> {
            val result = arrayListOf<AfuseKtPlayHistory>()
            list.forEach {
                result.add(
                    AfuseKtPlayHistory(
                        id = 0,
                        account = account,
                        fileId = it.id,
                        videoId = it.videoId,
                        videoName = it.videoName,
                        videoType = it.type,
                        sourceType = it.sourceType,
                        sourceId = it.sourceId,
                        backdropPath = Api.getBackdrop(it.backdropPath),
                        progress = it.progress.toLong(),
                        progressTotal = it.progressTotal.toLong(),
                        path = it.path,
                        subtitle = it.subtitle,
                        date = it.date,
                        player = it.player,
                        finish = it.finish,
                        logo = it.logo,
                        imdb = it.imdb,
                        show = it.show
                    )
                )
            }
            // Only the first 50 converted rows are returned, in input order. A list of 120 yields
            // rows 0 to 49, and the other 70 are not sent by insertOrUpdateServerList; an empty
            // list gives an empty result.
            return result.take(50)
        }


        /**
         * Has no isSync switch: the local insert always happens. The upload needs only a stored
         * token and the sync setting, and an empty account string is still sent.
         */
        suspend fun insertHistory(context: Context, data: PlayHistoryData) {
            val db = AppDatabase.getDatabase(context)
            db.getPlayHistoryDao().insert(data)
            val token = SpUtil.getString(context, "token", "")
            val account = SpUtil.getString(context, "account", "")
            val sync =
                SpUtil.getBoolean(context, R.string.history_sync_by_af_server)
            if (token.isNotEmpty() && sync)
                insertOrUpdateServer(context, data, account, token)
        }

        /**
         * Uploads a single row. Any exception from building the client or from the call is printed
         * and swallowed, so callers keep their local change and are not told of a failed upload.
         */
        suspend fun insertOrUpdateServer(
            context: Context,
            data: PlayHistoryData,
            account: String,
            token: String
        ) {
            try {
                val api = ApiClientAfusekt.getApiService(context)
                val serverHistory = toServerHistory(data, account)
                api.saveHistory(serverHistory, token)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Batch form of insertOrUpdateServer. Through toServerHistoryList at most 50 rows reach
         * batchSaveHistory per call, and failures are swallowed the same way.
         */
        suspend fun insertOrUpdateServerList(
            context: Context,
            data: ArrayList<PlayHistoryData>,
            account: String,
            token: String
        ) {
            try {
                val api = ApiClientAfusekt.getApiService(context)
                val serverHistory = toServerHistoryList(account, data)
                api.batchSaveHistory(serverHistory, token)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Deletes one server row by the local id, which is the fileId on the server side; errors
         * are printed and ignored.
         */
        suspend fun deleteForServer(
            context: Context,
            id: String,
            token: String
        ) {
            try {
                val api = ApiClientAfusekt.getApiService(context)
                api.deleteHistory(id, token)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Deletes only the given rows locally, copying the list into an ArrayList for deleteAll.
         * The server call, clearHistory, takes just the token, so no ids from the list are sent.
         */
        suspend fun deleteHistory(
            context: Context,
            list: List<PlayHistoryData>,
            isSync: Boolean = true,
        ) {
            val db = AppDatabase.getDatabase(context)
            db.getPlayHistoryDao().deleteAll(ArrayList(list))
            if (isSync) {
                val token = SpUtil.getString(context, "token", "")
                val sync =
                    SpUtil.getBoolean(context, R.string.history_sync_by_af_server)
                if (token.isNotEmpty() && sync)
                    try {
                        val api = ApiClientAfusekt.getApiService(context)
                        api.clearHistory(token)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
            }
        }

        /**
         * Pulls the account's server history into the local table and does nothing without a
         * token. Any exception, including a DAO failure partway through, ends the pull; batches
         * already saved stay saved.
         */
        suspend fun getServerHistory(context: Context) {
            val db = AppDatabase.getDatabase(context)
            val playHistoryDao = db.getPlayHistoryDao()
            val token = SpUtil.getString(context, "token", "")
            if (token.isNotEmpty()) {
                try {
                    val api = ApiClientAfusekt.getApiService(context)
                    val response = api.listHistory(token)
                    response.body()?.let {
                        // Rows are used only when the response body exists and its status is 200;
                        // otherwise nothing changes.
                        if (it.status == 200) {
                            val list = it.data
                            val playHistoryData = arrayListOf<PlayHistoryData>()
                            toPlayHistoryDataList(list).forEach { data ->
                                val date = data.date

                                // A server row is kept when a movie record owns its id as source
                                // file and either no local history exists for that record's
                                // sourceFiles or the server date is newer. Null dates count as 0,
                                // so a server date of 1000 against a local 900 is kept, but
                                // against 1000 it is not.
                                val movieData = db.getMovieDataDao()
                                    .findBySourceFiles(data.id)
                                movieData?.let { mov ->
                                    playHistoryDao.findDataBySourceId(
                                        mov.sourceFiles
                                    )?.let { history ->
                                        if ((date ?: 0L) > (history.date ?: 0L)) {
                                            playHistoryData.add(data)
                                        }
                                    } ?: playHistoryData.add(data)


                                }

                                // The same test runs against TV episode records. A row that
                                // matches neither a movie nor an episode is not saved.
                                val tvData = db.getTvDataDao()
                                    .findBySourceFiles(data.id)
                                tvData?.let { tv ->
                                    playHistoryDao.findDataBySourceId(
                                        tv.sourceFiles
                                    )?.let { history ->
                                        if ((date ?: 0L) > (history.date ?: 0L)) {
                                            playHistoryData.add(data)
                                        }
                                    } ?: playHistoryData.add(data)
                                }

                                // Saves in batches of 50 with isSync = false, so rows just fetched
                                // are not uploaded again; clearing after each save keeps the
                                // buffer small.
                                if (playHistoryData.size >= 50) {
                                    saveHistoryList(
                                        context, playHistoryData,
                                        isSync = false
                                    )
                                    playHistoryData.clear()

                                }

                            }
                            // Flushes the last partial batch; for example, 120 kept rows are saved
                            // as 50, 50 and 20.
                            if (playHistoryData.isNotEmpty())
                                saveHistoryList(
                                    context,
                                    playHistoryData,
                                    isSync = false
                                )

                        }
                    }

                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * Marks a movie or TV record watched or unwatched. data must be MovieData for "movie" and
         * TvData for "tv", or the cast throws; any other type does nothing. The function is not
         * suspend, so the DAO calls run on the caller's thread.
         */
        fun setWatchedState(data: Any, type: String, isSee: Boolean, applicationContext: Context) {
            if (type == "movie") {
                val movieData = data as MovieData
                movieData.apply {
                    finish = isSee
                    see = isSee
                }
                val movieDataDao =
                    AppDatabase.getDatabase(applicationContext).getMovieDataDao()
                movieDataDao.update(movieData)
            }
            if (type == "tv") {
                val tvData = data as TvData
                tvData.apply {
                    see = isSee
                    finish = isSee
                    // Either way, the episode's progress is reset to 0.
                    progress = 0
                    progressTotal = 0
                }

                val tvDataDao =
                    AppDatabase.getDatabase(applicationContext).getTvDataDao()
                tvDataDao.update(tvData)
                // Siblings are found by tvID when it is set, otherwise by fileName. The list is
                // read after the update, so it includes this episode with its new values.
                val list = if (tvData.tvID.isNotEmpty())
                    AppDatabase.getDatabase(applicationContext).getTvDataDao()
                        .findListByTvId(tvData.tvID)
                else
                    AppDatabase.getDatabase(applicationContext).getTvDataDao()
                        .findListByFileName(tvData.fileName)
                // Marking watched sets see on every sibling. Unmarking sets see to the item's own
                // finish, or to true if any sibling still has progress above 0, so one
                // half-watched episode keeps see true across the list.
                list.forEach { item ->
                    item.see = isSee
                    if (!isSee) {
                        item.see = item.finish || list.any { it.progress > 0 }
                    }
                }

                tvDataDao.updateAll(list)
            }
        }

        /**
         * Toggles watched state from the history row with this sourceId and returns quietly if
         * there is none. Database reads and history writes run in Dispatchers.IO, while
         * setWatchedState and the TraktTools calls run in the caller's context.
         */
        suspend fun historyDelete(activity: Context, sourceId: String, isSee: Boolean) {
            val db = AppDatabase.getDatabase(activity)
            val playHistory = withContext(Dispatchers.IO) {
                db.getPlayHistoryDao().findDataBySourceId(sourceId)
            }
            if (playHistory == null) return
            // Marking watched sets finish and moves progress to progressTotal, so 0 of 5400
            // becomes 5400 of 5400, then updates the row. Unmarking passes the row unchanged to
            // saveHistory.
            if (isSee) {
                playHistory.apply {
                    finish = true
                    progress = progressTotal
                }
                withContext(Dispatchers.IO) {
                    updateHistory(
                        activity,
                        playHistory
                    )
                }
            } else {
                withContext(Dispatchers.IO) {
                    saveHistory(activity, playHistory)
                }
            }
            // Only "tv" and "movie" rows touch media records and Trakt; for any other type the
            // method ends after the history write.
            if (playHistory.type == "tv") {
                val tvData = withContext(Dispatchers.IO) {
                    db.getTvDataDao().findBySourceFiles(playHistory.id)
                }
                tvData?.let {
                    setWatchedState(it, "tv", isSee, activity)
                    // An empty imdbId skips Trakt. Unwatching deletes the Trakt history for that
                    // season and episode, and watching sends a "stop" event at 100 percent.
                    if (it.imdbId.isNotEmpty())
                        if (!isSee) {
                            TraktTools.deleteTraktHistory(
                                it.imdbId,
                                "tv",
                                it.tvSeason,
                                it.tvEpisode,
                                activity
                            )

                        } else {
                            TraktTools.uploadTraktVideo(
                                "stop",
                                "tv",
                                imdbId = it.imdbId,
                                it.tvID,
                                season = it.tvSeason,
                                episode = it.tvEpisode,
                                100f,
                                title = it.tvEpisodeName,
                                year = it.videoYear,
                                activity,
                                ""
                            )
                        }
                }
            } else {
                if (playHistory.type == "movie") {
                    val movieData = withContext(Dispatchers.IO) {
                        db.getMovieDataDao().findBySourceFiles(playHistory.id)
                    }
                    movieData?.let {
                        setWatchedState(it, "movie", isSee, activity)
                        // Movies use the same Trakt calls with season and episode 0 and with
                        // videoId in place of tvID.
                        if (it.imdbId.isNotEmpty())
                            if (!isSee) {
                                TraktTools.deleteTraktHistory(
                                    it.imdbId,
                                    "movie",
                                    0,
                                    0,
                                    activity
                                )
                            } else {
                                TraktTools.uploadTraktVideo(
                                    "stop",
                                    "movie",
                                    imdbId = it.imdbId,
                                    it.videoId,
                                    season = 0,
                                    episode = 0,
                                    100f,
                                    title = it.videoName,
                                    year = it.videoYear,
                                    activity,
                                    ""
                                )
                            }
                    }

                }
            }

        }

        /**
         * Inserts the whole list locally. With isSync, a token and the sync setting, the same list
         * goes to insertOrUpdateServerList, which sends at most the first 50 rows;
         * getServerHistory calls this with isSync = false.
         */
        suspend fun saveHistoryList(
            context: Context,
            data: ArrayList<PlayHistoryData>,
            isSync: Boolean = true,
        ) {
            val db = AppDatabase.getDatabase(context)
            db.getPlayHistoryDao().insertAll(data)
            if (isSync) {
                val token = SpUtil.getString(context, "token", "")
                val account = SpUtil.getString(context, "account", "")
                val sync =
                    SpUtil.getBoolean(context, R.string.history_sync_by_af_server)
                if (token.isNotEmpty() && sync) {
                    insertOrUpdateServerList(
                        context,
                        data,
                        account,
                        token
                    )
                }
            }
        }

        /**
         * Deletes these rows locally (a file or source that is gone). With isSync, a stored token and
         * the history-sync setting, each row is deleted on the server too.
         */
        suspend fun removeHistory(context: Context, list: List<PlayHistoryData>, isSync: Boolean) {
            AppDatabase.getDatabase(context).getPlayHistoryDao().deleteAll(ArrayList(list))
            val token = SpUtil.getString(context, "token", "")
            // Server deletes go out one request per row, and each failure is swallowed on its own,
            // so one bad row does not stop the rest.
            if (isSync && token.isNotEmpty() && SpUtil.getBoolean(context, R.string.history_sync_by_af_server))
                list.forEach { deleteForServer(context, it.id, token) }
        }

        /**
         * Wraps the single row in a one-element list and delegates to the list form.
         */
        suspend fun removeHistory(context: Context, history: PlayHistoryData, isSync: Boolean) =
            removeHistory(context, listOf(history), isSync)


    }
}
