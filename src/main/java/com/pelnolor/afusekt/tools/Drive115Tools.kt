/*
 * Walks a 115 cloud drive's folder listings page by page and turns the files into local movie and
 * TV records. It also checks stored records against the drive for deleted or renamed files,
 * gathers subtitle, danmaku and NFO files from a folder, and resolves download links. Every drive
 * call gets its token through getNewAccessToken or driveFileGet, and driveFileGet can clear a
 * stored token and retry once with a fresh one. The shared singleton's fileIds and syncFileIds
 * lists only grow during scans; no method of this class clears them.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import android.util.Log
import android.widget.Toast

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.SubtitleBean
import com.pelnolor.afusekt.bean.TvCheckData
import com.pelnolor.afusekt.bean.TvJudgeData
import com.pelnolor.afusekt.bean.VideoCheckData
import com.pelnolor.afusekt.bean.drive115.DeviceCode
import com.pelnolor.afusekt.bean.drive115.DeviceCodeData
import com.pelnolor.afusekt.bean.drive115.Download115
import com.pelnolor.afusekt.bean.drive115.Drive115File
import com.pelnolor.afusekt.bean.drive115.FileStatus
import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.mainView.activity.CoroutineContextFunction
import com.pelnolor.afusekt.networkOffical.ApiClientAfusekt
import com.google.gson.Gson

import java.io.File
import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Kept as one shared object so that the id lists filled by the scans stay in one place across
 * calls.
 */
class Drive115Tools {
    
    companion object {
        /**
         * The lazy property, instance() and getInstance() all hand back the same single object,
         * created on first access.
         */
        @get:JvmName("instanceValue")
        val instance by lazy { Drive115Tools() }
        fun instance() = instance

        fun getInstance(): Drive115Tools {
            return instance
        }
    }
    
    /**
     * Filled by getAllData with the ids of listed files whose aid is "1", once per visit. Repeated
     * scans add the same ids again because nothing here removes or de-duplicates them.
     */
    val fileIds = ArrayList<String>()
    /**
     * Filled by getAllDataWithSync with the ids of files whose extension NameTools.isVideoType
     * accepts.
     */
    val syncFileIds = ArrayList<String>()

    /**
     * Any exception from the refresh becomes null after being logged. The token argument goes into
     * localRefresh115Token's second parameter, so that value is what gets sent as the
     * refresh_token.
     */
    suspend fun refreshToken(
        token: String,
        context: Context,
        account: String
    ): DeviceCodeData? {
        return try {
            localRefresh115Token(context, token, account)
        } catch (e: Exception) {
            Log.e("refreshToken", "Failed to refresh token", e)
            null
        }
    }

    suspend fun getFile(
        fileName: String,
        pickCode: String,
        sourceId: String,
        context: Context,
        isSubtitle: Boolean,
        convert: Boolean,
        callback: CoroutineContextFunction,
    ): File? {
        // Downloaded into the cache under the pick code and name; a missing source or link gives
        // null.
        return withContext(Dispatchers.IO) {
            // With no stored source row for sourceId, null is returned before any network call.
            val source = AppDatabase.getDatabase(context).getVideoSourceDao().findById(sourceId) ?: return@withContext null
            // A null access token also ends here as null, because getFileDownloadUrl returns null
            // for it without a request.
            val url = getFileDownloadUrl(pickCode, getNewAccessToken(context, source.account, source.token)) ?: return@withContext null
            CachedFileDownloader(context, null, callback, pickCode, fileName, url, "", isSubtitle, convert).run()
        }
    }

    suspend fun driveFileGet(
        token: String,
        cid: String,
        offset: Int,
        context: Context,
        account: String,
        accountKey: String,
        withRefreshToken: Boolean
    ): Drive115File? {
        try {
            val builder = Api.FILE_LIST_URL
            // Asks for 50 entries per page starting at offset; callers step to the next page by
            // adding the same 50.
            val urlBuilder = "$builder?cid=$cid&limit=50&offset=$offset&asc=0&o=user_utime&show_dir=1&custom_order=1&stdir=1"
            val json = withContext(Dispatchers.IO) {
                OkHttpUtil.getInstance().getWithToken(urlBuilder, token)
            }
            // A null or malformed body makes the code check below throw, and the catch turns that
            // into null.
            val drive115File = Gson().fromJson(json, Drive115File::class.java)
            return if (drive115File.code == 0) {
                drive115File
            } else {
                // The retry call passes withRefreshToken as false, so a failing token is retried
                // at most once and can't recurse further.
                if (drive115File.message == "access_token 校验失败" && withRefreshToken) {
                    // drop the stored token and retry once with a fresh one
                    SpUtil.putString2(context, accountKey, "")
                    // Forces a refresh (the last argument is true) with accountKey and account in
                    // the account and token slots; a null result leaves the whole call null.
                    val newToken = getNewAccessToken(context, accountKey, account, true)
                    newToken?.let { driveFileGet(it, cid, offset, context, account, accountKey, false) }
                } else {
                    null
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Scans a folder tree depth first, one page per call. It sends unknown files to
     * VideoInfoGetUtil and stores records for episodes of an already known show in one insert. The
     * 700 ms pause before each page request spaces out calls across the deep recursion.
     */
    suspend fun getAllData(
        pickCode: String,
        token: String,
        offset: Int,
        videoSource: VideoSource,
        context: Context,
        accountName: String,
        account: String,
        path: String = "",
        forceSync: Boolean = false,
        files: List<TvData> = ArrayList(),
        folders: List<MovieData> = ArrayList()
    ) {
        delay(700)
        val db = AppDatabase.getDatabase(context)
        val drive115File =
            driveFileGet(token, pickCode, offset, context, accountName, account,true) ?: return
        val list =
            ArrayList<TvJudgeData>()
        var showDetails: TvCheckData? = null
        for (entry in drive115File.data) {
            // An fc of "0" marks a folder. Only the top-level folder names go through
            // extractTmdbId; deeper folders inherit that value, so a whole subtree shares the path
            // of its top folder.
            if (entry.fc == "0") {
                val childPath = if (path.isEmpty()) {
                    VideoMetadataParser.extractTmdbId(entry.fn)
                } else {
                    path
                }
                getAllData(
                    entry.fid,
                    token,
                    0,
                    videoSource,
                    context,
                    accountName,
                    account,
                    childPath,
                    forceSync,
                    files,
                    folders
                )
            } else if (entry.fc == "1") {
                // An fc of "1" marks a file.
                val fileId = entry.fid
                
                // Joins the listing's non-blank path names with "/" and appends the file name. For
                // example, names ["", "Movies", "A"] and file "a.mkv" give "Movies/A/a.mkv".
                val lastParentPath = drive115File.path
                    .map { it.name }
                    .filter { !it.isBlank() }
                    .joinToString("/") + "/" + entry.fn

                // The preloaded lists are used only when both are non-empty; otherwise each file
                // costs one database query. Files that pass isVideoFileName are matched against TV
                // records, all others against movie records, by file id stored in path.
                val known: VideoCheckData? = if (files.isNotEmpty() && folders.isNotEmpty()) {
                    if (NameTools.isVideoFileName(entry.fn)) {
                        files.find { it.path == fileId }?.let { tvData ->
                            VideoCheckData(
                                tvData.id,
                                tvData.sourceFiles,
                                tvData.path,
                                true
                            )
                        }
                    } else {
                        folders.find { it.path == fileId }?.let { movieData ->
                            VideoCheckData(
                                movieData.id,
                                movieData.sourceFiles,
                                movieData.path,
                                false
                            )
                        }
                    }
                } else {
                    if (NameTools.isVideoFileName(entry.fn)) db.getTvDataDao().checkBySourceAndEpisode(
                        fileId,
                        videoSource.id
                    ) else db.getMovieDataDao().checkBySourceAndPath(fileId, videoSource.id)
                }

                // A known record whose stored file name differs from the listed name is treated as
                // renamed, and its play history is passed along to drive115UpdateDatabaseInBatch.
                if (known != null && known.sourceFiles != entry.fn) {
                    drive115UpdateDatabaseInBatch(
                        db.getPlayHistoryDao().findDataBySourceId(known.sourceFiles),
                        db,
                        context,
                        NameTools.isVideoFileName(entry.fn),
                        known,
                        entry,
                        videoSource,
                        fileId,
                        path,
                        forceSync,
                        lastParentPath,
                        entry.fn,
                    )
                }
                if (entry.aid == "1") {
                    fileIds.add(fileId)
                }

                // Files already in the database are not analysed again.
                if (known == null) {
                    if (!NameTools.isVideoFileName(entry.fn)) {
                        VideoInfoGetUtil.getInstance().getVideoInfo(
                            entry.fn,
                            context,
                            videoSource.sourceType,
                            videoSource.id,
                            fileId,
                            entry.fs,
                            entry.pc,
                            pickCode,
                            path,
                            forceSync,
                            lastParentPath
                        )
                    } else {
                        // The first unknown episode-like file on the page is analysed on its own
                        // and, if its extension is a video type, seeds the batch list. That seed
                        // is also included when the batch is inserted below.
                        if (list.isEmpty()) {
                            val extension = NameTools.getFileExtension(entry.fn)
                            VideoInfoGetUtil.getInstance().getVideoInfo(
                                entry.fn,
                                context,
                                videoSource.sourceType,
                                videoSource.id,
                                fileId,
                                entry.fs,
                                entry.pc,
                                pickCode,
                                path,
                                forceSync,
                                lastParentPath
                            )
                            if (NameTools.isVideoType(extension)) {
                                list.add(
                                    TvJudgeData(
                                        entry.fn,
                                        fileId,
                                        path,
                                        entry.fs,
                                        entry.pc,
                                        pickCode,
                                        lastParentPath
                                    )
                                )
                            }
                        } else {
                            // show details are looked up once and shared by the batched episodes
                            if (showDetails == null) {
                                // The details are fetched with the episode that seeded the list.
                                showDetails = withContext(Dispatchers.IO) {
                                    // The lookup uses the title and year extracted from list[0]'s
                                    // file name. Because showDetails is local, it runs at most
                                    // once per page.
                                    db.getTvDataDao().checkBySourceAndPath(NameTools.extractSearchTitle(list[0].fileName), NameTools.extractDisplayYear(list[0].fileName))
                                }
                            }
                            val extension = NameTools.getFileExtension(entry.fn)
                            // A later file joins the batch only when its extracted search title
                            // equals that of a file already in the list, a show record was found
                            // and its extension is a video type. Any other file is analysed
                            // individually.
                            if (list.find {
                                    NameTools.extractSearchTitle(it.fileName) == NameTools.extractSearchTitle(entry.fn)
                                } != null && showDetails != null && NameTools.isVideoType(extension)) {
                                list.add(
                                    TvJudgeData(
                                        entry.fn,
                                        fileId,
                                        path,
                                        entry.fs,
                                        entry.pc,
                                        pickCode,
                                        lastParentPath
                                    )
                                )
                            } else {
                                VideoInfoGetUtil.getInstance().getVideoInfo(
                                    entry.fn,
                                    context,
                                    videoSource.sourceType,
                                    videoSource.id,
                                    fileId,
                                    entry.fs,
                                    entry.pc,
                                    pickCode,
                                    path,
                                    forceSync,
                                    lastParentPath
                                )
                            }
                        }
                    }
                }
            }
        }
        // When no show record was found, nothing is batch-inserted and each file has already gone
        // through getVideoInfo.
        if (showDetails != null) {
            val batchUpdateList =
                ArrayList<TvData>()
            list.forEach {
                // Show-level fields come from the shared showDetails, while season and episode
                // numbers are parsed from each file name. The date field is set to the current
                // time in milliseconds.
                val tvData =
                    TvData(
                        0,
                        it.fileName,
                        NameTools.extractSearchTitle(it.fileName),
                        videoSource.sourceType,
                        videoSource.id,
                        NameTools.extractDisplayYear(it.fileName),
                        showDetails.tvID,
                        showDetails.tvName,
                        NameTools.getSeasonNumber(it.fileName),
                        NameTools.getEpisodeNumber(it.fileName),
                        showDetails.genreIds,
                        showDetails.posterPath,
                        showDetails.backdropPath,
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
                batchUpdateList.add(tvData)
            }
            AppDatabase.getDatabase(context).getTvDataDao().insertAll(batchUpdateList)
        }
        val limit = drive115File.limit
        val pageOffset = drive115File.offset
        // Pages continue while offset plus limit is below count. With count 120 and limit 50,
        // offsets 0, 50 and 100 are fetched, and 100 + 50 = 150 stops the recursion. The preloaded
        // lists are passed down unchanged.
        if ((pageOffset + limit) < drive115File.count) {
            // Later pages of a folder keep the same forceSync as the first page.
            getAllData(
                pickCode,
                token,
                pageOffset + 50,
                videoSource,
                context,
                accountName,
                account,
                path,
                forceSync,
                files,
                folders
            )
        }
    }

    /**
     * Collects the ids of every video-type file under cid into syncFileIds without touching the
     * database. Refresh is disabled, so a rejected token makes that folder return silently.
     */
    suspend fun getAllDataWithSync(
        offset: Int,
        context: Context,
        videoSource: VideoSource,
        cid: String,
        token: String,
        accountName: String,
        account: String
    ) {
        val drive115File = driveFileGet(
            token,
            cid,
            offset,
            context,
            accountName,
            account,
            false
        ) ?: return
        for (entry in drive115File.data) {
            if (entry.fc == "0") {
                // The 700 ms pause before each subfolder and the 650 ms pause before each next
                // page space out the listing requests.
                delay(700)
                getAllDataWithSync(
                    0,
                    context,
                    videoSource,
                    entry.fid,
                    token,
                    accountName,
                    account
                )
            } else if (entry.fc == "1") {
                if (NameTools.isVideoType(NameTools.getFileExtension(entry.fn))) {
                    syncFileIds.add(entry.fid)
                }
            }
        }
        val pageOffset = drive115File.offset
        if ((drive115File.limit + pageOffset) < drive115File.count) {
            delay(650)
            getAllDataWithSync(
                pageOffset + 50,
                context,
                videoSource,
                cid,
                token,
                accountName,
                account
            )
        }
    }

    /**
     * Checks each stored movie or TV record against the drive and deletes records whose file is
     * gone or has a different name. Items of any other type keep an empty id and are skipped.
     */
    suspend fun syncData(
        list: List<Any>,
        accessToken: String,
        db: AppDatabase
    ) {
        for (item in list) {
            var fileIds = ""
            var fileName = ""
            when (item) {
                is MovieData -> {
                    fileIds = item.path
                    fileName = item.sourceFiles
                }
                is TvData -> {
                    fileIds = item.path
                    fileName = item.sourceFiles
                }
            }
            if (fileIds.isNotEmpty()) {
                try {
                    val result = withContext(Dispatchers.IO) {
                        fetchSyncResultJson(fileIds, accessToken)
                    } ?: break
                    // Waits one second after each status request before handling the next item.
                    delay(1000)

                    val fileStatus = Gson().fromJson(result, FileStatus::class.java)
                    // Code 430004 deletes the record. The name check below can still run
                    // afterwards if data is present.
                    if (fileStatus.code == 430004) {
                        when (item) {
                            is MovieData -> db.getMovieDataDao().delete(item)
                            is TvData -> db.getTvDataDao().delete(item)
                        }
                    }
                    fileStatus.data?.let { data ->
                        if (fileName != data.file_name) {
                            when (item) {
                                is MovieData -> db.getMovieDataDao().delete(item)
                                is TvData -> db.getTvDataDao().delete(item)
                            }
                        }
                    }
                } catch (e: Exception) {
                    // A failure on one item is printed and the loop moves on to the next.
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Appends to subtitleBeans every file in folder cid with aid "1" and an NFO extension,
     * following pages recursively. An empty cid or a missing token returns before any listing
     * request.
     */
    suspend fun getNfo(
        fileId: String,
        context: Context,
        token: String,
        selectedItem: String,
        videoPath: String,
        cid: String,
        offset: Int,
        appLanguage: String,
        subtitleBeans: ArrayList<SubtitleBean>
    ) {
        if (cid.isEmpty()) {
            return
        }
        // The token and selectedItem arguments fill the account and token slots here, and swap
        // roles again in the driveFileGet call below.
        val newAccessToken =
            getNewAccessToken(context, token, selectedItem, false)
                ?: return
        driveFileGet(
            newAccessToken,
            cid,
            offset,
            context,
            selectedItem,
            token,
            true
        )?.let { drive115File ->
            for (entry in drive115File.data) {
                if (entry.aid == "1" && NameTools.isNfo(NameTools.getFileExtension(entry.fn))) {
                    subtitleBeans.add(
                        SubtitleBean(
                            entry.fn,
                            entry.fid,
                            false,
                            pickCode = entry.pc
                        )
                    )
                }
            }
            // The next page uses the caller's offset plus 50, with a 700 ms pause before it.
            if (drive115File.limit + drive115File.offset < drive115File.count) {
                delay(700)
                getNfo(
                    fileId,
                    context,
                    token,
                    selectedItem,
                    videoPath,
                    cid,
                    offset + 50,
                    appLanguage,
                    subtitleBeans
                )
            }
        }
    }

    /**
     * Works like getNfo but sorts aid "1" files into two lists: subtitle extensions go to
     * subtitleBeans, XML or JSON files to danmakuBeans. Pages are one second apart.
     */
    suspend fun getSubtitle(
        fileId: String,
        context: Context,
        token: String,
        selectedItem: String,
        videoPath: String,
        cid: String,
        offset: Int,
        appLanguage: String,
        subtitleBeans: ArrayList<SubtitleBean>,
        danmakuBeans: ArrayList<SubtitleBean>
    ) {
        if (cid.isEmpty()) {
            return
        }
        val newAccessToken =
            getNewAccessToken(context, token, selectedItem, false)
                ?: return
        driveFileGet(
            newAccessToken,
            cid,
            offset,
            context,
            selectedItem,
            token,
            true
        )?.let { drive115File ->
            for (entry in drive115File.data) {
                if (entry.aid == "1" && NameTools.isSubtitleExtension(NameTools.getFileExtension(entry.fn))) {
                    subtitleBeans.add(
                        SubtitleBean(
                            entry.fn,
                            entry.fid,
                            false,
                            pickCode = entry.pc
                        )
                    )
                }
                if (entry.aid == "1" && NameTools.isXmlOrJson(NameTools.getFileExtension(entry.fn))) {
                    danmakuBeans.add(
                        SubtitleBean(
                            entry.fn,
                            entry.fid,
                            false,
                            pickCode = entry.pc
                        )
                    )
                }
            }
            if (drive115File.offset + drive115File.limit < drive115File.count) {
                delay(1000)
                getSubtitle(
                    fileId,
                    context,
                    token,
                    selectedItem,
                    videoPath,
                    cid,
                    offset + 50,
                    appLanguage,
                    subtitleBeans,
                    danmakuBeans
                )
            }
        }
    }

    /**
     * Runs fetchNewAccessToken on the IO dispatcher and passes this instance along. Refresh is off
     * unless requested.
     */
    suspend fun getNewAccessToken(
        context: Context,
        account: String,
        token: String,
        withRefreshToken: Boolean = false
    ): String? {
        return withContext(Dispatchers.IO) {
            fetchNewAccessToken(context, account, withRefreshToken, this@Drive115Tools, token)
        }
    }

    /**
     * Same as getNewAccessToken with refresh left at its default of false.
     */
    suspend fun getNewAccessTokenWithoutForce(context: Context, account: String, token: String) = getNewAccessToken(context, account, token)

    /**
     * Sends the account argument as refresh_token and returns the new data when state is 1. On the
     * refresh-error message, it asks the app's own server for a 115 token instead.
     */
    suspend fun localRefresh115Token(
        context: Context,
        account: String,
        token: String
    ): DeviceCodeData? {
        return try {
            val refreshResponse = withContext(Dispatchers.IO) {
                requestDeviceToken(hashMapOf("refresh_token" to account))
            }

            val gson = Gson()
            val deviceCode = gson.fromJson(refreshResponse, DeviceCode::class.java)

            if (deviceCode.state == 1) {
                return deviceCode.data
            } else if (deviceCode.message == "refresh token error") {
                val fusekt_account = SpUtil.getStringOrDefault(context, "account", "")
                val fusekt_token = SpUtil.getStringOrDefault(context, "token", "")
                // The fallback runs only when both the stored "account" and "token" preferences
                // are non-empty; otherwise the result is null.
                if (fusekt_account.isNotEmpty() && fusekt_token.isNotEmpty()) {
                    val apiService = ApiClientAfusekt.getApiService(context)
                    val afusekt115TokenResponse =
                        apiService.getDrive115Token(fusekt_account, token, fusekt_token)
                    val response = afusekt115TokenResponse.body() ?: return null

                    if (response.status == 200) {
                        // Writes response.data back to JSON and reads it as DeviceCodeData,
                        // whatever type it was first deserialized to.
                        val responseDataJson = gson.toJson(response.data)
                        return gson.fromJson(responseDataJson, DeviceCodeData::class.java)
                    } else {
                        // A non-200 reply shows its message in a toast. The toast has to be shown
                        // on the main thread, and null is then returned.
                        withContext(Dispatchers.Main) {
                            Toast.makeText(context, response.message, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
            null
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Returns null without a request when the access token is null. The fileId argument is sent as
     * the pick code.
     */
    suspend fun getFileDownloadUrl(
        fileId: String,
        accessToken: String?
    ): String? {
        if (accessToken == null) return null
        
        val body = mapOf("pick_code" to fileId)
        return try {
            val downloadJson = withContext(Dispatchers.IO) {
                downloadJson(body, accessToken)
            } ?: return null
            val downloadData = Gson().fromJson(downloadJson, Download115::class.java)
            // Takes the URL from the first value in the response's data map; an empty map or a
            // missing url gives null.
            val file = downloadData.data.values.firstOrNull()
            file?.url?.url
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
