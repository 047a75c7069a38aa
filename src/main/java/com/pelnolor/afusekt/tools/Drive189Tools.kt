/*
 * Walks a cloud drive's folder tree page by page through Drive189Client, recursing into each
 * folder. For each unseen video file it calls VideoInfoGetUtil, batches episode files that match a
 * stored TV record for one insert, and updates stored records whose file name changed. A separate
 * sync walk only collects video file ids, and a subtitle search sorts one folder's files into two
 * caller lists. Link lookups run on the IO dispatcher, turn failures into null and show errors on
 * the main thread. One shared instance comes from the companion object, and nothing in the class
 * clears its id lists, so they grow across calls.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.SubtitleBean
import com.pelnolor.afusekt.bean.TvCheckData
import com.pelnolor.afusekt.bean.TvJudgeData
import com.pelnolor.afusekt.bean.VideoCheckData
import com.pelnolor.afusekt.bean.drive189.Drive189Bean
import com.pelnolor.afusekt.bean.drive189.Drive189DownloadUrl
import com.pelnolor.afusekt.bean.drive189.Drive189VideoPlayUrl
import com.pelnolor.afusekt.bean.drive189.FileListAOFile
import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.mainView.activity.CoroutineContextFunction
import com.pelnolor.afusekt.tools.drive189Tools.Drive189Client
import com.google.gson.Gson

import java.io.File
import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 天翼云盘工具类
 */
class Drive189Tools {

    /**
     * Every file id (not folder id) that getAllData reaches, across all recursive calls and pages,
     * because they all run on the same instance.
     */
    val visitedIds = arrayListOf<String>()
    /**
     * Ids of files with a video extension found by getAllDataWithSync, filled the same way across
     * recursion and pages.
     */
    val syncIds = arrayListOf<String>()

    /**
     * 获取天翼云盘所有文件
     */
    suspend fun getAllData(
        client: Drive189Client,
        searchText: String,
        pageIndex: Int,
        videoSource: VideoSource,
        appContext: Context,
        mediaId: String = "",
        isOnlySubtitle: Boolean = false,
        previousParentPath: String = "",
        mediaList: List<TvData> = arrayListOf(),
        searchResult: List<MovieData> = arrayListOf()
    ) {
        val db = AppDatabase.getDatabase(appContext)
        // Display path of the current folder, grown by "/" plus a folder name per level, so ""
        // becomes "/Show" and then "/Show/S01".
        val parentPath = previousParentPath
        // searchText is passed as the folder id here. A null result, which getFileList gives on
        // any exception, ends this folder, including its later pages, without any message.
        val fileListData = getFileList(client, pageIndex.toString(), searchText)
            ?: return
        var tmpTvJudgeData: TvJudgeData
        // Episode files held back from this page for one batch insert; the first entry is the
        // anchor whose title and year pick the TV record.
        var tvJudgeDataList = arrayListOf<TvJudgeData>()
        // TV record looked up from the anchor's name; while it stays null no batch is inserted.
        var tvCheckCache: TvCheckData? = null

        // 合并文件夹与文件列表
        val itemList = arrayListOf<FileListAOFile>().apply {
            addAll(fileListData.fileListAO.folderList)
            addAll(fileListData.fileListAO.fileList)
        }

        // 逐个处理文件
        for (item in itemList) {
            // A non-null fileCount marks a folder; every other entry is treated as a file.
            if (item.fileCount != null) {
                // 文件夹
                delay(1000)
                var newMediaId: String = mediaId
                // mediaId passes down from the nearest ancestor that had one. It is only taken
                // from a folder name while still empty, so the first folder that yields an id
                // fixes it for its whole subtree.
                if (mediaId.isEmpty()) {
                    newMediaId = VideoMetadataParser.extractTmdbId(item.name)
                }
                // Recurses on page 1 of the folder's id. mediaList and searchResult are left at
                // their empty defaults, so files below this level are always looked up in the
                // database.
                getAllData(client, item.id, 1, videoSource, appContext, newMediaId, isOnlySubtitle, parentPath + "/" + item.name)
            } else {
                val isVideoType = NameTools.isVideoFileName(item.name)
                var existingData: VideoCheckData? = null
                // The in-memory lists are used only when both are non-empty; a match is an entry
                // whose path equals the file id.
                if (mediaList.isNotEmpty() && searchResult.isNotEmpty()) {
                    existingData = if (isVideoType) {
                        val tvData = mediaList.firstOrNull { it.path == item.id }
                        tvData?.let { VideoCheckData(it.id, it.sourceFiles, it.path, true) }
                    } else {
                        val movieData = searchResult.firstOrNull { it.path == item.id }
                        movieData?.let { VideoCheckData(it.id, it.sourceFiles, it.path, false) }
                    }
                } else {
                    existingData = if (isVideoType) {
                        db.getTvDataDao().checkByPaths(item.id, videoSource.id)
                    } else {
                        db.getMovieDataDao().checkVideoByKeys(item.id, videoSource.id)
                    }
                }

                // Recorded before the branch, so known and new files alike end up in visitedIds.
                visitedIds.add(item.id)
                if (existingData == null) {
                    if (!isVideoType) {
                        // 处理电影文件
                        VideoInfoGetUtil.getInstance().getVideoInfo(item.name, appContext, videoSource.sourceType, videoSource.id, item.id, item.size ?: 0, "",
                            searchText, mediaId, isOnlySubtitle, parentPath + "/" + item.name)
                    } else {
                        // 处理剧集文件
                        if (tvJudgeDataList.isEmpty()) {
                            val extension = NameTools.getFileExtension(item.name)
                            VideoInfoGetUtil.getInstance().getVideoInfo(item.name, appContext, videoSource.sourceType, videoSource.id, item.id, item.size ?: 0, "",
                                searchText, mediaId, isOnlySubtitle, parentPath + "/" + item.name)
                            if (NameTools.isVideoType(extension)) {
                                tmpTvJudgeData = TvJudgeData(
                                    item.name, item.id, mediaId, item.size
                                        ?: 0, "", searchText, parentPath + "/" + item.name
                                )
                                tvJudgeDataList.add(tmpTvJudgeData)
                            }
                        } else {
                            // The database is queried only while the cache is null. A null answer
                            // leaves it null, so the query runs again for the next file.
                            if (tvCheckCache == null) tvCheckCache =
                                withContext(Dispatchers.IO) { db.getTvDataDao().checkBySourceAndPath(NameTools.extractSearchTitle(tvJudgeDataList[0].fileName), NameTools.extractDisplayYear(tvJudgeDataList[0].fileName)) }
                            val extension = NameTools.getFileExtension(item.name)
                            // A file joins the batch only when a TV record exists, its extracted
                            // title equals that of some batched file, and its extension is a video
                            // type. Otherwise it is sent alone to getVideoInfo.
                            if (tvCheckCache != null && tvJudgeDataList.any { NameTools.extractSearchTitle(it.fileName) == NameTools.extractSearchTitle(item.name) } && NameTools.isVideoType(
                                    extension
                                )
                            ) {
                                tmpTvJudgeData = TvJudgeData(
                                    item.name, item.id, mediaId, item.size
                                        ?: 0, "", searchText, parentPath + "/" + item.name
                                )
                                tvJudgeDataList.add(tmpTvJudgeData)
                            } else {
                                VideoInfoGetUtil.getInstance().getVideoInfo(item.name, appContext, videoSource.sourceType, videoSource.id, item.id, item.size ?: 0, "",
                                    searchText, mediaId, isOnlySubtitle, parentPath + "/" + item.name)
                            }
                        }
                    }
                } else {
                    // 文件名变化：仅更新本地登记信息
                    if (!existingData.sourceFiles.equals(item.name)) {
                        val pHistory = db.getPlayHistoryDao().findDataBySourceId(existingData.sourceFiles)
                        drive189UpdateBatch(pHistory, db, appContext, isVideoType, existingData, item, videoSource, item.id, searchText, mediaId, isOnlySubtitle, parentPath + "/" + item.name, item.name)
                    }
                    continue
                }
            }
        }
        // Each batched file, the anchor included, becomes a TvData row. Show id, name, genres and
        // images come from the cached record, while season, episode, title and year are parsed
        // from the file name.
        if (tvCheckCache != null) {
            val dataList = arrayListOf<TvData>()
            tvJudgeDataList.forEach {
                val data = TvData(
                    0,
                    it.fileName,
                    NameTools.extractSearchTitle(it.fileName),
                    videoSource.sourceType,
                    videoSource.id,
                    NameTools.extractDisplayYear(it.fileName),
                    tvCheckCache!!.tvID,
                    tvCheckCache!!.tvName,
                    NameTools.getSeasonNumber(it.fileName),
                    NameTools.getEpisodeNumber(it.fileName),
                    tvCheckCache!!.genreIds,
                    tvCheckCache!!.posterPath,
                    tvCheckCache!!.backdropPath,
                    "",
                    "",
                    0.0,
                    tvEpisodeName = "",
                    path = it.videoPath,
                    date = Date().time,
                    show = true,
                    see = false,
                    collection = false,
                    size = it.size,
                    pickCode = it.pick_code,
                    parentId = it.parent_id,
                    lastParentPath = it.lastParentPath,
                    tmdbid = it.tmdbId
                )
                dataList.add(data)
            }
            val db = AppDatabase.getDatabase(appContext)
            db.getTvDataDao().insertAll(dataList)
        }
        // 推进分页
        if (pageIndex * 100 < fileListData!!.fileListAO.count) {
            // Pages hold 100 items. With count 250, pages 1, 2 and 3 are fetched: 100 < 250, 200 <
            // 250, then 300 stops. All arguments are carried to the next page.
            delay(1000)
            getAllData(client, searchText, pageIndex + 1, videoSource, appContext, mediaId, isOnlySubtitle, previousParentPath, mediaList, searchResult)
        }
    }

    /**
     * 获取天翼云盘同步所有文件
     */
    suspend fun getAllDataWithSync(
        client: Drive189Client, searchText: String, pageIndex: Int, videoSource: VideoSource, appContext: Context
    ) {
        // Same paging and recursion as getAllData, but nothing is stored or sent on. A failed page
        // ends that folder's walk.
        val fileListData = getFileList(client, pageIndex.toString(), searchText)
            ?: return
        val itemList = arrayListOf<FileListAOFile>().apply {
            addAll(fileListData.fileListAO.folderList)
            addAll(fileListData.fileListAO.fileList)
        }
        for (item in itemList) {
            if (item.fileCount != null) {
                delay(1000)
                // Recurses into the folder on page 1 with its id as the new folder id.
                getAllDataWithSync(client, item.id, 1, videoSource, appContext)
            } else {
                val extension = NameTools.getFileExtension(item.name)
                // Only extensions that count as video are kept; every other file is skipped.
                if (NameTools.isVideoType(extension)) {
                    syncIds.add(item.id)
                }
            }
        }
        if (pageIndex * 100 < fileListData.fileListAO.count) {
            delay(1000)
            getAllDataWithSync(client, searchText, pageIndex + 1, videoSource, appContext)
        }
    }

    /**
     * 获取天翼云盘文件
     */
    suspend fun getFile(
        fileName: String,
        fileId: String,
        sourceId: String,
        appContext: Context,
        isSubtitle: Boolean,
        convert: Boolean,
        progress: CoroutineContextFunction
    ): File? = withContext(Dispatchers.IO) {
        // Downloaded on the IO dispatcher into the cache, under the file id and name; a missing
        // source or download link gives null.
        val source = AppDatabase.getDatabase(appContext).getVideoSourceDao().findById(sourceId) ?: return@withContext null
        // Either lookup failing makes the whole result null, and nothing is downloaded.
        val url = getFileDownloadUrl(appContext, source, fileId) ?: return@withContext null
        CachedFileDownloader(appContext, null, progress, fileId, fileName, url, "", isSubtitle, convert).run()
    }

    /**
     * 获取天翼云盘视频下载链接
     */
    suspend fun getFileDownloadUrl(
        appContext: Context, videoSource: VideoSource, file_id: String
    ): String? {
        // A new client is built for each call from the source's path and token.
        val client = Drive189Client(videoSource.path, videoSource.token)
        var result: Drive189DownloadUrl? = null

        try {
            // Any exception from the request or the JSON parsing returns null at once, without a
            // message.
            result = withContext(Dispatchers.IO) {
                fetchDownloadUrl(client, file_id)
            }
        } catch (e: Exception) {
            return null
        }
        try {
            // res_code 0 means success. Any other code shows res_message as a toast on the main
            // thread and returns null.
            if (result!!.res_code == 0) {
                return result.fileDownloadUrl
            } else {
                withContext(Dispatchers.Main) {
                    Toast.makeText(appContext, result.res_message, Toast.LENGTH_SHORT).show()
                }
            }
        } catch (e: Exception) {
            return null
        }
        return null
    }

    /**
     * 获取天翼云盘文件和文件夹列表
     */
    suspend fun getFileList(
        client: Drive189Client, page: String, id: String
    ): Drive189Bean? {
        // Every exception is turned into null, which the callers read as "no more items".
        return try {
            withContext(Dispatchers.IO) {
                fetchFileList(client, id, page)
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 获取天翼云盘流媒体文件播放地址
     */
    suspend fun getPlayUrl(
        appContext: Context, videoSource: VideoSource, file_id: String
    ): String? {
        val client = Drive189Client(videoSource.path, videoSource.token)
        var result: Drive189VideoPlayUrl? = null
        try {
            result = withContext(Dispatchers.IO) {
                fetchPlayUrl(client, file_id)
            }
            // Success can still give null when the response has no normal entry.
            if (result!!.res_code == 0) {
                return result.normal?.url
            } else {
                withContext(Dispatchers.Main) {
                    ShowPlayUrlMessage(appContext, result).show()
                }
                return null
            }
        } catch (e: Exception) {
            // Only an exception whose message contains "400" starts a re-authorization and shows a
            // toast. The re-authorization runs in the background without being awaited, and null
            // is still returned.
            if (e.message?.contains("400") == true) {
                resetAuth(null, videoSource, appContext)
                withContext(Dispatchers.Main) {
                    ShowSessionRefreshedToast(appContext).show()
                }
            }
        }
        return null
    }

    /**
     * 递归搜索影视文件字幕
     */
    suspend fun getSubtitle(
        client: Drive189Client,
        appContext: Context,
        searchText: String,
        pageIndex: Int,
        subtitleList: ArrayList<SubtitleBean>,
        subtitleTrackList: ArrayList<SubtitleBean>
    ) {
        // An empty folder id does nothing and leaves both lists unchanged.
        if (searchText.isNotEmpty()) {
            val fileListData = getFileList(client, pageIndex.toString(), searchText)
                ?: return
            // 按扩展名分类存放
            for (item in fileListData.fileListAO.fileList) {
                if (NameTools.isSubtitleExtension(NameTools.getFileExtension(item.name))) {
                    subtitleList.add(
                        SubtitleBean(item.name, item.id, false, "", "", "", 0, "")
                    )
                }
                if (NameTools.isXmlOrJson(NameTools.getFileExtension(item.name))) {
                    subtitleTrackList.add(SubtitleBean(item.name, item.id, false, "", "", "", 0, ""))
                }
            }
            // Pages hold 100 items here as well. Each later page is fetched after a one-second
            // wait and appends to the same lists.
            if (pageIndex * 100 < fileListData.fileListAO.count) {
                delay(1000)
                getSubtitle(client, appContext, searchText, pageIndex + 1, subtitleList, subtitleTrackList)
            }
        }
    }

    /**
     * 重新授权天翼云盘
     */
    fun resetAuth(dialog: AlertDialog?, videoSource: VideoSource, context: Context) {
        // Starts on a new IO scope and returns at once. The task is not tied to any caller's
        // lifecycle, and callers are not told when it ends.
        CoroutineScope(Dispatchers.IO).launch {
            ResetAuthTask(videoSource, context, dialog).run()
        }
    }

    companion object {
        /**
         * Created once on first use under a lock. The JVM getter is renamed because getInstance()
         * below would otherwise clash with the generated getter; all four accessors return the
         * same object.
         */
        @get:JvmName("instanceValue")
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { Drive189Tools() }
        fun instance() = instance
        fun getInstance() = instance
        val lazyInstance get() = instance
    }

    /**
     * Takes id before page, the reverse of getFileList's parameters, and passes them on in that
     * order.
     */
    private suspend fun fetchFileList(client: Drive189Client, id: String, page: String) = client.getFiles(id, page)

    /**
     * Sends fileId to the download-link endpoint and maps the reply onto Drive189DownloadUrl. A
     * malformed reply throws, and getFileDownloadUrl turns that into null.
     */
    private suspend fun fetchDownloadUrl(client: Drive189Client, fileId: String): Drive189DownloadUrl =
        Gson().fromJson(client.fetch("/api/open/file/getFileDownloadUrl.action", mapOf("fileId" to fileId)), Drive189DownloadUrl::class.java)

    /**
     * Hands the play-link request to PlayUrlRequest and returns its result unchanged.
     */
    private suspend fun fetchPlayUrl(client: Drive189Client, fileId: String) = PlayUrlRequest(client, fileId).run()
}
