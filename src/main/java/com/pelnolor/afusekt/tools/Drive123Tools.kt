package com.pelnolor.afusekt.tools

import android.content.Context
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.SubtitleBean
import com.pelnolor.afusekt.bean.drive123.DownloadInfo123
import com.pelnolor.afusekt.bean.drive123.Drive123File
import com.pelnolor.afusekt.bean.drive123.Drive123FileData
import com.pelnolor.afusekt.bean.drive123.Drive123LoginBean
import com.pelnolor.afusekt.bean.drive123.Drive123LoginByCode
import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.liveData.VideoSource
import com.google.gson.Gson
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The 123 drive: sign-in and token upkeep, folder walks that import the videos into the library,
 * download addresses, and the subtitles and .nfo files beside a video. Like Drive115Tools and
 * Drive189Tools, one instance serves the app. The token of an account is kept under the keys
 * "drive123&&<account>" (its expiry) and "drive123&&<account>_refresh_token".
 */
class Drive123Tools {
    companion object {
        @get:JvmName("instanceValue")
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { Drive123Tools() }
        fun getInstance() = instance
        fun instance() = instance

        /** Whether subtitle and danmaku files may be downloaded into the cache. */
        var downloadEnabled = true
    }

    private val gson = Gson()
    private val bearer = "Bearer "

    /** Ids of the video files the last walk met (for the local sync mode). */
    val fileIds = ArrayList<String>()

    private var baseUrl: String? = null
    fun saveBaseUrl(url: String) {
        baseUrl = url
    }
    fun getBaseUrl() = baseUrl
    fun refresh() {
        baseUrl = null
    }

    // sign-in and tokens
    /** Signs in with account and password; the token, or null. */
    suspend fun login(context: Context, account: String, password: String): String? {
        val json = LoginResult(mapOf("passport" to account, "password" to password, "remember" to "true")).invokeSuspend() ?: return null
        val data = gson.fromJson(json, Drive123LoginBean::class.java)?.takeIf { it.code == 0 || it.code == 200 }?.data ?: return null
        SpUtil.putLong2(context, "drive123&&$account", System.currentTimeMillis() + 24 * 3600 * 1000L)
        return data.token
    }
    suspend fun refreshToken(context: Context, account: String, password: String) = login(context, account, password)

    /** Trades the refresh token for a new access token and gives it to every source of the account. */
    suspend fun update123Token(refreshToken: String, sources: List<VideoSource>, context: Context, account: String): String? {
        val json = TokenByCodeResultJson("refresh_token", "", refreshToken).invokeSuspend() ?: return null
        val token = gson.fromJson(json, Drive123LoginByCode::class.java) ?: return null
        val access = token.access_token ?: return null
        SpUtil.putLong2(context, "drive123&&$account", System.currentTimeMillis() + token.expires_in * 1000L)
        token.refresh_token?.let { SpUtil.putString2(context, "drive123&&${account}_refresh_token", it) }
        sources.forEach { it.token = access }
        withContext(Dispatchers.IO) { AppDatabase.getDatabase(context).getVideoSourceDao().updateAll(sources) }
        return access
    }
    fun getVideoSources(context: Context, source: VideoSource): List<VideoSource> =
        AppDatabase.getDatabase(context).getVideoSourceDao().findByAccount(source.account).filter { it.sourceType == "drive123" }

    /** The code the user-info call answers with the token (0 when it works, 401 when it expired). */
    suspend fun getDrive123Status(account: String?, token: String?): Int = withContext(Dispatchers.IO) {
        OkHttpUtil.get("${Api.DRIVE123_BASE_URL}/api/v1/user/info", bearer + token.orEmpty())?.use { answerCode(it) } ?: -1
    }
    suspend fun getDrive123UserInfo(token: String?): String? = withContext(Dispatchers.IO) {
        OkHttpUtil.get(Api.drive123UserInfoUrl, bearer + token.orEmpty())?.use { it.body.string() }
    }
    /** The code a file-info call for fileId answers (0 when it works, 401 when the token expired). */
    suspend fun getFileInfo(fileId: String, token: String): Int = withContext(Dispatchers.IO) {
        OkHttpUtil.postJson("${Api.drive123BaseUrl}/api/v1/file/infos", gson.toJson(mapOf("fileIds" to listOf(fileId))), bearer + token).use { answerCode(it) }
    }
    /** The API's own "code" in the answer, or the HTTP status when the answer has none. */
    private fun answerCode(response: okhttp3.Response): Int =
        runCatching { com.google.gson.JsonParser.parseString(response.body.string()).asJsonObject["code"].asInt }.getOrElse { response.code }
    suspend fun getFileStatus(fileId: String?, token: String?): Int? = fileId?.let { getFileInfo(it, token.orEmpty()) }

    // listing
    /** One page of a folder (100 entries from lastFileId; -1 for the first page). */
    suspend fun getFileList(parentFileId: String, lastFileId: Int, token: String): Drive123File? =
        FileListResult(parentFileId, lastFileId, bearer + token).invokeSuspend()?.let { gson.fromJson(it, Drive123File::class.java) }
    /** Every entry of a folder, page after page. */
    suspend fun listFolder(parentFileId: String, token: String): List<Drive123FileData> {
        val all = ArrayList<Drive123FileData>()
        var last = -1
        while (true) {
            val page = getFileList(parentFileId, last, token)?.data ?: break
            all.addAll(page.fileList.filter { it.trashed == 0 })
            if (page.lastFileId == -1 || page.lastFileId == last) break
            last = page.lastFileId
        }
        return all
    }
    suspend fun getFileListOld(context: Context, page: Int, folderId: String, token: String): String? =
        FileListOldResult(folderId, page, bearer + token).invokeSuspend()

    /**
     * Walks the folder and its sub-folders and imports every video file that the given lists do
     * not hold yet; perTitle is the path shown for the folder.
     */
    suspend fun getAllData(
        fileParentId: String, type: String, code: Int, info: VideoSource, context: Context, tmdbId: String?,
        season: Boolean, perTitle: String?, tvList: List<Any> = emptyList(), movieList: List<Any> = emptyList(),
    ) {
        val known = (tvList + movieList).mapNotNull { (it as? TvData)?.path ?: (it as? MovieData)?.path }.toSet()
        for (item in listFolder(fileParentId, info.token)) {
            val path = "${perTitle.orEmpty()}/${item.filename}"
            if (item.type == 1) {
                getAllData(item.fileId, type, code, info, context, tmdbId, season, path, tvList, movieList)
            } else if (NameTools.isVideoType(NameTools.getFileExtension(item.filename))) {
                fileIds.add(item.fileId)
                if (item.fileId in known) continue
                VideoInfoGetUtil.instance.getVideoInfo(
                    item.filename, context, "drive123", info.id, item.fileId, item.size,
                    "${item.etag}&&${item.s3KeyFlag}", item.parentFileId, tmdbId.orEmpty(), season, path
                )
            }
        }
    }
    suspend fun getAllDataOld(
        fileParentId: String, token: String, code: Int, info: VideoSource, context: Context, tmdbId: String?,
        season: Boolean, perTitle: String?, tvList: List<Any> = emptyList(), movieList: List<Any> = emptyList(),
    ) = getAllData(fileParentId, token, code, info, context, tmdbId, season, perTitle, tvList, movieList)
    suspend fun getAllDataWithSync(fileParentId: String, token: String, code: Int, info: VideoSource, context: Context, perTitle: String?) =
        getAllData(fileParentId, token, code, info, context, null, false, perTitle)

    /** Removes the library items whose files are gone from the drive. */
    suspend fun syncData(items: List<Any>, token: String, database: AppDatabase) {
        val ids = items.mapNotNull { (it as? TvData)?.path ?: (it as? MovieData)?.path }.filter { it.isNotEmpty() }
        if (ids.isEmpty()) return
        val json = withContext(Dispatchers.IO) {
            OkHttpUtil.postJson("${Api.drive123BaseUrl}/api/v1/file/infos", gson.toJson(mapOf("fileIds" to ids)), bearer + token).use { if (it.isSuccessful) it.body.string() else null }
        } ?: return
        if (runCatching { com.google.gson.JsonParser.parseString(json).asJsonObject["code"].asInt != 0 }.getOrDefault(true)) return
        val present = Regex("\"fileId\"\\s*:\\s*\"?(\\d+)").findAll(json).map { it.groupValues[1] }.toSet()
        withContext(Dispatchers.IO) {
            items.forEach {
                when (it) {
                    is TvData -> if (it.path.isNotEmpty() && it.path !in present) database.getTvDataDao().delete(it)
                    is MovieData -> if (it.path.isNotEmpty() && it.path !in present) database.getMovieDataDao().delete(it)
                }
            }
        }
    }

    // files
    /** The download address of a file, or null. */
    suspend fun getDownloadUrl2(context: Context, fileId: String, token: String): String? {
        val json = DownloadInfo2Result(fileId, bearer + token).invokeSuspend() ?: return null
        return Regex("\"downloadUrl\"\\s*:\\s*\"([^\"]+)\"", RegexOption.IGNORE_CASE).find(json)?.groupValues?.get(1)
            ?: gson.fromJson(json, DownloadInfo123::class.java)?.data?.downloadUrl
    }
    suspend fun getDownloadUrl(context: Context, fileId: String, token: String) = getDownloadUrl2(context, fileId, token)
    suspend fun getPlayUrl(context: Context, fileId: String, token: String) = getDownloadUrl2(context, fileId, token)

    /** Downloads a file into the cache and hands it to onDone; null when it can't be had. */
    suspend fun getFile(name: String, fileId: String, token: String, context: Context, isSubtitle: Boolean, isDanmaku: Boolean, onDone: (File) -> Unit): File? {
        if ((isSubtitle || isDanmaku) && !downloadEnabled) return null
        val url = getDownloadUrl2(context, fileId, token) ?: return null
        return withContext(Dispatchers.IO) {
            val file = File(NameTools.getCacheDirPath(context), name)
            OkHttpUtil.get(url).use { response ->
                if (!response.isSuccessful) return@withContext null
                file.outputStream().use { response.body.byteStream().copyTo(it) }
            }
            onDone(file)
            file
        }
    }

    /** The subtitles and danmaku files in the video's folder, added to the two lists. */
    suspend fun getSubtitle(
        context: Context, cookie: String, parentFileId: String, driveId: Int,
        subtitleList: MutableList<SubtitleBean>, danmakuList: MutableList<SubtitleBean>, name: String = "",
    ) {
        for (item in listFolder(parentFileId, cookie)) {
            val ext = NameTools.getFileExtension(item.filename)
            val bean = SubtitleBean(item.filename, item.fileId, false, cookie)
            if (NameTools.isSubtitleExtension(ext)) subtitleList.add(bean)
            else if (NameTools.isXmlOrJson(ext)) danmakuList.add(bean)
        }
    }
    /** The .nfo files in the video's folder. */
    suspend fun getNfo(context: Context, token: String, parentFileId: String, driveId: Int, list: MutableList<SubtitleBean>, name: String = "") {
        for (item in listFolder(parentFileId, token)) {
            if (NameTools.isNfo(NameTools.getFileExtension(item.filename))) list.add(SubtitleBean(item.filename, item.fileId, false, token))
        }
    }
}
