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
        val processedPaths = mutableListOf<String>()
        /**
         * Scans one SMB directory and recurses into subdirectories. A known file that has moved
         * gets its records and play history re-pointed, and an unknown file gets its info fetched.
         * Episodes of a show after the first are batched and inserted at the end.
         */
        suspend fun getAllVideoDataSmb(context: Context,source: VideoSource,url:String,seriesTmdbId:String="",videoDatas:List<TvData> = mutableListOf<TvData>(),movieDatas:List<MovieData> = mutableListOf<MovieData>(),isRefresh:Boolean=false) {
            try {
                val mDatabase = AppDatabase.getDatabase(context)
                // The SMB base is the part of the address before the first "*". With no "*", the
                // whole address is used.
                val smbUrl = source.address.split("*")[0]
                //开始查文件
                val list = withContext(Dispatchers.IO) {
                    SmbConnection.getInstance().createSmbFile(url,smbUrl,source.userName,source.password).list()
                }?:return
                val judgeDatas = mutableListOf<TvJudgeData>()
                var checkData:TvCheckData? = null
                list.forEach {
                    if(it.contains("/")){
                        getAllVideoDataSmb(
                            context,
                            source,
                            url+it,
                            if (seriesTmdbId.isEmpty()) VideoMetadataParser.extractTmdbId(it) else seriesTmdbId
                        )
                    }else{
                        val filePath = "${url}${it}"
                        // The in-memory lists are searched only when both are non-empty. Otherwise
                        // the record is looked up in the database by bare file name.
                        val videoCheckData = if(videoDatas.isNotEmpty() && movieDatas.isNotEmpty()){
                            val findFile = if(NameTools.isTvFile(it)){
                                videoDatas.firstOrNull { item-> item.fullPath() == filePath }
                            }else{
                                movieDatas.firstOrNull { item-> item.fullPath() == filePath }
                            }
                            when (findFile) {
                                is MovieData -> {
                                    VideoCheckData(
                                        id = findFile.id,
                                        sourceFiles = findFile.sourceFiles,
                                        path = findFile.fullPath(),
                                        isTv = false
                                    )
                                }
                                is TvData -> {
                                    VideoCheckData(
                                        id = findFile.id,
                                        sourceFiles = findFile.sourceFiles,
                                        path = findFile.fullPath(),
                                        isTv = true
                                    )
                                }
                                else -> {
                                    null
                                }
                            }
                        }else{
                            if(NameTools.isTvFile(it)){
                                mDatabase.getTvDataDao().checkBySourceId(it)
                            }else{
                                //检查电影信息
                                mDatabase.getMovieDataDao().checkBySourceId(it)
                            }
                        }
                        //加入列表进行处理
                        processedPaths.add(filePath)
                        if(videoCheckData != null){
                            // The record already points at this path, so nothing has moved and the
                            // file is skipped.
                            if(videoCheckData.getPath() == filePath)return@forEach
                            // The record exists under another path, so the file moved. Play
                            // history matched by sourceFiles is re-bound to the new SMB path
                            // before the records are updated in one transaction.
                            val updateHistory = mDatabase.getPlayHistoryDao().findDataBySourceId(videoCheckData.getSourceFiles())
                            val isTv = NameTools.isTvFile(it)
                            withContext(Dispatchers.IO) {
                                if (updateHistory != null) {
                                    updateHistory.filePath = filePath
                                    updateHistory.sourceType = "SMB"
                                    updateHistory.sourceAddress = source.address
                                    PlayHistoryTools.updateHistory(context, updateHistory, false)
                                }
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
                                        isRefresh
                                    )
                                )
                            }
                        }else{
                            if(!NameTools.isTvFile(it)){
                                VideoInfoGetUtil.getInstance().fetchVideoInfo(it,context,source.sourceType(),source.sourceAddress(),filePath, onlineTmdbID = seriesTmdbId, refreshMetadata = isRefresh)
                            }else{
                                // Only the first valid episode in this directory is fetched
                                // online. Later files of the same show with a valid episode mark
                                // are queued and written from cached show data.
                                if(judgeDatas.isNotEmpty()){
                                    //同一剧集的后续文件先记录, 最后批量写入
                                    if(checkData == null){
                                        // This is looked up once per call, from the first queued
                                        // file's show name and search key. It is then reused for
                                        // every queued episode.
                                        checkData = withContext(Dispatchers.IO){
                                            AppDatabase.getDatabase(context).getTvDataDao().findTvCheckData(NameTools.parseShowName(it),NameTools.parseSearchKey(it))
                                        }
                                    }
                                    val mark = NameTools.parseEpisodeMark(it)
                                    // A file whose show differs from all queued ones, or whose
                                    // episode mark is invalid, is fetched individually.
                                    val sameShow = judgeDatas.firstOrNull { item -> NameTools.parseShowName(item.getFileName()) == NameTools.parseShowName(it) }
                                    if(sameShow != null && NameTools.isValidEpisodeMark(mark)){
                                        judgeDatas.add(TvJudgeData(it, filePath, seriesTmdbId))
                                    }else{
                                        VideoInfoGetUtil.getInstance().fetchVideoInfo(it,context,source.sourceType(),source.sourceAddress(),filePath,onlineTmdbID = seriesTmdbId, refreshMetadata = isRefresh)
                                    }
                                }else{
                                    val data = NameTools.parseEpisodeMark(it)
                                    VideoInfoGetUtil.getInstance().fetchVideoInfo(it,context,source.sourceType(),source.sourceAddress(),filePath,onlineTmdbID = seriesTmdbId, refreshMetadata = isRefresh)
                                    if(NameTools.isValidEpisodeMark(data)){
                                        judgeDatas.add(TvJudgeData(it, filePath, seriesTmdbId))
                                    }
                                }
                            }
                        }
                    }
                }
                //处理电视剧信息更新
                val tvCheckData = checkData
                // With no cached show data, the queued episodes are not inserted.
                if(tvCheckData != null){
                    val infoList = mutableListOf<TvData>()
                    judgeDatas.forEach {
                        infoList.add(
                            TvData(
                                fileName = it.getFileName(),
                                fileType = NameTools.parseShowName(it.getFileName()),
                                fileSold = source.sourceType(),
                                fileSource = source.sourceAddress(),
                                demoUrl = NameTools.parseSearchKey(it.getFileName()),
                                TvId = tvCheckData.getTvID(),
                                tvName = tvCheckData.getTvName(),
                                seasonNumber = NameTools.parseSeason(it.getFileName()),
                                transNumber = NameTools.parseEpisode(it.getFileName()),
                                genreId = tvCheckData.getGenreIds(),
                                posterPath = tvCheckData.getPosterPath(),
                                backdropPath = tvCheckData.getBackdropPath(),
                                originalTitle = "",
                                overview = "",
                                voteAverage = 0.0,
                                releaseData = "",
                                videoPath = it.getVideoPath(),
                                addTime = Date().time,
                                saveTime = true,
                                tmdbID = it.getTmdbId()
                            )
                        )
                    }
                    // All batched episodes are inserted at once. Metadata fields that the show
                    // lookup does not carry are left empty or zero.
                    AppDatabase.getDatabase(context).getTvDataDao().insertAll(infoList)
                }
            } catch (e: SmbException) {
                e.printStackTrace()
            }
        }
        
        /**
         * If the entry's SMB file no longer exists, its database record is deleted and any
         * matching play history is saved again. Types other than TvData or MovieData yield an
         * empty path.
         */
        suspend fun syncSmbFile(info:Any,source:VideoSource,database: AppDatabase,context: Context){
            val file = SmbConnection.getInstance().createSmbFile(when (info) {
                is TvData -> info.smbPath
                is MovieData -> info.smbPath
                else -> ""
            },source.address.split("*")[0],source.userName,source.password)
            if(!file.exists()){
                withContext(Dispatchers.IO){
                    if(info is TvData){
                        database.getTvDataDao().delete(info)
                        val history = database.getPlayHistoryDao().findDataBySourceId(info.sourceFiles)
                        if(history != null){
                            //再次添加
                            PlayHistoryTools.saveHistory(context,history,isFirst = false)
                        }
                    }
                    if(info is MovieData){
                        database.getMovieDataDao().delete(info)
                        val history = database.getPlayHistoryDao().findDataBySourceId(info.sourceFiles)
                        if(history != null){
                            //再次添加
                            PlayHistoryTools.saveHistory(context,history,isFirst = false)
                        }
                    }
                }

            }
        }

        /**
         * 下载SMB文件到本地, 返回本地文件, 取消或失败时返回null
         * */
        suspend fun getFile(context: Context,fileName:String,url:String,onProgressUpdate: (Int) -> Unit,onTaskCancel:()->Boolean = {true}): File? {
            val file = withContext(Dispatchers.IO){
                val filePath = NameTools.normalizePath(NameTools.getCachePath(context)+File.separator+fileName)
                val file = File(filePath)
                try {
                    if(!file.exists()){
                        // An empty cache file is created before the download, so it already exists
                        // if a later step fails.
                        file.createNewFile()
                    }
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
                                while (inp.read(buffer).also { bytesRead = it } != -1) {
                                    // onTaskCancel returning false stops the copy and returns
                                    // null. The default always continues.
                                    if(!onTaskCancel()){
                                        return@withContext null
                                    }
                                    out.write(buffer, 0, bytesRead)
                                    totalBytesRead += bytesRead
                                    // Progress is posted on the main thread once per 8 KB chunk.
                                    withContext(Dispatchers.Main) {
                                        // The percentage is computed from bytes read so far. For
                                        // example, 4096 of 8192 bytes gives 50.
                                        val percent = (totalBytesRead * 100 / totalSize).toInt()
                                        onProgressUpdate(percent)
                                    }
                                }
                            }
                        }
                        return@withContext file
                    }
                    return@withContext null
                }catch (e:Exception){
                    // Any failure removes the cache file, and the function returns null.
                    file.delete()
                }
                return@withContext null
            }
            return file
        }
    }

}
