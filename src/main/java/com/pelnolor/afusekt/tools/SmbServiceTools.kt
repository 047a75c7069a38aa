/*
 * Walks an SMB share folder by folder and matches each file against TV and movie rows in the Room
 * database. It also checks whether a row's SMB file still exists, and downloads one SMB file into
 * the cache. getAllVideoDataSmb records every file path in the shared processedPaths list. Known
 * files whose path changed are updated through DatabaseUpdateTask, and new video files go to
 * VideoInfoGetUtil. Later episodes of an already looked-up show in the same folder are collected
 * and inserted in one batch at the end. The share URL is the part of VideoSource.id before the
 * first "*".
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.TvCheckData
import com.pelnolor.afusekt.bean.TvJudgeData
import com.pelnolor.afusekt.bean.VideoCheckData
import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.liveData.VideoSource
import jcifs.smb.SmbException
import jcifs.smb.SmbFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.util.Date

class SmbServiceTools {
    companion object{
        /**
         * Lives in the companion, so it keeps growing across every call and recursion; nothing
         * here clears it. Every non-folder entry is added before any database check, including
         * files that end up skipped.
         */
        val processedPaths = mutableListOf<String>()
        /**
         * Subfolders are handled by recursion before the loop moves on, and the same videoDatas
         * and movieDatas reach every depth. Only SmbException is caught here; any other exception
         * reaches the caller.
         */
        suspend fun getAllVideoDataSmb(context: Context,source: VideoSource,url:String,seriesTmdbId:String="",videoDatas:List<TvData> = mutableListOf<TvData>(),movieDatas:List<MovieData> = mutableListOf<MovieData>(),isRefresh:Boolean=false) {
            try {
                val mDatabase = AppDatabase.getDatabase(context)
                // For an id such as "a*b" this yields "a"; an id without "*" is used whole.
                val smbUrl = source.id.split("*")[0]
                //开始查文件
                val list = withContext(Dispatchers.IO) {
                    // If list() gives null the function returns without doing anything. Names
                    // containing "/" are treated as folders and appended to url, so url must
                    // already end with a separator.
                    SmbConnection.getInstance().createSmbFile(url,smbUrl,source.account,source.pass).list()
                }?:return
                // Holds the episode files collected in this folder only. The first entry's title
                // and year drive the show lookup.
                val judgeDatas = mutableListOf<TvJudgeData>()
                // Set at most once per call, the first time a show row is found for judgeDatas[0].
                var checkData:TvCheckData? = null
                list.forEach {
                    if(it.contains("/")){
                        // A TMDB id is read from the subfolder name only when no id was inherited;
                        // once set, it passes down to all deeper folders.
                        getAllVideoDataSmb(
                            context,
                            source,
                            url+it,
                            if (seriesTmdbId.isEmpty()) VideoMetadataParser.extractTmdbId(it) else seriesTmdbId,
                            videoDatas,
                            movieDatas,
                            isRefresh
                        )
                    }else{
                        val filePath = "${url}${it}"
                        // The preloaded lists are used only when both are non-empty; otherwise
                        // each file costs a DAO query. Matching compares sourceFiles with the bare
                        // file name, so the same name in another folder matches the same row.
                        val videoCheckData = if(videoDatas.isNotEmpty() && movieDatas.isNotEmpty()){
                            // Names accepted by isVideoFileName are searched among TV rows, all
                            // others among movie rows.
                            val findFile = if(NameTools.isVideoFileName(it)){
                                videoDatas.firstOrNull { item-> item.sourceFiles == it }
                            }else{
                                movieDatas.firstOrNull { item-> item.sourceFiles == it }
                            }
                            when (findFile) {
                                is MovieData -> {
                                    VideoCheckData(
                                        id = findFile.id,
                                        sourceFiles = findFile.sourceFiles,
                                        path = findFile.path,
                                        isTv = false
                                    )
                                }
                                is TvData -> {
                                    VideoCheckData(
                                        id = findFile.id,
                                        sourceFiles = findFile.sourceFiles,
                                        path = findFile.path,
                                        isTv = true
                                    )
                                }
                                else -> {
                                    null
                                }
                            }
                        }else{
                            if(NameTools.isVideoFileName(it)){
                                mDatabase.getTvDataDao().checkBySourceId(it)
                            }else{
                                //检查电影信息
                                mDatabase.getMovieDataDao().checkBySourceId(it)
                            }
                        }
                        //加入列表进行处理
                        processedPaths.add(filePath)
                        if(videoCheckData != null){
                            // The file is still where the row says, so nothing changes. A
                            // different path means the row's file now lives here: its play history
                            // is re-pointed to this SMB path and source, then the row is updated
                            // in a transaction.
                            if(videoCheckData.path == filePath)return@forEach
                            val updateHistory = mDatabase.getPlayHistoryDao().findDataBySourceId(videoCheckData.sourceFiles)
                            val isTv = NameTools.isVideoFileName(it)
                            withContext(Dispatchers.IO) {
                                if (updateHistory != null) {
                                    updateHistory.path = filePath
                                    updateHistory.sourceType = "SMB"
                                    updateHistory.sourceId = source.id
                                    PlayHistoryTools.updateHistory(context, updateHistory, false)
                                }
                                // runInTransaction takes a Runnable, so DatabaseUpdateTask runs
                                // all its writes as one unit on this IO context.
                                mDatabase.runInTransaction(
                                    DatabaseUpdateTask(
                                        isTv,
                                        mDatabase,
                                        videoCheckData,
                                        it,
                                        context,
                                        source,
                                        filePath,
                                        seriesTmdbId,
                                        isRefresh,
                                        0
                                    )
                                )
                            }
                        }else if(NameTools.isVideoType(NameTools.getFileExtension(it))){
                            // Only video files become rows: getVideoInfo drops the others, the episode batch below takes what it is given.
                            if(!NameTools.isVideoFileName(it)){
                                VideoInfoGetUtil.getInstance().getVideoInfo(it,context,source.sourceType,source.id,filePath, tmdbId = seriesTmdbId, replace = isRefresh)
                            }else{
                                // A non-empty list means an earlier episode in this folder already
                                // went through the full fetch.
                                if(judgeDatas.isNotEmpty()){
                                    //同一剧集的后续文件先记录, 最后批量写入
                                    if(checkData == null){
                                        // Uses the first collected file's title and year. If no
                                        // row is found, checkData stays null and the lookup is
                                        // repeated for the next episode.
                                        checkData = withContext(Dispatchers.IO){
                                            AppDatabase.getDatabase(context).getTvDataDao().checkBySourceAndPath(NameTools.extractSearchTitle(judgeDatas[0].fileName),NameTools.extractDisplayYear(judgeDatas[0].fileName))
                                        }
                                    }
                                    val mark = VideoMetadataParser.parseSeasonEpisode(it)
                                    val sameShow = judgeDatas.firstOrNull { item -> NameTools.extractSearchTitle(item.fileName) == NameTools.extractSearchTitle(it) }
                                    // Batched only when the title matches a collected file, a
                                    // season and episode parse, and the show row exists. For
                                    // example, after "Show.S01E01.mkv" creates its row,
                                    // "Show.S01E02.mkv" is batched; a file of another show is
                                    // fetched on its own.
                                    if(sameShow != null && mark != null && checkData != null){
                                        judgeDatas.add(TvJudgeData(it, filePath, seriesTmdbId))
                                    }else{
                                        VideoInfoGetUtil.getInstance().getVideoInfo(it,context,source.sourceType,source.id,filePath,tmdbId = seriesTmdbId, replace = isRefresh)
                                    }
                                }else{
                                    // The first episode gets a full fetch so a show row can exist
                                    // for later lookups. It is also put in judgeDatas, so the
                                    // batch after the loop includes it too.
                                    val data = VideoMetadataParser.parseSeasonEpisode(it)
                                    VideoInfoGetUtil.getInstance().getVideoInfo(it,context,source.sourceType,source.id,filePath,tmdbId = seriesTmdbId, replace = isRefresh)
                                    if(data != null){
                                        judgeDatas.add(TvJudgeData(it, filePath, seriesTmdbId))
                                    }
                                }
                            }
                        }
                    }
                }
                //处理电视剧信息更新
                val tvCheckData = checkData
                // The batch is written only if the show row was found. Episodes then copy its
                // tvID, name, genres and artwork, while overview, air date, vote and episode name
                // stay empty.
                if(tvCheckData != null){
                    val infoList = mutableListOf<TvData>()
                    judgeDatas.forEach {
                        infoList.add(
                            TvData(
                                0,
                                it.fileName,
                                NameTools.extractSearchTitle(it.fileName),
                                source.sourceType,
                                source.id,
                                NameTools.extractDisplayYear(it.fileName),
                                tvCheckData.tvID,
                                tvCheckData.tvName,
                                NameTools.getSeasonNumber(it.fileName),
                                NameTools.getEpisodeNumber(it.fileName),
                                tvCheckData.genreIds,
                                tvCheckData.posterPath,
                                tvCheckData.backdropPath,
                                overview = "",
                                firstAirDate = "",
                                voteAverage = 0.0,
                                tvEpisodeName = "",
                                path = it.videoPath,
                                date = Date().time,
                                show = true,
                                see = false,
                                collection = false,
                                tmdbid = it.tmdbId
                            )
                        )
                    }
                    AppDatabase.getDatabase(context).getTvDataDao().insertAll(infoList)
                }
            } catch (e: SmbException) {
                // Only logged. Rows written before the failure stay in the database.
                e.printStackTrace()
            }
        }
        
        /**
         * Only TvData and MovieData are handled; any other type gives an empty path and no row is
         * touched. When the SMB file is gone, the row is deleted and any play history found by its
         * sourceFiles is saved again through PlayHistoryTools.
         */
        suspend fun syncSmbFile(info:Any,source:VideoSource,database: AppDatabase,context: Context){
            val file = SmbConnection.getInstance().createSmbFile(when (info) {
                is TvData -> info.path
                is MovieData -> info.path
                else -> ""
            },source.id.split("*")[0],source.account,source.pass)
            if(!file.exists()){
                withContext(Dispatchers.IO){
                    if(info is TvData){
                        database.getTvDataDao().delete(info)
                        val history = database.getPlayHistoryDao().findDataBySourceId(info.sourceFiles)
                        if(history != null){
                            //再次添加
                            PlayHistoryTools.saveHistory(context,history,false)
                        }
                    }
                    if(info is MovieData){
                        database.getMovieDataDao().delete(info)
                        val history = database.getPlayHistoryDao().findDataBySourceId(info.sourceFiles)
                        if(history != null){
                            //再次添加
                            PlayHistoryTools.saveHistory(context,history,false)
                        }
                    }
                }

            }
        }

        /**
         * 下载SMB文件到本地, 返回本地文件, 取消或失败时返回null
         * */
        suspend fun getFile(context: Context,fileName:String,url:String,onProgressUpdate: (Int) -> Unit,onTaskCancel:()->Boolean = {true}): File? {
            // Copies into the app cache dir under fileName. onTaskCancel is asked before each
            // chunk is written, and returning false stops the copy with null. The default always
            // returns true, so without it the copy runs to the end.
            val file = withContext(Dispatchers.IO){
                val filePath = NameTools.normalizePath(NameTools.getCacheDirPath(context)+File.separator+fileName)
                val file = File(filePath)
                try {
                    if(!file.exists()){
                        file.createNewFile()
                    }
                    // Unlike the other methods, this is built straight from url, without
                    // SmbConnection or the source's account and password.
                    val smbFile = SmbFile(url)
                    if(smbFile.exists()){
                        val input = smbFile.inputStream
                        input.use { inp ->
                            val output = FileOutputStream(file)
                            output.use { out ->
                                val totalSize = smbFile.length() // 获取文件总大小
                                val buffer = ByteArray(8192)
                                var bytesRead: Int
                                var totalBytesRead: Long = 0
                                // An empty remote file never enters the loop, so no progress is
                                // reported and the empty local file is returned.
                                while (inp.read(buffer).also { bytesRead = it } != -1) {
                                    if(!onTaskCancel()){
                                        // Returning from inside both use blocks still closes the
                                        // input and output streams.
                                        return@withContext null
                                    }
                                    out.write(buffer, 0, bytesRead)
                                    totalBytesRead += bytesRead
                                    withContext(Dispatchers.Main) {
                                        // Reported on Main after each chunk of up to 8192 bytes.
                                        // For example, 8192 of 16384 bytes read gives 50.
                                        val percent = (totalBytesRead * 100 / totalSize).toInt()
                                        onProgressUpdate(percent)
                                    }
                                }
                            }
                        }
                        return@withContext file
                    }
                    // The remote file does not exist.
                    return@withContext null
                }catch (e:Exception){
                    // Any failure during the copy removes the local file, and the call returns
                    // null.
                    file.delete()
                }
                return@withContext null
            }
            return file
        }
    }

}
