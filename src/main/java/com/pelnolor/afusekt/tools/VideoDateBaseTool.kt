/*
 * Marks whole movies, whole TV shows or one TV season as seen or unseen, and deletes them, by
 * working on the rows the app database returns for a video or show id. Each public method starts
 * its own coroutine on Dispatchers.IO and returns at once, so callers cannot wait for the work to
 * finish or see its result. The usual path loads every row that shares the id, then either changes
 * the rows' flags and writes them back or deletes them. It then looks up the play-history entries
 * that match those rows and passes them to syncPlayHistory, which hands them to
 * PlayHistoryTools.deleteHistory. Movie rows are matched to history by their sourceFiles, and TV
 * rows mostly by NameTools.getTvDataName.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.MediaSummary
import com.pelnolor.afusekt.bean.MediaSummaryWithVideoSource
import com.pelnolor.afusekt.bean.MovieAllData
import com.pelnolor.afusekt.bean.TvAllData
import com.pelnolor.afusekt.bean.TvAllMiniData
import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusekt.liveData.PlayHistoryData
import com.pelnolor.afusekt.liveData.TvData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds only a companion object, so every helper is called as VideoDateBaseTool.method(...)
 * without creating an instance.
 */
class VideoDateBaseTool {
    companion object{
        /**
         * Uses isTv to decide whether videoId is a TV show id or a movie videoId. Marking as seen
         * never touches play history. Marking as unseen gathers the matching history entries and
         * passes them on with isDelete set to false.
         */
        fun setVideoSeeStatusForAll(source: MediaSummaryWithVideoSource, context: Context, seen: Boolean){
            // A new scope is made on each call and its Job is not kept, so the work is not tied to
            // the caller's lifecycle and nothing waits for it.
            CoroutineScope(Dispatchers.IO).launch {
                if (source.isTv){
                    val ans = AppDatabase.getDatabase(context).getTvDataDao().findListByTvId(source.videoId)
                    for(item in ans){
                        item.finish = seen
                        item.see = seen
                        // TV rows have their progress cleared whether they are marked seen or
                        // unseen, so a show marked unseen starts again from zero.
                        item.progress = 0
                        item.progressTotal = 0
                        // Every row gets the same value, the number of rows loaded. For example, 8
                        // stored episodes marked unseen each get 8, and marked seen each get 0.
                        item.unplayedItemCount = if(seen) 0 else ans.size
                    }
                    // History lookups below use keys built from the in-memory rows, so they do not
                    // read back what this update wrote.
                    AppDatabase.getDatabase(context).getTvDataDao().updateAll(ans)
                    if (!seen){
                        val temp = arrayListOf<PlayHistoryData>()
                        for(i in ans){
                            // Rows with no history entry are skipped, so the list may be empty,
                            // and it is still passed to syncPlayHistory.
                            val history = AppDatabase.getDatabase(context).getPlayHistoryDao().findDataBySourceId(NameTools.getTvDataName(i))
                            if(history!=null) temp.add(history)
                        }
                        syncPlayHistory(temp,context,false)
                    }
                }else{
                    // For movies, every row with this videoId is changed together.
                    val ans = AppDatabase.getDatabase(context).getMovieDataDao().findListByVideoId(source.videoId)
                    for(item in ans){
                        item.finish = seen
                        // Movie rows only have finish and see changed. Unlike TV rows, no progress
                        // or unplayed counts are reset.
                        item.see = seen
                    }
                    AppDatabase.getDatabase(context).getMovieDataDao().updateAll(ans)
                    if (!seen){
                        val temp = arrayListOf<PlayHistoryData>()
                        for(i in ans){
                            // Movie history is looked up by the row's sourceFiles, not by a
                            // generated name.
                            val history = AppDatabase.getDatabase(context).getPlayHistoryDao().findDataBySourceId(i.sourceFiles)
                            if(history!=null) temp.add(history)
                        }
                        syncPlayHistory(temp,context,false)
                    }
                }
            }
        }

        /**
         * Same body as the MediaSummaryWithVideoSource overload, reading only isTv and videoId. A
         * change to one overload has to be repeated in the other to keep both inputs consistent.
         */
        fun setVideoSeeStatusForAll(source: MediaSummary, context: Context, seen: Boolean){
            CoroutineScope(Dispatchers.IO).launch {
                if (source.isTv){
                    val ans = AppDatabase.getDatabase(context).getTvDataDao().findListByTvId(source.videoId)
                    for(item in ans){
                        item.finish = seen
                        item.see = seen
                        item.progress = 0
                        item.progressTotal = 0
                        item.unplayedItemCount = if(seen) 0 else ans.size
                    }
                    AppDatabase.getDatabase(context).getTvDataDao().updateAll(ans)
                    if (!seen){
                        val temp = arrayListOf<PlayHistoryData>()
                        for(i in ans){
                            val history = AppDatabase.getDatabase(context).getPlayHistoryDao().findDataBySourceId(NameTools.getTvDataName(i))
                            if(history!=null) temp.add(history)
                        }
                        syncPlayHistory(temp,context,false)
                    }
                }else{
                    val ans = AppDatabase.getDatabase(context).getMovieDataDao().findListByVideoId(source.videoId)
                    for(item in ans){
                        item.finish = seen
                        item.see = seen
                    }
                    AppDatabase.getDatabase(context).getMovieDataDao().updateAll(ans)
                    if (!seen){
                        val temp = arrayListOf<PlayHistoryData>()
                        for(i in ans){
                            val history = AppDatabase.getDatabase(context).getPlayHistoryDao().findDataBySourceId(i.sourceFiles)
                            if(history!=null) temp.add(history)
                        }
                        syncPlayHistory(temp,context,false)
                    }
                }
            }
        }
        /**
         * Same as the movie branch of setVideoSeeStatusForAll, except that the history list is
         * passed with isDelete set to true.
         */
        fun setMovieSeeStatus(data: MovieAllData, context: Context, seen: Boolean){
            CoroutineScope(Dispatchers.IO).launch {
                val all = AppDatabase.getDatabase(context).getMovieDataDao().findListByVideoId(data.videoId)
                for(item in all){
                    item.finish = seen
                    item.see = seen
                }
                AppDatabase.getDatabase(context).getMovieDataDao().updateAll(all)
                if (!seen){
                    val temp = arrayListOf<PlayHistoryData>()
                    for(i in all){
                        val history = AppDatabase.getDatabase(context).getPlayHistoryDao().findDataBySourceId(i.sourceFiles)
                        if(history!=null) temp.add(history)
                    }
                    // The flag is passed through unchanged. What true does differently from false
                    // is decided inside PlayHistoryTools.deleteHistory.
                    syncPlayHistory(temp,context,true)
                }
            }
        }

        /**
         * Changes every episode row of tvID in memory, syncs history when marking as unseen, and
         * only then writes the rows. So the table keeps the old flags until the final updateAll.
         */
        fun setTvSeeStatus(context: Context, videoData: TvData, seen: Boolean){
            CoroutineScope(Dispatchers.IO).launch {
                val all = AppDatabase.getDatabase(context).getTvDataDao().findListByTvId(videoData.tvID)
                for(item in all){
                    item.finish = seen
                    item.see = seen
                    item.progress = 0
                    item.progressTotal = 0
                    // Same rule as the whole-show paths: each row gets the total row count when
                    // unseen, or 0 when seen.
                    item.unplayedItemCount = if(seen) 0 else all.size
                }
                if (!seen){
                    val temp = arrayListOf<PlayHistoryData>()
                    for(i in all){
                        val history = AppDatabase.getDatabase(context).getPlayHistoryDao().findDataBySourceId(NameTools.getTvDataName(i))
                        if(history!=null) temp.add(history)
                    }
                    // Runs before the rows are written. If this call throws, the updateAll below
                    // is not reached and the table keeps its earlier flags.
                    syncPlayHistory(temp,context,true)
                }
                // The only write of the changed rows in this method.
                AppDatabase.getDatabase(context).getTvDataDao().updateAll(all)
            }
        }

        /**
         * Same body as the TvData overload, keyed by TvAllData.tvID.
         */
        fun setTvSeeStatus(data: TvAllData, context: Context, seen: Boolean){
            CoroutineScope(Dispatchers.IO).launch {
                val all = AppDatabase.getDatabase(context).getTvDataDao().findListByTvId(data.tvID)
                for(item in all){
                    item.finish = seen
                    item.see = seen
                    item.progress = 0
                    item.progressTotal = 0
                    item.unplayedItemCount = if(seen) 0 else all.size
                }
                if (!seen){
                    val temp = arrayListOf<PlayHistoryData>()
                    for(i in all){
                        val history = AppDatabase.getDatabase(context).getPlayHistoryDao().findDataBySourceId(NameTools.getTvDataName(i))
                        if(history!=null) temp.add(history)
                    }
                    syncPlayHistory(temp,context,true)
                }
                AppDatabase.getDatabase(context).getTvDataDao().updateAll(all)
            }
        }

        /**
         * Same body as the TvData overload, keyed by TvAllMiniData.tvID.
         */
        fun setTvSeeStatus(data: TvAllMiniData, context: Context, seen: Boolean){
            CoroutineScope(Dispatchers.IO).launch {
                val all = AppDatabase.getDatabase(context).getTvDataDao().findListByTvId(data.tvID)
                for(item in all){
                    item.finish = seen
                    item.see = seen
                    item.progress = 0
                    item.progressTotal = 0
                    item.unplayedItemCount = if(seen) 0 else all.size
                }
                if (!seen){
                    val temp = arrayListOf<PlayHistoryData>()
                    for(i in all){
                        val history = AppDatabase.getDatabase(context).getPlayHistoryDao().findDataBySourceId(NameTools.getTvDataName(i))
                        if(history!=null) temp.add(history)
                    }
                    syncPlayHistory(temp,context,true)
                }
                AppDatabase.getDatabase(context).getTvDataDao().updateAll(all)
            }
        }

        /**
         * Same body as the MovieAllData overload: the rows are written first, then history is
         * synced with isDelete true.
         */
        fun setMovieSeeStatus(videoData: MovieData, context: Context, seen: Boolean){
            CoroutineScope(Dispatchers.IO).launch {
                val all = AppDatabase.getDatabase(context).getMovieDataDao().findListByVideoId(videoData.videoId)
                for(item in all){
                    item.finish = seen
                    item.see = seen
                }
                AppDatabase.getDatabase(context).getMovieDataDao().updateAll(all)
                if (!seen){
                    val temp = arrayListOf<PlayHistoryData>()
                    for(i in all){
                        val history = AppDatabase.getDatabase(context).getPlayHistoryDao().findDataBySourceId(i.sourceFiles)
                        if(history!=null) temp.add(history)
                    }
                    syncPlayHistory(temp,context,true)
                }
            }
        }

        /**
         * Deletes every movie row with this videoId. History keys are then read from the in-memory
         * rows that were already loaded, which stay usable after deleteAll.
         */
        fun deleteMovie(data: MovieAllData, context: Context){
            CoroutineScope(Dispatchers.IO).launch {
                val all = AppDatabase.getDatabase(context).getMovieDataDao().findListByVideoId(data.videoId)
                // An empty result passes an empty list here, and the history loop below then adds
                // nothing.
                AppDatabase.getDatabase(context).getMovieDataDao().deleteAll(all)
                val temp = arrayListOf<PlayHistoryData>()
                for(i in all){
                    val history = AppDatabase.getDatabase(context).getPlayHistoryDao().findDataBySourceId(i.sourceFiles)
                    if(history!=null) temp.add(history)
                }
                // Deleting a movie passes isDelete true, the same as marking it unseen through
                // setMovieSeeStatus.
                syncPlayHistory(temp,context,true)
            }
        }

        /**
         * Same body as the MovieAllData overload, keyed by MovieData.videoId.
         */
        fun deleteMovie(videoData: MovieData, context: Context){
            CoroutineScope(Dispatchers.IO).launch {
                val all = AppDatabase.getDatabase(context).getMovieDataDao().findListByVideoId(videoData.videoId)
                AppDatabase.getDatabase(context).getMovieDataDao().deleteAll(all)
                val temp = arrayListOf<PlayHistoryData>()
                for(i in all){
                    val history = AppDatabase.getDatabase(context).getPlayHistoryDao().findDataBySourceId(i.sourceFiles)
                    if(history!=null) temp.add(history)
                }
                syncPlayHistory(temp,context,true)
            }
        }

        /**
         * Deletes every episode row of tvID, then collects each row's history by
         * NameTools.getTvDataName and passes it on with isDelete false.
         */
        fun deleteTv(videoData: TvData, context: Context){
            CoroutineScope(Dispatchers.IO).launch {
                val all = AppDatabase.getDatabase(context).getTvDataDao().findListByTvId(videoData.tvID)
                AppDatabase.getDatabase(context).getTvDataDao().deleteAll(all)
                val temp = arrayListOf<PlayHistoryData>()
                for(i in all){
                    val history = AppDatabase.getDatabase(context).getPlayHistoryDao().findDataBySourceId(NameTools.getTvDataName(i))
                    if(history!=null) temp.add(history)
                }
                syncPlayHistory(temp,context,false)
            }
        }

        /**
         * Same body as the TvData overload, keyed by TvAllData.tvID.
         */
        fun deleteTv(data: TvAllData, context: Context){
            CoroutineScope(Dispatchers.IO).launch {
                val all = AppDatabase.getDatabase(context).getTvDataDao().findListByTvId(data.tvID)
                AppDatabase.getDatabase(context).getTvDataDao().deleteAll(all)
                val temp = arrayListOf<PlayHistoryData>()
                for(i in all){
                    val history = AppDatabase.getDatabase(context).getPlayHistoryDao().findDataBySourceId(NameTools.getTvDataName(i))
                    if(history!=null) temp.add(history)
                }
                syncPlayHistory(temp,context,false)
            }
        }

        /**
         * Same body as the TvData overload, keyed by TvAllMiniData.tvID.
         */
        fun deleteTv(data: TvAllMiniData, context: Context){
            CoroutineScope(Dispatchers.IO).launch {
                val all = AppDatabase.getDatabase(context).getTvDataDao().findListByTvId(data.tvID)
                AppDatabase.getDatabase(context).getTvDataDao().deleteAll(all)
                val temp = arrayListOf<PlayHistoryData>()
                for(i in all){
                    val history = AppDatabase.getDatabase(context).getPlayHistoryDao().findDataBySourceId(NameTools.getTvDataName(i))
                    if(history!=null) temp.add(history)
                }
                syncPlayHistory(temp,context,false)
            }
        }

        /**
         * Picks which rows to delete from what the summary carries. A non-empty videoId is used as
         * the key, and an empty one falls back to a file-based lookup.
         */
        fun deleteVideoForAll(videoData: MediaSummary, context: Context){
            CoroutineScope(Dispatchers.IO).launch {
                if(videoData.isTv){
                    // Example: with videoId "" the show's rows are found with
                    // findListByFileName(fileName) instead of by TV id.
                    val all = if (videoData.videoId.isNotEmpty()) AppDatabase.getDatabase(context).getTvDataDao().findListByTvId(videoData.videoId) else AppDatabase.getDatabase(context).getTvDataDao().findListByFileName(
                        videoData.fileName)
                    AppDatabase.getDatabase(context).getTvDataDao().deleteAll(all)
                    val temp = arrayListOf<PlayHistoryData>()
                    for(i in all){
                        val history = AppDatabase.getDatabase(context).getPlayHistoryDao().findDataBySourceId(i.sourceFiles)
                        if(history!=null) temp.add(history)
                    }
                    syncPlayHistory(temp,context,false)
                }else{
                    // takeIf gives null for an empty videoId, so let is skipped and the Elvis
                    // operator falls back to findListBySourceFiles. With a non-empty id, the
                    // fallback runs only if the videoId query itself yields null.
                    val all =
                        videoData.videoId.takeIf { it.isNotEmpty() }?.let { AppDatabase.getDatabase(context).getMovieDataDao().findListByVideoId(it) } ?:AppDatabase.getDatabase(context).getMovieDataDao().findListBySourceFiles(videoData.sourceFiles)
                    val history = arrayListOf<PlayHistoryData>()
                    for (i in all){
                        // The safe-call let adds only the history entries that were found, so rows
                        // without history are dropped from the list.
                        AppDatabase.getDatabase(context).getPlayHistoryDao().findDataBySourceId(i.sourceFiles)?.let { history.add(it) }
                    }
                    // In the movie branch, history is synced before the rows are deleted, the
                    // reverse of the TV branch. Both branches work from the rows loaded before any
                    // change.
                    syncPlayHistory(history,context,false)
                    AppDatabase.getDatabase(context).getMovieDataDao().deleteAll(all)
                }
            }
        }

        /**
         * Same selection rules as the MediaSummary overload. Here the TV branch looks up history
         * by NameTools.getTvDataName.
         */
        fun deleteVideoForAll(source: MediaSummaryWithVideoSource, context: Context){
            CoroutineScope(Dispatchers.IO).launch {
                if(source.isTv){
                    // Example: an empty videoId makes takeIf yield null, so
                    // findListByFileName(source.fileName) supplies the rows.
                    val all = source.videoId.takeIf { it.isNotEmpty() }?.let { AppDatabase.getDatabase(context).getTvDataDao().findListByTvId(source.videoId) }?: AppDatabase.getDatabase(context).getTvDataDao().findListByFileName(source.fileName)
                    AppDatabase.getDatabase(context).getTvDataDao().deleteAll(all)
                    val temp = arrayListOf<PlayHistoryData>()
                    for(i in all){
                        val history = AppDatabase.getDatabase(context).getPlayHistoryDao().findDataBySourceId(NameTools.getTvDataName(i))
                        if(history!=null) temp.add(history)
                    }
                    syncPlayHistory(temp,context,false)
                }else{
                    // Same empty-id fallback to findListBySourceFiles as in the MediaSummary
                    // overload.
                    val all =
                        source.videoId.takeIf { it.isNotEmpty() }?.let { AppDatabase.getDatabase(context).getMovieDataDao().findListByVideoId(it) } ?:AppDatabase.getDatabase(context).getMovieDataDao().findListBySourceFiles(
                            source.sourceFiles)
                    val history = arrayListOf<PlayHistoryData>()
                    for (i in all){
                        AppDatabase.getDatabase(context).getPlayHistoryDao().findDataBySourceId(i.sourceFiles)?.let { history.add(it) }
                    }
                    // History is handed over before deleteAll, while the rows still exist in the
                    // table.
                    syncPlayHistory(history,context,false)
                    AppDatabase.getDatabase(context).getMovieDataDao().deleteAll(all)
                }
            }
        }

        /**
         * A single point through which every method passes its collected history. It is declared
         * suspend, so it is only called from inside the launched coroutines. The list and flag are
         * forwarded unchanged, including when the list is empty.
         */
        private suspend fun syncPlayHistory(list: ArrayList<PlayHistoryData>, context: Context, isDelete: Boolean){
            PlayHistoryTools.deleteHistory(context,list,isDelete)
        }

        /**
         * Works on one season instead of the whole show. It clears finish, see and progress but
         * leaves unplayedItemCount as stored, unlike the whole-show methods.
         */
        fun tvSeasonFinishStatus(context: Context, data: TvData, seen: Boolean){
            CoroutineScope(Dispatchers.IO).launch {
                // Season is passed first and the show id second, so only rows that match both are
                // loaded.
                val all = AppDatabase.getDatabase(context).getTvDataDao().findBySeasonAndSource(data.tvSeason,data.tvID)
                for(item in all){
                    item.finish = seen
                    item.see = seen
                    item.progress = 0
                    item.progressTotal = 0
                }
                if (!seen){
                    val temp = arrayListOf<PlayHistoryData>()
                    for(i in all){
                        val history = AppDatabase.getDatabase(context).getPlayHistoryDao().findDataBySourceId(NameTools.getTvDataName(i))
                        if(history!=null) temp.add(history)
                    }
                    // Season-level unmarking uses isDelete true, matching setTvSeeStatus rather
                    // than the whole-show setVideoSeeStatusForAll.
                    syncPlayHistory(temp,context,true)
                }
                // Written after the history sync, so a failure in the sync leaves the season's
                // rows unchanged in the table.
                AppDatabase.getDatabase(context).getTvDataDao().updateAll(all)

            }
        }
    }
}
