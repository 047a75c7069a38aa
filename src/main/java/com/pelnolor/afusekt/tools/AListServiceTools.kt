/*
 * Talks to an AList server over its JSON file API to resolve play URLs, walk folders into the
 * local database, remove records whose files are gone and download side files into a cache. Each
 * request posts a GetAListFileBean as JSON to a URL built from the part of the source id before
 * the first "*", runs the blocking OkHttp call on Dispatchers.IO and parses the reply with Gson.
 * getAListFile recurses through pages and subfolders, registering new files through
 * VideoInfoGetUtil or batching episodes of one series into a single TvData insert. The shared
 * processedPaths list gathers the paths visited by getAListFile and the first getFile, and no
 * method of this class clears it.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import android.widget.Toast
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.AListFileBean
import com.pelnolor.afusekt.bean.AListFileDetailBean
import com.pelnolor.afusekt.bean.Content
import com.pelnolor.afusekt.bean.GetAListFileBean
import com.pelnolor.afusekt.bean.TvCheckData
import com.pelnolor.afusekt.bean.TvJudgeData
import com.pelnolor.afusekt.bean.VideoCheckData
import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusekt.liveData.PlayHistoryData
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.mainView.activity.CoroutineContextFunction
import com.google.gson.GsonBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.Date

/**
 * Holds only a companion object, so every member is called on the class itself.
 */
class AListServiceTools {
    companion object {
        // 遍历 AList 目录时已处理过的文件路径
        @JvmField
        val processedPaths = ArrayList<String>()

        /**
         * Records filePath in processedPaths on Dispatchers.IO; it sends no request and returns
         * nothing.
         */
        suspend fun getFile(
            context: Context,
            fileName: String,
            filePath: String,
            dirPath: String,
            token: String,
            isSubtitle: Boolean,
            checkSubtitle: Boolean,
            progressListener: CoroutineContextFunction?
        ) {
            withContext(Dispatchers.IO) {
                processedPaths.add(filePath)
            }
        }

        /**
         * 获取 AList 视频的真实播放URL
         */
        suspend fun getVideoPlayUrlForAList(
            item: Any,
            videoSource: VideoSource,
            context: Context
        ): String? {
            // Only MovieData and TvData carry a path; any other item gives an empty path, and that
            // empty path is still sent to the server.
            val path = when (item) {
                is MovieData -> {
                    item.path
                }

                is TvData -> {
                    item.path
                }

                else -> {
                    ""
                }
            }
            // The database is opened before the request so the not-found branch below can delete
            // the item's row.
            val db = AppDatabase.getDatabase(context)

            // The base URL is the part of the source id before the first "*", as in getAListFile
            // (the token holds the sign-in token).
            val baseUrl = videoSource.id.split("*")[0]
            // The request body is the JSON of a bean holding just this path, with refresh set to
            // false.
            val access = GetAListFileBean(path = path, refresh = false).toJson()

            try {
                val response = withContext(Dispatchers.IO) {
                    val request = Request.Builder()
                        .url("$baseUrl/api/fs/get")
                        .post(access.toRequestBody("application/json;charset=UTF-8".toMediaType()))
                        .build()
                    // A new OkHttpClient is built for each call, and use closes the response. A
                    // missing body becomes an empty string, which Gson parses to null, so
                    // value.code throws and the catch returns null.
                    OkHttpClient().newCall(request).execute().use { call -> call.body?.string() ?: "" }
                }

                val gson = GsonBuilder()
                    .create()
                val value = gson.fromJson(response, AListFileDetailBean::class.java)

                // Only code 200 counts as success. Any other code shows the server message; the
                // stored record is deleted only when the server reports the file or storage gone.
                return when (value.code) {
                    200 -> {
                        // The extension of the name the server reports, not of the stored path,
                        // picks the branch: a name ending in .strm is read for its contents, and
                        // any other name returns raw_url as it is.
                        when (NameTools.getFileExtension(value.data.name)) {
                            "strm" -> {
                                // .strm 文件的内容才是实际的播放地址
                                val result = withContext(Dispatchers.IO) {
                                    // A second plain GET fetches the .strm body from raw_url. The
                                    // body is trimmed so surrounding whitespace or a trailing
                                    // newline does not fail the scheme check below.
                                    val request = Request.Builder()
                                        .url(value.data.raw_url)
                                        .build()
                                    OkHttpClient().newCall(request).execute()
                                        .use { call -> call.body?.string()?.trim() ?: "" }
                                }
                                // Only http and https count: a body that is a bare path or uses
                                // another scheme shows the toast and returns null.
                                if (result.startsWith("http://") || result.startsWith("https://")) {
                                    result
                                } else {
                                    Toast.makeText(
                                        context,
                                        ".strm 文件无效，未包含有效的 URL",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    null
                                }
                            }

                            else -> value.data.raw_url
                        }
                    }

                    else -> {
                        // Every non-200 reply shows the server message first, whatever the code.
                        Toast.makeText(context, value.message, Toast.LENGTH_LONG).show()
                        // 文件已无法获取，移除对应记录
                        if (value.code == 500 && (value.message == "object not found" || value.message.contains("failed get storage: storage not found"))) {
                            // The delete runs on IO and covers only the two record types that can
                            // carry a path.
                            withContext(Dispatchers.IO) {
                                when (item) {
                                    is MovieData -> db.getMovieDataDao().delete(item)
                                    is TvData -> db.getTvDataDao().delete(item)
                                    else -> Unit
                                }
                            }
                        }
                        // The deleting and the non-deleting failure paths both return null, so the
                        // caller cannot tell them apart.
                        null
                    }
                }
            } catch (e: Exception) {
                // Network, parse and database failures all end here as null, with no toast.
                e.printStackTrace()
                return null
            }
        }

        /**
         * 递归遍历 AList 目录并同步文件
         */
        suspend fun getAListFile(
            source: VideoSource,
            pageIndex: Long?,
            path: String,
            context: Context,
            newestUrl: String = "",
            isAloneFile: Boolean = false,
            fileListData: List<TvData> = mutableListOf(),
            movieDataList: List<MovieData> = mutableListOf()
        ) {
            // The whole page sits in one try, so an exception abandons the rest of this page.
            // Subfolders and later pages already walked catch their own errors in their own calls.
            try {
                // per_page 30 must match the 30 in the paging check below. pageIndex may be null,
                // and a null pageIndex also turns off the next-page fetch.
                val bean = GetAListFileBean(pageIndex, path = path, per_page = 30, refresh = false)
                val access = bean.toJson()
                val baseUrl = source.id.split("*")[0]
                val db = AppDatabase.getDatabase(context)

                val response = withContext(Dispatchers.IO) {
                    val request = Request.Builder()
                        .url("$baseUrl/api/fs/list")
                        .post(access.toRequestBody("application/json;charset=UTF-8".toMediaType()))
                        .build()
                    OkHttpClient().newCall(request).execute().use { call -> call.body?.string() ?: "" }
                }

                val gson = GsonBuilder()
                    .create()
                val aListFileBean = gson.fromJson(response, AListFileBean::class.java)
                // Any code other than 200, or a null content list, ends the call with nothing
                // written.
                if (aListFileBean.code == 200) {
                    if (aListFileBean.data.content != null) {
                        // 本目录中待按剧集写入的文件
                        val collection = mutableListOf<TvJudgeData>()
                        val total = aListFileBean.data.total
                        // content is the number of items on this page, compared with the page size
                        // of 30.
                        val content = aListFileBean.data.content.size
                        // The next page is fetched only when this page is full (30 items
                        // returned requests the next page).
                        // It is fetched before this page's items are processed, and only when
                        // pageIndex is non-null. The recursive call passes no fileListData or
                        // movieDataList, so that page looks records up by name in the database.
                        if (content >= 30) {
                            // Example: pageIndex 1 with 30 items recurses with pageIndex 2, and a
                            // full page 2 leads to page 3, until a page returns fewer than 30.
                            // With exactly 30 files, page 2 is still requested and comes back
                            // short or empty.
                            pageIndex?.let {
                                getAListFile(
                                    source,
                                    it + 1,
                                    path,
                                    context,
                                    newestUrl,
                                    isAloneFile
                                )
                            }
                        }
                        // Holds the series lookup for this page. It stays null until an episode
                        // file arrives after the batch has its seed.
                        var tvCheckData: TvCheckData? = null
                        aListFileBean.data.content.forEach {
                            if (it.is_dir) {
                                // The first directory name parsed becomes newestUrl for its whole
                                // subtree, because a non-empty newestUrl is passed down unchanged.
                                // Subdirectories always start at page 1, with the same isAloneFile
                                // and lists.
                                val domain = if (newestUrl.isEmpty()) {
                                    // Example: at the root newestUrl is empty, so each folder's id
                                    // is parsed from that folder's name. Its children inherit that
                                    // value even when their own names carry another id.
                                    VideoMetadataParser.extractTmdbId(it.name)
                                } else {
                                    newestUrl
                                }
                                // Subfolders are walked depth-first before the later items of this
                                // page are handled.
                                getAListFile(
                                    source,
                                    1,
                                    "$path/${it.name}",
                                    context,
                                    domain,
                                    isAloneFile,
                                    fileListData,
                                    movieDataList
                                )
                            } else {
                                val absolutePath = "$path/${it.name}"
                                // The name test picks the side: true files are matched against
                                // TvData records and false ones against MovieData records.
                                val isVideo = NameTools.isVideoFileName(it.name)
                                val videoData = when {
                                    // The in-memory lists are used only when both are non-empty.
                                    // If either is empty, both kinds fall back to the database
                                    // lookup by name.
                                    fileListData.isNotEmpty() && movieDataList.isNotEmpty() -> {
                                        val found: Any? = if (isVideo) {
                                            fileListData.find { file2 ->
                                                file2.path == absolutePath
                                            }
                                        } else {
                                            movieDataList.find { movie ->
                                                movie.path == absolutePath
                                            }
                                        }
                                        // A match becomes VideoCheckData with its id, sourceFiles
                                        // and path. The last flag is true only for TvData.
                                        when (found) {
                                            is MovieData -> VideoCheckData(found.id, found.sourceFiles, found.path, false)
                                            is TvData -> VideoCheckData(found.id, found.sourceFiles, found.path, true)
                                            else -> null
                                        }
                                    }

                                    else -> {
                                        // The fallback queries by bare file name, so a record
                                        // found this way may hold a different path and then takes
                                        // the moved-file branch below.
                                        if (isVideo) {
                                            // 剧集文件 - 检查数据库是否已存在
                                            db.getTvDataDao().checkBySourceId(it.name)
                                        } else {
                                            // 电影文件
                                            db.getMovieDataDao().checkBySourceId(it.name)
                                        }
                                    }
                                }
                                // Every non-folder entry is recorded here, whether it is already
                                // stored, new or not a video at all.
                                processedPaths.add(absolutePath)
                                if (videoData != null) {
                                    // 已入库但路径变了，按新路径更新
                                    if (videoData.path != absolutePath) {
                                        // Play history is looked up by the stored sourceFiles
                                        // before the record is rewritten.
                                        val playHistory = db.getPlayHistoryDao().findDataBySourceId(videoData.sourceFiles)
                                        updateDatabaseInBatch(
                                            playHistory,
                                            db,
                                            absolutePath,
                                            source,
                                            context,
                                            isVideo,
                                            videoData,
                                            it,
                                            newestUrl,
                                            isAloneFile
                                        )
                                    }
                                    // A known file, moved or not, is never registered as new.
                                    // return@forEach skips only this entry.
                                    return@forEach
                                }
                                val videoInfoGetUtil = VideoInfoGetUtil.getInstance()
                                // Movie-side files are registered one by one and never join a
                                // series batch. replace follows isAloneFile.
                                if (!isVideo) {
                                    // 获取视频信息
                                    videoInfoGetUtil.getVideoInfo(
                                        it.name,
                                        context,
                                        source.sourceType,
                                        source.id,
                                        absolutePath,
                                        it.size,
                                        tmdbId = newestUrl,
                                        replace = isAloneFile
                                    )
                                    return@forEach
                                }
                                // The first episode file of a page becomes the seed. It is
                                // registered on its own through getVideoInfo, and it also starts
                                // the batch if its extension passes isVideoType.
                                if (collection.isEmpty()) {
                                    val extension = NameTools.getFileExtension(it.name)
                                    videoInfoGetUtil.getVideoInfo(
                                        it.name,
                                        context,
                                        source.sourceType,
                                        source.id,
                                        absolutePath,
                                        it.size,
                                        tmdbId = newestUrl,
                                        replace = isAloneFile
                                    )
                                    // If the seed's extension fails isVideoType, collection stays
                                    // empty and the next episode file becomes the seed instead.
                                    if (NameTools.isVideoType(extension)) {
                                        collection.add(TvJudgeData(it.name, absolutePath, newestUrl, it.size))
                                    }
                                    return@forEach
                                }
                                // The series lookup happens at most once per page, keyed by the
                                // series name of the seed file of the batch. All
                                // batched TvData rows share this one result.
                                if (tvCheckData == null) {
                                    // Title and year are parsed from the seed's name. A null
                                    // result leaves tvCheckData null, so this query runs again for
                                    // the next episode file.
                                    tvCheckData = withContext(Dispatchers.IO) {
                                        AppDatabase.getDatabase(context).getTvDataDao()
                                            .checkBySourceAndPath(NameTools.extractSearchTitle(collection.first().fileName), NameTools.extractDisplayYear(collection.first().fileName))
                                    }
                                }
                                val extension = NameTools.getFileExtension(it.name)
                                // 与已记录文件属于同一剧集时直接加入，否则单独获取信息
                                val sameSeries = collection.find { judgeData ->
                                    NameTools.extractSearchTitle(judgeData.fileName) == NameTools.extractSearchTitle(it.name)
                                }
                                // A file is batched only if series data was found, it has a video
                                // extension and it shares a series name with some already collected
                                // file. Anything else is handled on its own.
                                if (sameSeries != null && tvCheckData != null && NameTools.isVideoType(extension)) {
                                    // Batched files are not passed to getVideoInfo; their rows
                                    // come only from the insertAll after the loop.
                                    collection.add(TvJudgeData(it.name, absolutePath, newestUrl, it.size))
                                } else {
                                    // Files of another series, files without a video extension,
                                    // and any file when no series data exists are registered one
                                    // by one.
                                    videoInfoGetUtil.getVideoInfo(
                                        it.name,
                                        context,
                                        source.sourceType,
                                        source.id,
                                        absolutePath,
                                        it.size,
                                        tmdbId = newestUrl,
                                        replace = isAloneFile
                                    )
                                }
                            }
                        }
                        // Without series data nothing is batch-inserted; the files after the seed
                        // were registered one by one above.
                        val checkData = tvCheckData ?: return
                        // One TvData is built per collected file, the seed included. All rows
                        // share tvID, tvName, genres and images from checkData, and season and
                        // episode are parsed from each file name.
                        val tvDataList = ArrayList<TvData>()
                        collection.forEach { judgeData ->
                            tvDataList.add(
                                TvData(
                                    0,
                                    judgeData.fileName,
                                    NameTools.extractSearchTitle(judgeData.fileName),
                                    source.sourceType,
                                    source.id,
                                    NameTools.extractDisplayYear(judgeData.fileName),
                                    checkData.tvID,
                                    checkData.tvName,
                                    NameTools.getSeasonNumber(judgeData.fileName),
                                    NameTools.getEpisodeNumber(judgeData.fileName),
                                    checkData.genreIds,
                                    checkData.posterPath,
                                    checkData.backdropPath,
                                    overview = "",
                                    firstAirDate = "",
                                    voteAverage = 0.0,
                                    tvEpisodeName = "",
                                    path = judgeData.videoPath,
                                    date = Date().time,
                                    show = true,
                                    see = false,
                                    collection = false,
                                    size = judgeData.size,
                                    tmdbid = judgeData.tmdbId
                                )
                            )
                        }
                        // All rows go in with a single insertAll after the loop, so a failure here
                        // drops the whole batch into the catch below.
                        AppDatabase.getDatabase(context).getTvDataDao().insertAll(tvDataList)
                    }
                }
            } catch (e: Exception) {
                // Failures are only printed. The caller gets no signal, and pages and folders
                // already handled keep what they wrote.
                e.printStackTrace()
            }
        }

        /**
         * Registers a moved file again at its new path by calling getVideoInfo with replace forced
         * to true, whatever isAloneFile says.
         */
        private suspend fun updateDatabaseInBatch(
            playHistory: PlayHistoryData?,
            db: AppDatabase,
            newPath: String,
            source: VideoSource,
            context: Context,
            isTv: Boolean,
            videoData: VideoCheckData,
            content: Content,
            newestUrl: String,
            isAloneFile: Boolean
        ) {
            withContext(Dispatchers.IO) {
                VideoInfoGetUtil.getInstance().getVideoInfo(
                    content.name,
                    context,
                    source.sourceType,
                    source.id,
                    newPath,
                    content.size,
                    tmdbId = newestUrl,
                    replace = true
                )
            }
        }

        /**
         * 检查已入库的视频在 AList 上是否仍存在，不存在则删除记录
         */
        suspend fun syncAListFile(
            movieDataList: List<Any>,
            videoSource: VideoSource,
            db: AppDatabase,
            context: Context
        ) {
            // Items are checked one at a time, in list order.
            movieDataList.forEach { it ->
                val path = when (it) {
                    is TvData -> {
                        it.path
                    }
                    is MovieData -> {
                        it.path
                    }
                    else -> {
                        // This return leaves the whole function, not just this item, so an entry
                        // that is neither TvData nor MovieData ends the sync for itself and every
                        // later item.
                        return
                    }
                }

                val bean = GetAListFileBean(path = path, refresh = false)
                val access = bean.toJson()
                val baseUrl = videoSource.id.split("*")[0]
                try {
                    // A 500 ms pause comes before each request, so a list of 20 items takes at
                    // least 10 seconds.
                    delay(500)
                    val response = withContext(Dispatchers.IO) {
                        val request = Request.Builder()
                            .url("$baseUrl/api/fs/get")
                            .post(access.toRequestBody("application/json;charset=UTF-8".toMediaType()))
                            .build()
                        OkHttpClient().newCall(request).execute().use { call -> call.body?.string() ?: "" }
                    }
                    val gson = GsonBuilder()
                        .create()
                    val aListFileDetailBean = gson.fromJson(
                        response,
                        AListFileDetailBean::class.java
                    )
                    // Only code 500 with one of the two not-found messages deletes the record.
                    // Success, other codes and other 500 messages keep it.
                    when (aListFileDetailBean.code) {
                        500 -> {
                            when {
                                // This message must match exactly, while the storage case below
                                // matches by substring.
                                aListFileDetailBean.message == "object not found" -> {
                                    withContext(Dispatchers.IO) {
                                        when (it) {
                                            is TvData -> db.getTvDataDao().delete(it)
                                            is MovieData -> db.getMovieDataDao().delete(it)
                                            else -> Unit
                                        }
                                    }
                                }
                                aListFileDetailBean.message.contains("failed get storage: storage not found") -> {
                                    withContext(Dispatchers.IO) {
                                        when (it) {
                                            is TvData -> db.getTvDataDao().delete(it)
                                            is MovieData -> db.getMovieDataDao().delete(it)
                                            else -> Unit
                                        }
                                    }
                                }
                                else -> {

                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // A failing item is printed and skipped, and the loop goes on with the next
                    // one.
                    e.printStackTrace()
                }
            }
        }

        /** A file of the server (a subtitle or danmaku beside a video) downloaded into the cache through its raw URL; null when it can't be had. */
        suspend fun getFile(context: Context, fileName: String, sourceId: String, filePath: String, token: String, isSubtitle: Boolean, convert: Boolean, onProgress: (Int) -> Unit): java.io.File? =
            withContext(Dispatchers.IO) {
                // Posts the same path JSON as the other requests, here through
                // OkHttpUtilForVideoDetail with the token, to the URL that Api.getAListFileUrl
                // builds from the base URL.
                val json = OkHttpUtilForVideoDetail.getInstance().postJsonWithToken(
                    Api.getAListFileUrl(sourceId.split("*")[0]), GetAListFileBean(path = filePath, refresh = false).toJson(), token
                ).use { it.body.string() }
                // A reply with no raw_url makes the whole call return null without downloading.
                val rawUrl = GsonBuilder().create().fromJson(json, AListFileDetailBean::class.java)?.data?.raw_url ?: return@withContext null
                // The file returned by CachedFileDownloader.run is the result. onProgress is
                // called once with 100, and only when a file came back, so no progress is reported
                // in between.
                CachedFileDownloader(context, null, CoroutineContextFunction(1), "", fileName, rawUrl, "", isSubtitle, convert).run()
            }?.also { onProgress(100) }
    }
}
