package com.pelnolor.afusekt.tools

import android.content.Context
import android.util.Log
import android.widget.Toast
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.AliYunDownloadInfo
import com.pelnolor.afusekt.bean.AliYunDriveList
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
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.util.Date

class AliYunServiceTool {

    companion object {

        /**
         * 用刷新令牌换取新的访问令牌
         * @param videoSource the video source
         * @param isTV 为 true 时保存新的刷新令牌
         * @return String 访问令牌，失败时返回空字符串
         * */
        suspend fun refreshAccessToken(
            videoSource: VideoSource, context: Context, isTV: Boolean
        ): String {
            // Every failure path, including exceptions, yields an empty string rather than
            // throwing, so callers receive "" as the access token.
            return try {
                val data = mapOf("refresh_token" to videoSource.refreshToken)
                val aliYunToken = ApiClientAfusekt.getApiService(context).getAliYunToken(data)

                // 检查请求是否成功以及刷新令牌是否刷新成功
                if (aliYunToken.isSuccessful && (aliYunToken.body() as AliYunTokenBean?)?.status == 200) {
                    val refreshTokenData = aliYunToken.body() as AliYunTokenBean
                    // 提取新的刷新令牌和访问令牌
                    if (isTV) {
                        videoSource.refreshToken = refreshTokenData.data.refresh_token
                        // 保存新的刷新令牌
                        AppDatabase.getDatabase(context).getVideoSourceDao().updateSource(videoSource)
                    }
                    refreshTokenData.data.access_token
                } else {
                    ""
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }

        suspend fun getDownloadUrl(context: Context, v: VideoSource, fileId: String): String? {
            val drive_id = v.driveId
            // Passing true here persists the rotated refresh token as a side effect of every
            // download-URL lookup.
            val token = refreshAccessToken(v, context, true)
            val parameter = mapOf("drive_id" to drive_id, "file_id" to fileId)
            return try {
                val requestDetail = withContext(Dispatchers.IO) {
                    requestAliyunData(requestDetail = parameter, token = token)
                }

                // An empty response, a missing or empty url, or any exception all return null.
                // Callers cannot tell which one happened.
                if (requestDetail.isNotEmpty()) {
                    val fileDetail = GsonBuilder().create()
                        .fromJson(requestDetail, AliYunDownloadInfo::class.java)

                    if (!fileDetail.url.isNullOrEmpty()) {
                        fileDetail.url
                    } else {
                        null
                    }
                } else {
                    null
                }

            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        /**
         *
         * 播放下载地址
         * @param fileId the file id
         * @param context the context
         * @param v the source
         * @param callback 回调播放地址和访问令牌
         * */
        suspend fun playDownloadUrl(
            fileId: String, context: Context, v: VideoSource, callback: (url: String, accessToken: String) -> Unit
        ) {
            val drive_id = v.driveId
            val token =
                refreshAccessToken(v, context, true)
            val parameter = mapOf("drive_id" to drive_id, "file_id" to fileId)

            try {
                // The file detail is fetched first only for its name. The extension decides
                // whether the download URL is played directly or read as a .strm file.
                val requestDetailText = withContext(Dispatchers.IO) {
                    requestFileDetail(requestDetail = parameter, token = token)
                }
                val fileDetail = GsonBuilder().create()
                    .fromJson(requestDetailText, AliYunFileDetail::class.java)
                val requestDetail = withContext(Dispatchers.IO) {
                    requestAliyunData(
                        requestDetail = parameter, token = token
                    )
                }
                if (requestDetail.isNotEmpty()) {

                    val downloadInfo = GsonBuilder().create()
                        .fromJson(requestDetail, AliYunDownloadInfo::class.java)

                    // A null url ends the call silently. Unlike the empty-response case, no toast
                    // is shown.
                    if (downloadInfo.url == null) {
                        return
                    }

                    //不是strm我直接播放
                    if (NameTools.getFileExtension(fileDetail.name) != "strm") {
                        // The access token is handed to the callback together with the URL.
                        callback(downloadInfo.url, token)
                    } else {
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
                    Toast.makeText(context, "文件获取出了点问题", Toast.LENGTH_LONG).show()
                }

            } catch (e: Exception) {
                Toast.makeText(context, "出了点问题,请重试", Toast.LENGTH_LONG).show()
            }
        }

        /**
         * 更新阿里云视频数据
         * @param v the video source
         * @param fileId the file id
         * @param accessToken the access token
         * @param next_marker the next marker
         * @param context the context
         * @param folderName the folder name
         * @param isTV the tv
         * */
        suspend fun getAllVideoData(
            v: VideoSource,
            fileId: String,
            accessToken: String,
            next_marker: String = "",
            context: Context,
            folderName: String = "",  // 接收包含类型的 folderName
            isTV: Boolean = false
        ) { // 协程函数
            val appDatabase = AppDatabase.getDatabase(context) // 获取数据库实例

            // The page size is 50, and next_marker is empty on the first page.
            val requestData = Gson().toJson(
                AliYunRequestBean(
                    v.driveId,
                    fileId,
                    50,
                    next_marker
                )
            )

            val requestDetail = withContext(Dispatchers.IO) { // 切换到IO线程
                requestList(requestDetail = requestData, token = accessToken)
            }

            // 解析从请求获取的文件数据
            val fileList = GsonBuilder().create()
                .fromJson(requestDetail, AliYunDriveList::class.java)

            // 如果有下一页的标记，继续递归获取
            if (fileList.next_marker.isNotEmpty()) {
                // The 700 ms pause is waited before each further page and before each subfolder,
                // so large trees sync slowly.
                delay(700)
                getAllVideoData(
                    v,
                    fileId,
                    accessToken,
                    fileList.next_marker,
                    context,
                    folderName,
                    isTV
                )
            }

            // paramsArray and tvCheckData belong to this call alone. Episodes are grouped only
            // within one page of one folder, never across pages or subfolders.
            val paramsArray = arrayListOf<TvJudgeData>() // 参数数组初始化
            var tvCheckData: TvCheckData? = null

            fileList.items.forEach { item ->
                if (item.type == "folder") {
                    // 如果是文件夹，递归获取文件夹内的数据
                    delay(700)
                    // 没有传入名称时，用文件夹名解析出搜索名称
                    val name = if (folderName.isEmpty()) {
                        VideoMetadataParser.extractSearchTitle(item.name)
                    } else {
                        folderName
                    }
                    getAllVideoData(v, item.file_id, accessToken, context = context, folderName = name)
                } else if (item.type == "file") {
                    // 查询数据库中是否已有该文件对应的 MovieData 或 TvData (避免重复)
                    val movieData = withContext(Dispatchers.IO) {
                        appDatabase.getMovieDataDao().getByFileId(item.file_id)
                    }
                    val tvData = withContext(Dispatchers.IO) {
                        appDatabase.getTvDataDao().getByFileId(item.file_id)
                    }

                    // 文件名已变化时，更新数据库并重新获取信息
                    if (movieData != null && item.name != movieData.fileName) {
                        withContext(Dispatchers.IO) {
                            appDatabase.getMovieDataDao().update(movieData, context)
                        }
                        VideoInfoGetUtil.getInstance().getVideoInfo(
                            item.name,
                            context,
                            v.name,
                            v.id,
                            item.file_id,
                            item.size,
                            folderName = folderName,
                            isTV = isTV
                        )
                    }
                    if (tvData != null && item.name != tvData.fileName) {
                        withContext(Dispatchers.IO) {
                            appDatabase.getTvDataDao().update(tvData, context)
                        }
                        VideoInfoGetUtil.getInstance().getVideoInfo(
                            item.name,
                            context,
                            v.name,
                            v.id,
                            item.file_id,
                            folderName = folderName,
                            isTV = isTV
                        )
                    }
                    // Any file already stored as a movie or as an episode is skipped from here on,
                    // whether or not it was renamed.
                    if (movieData != null || tvData != null) {
                        return@forEach
                    }

                    val fileName = item.name

                    // Files that do not look like episodes are resolved one at a time as movies.
                    if (!NameTools.isEpisodeFile(fileName)) {
                        // 不是剧集，按电影处理
                        VideoInfoGetUtil.getInstance().getVideoInfo(
                            fileName,
                            context,
                            v.name,
                            v.id,
                            item.file_id,
                            item.size,
                            folderName = folderName,
                            isTV = isTV
                        )
                    } else if (paramsArray.isEmpty()) {
                        val extension = NameTools.getFileExtension(fileName)
                        VideoInfoGetUtil.getInstance().getVideoInfo(
                            fileName,
                            context,
                            v.name,
                            v.id,
                            item.file_id,
                            item.size,
                            folderName = folderName,
                            isTV = isTV
                        )
                        if (NameTools.isVideoExtension(extension)) {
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
                        // The series lookup runs once per page, on the name of the second episode
                        // file, and is reused for every later episode. A page with a single
                        // episode file never sets it, so nothing is batch-inserted.
                        if (tvCheckData == null) {
                            tvCheckData = withContext(Dispatchers.IO) {
                                VideoInfoGetUtil.getInstance().getTvCheckData(context, item.name)
                            }
                        }
                        val extension = NameTools.getFileExtension(fileName)
                        // 同一剧集的其他集已经记录过
                        val sameSeries = paramsArray.firstOrNull {
                            NameTools.extractSeriesName(it.fileName) == NameTools.extractSeriesName(fileName)
                        }
                        if (sameSeries != null && NameTools.isVideoExtension(extension)) {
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
                            VideoInfoGetUtil.getInstance().getVideoInfo(
                                fileName,
                                context,
                                v.name,
                                v.id,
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
                for (judgeData in paramsArray) {
                    tvList.add(
                        TvData(
                            0,
                            judgeData.fileName,
                            NameTools.extractSeriesName(judgeData.fileName),
                            v.name,
                            v.id,
                            NameTools.getEpisodeTag(judgeData.fileName),
                            checkData.tvID,
                            checkData.tvName,
                            NameTools.getSeason(judgeData.fileName),
                            NameTools.getEpisode(judgeData.fileName),
                            checkData.genreIds,
                            checkData.posterPath,
                            checkData.backdropPath,
                            "",
                            "",
                            0.0,
                            "",
                            judgeData.videoPath,
                            Date().time,
                            true,
                            false,
                            false,
                            0L,
                            0L,
                            false,
                            judgeData.size,
                            null,
                            null,
                            null,
                            tmdbId = judgeData.tmdbId
                        )
                    )
                }
                // The insert runs in the calling coroutine's context, not inside a
                // withContext(Dispatchers.IO) block.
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
            v: VideoSource,
            subtitleList: ArrayList<SubtitleBean>
        ) {
            val drive_id = v.driveId
            val data = Gson().toJson(
                AliYunRequestDetailBean(
                    drive_id,
                    fileId
                )
            )
            try {
                // The file's own detail is fetched only to learn its parent folder, which is then
                // listed for .nfo files.
                val responseDetail =
                    OkHttpUtilForVideoSync.getInstance().postJson(
                        Api.aliYunFileDetail,
                        data,
                        accessToken
                    )

                val fileDetail = GsonBuilder().create()
                    .fromJson(
                        responseDetail.body!!.string(),
                        AliYunFileDetail::class.java
                    )
                // 返回了错误信息，直接结束
                if ((fileDetail.code?.isNotEmpty()) == true || (fileDetail.message?.isNotEmpty()) == true) {
                    return
                }
                getNfoContentChild(
                    drive_id,
                    fileDetail.parent_file_id,
                    "",
                    accessToken,
                    subtitleList,
                )

            } catch (e: Exception) {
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
            // The page size here is 100, larger than the 50 used when syncing.
            val data = Gson().toJson(
                AliYunRequestBean(
                    drive_id, fileId, 100, next_marker
                )
            )
            return try {
                val response = OkHttpUtilForVideoDetail.getInstance().postJsonWithToken(
                    Api.aliYunFileList,
                    data,
                    accessToken
                )
                val fileList = GsonBuilder().create()
                    .fromJson(response.body!!.string(), AliYunDriveList::class.java)

                // 没有下一页标记时返回 null
                if (fileList.next_marker.isEmpty()) {
                    return null
                }

                // 有下一页的标记，继续递归获取
                withContext(Dispatchers.IO) {
                    val beans = list
                    getNfoContentChild(
                        drive_id,
                        fileId,
                        fileList.next_marker,
                        accessToken,
                        beans,
                    )
                }
                val nfoList = ArrayList<SubtitleBean>()
                // Only entries of type "file" with an .nfo extension are kept. Each one carries
                // the access token it was listed with.
                fileList.items.forEach { item ->
                    if (item.type == "file" && NameTools.isNfo(
                            NameTools.getFileExtension(
                                item.name
                            )
                        )
                    ) {
                        val nfoFile = SubtitleBean(
                            item.name,
                            item.file_id,
                            false,
                            accessToken
                        )
                        nfoList.add(nfoFile)
                    }
                }
                nfoList
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        /**
         * @param item the tv data or MovieData
         * @param v the video source
         * @param accessToken the access token
         * @param aliYunDatabase the database
         * @param context the context
         * */
        suspend fun syncAliyunFile(
            item: Any,
            v: VideoSource,
            accessToken: String,
            aliYunDatabase: AppDatabase,
            context: Context
        ) {
            //文件快的时候，同步容易出错
            delay(400)
            val drive_id = v.driveId
            // Items that are neither TvData nor MovieData are queried with an empty file id.
            val fileId = when (item) {
                is TvData -> item.fileId
                is MovieData -> item.fileId
                else -> ""
            }
            val requestData = Gson().toJson(
                AliYunRequestDetailBean(
                    drive_id = drive_id,
                    file_id = fileId
                )
            )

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
            // Among error responses, only the code "NotFound.File" marks the item for removal.
            // Other errors, such as a rejected token, leave it untouched. Without an error, a file
            // counts as gone when its parent is "recyclebin" or it is flagged as trashed.
            val shouldRemove = if (isError) {
                fileDetail.code == "NotFound.File"
            } else {
                parentFileId == "recyclebin" || fileDetail.trashed
            }
            //文件不存在了，删除数据库数据
            if (shouldRemove) {
                //更新到数据库剧集
                if (item is TvData) withContext(Dispatchers.IO) {
                    aliYunDatabase.getTvDataDao().update(
                        item,
                        context
                    )
                }
                //更新到数据库电影
                if (item is MovieData) withContext(Dispatchers.IO) {
                    aliYunDatabase.getMovieDataDao().update(
                        item,
                        context
                    )
                }
            }
        }
    }
}
