package com.pelnolor.afusekt.tools

import android.content.Context
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.AliYunDownloadInfo
import com.pelnolor.afusekt.bean.AliYunDriveList
import com.pelnolor.afusekt.bean.AliYunDriveListItem
import com.pelnolor.afusekt.bean.AliYunFileDetail
import com.pelnolor.afusekt.bean.TvCheckData
import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.liveData.VideoSource
import java.io.File
import java.io.FileOutputStream

class AliYunServiceTool {
    companion object {
        /**
         * 判断文件名是否符合播放格式
         */
        suspend fun isPlayableVideo(filename: String): Boolean {
            val patterns = NameTools.getVideoNamePatterns()
            // The extension is the text after the last dot, lowercased. "Movie.MKV" gives "mkv"
            // and "a.tar.gz" gives "gz". A name with no dot gives "".
            val extension = filename.substringAfterLast('.', "").lowercase()
            return extension in patterns
        }

        /**
         * 获取阿里云盘文件下载地址
         */
        suspend fun aliYunDownloadUrl(fileId: String): AliYunDownloadInfo {
            // 获取文件详情
            val fileDetail = getFileDetail(fileId)
            val fileName = fileDetail.name
            // A name that passes either playable check, or that ends in .strm, gets an info object
            // built from the file detail, with url = null and no download request. Every other
            // name asks the service for a download link.
            return if (isPlayableVideo(fileName) ||
                WebDavUtil.isPlayableVideo(fileName) ||
                fileName.endsWith(".strm")) {
                // 文件名符合条件，返回基本信息
                AliYunDownloadInfo(
                    downloadid = fileId,
                    driveid = fileDetail.driveId,
                    url = null,
                    size = fileDetail.size.toLong(),
                    status = 217,
                    crc64Hash = null,
                    fileName = fileDetail.name,
                )
            } else {
                // 文件名不符合条件，获取下载链接
                val params = mapOf(
                    "drive_id" to fileDetail.driveId,
                    "file_id" to fileId,
                    "expire_sec" to 14400  // 4小时有效期
                )
                // The token is sent as a Bearer header value and built from accessToken on each
                // call.
                val token = "Bearer ${accessToken}"
                val responseStr = postAliYunData(params, token)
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
            // The drive_id comes from the class-level folderID, not from a parameter.
            val params = mapOf(
                "file_id" to fileId,
                "drive_id" to folderID
            )
            val token = "Bearer $accessToken"
            val responseStr =
                fetchAliYunFileDetail(params, token)
            return com.pelnolor.afusekt.tools.ActivityUtils.getGson()
                .fromJson(
                    responseStr,
                    com.pelnolor.afusekt.bean.AliYunFileDetail::class.java
                )
        }
        private suspend fun fetchAliYunFileDetail(
            params: Map<String, Any>,
            token: String
        ): String {
            val httpUtil = OkHttpUtilForVideoDetail.getInstance()

            val url = Api.fileDetailUrl
            val body =
                com.pelnolor.afusekt.tools.ActivityUtils.getGson().toJson(params)

            val response = OkHttpUtilForVideoDetail.postJsonWithToken(
                url = url,
                json = body,
                token = token
            )

            // The whole response body is read into a String with no status check. Callers parse it
            // as JSON.
            return response.body.string()
        }

        private suspend fun postAliYunData(
            params: Map<String, Any>,
            token: String
        ): String {
            val httpUtil = OkHttpUtilForVideoDetail.getInstance()
            val url = Api.fileDownloadUrl
            val body =
                com.pelnolor.afusekt.tools.ActivityUtils.getGson().toJson(params)
            val response = OkHttpUtilForVideoDetail.postJsonWithToken(
                url = url,
                json = body,
                token = token
            )
            return response.body.string()
        }
        private suspend fun postAliYunPlayInfo(
            params: Map<String, Any>,
            token: String
        ): String {
            val httpUtil = OkHttpUtilForVideoDetail.getInstance()

            val url = Api.playInfoUrl
            val body =
                com.pelnolor.afusekt.tools.ActivityUtils.getGson().toJson(params)

            val response = OkHttpUtilForVideoDetail.postJsonWithToken(
                url = url,
                json = body,
                token = token
            )

            return response.body.string()
        }
        suspend fun aliYunPlayUrlGet(fileId: String,driveId: String): String {
            val params = mapOf(
                "file_id" to fileId,
                "drive_id" to driveId
            )
            val token = "Bearer $accessToken"
            val responseStr = postAliYunPlayInfo(params, token)
            val response = com.pelnolor.afusekt.tools.ActivityUtils.getGson()
                .fromJson(responseStr, PlayInfo::class.java)

            // Only the first template's url is used. An empty templateList throws
            // IndexOutOfBoundsException.
            return response.templateList[0].url
        }
        private suspend fun saveMovieHistory(
            db: AppDatabase,
            movieData: MovieData,
            context: Context
        ) {
            // The movie is inserted first. Play history is then looked up by its sourceFiles and
            // saved only when a record is found.
            db.getMovieDataDao().insert(movieData)
            val historyData =
                db.getPlayHistoryDao().findDataBySourceId(movieData.sourceFiles)
            if(historyData!=null)PlayHistoryTools.saveHistory(
                context,
                historyData,
                false
            )
        }
        private suspend fun saveTvHistory(
            db: AppDatabase,
            tvData: TvData,
            context: Context
        ) {
            db.getTvDataDao().delete(tvData)
            val searchTitle = NameTools.extractSearchTitle(tvData.name)
            // History is saved only when a play-history record exists for these source files.
            val historyData =
                db.getPlayHistoryDao().findDataBySourceId(tvData.sourceFiles)
            if(historyData!=null)PlayHistoryTools.saveHistory(
                context,
                historyData,
                false
            )
        }

        private suspend fun checkTvItem(
            context: Context,
            item: AliYunDriveListItem
        ): TvCheckData {
            val db = AppDatabase.getDatabase(context)
            return db.getTvDataDao().checkBySourceAndPath(
                NameTools.extractSearchTitle(item.name),
                NameTools.extractTitleOrEmpty(item.name)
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
                // Playable names resolve through the play-info endpoint, using the class-level
                // folderID as the drive id.
                return aliYunPlayUrlGet(fileId,folderID)
            }

            // STRM 文件需要下载内容
            if (fileName.endsWith(".strm")) {
                val downloadInfo = aliYunDownloadUrl(fileId)
                return if (downloadInfo != null) {
                    readStrmContent(context, downloadInfo)
                } else {
                    null
                }
            }

            return null
        }

        /**
         * 读取 STRM 文件内容
         */
        private suspend fun readStrmContent(context: Context, info: AliYunDownloadInfo): String {
            val videoNamePatterns = NameTools.getVideoNamePatterns()

            // 创建缓存路径
            val strmPath = NameTools.getCacheDirPath(context) +
                    File.separator +
                    System.currentTimeMillis() +
                    ".strm"

            val httpUtil = OkHttpUtilForVideoDetail.getInstance()
            val response = OkHttpUtilForVideoDetail.get(info.url)

            // A failed response gives an empty string, not null.
            return if (response.isSuccessful) {
                val strmFile = File(strmPath)
                strmFile.deleteOnExit()

                // 使用 use 语句自动关闭流
                response.body.byteStream().use { input ->
                    FileOutputStream(strmFile).use { output ->
                        input.copyTo(output)
                    }
                }
                // The content is trimmed so that surrounding whitespace and a trailing newline
                // stay out of the returned link.
                strmFile.readText().trim()
            } else {
                ""
            }
        }
        suspend fun getAllVideoData(
            context: Context,
            folderId: String,
            driveId: String,
            videoSource: VideoSource,
            databse: AppDatabase
        ) {
            // The listing is requested in pages of up to 200 entries, with every field. Later
            // pages repeat these settings and add the marker.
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

            // Subfolders are scanned recursively, depth-first, before the later items of the same
            // page. The recursion goes as deep as the folders are nested.
            for (item in driveResponse.items) {
                if (item.type == "folder") {
                    getAllVideoData(context, item.file_id, driveId, videoSource, databse)
                }
                if (item.type == "file") {
                    // The item's folderId is set to the drive id before toTvData or toMovieData
                    // reads the item.
                    item.folderId = driveId
                    // 判断文件类型并处理
                    if (TvDataTools.isTVShow(item.name)) {
                        // 电视剧
                        val checkResult = checkTvItem(context, item)
                        // Items already matched by checkBySourceAndPath get no new record. Only
                        // items with no match are converted and stored.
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
                        // A movie record is created only when no record exists for this name and
                        // parent_file_id pair.
                        if (checkResult == null) {
                            val movieData =
                                item.toMovieData(context, accessToken)
                            saveMovieHistory(db, movieData, context)
                        }
                    }
                }


            }

            // 处理分页
            if (!driveResponse.next_marker.isNullOrBlank()) {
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

                // Each pass stores the items of the page it holds, then fetches the following page
                // with that page's marker. The loop stops once a page comes back empty or with a
                // blank next_marker.
                while (nextResponse.items.isNotEmpty() && !nextResponse.next_marker.isNullOrBlank()) {
                    nextResponse.items.forEach { item ->

                        if (item.type == "folder") {
                            getAllVideoData(context, item.file_id, driveId, videoSource, databse)
                        }
                        if (item.type == "file") {
                            item.folderId = driveId
                            if (TvDataTools.isTVShow(item.name)) {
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

                    val marker = nextResponse.next_marker
                    if (marker != null) {
                        val nextRequest = AliYunDriveListRequest(
                            all = false,
                            drive_id = driveId,
                            fields = "*",
                            limit = 200,
                            parent_file_id = folderId,
                            marker = marker
                        )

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
        }
    }
}
