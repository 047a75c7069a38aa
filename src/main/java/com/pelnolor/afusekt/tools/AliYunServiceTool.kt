/*
 * Connects video sources to a cloud drive's HTTP API. It exchanges a source's refresh token for an
 * access token, turns file ids into details, download links, transcoded play urls or .strm
 * contents, and walks drive folders page by page to fill the movie and episode tables.
 * getAccessToken stores the token and drive in companion fields. getFileDetail, aliYunPlayUrlGet,
 * both aliYunDownloadUrl overloads and the first getAllVideoData overload read those fields, so it
 * must run first, and a call for another source replaces both fields. The other entry points
 * refresh a token themselves or take one as an argument.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import android.util.Log
import android.widget.Toast
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.AliYunDownloadInfo
import com.pelnolor.afusekt.bean.AliYunDriveList
import com.pelnolor.afusekt.bean.AliYunDriveListItem
import com.pelnolor.afusekt.bean.AliYunFileDetail
import com.pelnolor.afusekt.bean.AliYunRequestBean
import com.pelnolor.afusekt.bean.AliYunRequestDetailBean
import com.pelnolor.afusekt.bean.AliYunTokenBean
import com.pelnolor.afusekt.bean.SubtitleBean
import com.pelnolor.afusekt.bean.TvCheckData
import com.pelnolor.afusekt.bean.TvJudgeData
import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.networkOffical.ApiClientAfusekt
import java.io.File
import java.io.FileOutputStream
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Every member lives in the companion object, so callers use the class name and never need an
 * instance.
 */
class AliYunServiceTool {
    companion object {
        /** The token and drive of the source last gone into (getAccessToken), read by the calls below. */
        private var accessToken = ""
        /**
         * Holds videoSource.path, not a folder id. getFileDetail sends it as drive_id, and the
         * three-argument aliYunDownloadUrl passes it as the drive.
         */
        private var folderID = ""

        /** Goes into a source: a fresh access token, kept with its drive for the calls below. */
        suspend fun getAccessToken(videoSource: VideoSource, context: Context, isTV: Boolean): String =
            refreshAccessToken(videoSource, context, isTV).also { accessToken = it; folderID = videoSource.path }

        /**
         * 判断文件名是否符合播放格式
         */
        suspend fun isPlayableVideo(filename: String): Boolean {
            // Takes the text after the last dot and lowercases it, so "Movie.MKV" gives "mkv" and
            // "a.tar.gz" gives "gz". A name with no dot gives the empty default.
            val extension = filename.substringAfterLast('.', "").lowercase()
            return NameTools.isVideoType(extension)
        }

        /**
         * 获取阿里云盘文件下载地址
         */
        suspend fun aliYunDownloadUrl(fileId: String): AliYunDownloadInfo {
            // 获取文件详情
            val fileDetail = getFileDetail(fileId)
            // The branch below uses the name the service reports for the id, not any name a caller
            // holds.
            val fileName = fileDetail.name
            // A name that passes either playable check and does not end in .strm gets an info
            // object built from the file detail, with url = null and no download request. Every
            // other name, .strm ones included, asks the service for a download link.
            return if (!fileName.endsWith(".strm") &&
                (isPlayableVideo(fileName) ||
                NameTools.isVideoFileName(fileName))) {
                // 文件名符合条件，返回基本信息
                AliYunDownloadInfo(
                    content_hash = "",
                    content_hash_name = "",
                    expiration = "",
                    file_id = fileId,
                    method = "",
                    size = fileDetail.size,
                    streamsUrl = "",
                    url = null,
                )
            } else {
                // 文件名不符合条件，获取下载链接
                val params = mapOf(
                    "drive_id" to fileDetail.driveId,
                    "file_id" to fileId,
                    "expire_sec" to 14400  // 4小时有效期
                )
                // This request takes its drive from the file detail's driveId, while getFileDetail
                // used folderID. The token is the one getAccessToken stored.
                val token = "Bearer ${accessToken}"
                // Posts the JSON params to Api.fileDownloadUrl and returns the raw answer text.
                val responseStr = postAliYunData(params, token)
                // Gson fills only the fields present in the answer, so an error body still parses
                // into an AliYunDownloadInfo.
                com.pelnolor.afusekt.tools.ActivityUtils.getGson().fromJson(
                    responseStr,
                    com.pelnolor.afusekt.bean.AliYunDownloadInfo::class.java
                )
            }
        }

        /**
         * 获取阿里云盘文件详情
         */
        suspend fun getFileDetail(fileId: String): AliYunFileDetail {
            // The drive is folderID, so the file id must belong to the drive of the last
            // getAccessToken call.
            val params = mapOf(
                "file_id" to fileId,
                "drive_id" to folderID
            )
            val token = "Bearer $accessToken"
            val responseStr =
                fetchAliYunFileDetail(params, token)
            // The raw JSON is mapped onto AliYunFileDetail. The same bean also carries the code,
            // message, trashed and parent_file_id fields read in syncAliyunFile.
            return com.pelnolor.afusekt.tools.ActivityUtils.getGson()
                .fromJson(
                    responseStr,
                    com.pelnolor.afusekt.bean.AliYunFileDetail::class.java
                )
        }
        /**
         * Serialises the params map with the shared Gson, posts it to Api.fileDetailUrl with the
         * given token value, and returns the body as text.
         */
        private suspend fun fetchAliYunFileDetail(
            params: Map<String, Any>,
            token: String
        ): String {
            val httpUtil = OkHttpUtilForVideoDetail.getInstance()

            val url = Api.fileDetailUrl
            val body =
                com.pelnolor.afusekt.tools.ActivityUtils.getGson().toJson(params)

            val response = OkHttpUtilForVideoDetail.getInstance().postJsonWithToken(
                url = url,
                json = body,
                token = token
            )

            // OkHttp's ResponseBody.string() reads the whole body into memory and closes it.
            return response.body.string()
        }

        /**
         * Has the same shape as fetchAliYunFileDetail, but targets Api.fileDownloadUrl, the
         * endpoint that answers with a download link.
         */
        private suspend fun postAliYunData(
            params: Map<String, Any>,
            token: String
        ): String {
            val httpUtil = OkHttpUtilForVideoDetail.getInstance()
            val url = Api.fileDownloadUrl
            val body =
                com.pelnolor.afusekt.tools.ActivityUtils.getGson().toJson(params)
            val response = OkHttpUtilForVideoDetail.getInstance().postJsonWithToken(
                url = url,
                json = body,
                token = token
            )
            return response.body.string()
        }
        /**
         * Has the same shape again, aimed at Api.playInfoUrl, which answers with the transcoded
         * preview streams of a video.
         */
        private suspend fun postAliYunPlayInfo(
            params: Map<String, Any>,
            token: String
        ): String {
            val httpUtil = OkHttpUtilForVideoDetail.getInstance()

            val url = Api.playInfoUrl
            val body =
                com.pelnolor.afusekt.tools.ActivityUtils.getGson().toJson(params)

            val response = OkHttpUtilForVideoDetail.getInstance().postJsonWithToken(
                url = url,
                json = body,
                token = token
            )

            return response.body.string()
        }
        /**
         * Returns a transcoded stream url instead of the original file. Unlike getFileDetail, the
         * caller names the drive.
         */
        suspend fun aliYunPlayUrlGet(fileId: String,driveId: String): String {
            val params = mapOf(
                "file_id" to fileId,
                "drive_id" to driveId
            )
            // Only this method's caller decides the drive, but the token still comes from the
            // companion field set by getAccessToken.
            val token = "Bearer $accessToken"
            val responseStr = postAliYunPlayInfo(params, token)
            val response = com.pelnolor.afusekt.tools.ActivityUtils.getGson()
                .fromJson(responseStr, com.pelnolor.afusekt.bean.AliYunPlayBackInfo::class.java)

            // Only the first template's url is used. An empty task list throws
            // IndexOutOfBoundsException.
            return response.video_preview_play_info.live_transcoding_task_list[0].url.orEmpty()
        }
        /**
         * Inserts the movie row first, then looks up a play-history record by the row's
         * sourceFiles value. A record that exists is handed to PlayHistoryTools.saveHistory with
         * false.
         */
        private suspend fun saveMovieHistory(
            db: AppDatabase,
            movieData: MovieData,
            context: Context
        ) {
            db.getMovieDataDao().insert(movieData)
            val historyData =
                db.getPlayHistoryDao().findDataBySourceId(movieData.sourceFiles)
            // A file with no history record ends after the insert.
            if(historyData!=null)PlayHistoryTools.saveHistory(
                context,
                historyData,
                false
            )
        }
        /**
         * Works like saveMovieHistory for one episode row. The row is wrapped in a one-item list
         * because the episode DAO inserts lists.
         */
        private suspend fun saveTvHistory(
            db: AppDatabase,
            tvData: TvData,
            context: Context
        ) {
            db.getTvDataDao().insertAll(arrayListOf(tvData))
            val searchTitle = NameTools.extractSearchTitle(tvData.sourceFiles)
            val historyData =
                db.getPlayHistoryDao().findDataBySourceId(tvData.sourceFiles)
            if(historyData!=null)PlayHistoryTools.saveHistory(
                context,
                historyData,
                false
            )
        }

        /**
         * Looks for an already-known series by the search title and year that NameTools draws from
         * the file name. getAllVideoData creates a new episode row only when this returns null.
         */
        private suspend fun checkTvItem(
            context: Context,
            item: AliYunDriveListItem
        ): TvCheckData? {
            val db = AppDatabase.getDatabase(context)
            return db.getTvDataDao().checkBySourceAndPath(
                NameTools.extractSearchTitle(item.name),
                NameTools.extractDisplayYear(item.name)
            )
        }
        /**
         * 获取阿里云盘文件下载地址（支持 STRM 文件）
         *
         * @param fileId 文件ID
         * @param fileName 文件名
         * @param context Context 用于文件操作
         * @return 下载链接或 null
         */
        suspend fun aliYunDownloadUrl(
            fileId: String,
            fileName: String,
            context: Context
        ): String? {
            // 普通视频直接返回链接
            if (isPlayableVideo(fileName)) {
                // A name isPlayableVideo accepts takes the transcoding path with folderID as the
                // drive and never reaches the .strm check.
                return aliYunPlayUrlGet(fileId,folderID)
            }

            // STRM 文件需要下载内容
            if (fileName.endsWith(".strm")) {
                // The one-argument overload re-reads the file detail and asks for a download link
                // when the service-side name ends in .strm.
                val downloadInfo = aliYunDownloadUrl(fileId)
                return if (downloadInfo != null) {
                    readStrmContent(context, downloadInfo)
                } else {
                    null
                }
            }

            // A name that is neither playable nor .strm yields null.
            return null
        }

        /**
         * 读取 STRM 文件内容
         */
        private suspend fun readStrmContent(context: Context, info: AliYunDownloadInfo): String {
            // 创建缓存路径
            val strmPath = NameTools.getCacheDirPath(context) +
                    File.separator +
                    System.currentTimeMillis() +
                    ".strm"

            // Downloads the bytes of the .strm file itself from the link in the download info.
            val httpUtil = OkHttpUtilForVideoDetail.getInstance()
            val response = OkHttpUtilForVideoDetail.getInstance().get(info.url.orEmpty())

            // On a non-2xx answer the response is closed and the empty string is returned, which
            // callers treat as invalid content.
            return if (response.isSuccessful) {
                // The cache file is named by the current time in milliseconds, such as
                // <cacheDir>/<millis>.strm. Two calls in the same millisecond would share a name.
                val strmFile = File(strmPath)
                // deleteOnExit schedules removal when the JVM exits. The explicit delete after
                // reading removes the file sooner.
                strmFile.deleteOnExit()

                // 使用 use 语句自动关闭流
                response.body.byteStream().use { input ->
                    FileOutputStream(strmFile).use { output ->
                        input.copyTo(output)
                    }
                }
                strmFile.readText().trim().also { strmFile.delete() }
            } else {
                response.close()
                ""
            }
        }
        /**
         * Scans one drive folder through the open API list endpoint, 200 entries per page. Each
         * sub-folder is scanned recursively when its entry is met, so the walk is depth-first.
         * Each file becomes an episode or movie row unless a matching row exists, and further
         * pages follow next_marker. videoSource is only handed down to the recursive calls.
         */
        suspend fun getAllVideoData(
            context: Context,
            folderId: String,
            driveId: String,
            videoSource: VideoSource,
            databse: AppDatabase
        ) {
            // With all = false and fields = "*", the request asks for one page of up to 200
            // children of folderId, with every field of each entry.
            val driveRequest = AliYunDriveListRequest(
                all = false,
                drive_id = driveId,
                fields = "*",
                limit = 200,
                parent_file_id = folderId
            )

            val db = databse

            // 请求云盘文件列表
            val driveResponse: AliYunDriveList = Client().post(
                Api.driveListUrl,
                com.pelnolor.afusekt.tools.ActivityUtils.getGson()
                    .toJson(driveRequest)
            ) { token = "Bearer $accessToken" }

            for (item in driveResponse.items) {
                if (item.type == "folder") {
                    // The sub-folder, including all its pages, is finished before the next item of
                    // this page is handled.
                    getAllVideoData(context, item.file_id, driveId, videoSource, databse)
                }
                if (item.type == "file") {
                    // Stamping the drive id here lets toTvData and toMovieData record it as the
                    // row's source.
                    item.folderId = driveId
                    // 判断文件类型并处理
                    if (NameTools.isVideoFileName(item.name)) {
                        // 电视剧
                        val checkResult = checkTvItem(context, item)
                        // An episode row is made only when checkTvItem finds no series for the
                        // title and year.
                        if (checkResult == null) {
                            val tvData =
                                item.toTvData(context, accessToken)
                            if (tvData != null) {
                                saveTvHistory(db, tvData, context)
                            }
                        }
                    } else {
                        // 电影文件
                        val checkResult =
                            db.getMovieDataDao().check(item.name, item.parent_file_id)
                        // Movies count as duplicates by file name plus parent folder id, so the
                        // same name in two folders gives two rows.
                        if (checkResult == null) {
                            val movieData =
                                item.toMovieData(context, accessToken)
                            // toMovieData always returns a row, so this path has no null check.
                            saveMovieHistory(db, movieData, context)
                        }
                    }
                }


            }

            // 处理分页
            if (!driveResponse.next_marker.isNullOrBlank()) {
                // The follow-up request repeats the first page's fields and adds the marker from
                // the first answer.
                val nextRequest = AliYunDriveListRequest(
                    all = false,
                    drive_id = driveId,
                    fields = "*",
                    limit = 200,
                    parent_file_id = folderId,
                    marker = driveResponse.next_marker
                )

                var nextResponse: AliYunDriveList = Client().post(
                    Api.driveListUrl,
                    com.pelnolor.afusekt.tools.ActivityUtils.getGson()
                        .toJson(nextRequest)
                ) { token = "Bearer $accessToken" }

                // The loop ends on a page with no items, or at the blank-marker break further
                // down.
                while (nextResponse.items.isNotEmpty()) {
                    // Each item is handled exactly as on the first page: recursion for folders and
                    // a duplicate check before inserting files.
                    nextResponse.items.forEach { item ->

                        if (item.type == "folder") {
                            getAllVideoData(context, item.file_id, driveId, videoSource, databse)
                        }
                        if (item.type == "file") {
                            item.folderId = driveId
                            if (NameTools.isVideoFileName(item.name)) {
                                val checkResult = checkTvItem(context, item)
                                if (checkResult == null) {
                                    val tvData =
                                        item.toTvData(context, accessToken)
                                    if (tvData != null) {
                                        saveTvHistory(db, tvData, context)
                                    }
                                }
                            } else {
                                val checkResult =
                                    db.getMovieDataDao().check(item.name, item.parent_file_id)
                                if (checkResult == null) {
                                    val movieData =
                                        item.toMovieData(context, accessToken)
                                    saveMovieHistory(db, movieData, context)
                                }
                            }
                        }
                    }

                    // The marker of the page just handled decides whether another request is made.
                    val marker = nextResponse.next_marker
                    // A null or blank marker means this page was the last, so no further request
                    // is sent.
                    if (marker.isNullOrBlank()) break
                    val nextRequest = AliYunDriveListRequest(
                        all = false,
                        drive_id = driveId,
                        fields = "*",
                        limit = 200,
                        parent_file_id = folderId,
                        marker = marker
                    )

                    // The reply replaces nextResponse, and the while condition re-checks whether
                    // it has items.
                    nextResponse = Client().post(
                        Api.driveListUrl,
                        com.pelnolor.afusekt.tools.ActivityUtils.getGson()
                            .toJson(nextRequest)
                    ) {
                        token = "Bearer $accessToken"
                    }
                }
            }
        }


        /**
         * 用刷新令牌换取新的访问令牌
         * @param videoSource the video source
         * @param isTV 为 true 时保存新的刷新令牌
         * @return String 访问令牌，失败时返回空字符串
         * */
        suspend fun refreshAccessToken(
            videoSource: VideoSource, context: Context, isTV: Boolean
        ): String {
            // Any exception during the exchange, from network to parsing or the database, is
            // caught, and the caller gets "".
            return try {
                // The source's stored token field holds the refresh token that the API exchanges.
                val data = mapOf("refresh_token" to videoSource.token)
                // The call reports transport success through isSuccessful and the service's own
                // result through the status field of the parsed body.
                val aliYunToken = ApiClientAfusekt.getApiService(context).refreshAliToken(data)

                // 检查请求是否成功以及刷新令牌是否刷新成功
                if (aliYunToken.isSuccessful && (aliYunToken.body() as AliYunTokenBean?)?.status == 200) {
                    // The cast is reached only after the status check, so the body is known to be
                    // a non-null AliYunTokenBean here.
                    val refreshTokenData = aliYunToken.body() as AliYunTokenBean
                    // 提取新的刷新令牌和访问令牌
                    if (isTV) {
                        // Only when isTV is true does the new refresh token replace the source's
                        // token in memory and in the video-source table. Otherwise the old refresh
                        // token stays stored.
                        videoSource.token = refreshTokenData.data.refresh_token
                        // 保存新的刷新令牌
                        AppDatabase.getDatabase(context).getVideoSourceDao().updateSource(videoSource)
                    }
                    // Returns the bare access token. Callers that need a Bearer value add the
                    // prefix themselves.
                    refreshTokenData.data.access_token
                } else {
                    ""
                }
            } catch (e: Exception) {
                // The failure is only printed. Callers see the empty string.
                e.printStackTrace()
                ""
            }
        }

        /**
         * Refreshes the token with isTV = true, so each call also rewrites the source's stored
         * refresh token. The stored companion token is never read on this path.
         */
        suspend fun getDownloadUrl(context: Context, videoSource: VideoSource, fileId: String): String? {
            val drive_id = videoSource.path
            val token = refreshAccessToken(videoSource, context, true)
            val parameter = mapOf("drive_id" to drive_id, "file_id" to fileId)
            return try {
                // aliPost blocks on the network, so it runs on the IO dispatcher.
                val requestDetail = withContext(Dispatchers.IO) {
                    requestAliyunData(requestDetail = parameter, token = token)
                }

                // An empty answer body gives null without a parse attempt.
                if (requestDetail.isNotEmpty()) {
                    val fileDetail = GsonBuilder().create()
                        .fromJson(requestDetail, AliYunDownloadInfo::class.java)

                    // A null or empty url both give null, so callers get either a non-empty link
                    // or null.
                    if (!fileDetail.url.isNullOrEmpty()) {
                        fileDetail.url
                    } else {
                        null
                    }
                } else {
                    null
                }

            } catch (e: Exception) {
                // Parse or network failures are printed and turned into null.
                e.printStackTrace()
                null
            }
        }

        /**
         *
         * 播放下载地址
         * @param fileId the file id
         * @param context the context
         * @param videoSource the source
         * @param callback 回调播放地址和访问令牌
         * */
        suspend fun playDownloadUrl(
            fileId: String, context: Context, videoSource: VideoSource, callback: (url: String, accessToken: String) -> Unit
        ) {
            // The source's path serves as the drive id in both requests below.
            val drive_id = videoSource.path
            // As in getDownloadUrl, the refresh also saves the new refresh token to the source.
            val token =
                refreshAccessToken(videoSource, context, true)
            val parameter = mapOf("drive_id" to drive_id, "file_id" to fileId)

            try {
                // The file detail comes first because its name decides below whether the link is
                // played directly or read as a .strm file.
                val requestDetailText = withContext(Dispatchers.IO) {
                    requestFileDetail(requestDetail = parameter, token = token)
                }
                val fileDetail = GsonBuilder().create()
                    .fromJson(requestDetailText, AliYunFileDetail::class.java)
                // The same drive and file parameters then ask the download endpoint for a link.
                val requestDetail = withContext(Dispatchers.IO) {
                    requestAliyunData(
                        requestDetail = parameter, token = token
                    )
                }
                if (requestDetail.isNotEmpty()) {

                    val downloadInfo = GsonBuilder().create()
                        .fromJson(requestDetail, AliYunDownloadInfo::class.java)

                    // A null url ends the call silently, with no callback and no toast.
                    if (downloadInfo.url == null) {
                        return
                    }

                    //不是strm我直接播放
                    if (NameTools.getFileExtension(fileDetail.name) != "strm") {
                        // The callback receives the bare access token, without the Bearer prefix.
                        callback(downloadInfo.url, token)
                    } else {
                        // The .strm contents are fetched and read on the IO dispatcher.
                        val content = withContext(Dispatchers.IO) {
                            readStrmContent(context, downloadInfo)
                        }

                        if (!content.startsWith("http://") && !content.startsWith("https://")) {
                            Toast.makeText(
                                context,
                                ".strm 文件无效，未包含有效的 URL",
                                Toast.LENGTH_LONG
                            ).show()
                        } else {
                            //播放StrmUrl解析地址
                            callback(content, token)

                        }
                    }
                } else {
                    // Shown when the download request returned an empty body.
                    Toast.makeText(context, "文件获取出了点问题", Toast.LENGTH_LONG).show()
                }

            } catch (e: Exception) {
                // Any failure, including JSON parsing of either answer, shows a generic toast, and
                // the callback is not called.
                Toast.makeText(context, "出了点问题,请重试", Toast.LENGTH_LONG).show()
            }
        }

        /**
         * 更新阿里云视频数据
         * @param videoSource the video source
         * @param fileId the file id
         * @param accessToken the access token
         * @param next_marker the next marker
         * @param context the context
         * @param folderName the folder name
         * @param isTV the tv
         * */
        suspend fun getAllVideoData(
            videoSource: VideoSource,
            fileId: String,
            accessToken: String,
            next_marker: String = "",
            context: Context,
            folderName: String = "",  // 接收包含类型的 folderName
            isTV: Boolean = false
        ) { // 协程函数
            // Scans a folder with the token given, 50 entries per page. Later pages are fetched
            // and fully handled before this page, and each call pauses 700 ms before every next
            // page and before each sub-folder. Files already stored by file id are skipped.
            // Episodes of a page whose series is already known are collected and inserted in one
            // batch at the end.
            val appDatabase = AppDatabase.getDatabase(context) // 获取数据库实例

            // The bean takes the drive id, parent folder id, page size 50 and marker in that
            // order. An empty marker asks for the first page.
            val requestData = Gson().toJson(
                AliYunRequestBean(
                    videoSource.path,
                    fileId,
                    50,
                    next_marker
                )
            )

            // The list request runs on the IO dispatcher. Its raw text is parsed into
            // AliYunDriveList below.
            val requestDetail = withContext(Dispatchers.IO) { // 切换到IO线程
                requestList(requestDetail = requestData, token = accessToken)
            }

            // 解析从请求获取的文件数据
            val fileList = GsonBuilder().create()
                .fromJson(requestDetail, AliYunDriveList::class.java)

            // 如果有下一页的标记，继续递归获取
            if (fileList.next_marker.isNotEmpty()) {
                // The recursive call for the next page runs before this page's items are handled,
                // so pages are processed from the last one back to the first.
                delay(700)
                getAllVideoData(
                    videoSource,
                    fileId,
                    accessToken,
                    fileList.next_marker,
                    context,
                    folderName,
                    isTV
                )
            }

            // Collects this page's batchable episodes. Index 0 is the seed episode whose name
            // drives the series lookup.
            val paramsArray = arrayListOf<TvJudgeData>() // 参数数组初始化
            var tvCheckData: TvCheckData? = null

            fileList.items.forEach { item ->
                if (item.type == "folder") {
                    // 如果是文件夹，递归获取文件夹内的数据
                    delay(700)
                    // 没有传入名称时，用文件夹名解析出搜索名称
                    val name = if (folderName.isEmpty()) {
                        // Only the first folder level derives a title from its own name. Deeper
                        // folders inherit it, so folder B inside folder A uses
                        // extractSearchTitle(A), not B.
                        NameTools.extractSearchTitle(item.name)
                    } else {
                        folderName
                    }
                    // Each sub-folder scan starts at its first page, with the default empty
                    // marker.
                    getAllVideoData(videoSource, item.file_id, accessToken, context = context, folderName = name, isTV = isTV)
                } else if (item.type == "file") {
                    // 查询数据库中是否已有该文件对应的 MovieData 或 TvData (避免重复)
                    val movieData = withContext(Dispatchers.IO) {
                        // A stored movie or episode row is matched by the file id, which both
                        // tables keep as path.
                        appDatabase.getMovieDataDao().findByPath(item.file_id)
                    }
                    val tvData = withContext(Dispatchers.IO) {
                        appDatabase.getTvDataDao().findByPath(item.file_id)
                    }

                    // 文件名已变化时，更新数据库并重新获取信息
                    if (movieData != null && item.name != movieData.fileName) {
                        withContext(Dispatchers.IO) {
                            appDatabase.getMovieDataDao().update(movieData)
                        }
                        VideoInfoGetUtil.getInstance().getVideoInfo(
                            item.name,
                            context,
                            videoSource.sourceType,
                            videoSource.id,
                            item.file_id,
                            item.size,
                            folderName = folderName,
                            isTV = isTV
                        )
                    }
                    if (tvData != null && item.name != tvData.fileName) {
                        withContext(Dispatchers.IO) {
                            appDatabase.getTvDataDao().update(tvData)
                        }
                        VideoInfoGetUtil.getInstance().getVideoInfo(
                            item.name,
                            context,
                            videoSource.sourceType,
                            videoSource.id,
                            item.file_id,
                            folderName = folderName,
                            isTV = isTV
                        )
                    }
                    // A file already stored in either table stops here, whether or not it was
                    // renamed.
                    if (movieData != null || tvData != null) {
                        return@forEach
                    }

                    val fileName = item.name

                    // A name that isVideoFileName rejects is looked up on its own as a movie.
                    if (!NameTools.isVideoFileName(fileName)) {
                        // 不是剧集，按电影处理
                        VideoInfoGetUtil.getInstance().getVideoInfo(
                            fileName,
                            context,
                            videoSource.sourceType,
                            videoSource.id,
                            item.file_id,
                            item.size,
                            folderName = folderName,
                            isTV = isTV
                        )
                    } else if (paramsArray.isEmpty()) {
                        // The first episode of the page is always looked up on its own. It becomes
                        // the seed only if isVideoType accepts its extension; otherwise the next
                        // episode gets the same chance.
                        val extension = NameTools.getFileExtension(fileName)
                        VideoInfoGetUtil.getInstance().getVideoInfo(
                            fileName,
                            context,
                            videoSource.sourceType,
                            videoSource.id,
                            item.file_id,
                            item.size,
                            folderName = folderName,
                            isTV = isTV
                        )
                        if (NameTools.isVideoType(extension)) {
                            paramsArray.add(
                                TvJudgeData(
                                    fileName,
                                    item.file_id,
                                    folderName,
                                    item.size
                                )
                            )
                        }
                    } else {
                        // The series lookup runs once per page, on the name of the seed episode
                        // file, and is reused for every later episode. A page with a single
                        // episode file never sets it, so nothing is batch-inserted.
                        if (tvCheckData == null) {
                            // Searches the episode table for a series matching the seed's title
                            // and year.
                            tvCheckData = withContext(Dispatchers.IO) {
                                appDatabase.getTvDataDao().checkBySourceAndPath(NameTools.extractSearchTitle(paramsArray[0].fileName), NameTools.extractDisplayYear(paramsArray[0].fileName))
                            }
                        }
                        val extension = NameTools.getFileExtension(fileName)
                        // 同一剧集的其他集已经记录过
                        val sameSeries = paramsArray.firstOrNull {
                            NameTools.extractSearchTitle(it.fileName) == NameTools.extractSearchTitle(fileName)
                        }
                        // For example, a page with E01, E02 and E03 of one known series looks up
                        // E01 alone and batches E02 and E03. A file from another show, or any
                        // episode whose series is unknown, falls to the single lookup below.
                        if (sameSeries != null && tvCheckData != null && NameTools.isVideoType(extension)) {
                            paramsArray.add(
                                TvJudgeData(
                                    fileName,
                                    item.file_id,
                                    folderName,
                                    item.size,
                                    folderName
                                )
                            )
                        } else {
                            // The file gets an individual info lookup, like the seed.
                            VideoInfoGetUtil.getInstance().getVideoInfo(
                                fileName,
                                context,
                                videoSource.sourceType,
                                videoSource.id,
                                item.file_id,
                                item.size,
                                folderName = folderName,
                                isTV = isTV
                            )
                        }
                    }
                }
            }

            // 如果获取到剧集信息，批量插入剧集数据
            tvCheckData?.let { checkData ->
                val tvList = ArrayList<TvData>()
                // Every collected entry, the seed included, becomes a row carrying the known
                // series' id, name, genres and artwork. Season and episode numbers are parsed from
                // each file name.
                for (judgeData in paramsArray) {
                    tvList.add(
                        TvData(
                            0,
                            judgeData.fileName,
                            NameTools.extractSearchTitle(judgeData.fileName),
                            videoSource.sourceType,
                            videoSource.id,
                            NameTools.extractDisplayYear(judgeData.fileName),
                            checkData.tvID,
                            checkData.tvName,
                            NameTools.getSeasonNumber(judgeData.fileName),
                            NameTools.getEpisodeNumber(judgeData.fileName),
                            checkData.genreIds,
                            checkData.posterPath,
                            checkData.backdropPath,
                            "",
                            "",
                            0.0,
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
                // The whole page's batch is written in one insertAll call, and only when a series
                // was found.
                AppDatabase.getDatabase(context).getTvDataDao().insertAll(tvList)
            }
        }

        /**
         * 获取文件所在目录下的 nfo 文件
         * @param accessToken the access token
         * @param fileId the file id
         * */
        suspend fun getNfoContentAliyun(
            accessToken: String,
            fileId: String,
            videoSource: VideoSource,
            subtitleList: ArrayList<SubtitleBean>
        ) {
            // The source's path is the drive id for both the detail request and the folder
            // listing.
            val drive_id = videoSource.path
            val data = Gson().toJson(
                AliYunRequestDetailBean(
                    drive_id,
                    fileId
                )
            )
            try {
                // The detail request goes through OkHttpUtilForVideoSync with the token exactly as
                // the caller passed it.
                val responseDetail =
                    OkHttpUtilForVideoSync.postJson(
                        Api.aliYunFileDetail,
                        data,
                        accessToken
                    )

                val fileDetail = GsonBuilder().create()
                    .fromJson(
                        responseDetail.body.string(),
                        AliYunFileDetail::class.java
                    )
                // 返回了错误信息，直接结束
                if ((fileDetail.code?.isNotEmpty()) == true || (fileDetail.message?.isNotEmpty()) == true) {
                    return
                }
                // Lists the file's parent folder and appends its .nfo entries to subtitleList. The
                // return value is ignored, so results reach the caller only through that list.
                getNfoContentChild(
                    drive_id,
                    fileDetail.parent_file_id,
                    "",
                    accessToken,
                    subtitleList,
                )

            } catch (e: Exception) {
                // Failures are printed, and subtitleList keeps whatever was added before the
                // error.
                e.printStackTrace()
            }
        }

        /**
         * 获取目录下的 nfo 文件
         * @param drive_id the drive id
         * @param fileId the parent file id
         * @param next_marker the next marker
         * @param accessToken the access token
         * @return ArrayList<SubtitleBean>? [ArrayList<SubtitleBean>]
         * */
        suspend fun getNfoContentChild(
            drive_id: String,
            fileId: String,
            next_marker: String,
            accessToken: String,
            list: ArrayList<SubtitleBean>
        ): ArrayList<SubtitleBean>? {
            // Requests pages of 100 children of fileId, starting after next_marker.
            val data = Gson().toJson(
                AliYunRequestBean(
                    drive_id, fileId, 100, next_marker
                )
            )
            return try {
                // The page request goes to Api.aliYunFileList with the token as passed.
                val response = OkHttpUtilForVideoDetail.getInstance().postJsonWithToken(
                    Api.aliYunFileList,
                    data,
                    accessToken
                )
                val fileList = GsonBuilder().create()
                    .fromJson(response.body.string(), AliYunDriveList::class.java)

                // 有下一页的标记，继续递归获取
                if (fileList.next_marker.isNotEmpty()) withContext(Dispatchers.IO) {
                    // The caller's list is passed down, so later pages append their entries before
                    // this page does.
                    val beans = list
                    getNfoContentChild(
                        drive_id,
                        fileId,
                        fileList.next_marker,
                        accessToken,
                        beans,
                    )
                }
                // This is the same list object the caller passed in, not a copy.
                val nfoList = list
                fileList.items.forEach { item ->
                    if (item.type == "file" && NameTools.isNfo(
                            NameTools.getFileExtension(
                                item.name
                            )
                        )
                    ) {
                        // Each entry keeps the name, file id, false and the access token, so it
                        // can be downloaded later.
                        val nfoFile = SubtitleBean(
                            item.name,
                            item.file_id,
                            false,
                            accessToken
                        )
                        // Only entries whose type is "file" and whose extension NameTools.isNfo
                        // accepts are added.
                        nfoList.add(nfoFile)
                    }
                }
                // The result is the caller's own list, now holding this page's and later pages'
                // .nfo entries.
                nfoList
            } catch (e: Exception) {
                e.printStackTrace()
                // On failure the caller gets null, but entries already appended stay in the list.
                null
            }
        }

        /**
         * @param item the tv data or MovieData
         * @param videoSource the video source
         * @param accessToken the access token
         * @param aliYunDatabase the database
         * @param context the context
         * */
        suspend fun syncAliyunFile(
            item: Any,
            videoSource: VideoSource,
            accessToken: String,
            aliYunDatabase: AppDatabase,
            context: Context
        ) {
            //文件快的时候，同步容易出错
            delay(400)
            // Takes the drive from the source. The file id comes from the row's path below.
            val drive_id = videoSource.path
            // Any object other than TvData or MovieData yields an empty file id. Nothing is
            // deleted for it, because the deletions below check the row's type.
            val fileId = when (item) {
                is TvData -> item.path
                is MovieData -> item.path
                else -> ""
            }
            val requestData = Gson().toJson(
                AliYunRequestDetailBean(
                    drive_id = drive_id,
                    file_id = fileId
                )
            )

            // Posts the prebuilt JSON string to Api.fileDetailUrl on the IO dispatcher.
            val requestDetail = withContext(Dispatchers.IO) {
                requestDetail(
                    requestDetail = requestData, token = accessToken
                )
            }

            val fileDetail = GsonBuilder().create()
                .fromJson(requestDetail, AliYunFileDetail::class.java)
            Log.d("isDeleteFile", fileDetail.toString())

            //有文件返回错误信息，判断是不是回收站文件,有回收站文件是否还存在
            val parentFileId = fileDetail.parent_file_id
            //是不是错误
            val isError = (fileDetail.code?.isNotEmpty()) == true || (fileDetail.message?.isNotEmpty()) == true
            // An error answer removes the row only for code "NotFound.File", and any other error
            // keeps it. A normal answer removes it when the parent is "recyclebin" or trashed is
            // set.
            val shouldRemove = if (isError) {
                fileDetail.code == "NotFound.File"
            } else {
                parentFileId == "recyclebin" || fileDetail.trashed
            }
            //文件不存在了，删除数据库数据
            if (shouldRemove) {
                //更新到数据库剧集
                if (item is TvData) withContext(Dispatchers.IO) {
                    // Deletes the episode row from its table on the IO dispatcher.
                    aliYunDatabase.getTvDataDao().delete(item)
                }
                //更新到数据库电影
                if (item is MovieData) withContext(Dispatchers.IO) {
                    // Deletes the movie row from its table on the IO dispatcher.
                    aliYunDatabase.getMovieDataDao().delete(item)
                }
            }
        }

        /**
         * A String body is sent unchanged, and any other object is serialised with Gson first. use
         * closes the response after the body is read.
         */
        private fun aliPost(url: String, body: Any, token: String): String =
            OkHttpUtilForVideoDetail.getInstance().postJsonWithToken(url, body as? String ?: Gson().toJson(body), token).use { it.body.string() }
        /**
         * Asks Api.fileDownloadUrl for a download link of the given drive and file.
         */
        private fun requestAliyunData(requestDetail: Map<String, String>, token: String) = aliPost(Api.fileDownloadUrl, requestDetail, token)
        /**
         * Asks Api.fileDetailUrl for the detail of the given drive and file.
         */
        private fun requestFileDetail(requestDetail: Map<String, String>, token: String) = aliPost(Api.fileDetailUrl, requestDetail, token)
        /**
         * Passes the JSON string and token through to fetchVideoListResponse.
         */
        private suspend fun requestList(requestDetail: String, token: String) = fetchVideoListResponse(requestDetail, token)
        /**
         * Takes an already-serialised JSON body, which aliPost sends unchanged.
         */
        private fun requestDetail(requestDetail: String, token: String) = aliPost(Api.fileDetailUrl, requestDetail, token)

        /** A file of the source's drive (a subtitle or danmaku beside a video) downloaded into the cache; onProgress gets the percent done. */
        suspend fun getFile(context: Context, name: String, fileId: String, sourceId: String, accessToken: String, isSubtitle: Boolean, convert: Boolean, onProgress: (Int) -> Unit): File? =
            downloadAliYunFile(context, name, isSubtitle, convert, fileId, sourceId, accessToken, null) { done, total ->
                if (total > 0) onProgress((done * 100 / total).toInt())
            }
    }
}

/** One page request of the open API's file list. */
data class AliYunDriveListRequest(
    val all: Boolean,
    val drive_id: String,
    val fields: String,
    val limit: Int,
    val parent_file_id: String,
    val marker: String = "",
)

/** Posts JSON to the open API with the Authorization value the block sets; the answer read as T. */
class Client {
    /**
     * Starts empty, and the block handed to post is expected to set it.
     */
    var token = ""
    /**
     * The block runs before the request, so any token it assigns is the one sent.
     */
    inline fun <reified T> post(url: String, json: String, block: Client.() -> Unit): T {
        block()
        // use closes the response once its body has been read.
        val text = OkHttpUtilForVideoDetail.getInstance().postJsonWithToken(url, json, token).use { it.body.string() }
        // T is reified, so Gson receives the real class. Type arguments of T are not kept in
        // T::class.java.
        return ActivityUtils.getGson().fromJson(text, T::class.java)
    }
}

/** The library row of an episode file; its drive (folderId) stands as its source. */
fun AliYunDriveListItem.toTvData(context: Context, accessToken: String): TvData? = TvData(
    0, name, NameTools.extractSearchTitle(name), "AliYun", folderId.orEmpty(), NameTools.extractDisplayYear(name),
    "", NameTools.extractSearchTitle(name), NameTools.getSeasonNumber(name), NameTools.getEpisodeNumber(name),
    "", "", "", "", "", 0.0, tvEpisodeName = "", path = file_id, date = Date().time, show = true, see = false,
    collection = false, size = size, parentId = parent_file_id,
)

/** The library row of a movie file; its drive (folderId) stands as its source. */
fun AliYunDriveListItem.toMovieData(context: Context, accessToken: String): MovieData = MovieData(
    0, name, NameTools.extractDisplayTitle(name), "AliYun", folderId.orEmpty(), NameTools.extractDisplayYear(name),
    "", 0.0, "", "", "", "", "", "", "", "", "", "", "", "", "", file_id, Date().time, "", true, false, false,
    logo = "", certification = "", productionCompanies = "", externalUrls = "", size = size, tagline = "",
    pickCode = "", parentId = parent_file_id,
)
