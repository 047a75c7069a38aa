/*
 * Syncs a user's paused playbacks with the Trakt API. It runs the device-code authorization, keeps
 * access and refresh tokens in SpUtil preferences, and sends scrobble and delete calls.
 * getTraktHistory fetches /sync/playback and caches the raw list per account. It then matches each
 * movie or episode to local library rows by tmdb id and builds new or updated PlayHistoryData
 * records, which it hands to syncTraktHistory. Network calls go through traktRequest, send and
 * post, which block the calling thread, so the suspend callers move them onto Dispatchers.IO;
 * generateQrCode separately renders text as a QR bitmap.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.Log
import androidx.appcompat.app.AlertDialog
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.TraktAuth
import com.pelnolor.afusekt.bean.TraktHistoryItem
import com.pelnolor.afusekt.bean.TraktOauthBean
import com.pelnolor.afusekt.liveData.PlayHistoryData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import android.widget.Toast
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * Has no instance members; every function and the shared json media type live in the companion
 * object, so callers use TraktTools.name directly.
 */
class TraktTools {
    companion object {

        /**
         * Finds the Trakt playback id for one movie or episode, which traktHistoryDelete uses to
         * build the DELETE url. It fetches the live list rather than the local cache and scans it
         * in order, returning the first match. No match, or any network or parse exception
         * (printed), yields "", so callers test isEmpty().
         */
        suspend fun getTraktHistoryId(imdbId: String, type: String, seasonNum: Int, num: Int,accessToken:String?): String {
            try {
                // 获取历史记录数据
                val historyData = withContext(Dispatchers.IO) {
                    getTraktHistoryFromNew(accessToken)
                }
                // Parsed into a mutable ArrayList; a JSON error here is caught below and turns
                // into the empty result.
                val userList: ArrayList<TraktHistoryItem> = Gson().fromJson(historyData, object : TypeToken<java.util.ArrayList<TraktHistoryItem>?>() {}.type)

                // Only "movie" and "tv" are searched; any other type falls straight through to the
                // "" return.
                if (type == "movie") {
                    for (i in userList) {
                        if (i.type == "movie") {
                            // Items lacking movie, ids or imdb are skipped instead of failing the
                            // whole search.
                            val movie = i.movie ?: continue
                            val imdb = movie.ids?.imdb ?: continue
                            if (imdbId == imdb) {
                                return i.id
                            }
                        }
                    }
                }

                // For shows the imdb id belongs to the show, so season and episode number must
                // also match: the show's imdbId with seasonNum 2 and num 5 only matches the item
                // whose episode is S2E5.
                if (type == "tv") {
                    for (i in userList) {
                        if (i.type == "episode") {
                            val show = i.show ?: continue
                            val imdb = show.ids?.imdb ?: continue
                            if (imdbId == imdb) {
                                val episode = i.episode
                                if (episode != null && seasonNum == episode.season && num == episode.number) {
                                    return i.id
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return ""
        }
        /**
         * Renders text as a 512 by 512 black-on-white QR bitmap, or returns null when ZXing cannot
         * encode it, for example when the text is too long for a QR code.
         */
        fun generateQrCode(text: String): Bitmap? {
            return try {
                val writer = MultiFormatWriter()
                val bitMatrix = writer.encode(text, BarcodeFormat.QR_CODE, 512, 512)
                val width = bitMatrix.width
                val height = bitMatrix.height
                // One ARGB int per pixel, stored row by row: for width 512 this is 262144 entries,
                // and pixel (x, y) sits at y * 512 + x.
                val pixels = IntArray(width * height)
                for (y in 0 until height) {
                    val offset = y * width
                    for (x in 0 until width) {
                        pixels[offset + x] = if (bitMatrix[x, y]) Color.BLACK else Color.WHITE
                    }
                }
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
                bitmap
            } catch (e: WriterException) {
                e.printStackTrace()
                null
            }
        }

        /**
         * Passes an empty token, which makes getTraktHistory load the stored token itself,
         * refreshing it if expired.
         */
        suspend fun getTraktHistoryAll(context: Context) {
            getTraktHistory(context, accessToken = "")
        }

        /**
         * Matches Trakt episode playbacks to local episodes by show tmdb id, season and number. If
         * the episode's source has no record yet, a new PlayHistoryData goes to addList; if Trakt
         * is further along and newer, an updated copy goes to deleteList. Items missing any id, or
         * with no local episode, are skipped; a malformed paused_at throws and ends the whole sync
         * in getTraktHistory.
         */
        private fun saveEpisodeHistory(context: Context, filteredItemList: ArrayList<TraktHistoryItem>, addList: ArrayList<PlayHistoryData>, deleteList: ArrayList<PlayHistoryData>) {
            val appDatabase = AppDatabase.getDatabase(context)
            for (item in filteredItemList) {
                val show = item.show ?: continue
                val id = show.ids ?: continue
                val tmdb = id.tmdb ?: continue
                val episode = item.episode ?: continue
                // paused_at is ISO text with a zone; converting it to epoch millis makes it
                // comparable with the stored PlayHistoryData.date.
                val instant = ZonedDateTime.parse(item.paused_at, DateTimeFormatter.ISO_ZONED_DATE_TIME).toInstant()
                val date = instant.toEpochMilli()
                // Trakt progress is a percentage, so 95 gives 0.95 and counts as finished, while
                // 90 gives exactly 0.9 and does not.
                val isOver = item.progress / 100 > 0.9
                val localEpisode = appDatabase.getTvDataDao().getEpisode(episode.season, episode.number, tmdb) ?: continue
                // Play records are keyed by the episode's sourceFiles, the same value later used
                // as the id of a new record.
                val sourceFiles = localEpisode.sourceFiles

                // 检查是否已存在播放记录
                val existingPlayHistory = appDatabase.getPlayHistoryDao().findDataBySourceId(sourceFiles)

                // No record yet, so one is built; videoId falls back to the file name when the
                // episode has no tvID.
                if (existingPlayHistory == null) {
                    // 创建新的播放记录
                    val videoId = if (localEpisode.tvID.isEmpty()) localEpisode.fileName else localEpisode.tvID
                    // Branch order matters: an empty episode name wins even when tvName is also
                    // empty. With tvName "Show", season 1 and episode 3, the first branch gives
                    // "Show-S1:第3集", and with episode name "Pilot" the last branch gives
                    // "Show-S1E3:Pilot".
                    val videoName = when {
                        localEpisode.tvEpisodeName.isEmpty() -> "${localEpisode.tvName}-S${localEpisode.tvSeason}:第${localEpisode.tvEpisode}集"
                        localEpisode.tvName.isEmpty() -> "${localEpisode.fileName}-S${localEpisode.tvSeason}:第${localEpisode.tvEpisode}集"
                        else -> "${localEpisode.tvName}-S${localEpisode.tvSeason}E${localEpisode.tvEpisode}:${localEpisode.tvEpisodeName}"
                    }

                    // Progress is stored on Trakt's 0–100 scale with progressTotal 100, so
                    // progress / progressTotal remains a ratio.
                    val playHistory = PlayHistoryData(
                        id = sourceFiles,
                        videoId = videoId,
                        videoName = videoName,
                        type = "tv",
                        sourceType = localEpisode.sourceType,
                        sourceId = localEpisode.sourceId,
                        backdropPath = localEpisode.tvEpisodePosterPath,
                        progress = item.progress.toInt(),
                        progressTotal = 100,
                        path = localEpisode.path,
                        date = date,
                        player = "MPV",
                        finish = isOver,
                        logo = Api.buildImageUrl(4,localEpisode.logo,context),
                        imdb = item.show?.ids?.imdb ?: ""
                    )
                    addList.add(playHistory)
                    // Progress is written to the local episode row right away, while the new
                    // record itself waits in addList for syncTraktHistory.
                    SystemTool.markPlayProgress(localEpisode, playHistory, over = false, context)
                } else {
                    // 更新现有记录
                    val currentTotal = existingPlayHistory.progressTotal
                    val traktProgressRatio = item.progress.toFloat() / 100
                    // Comparing ratios lets a local record kept in another unit, such as
                    // progressTotal 3600, be compared with Trakt's percent. If progressTotal is 0,
                    // this ratio is NaN or infinite, the check below is false and the record stays
                    // as it is.
                    val currentProgressRatio = existingPlayHistory.progress / currentTotal.toFloat()
                    // A missing date counts as 0, so any parsed Trakt time is newer.
                    val currentDate = existingPlayHistory.date ?: 0L

                    // 只有当Trakt进度更高且时间更新时，才更新本地记录
                    if (traktProgressRatio > currentProgressRatio && date > currentDate) {
                        // Worked case: Trakt 45 gives 0.45 and local 1200 of 3600 gives 0.333.
                        // With a later paused_at, the new progress is (0.45 * 3600).toInt() =
                        // 1620, kept against the same 3600 total.
                        val newProgress = (traktProgressRatio * currentTotal).toInt()

                        // The copy keeps every other field; the backdrop prefers the episode
                        // poster and falls back to the show's backdrop when the poster path is
                        // empty.
                        val updatedPlayHistory = existingPlayHistory.copy(
                            progress = newProgress,
                            date = date,
                            backdropPath = localEpisode.tvEpisodePosterPath.ifEmpty { localEpisode.backdropPath }
                        )
                        // The updated copy goes into deleteList, which syncTraktHistory receives
                        // together with addList; nothing is written to the database here.
                        deleteList.add(updatedPlayHistory)
                    }
                }
            }
        }

        /**
         * Follows the same flow as saveEpisodeHistory for movies: a Trakt movie's tmdb id is
         * looked up in the local movie table and the first hit decides the record. Movies with no
         * tmdb id or no local row are skipped.
         */
        private fun saveMovieHistory(context: Context, filteredItemList: ArrayList<TraktHistoryItem>, addList: ArrayList<PlayHistoryData>, deleteList: ArrayList<PlayHistoryData>) {
            val appDatabase = AppDatabase.getDatabase(context)

            for (item in filteredItemList) {
                val movie = item.movie ?: continue
                val id = movie.ids ?: continue
                val tmdb = id.tmdb ?: continue

                val instant = ZonedDateTime.parse(item.paused_at, DateTimeFormatter.ISO_ZONED_DATE_TIME).toInstant()
                val date = instant.toEpochMilli()
                val isOver = item.progress / 100 > 0.9

                // Several local rows can share a tmdb id; only the first one gets a play record.
                val movieList = appDatabase.getMovieDataDao().findListByVideoId(tmdb)
                if (movieList.isNotEmpty()) {
                    val movie = movieList.first()
                    val fileName = movie.sourceFiles

                    // 检查是否已存在播放记录
                    val existingPlayHistory = appDatabase.getPlayHistoryDao().findDataBySourceId(fileName)

                    // No record yet, so one is built; the value named videoName becomes videoId:
                    // the movie's videoId, or the file name when that is empty.
                    if (existingPlayHistory == null) {
                        // 创建新的播放记录
                        val videoName = if (movie.videoId.isEmpty()) fileName else movie.videoId

                        val playHistory = PlayHistoryData(
                            id = fileName,
                            videoId = videoName,
                            videoName = movie.videoName,
                            type = "movie",
                            sourceType = movie.sourceType,
                            sourceId = movie.sourceId,
                            backdropPath = movie.backdropPath,
                            progress = item.progress.toInt(),
                            progressTotal = 100, // Trakt使用0-100的百分比
                            path = movie.path,
                            date = date,
                            player = "MPV",
                            finish = isOver,
                            logo = Api.buildImageUrl(4,movie.logo,context),
                            imdb = item.movie?.ids?.imdb ?: ""
                        )
                        addList.add(playHistory)
                        // As on the episode path, progress is written to the local movie row
                        // immediately, before syncTraktHistory runs.
                        SystemTool.markPlayProgress(movie, playHistory, false, context)
                    } else {
                        // 更新现有记录
                        val currentTotal = existingPlayHistory.progressTotal

                        val traktProgressRatio = item.progress.toFloat() / 100
                        val currentProgressRatio = existingPlayHistory.progress / currentTotal.toFloat()
                        val currentDate = existingPlayHistory.date ?: 0L
                        // Updates only when Trakt's ratio is strictly higher and its paused_at
                        // strictly later; equal values leave the record untouched.
                        if (traktProgressRatio > currentProgressRatio && date > currentDate) {
                            val newProgress = (traktProgressRatio * currentTotal).toInt()

                            val updatedPlayHistory = existingPlayHistory.copy(
                                progress = newProgress,
                                date = date,
                                backdropPath = movie.backdropPath
                            )
                            deleteList.add(updatedPlayHistory)
                        }
                    }
                }
            }
        }

        /**
         * Fire-and-forget: launches on a new Default-dispatcher scope and returns at once. No
         * result is reported, and a null context ends the job without a request.
         */
        fun deleteTraktHistory(imdbId: String, type: String?, seasonNum: Int, num: Int, context: Context?) {
            CoroutineScope(Dispatchers.Default).launch {
                traktHistoryDelete(context, imdbId, type, seasonNum, num)
            }
        }

        /**
         * Starts the scrobble on a new IO scope and returns immediately. type becomes the last
         * path segment after /scrobble/, and tmdbType chooses between the movie and episode body
         * shapes.
         */
        fun uploadTraktVideo(
            type: String,
            tmdbType: String?,
            imdbId: String,
            tmdb: String,
            season: Int,
            episode: Int,
            percent: Float,
            title: String,
            year: String,
            applicationContext: Context,
            lastType: String?
        ) {
            CoroutineScope(Dispatchers.IO).launch {
                traktVideoUpload(lastType, percent, applicationContext, tmdbType, season, episode, imdbId, tmdb, title, year,type)
            }
        }

        // 获取授权地址
        suspend fun getOauthUrl(): TraktOauthBean? {
            return try {
                // The device-code request needs only the client id.
                val body = mapOf("client_id" to Api.traktClientId)

                val response = withContext(Dispatchers.IO) {
                    oauthUrlData(body)
                }
                val responseData = response
                Log.d("getOauthUrl",responseData)
                // The response text is logged and parsed into TraktOauthBean; any network or parse
                // failure returns null instead.
                Gson().fromJson(responseData, TraktOauthBean::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        // 获取观看历史数据
        suspend fun getTraktHistory(context: Context, accessToken: String?) {
            try {
                // With no token given, the stored one is used, refreshed if expired; the Elvis
                // covers the whole if, so a null result ends the sync before any request.
                val token = if (accessToken.isNullOrEmpty()) {
                    getTraktToken(context)
                } else {
                    accessToken
                } ?: return

                val historyData = getTraktHistoryData(token)
                // The raw Trakt list is cached under "Trakt_" plus the account, the key both
                // FromLocal readers use; with no account set, no cache is written.
                val account = SpUtil.getStringOrDefault(context, "account", "")
                if (account.isNotEmpty()) {
                    val traktHistoryJson = Gson().toJson(historyData)
                    SystemTool.updateLocalCache(context,"Trakt_$account",traktHistoryJson)
                }
                // Both save passes append to these shared lists, movies first and then episodes,
                // and syncTraktHistory gets them only after both passes finish.
                val addAllList = ArrayList<PlayHistoryData>()
                val deleteList = ArrayList<PlayHistoryData>()

                // 过滤电影记录
                val filteredMovieList = ArrayList(historyData.filter { it.type == "movie" })
                saveMovieHistory(context, filteredMovieList, addAllList, deleteList)

                // 过滤剧集记录
                val filteredItemList = ArrayList(historyData.filter { it.type == "episode" })
                saveEpisodeHistory(context, filteredItemList, addAllList, deleteList)
                withContext(Dispatchers.IO) {
                    syncTraktHistory(context, addAllList, deleteList)
                }
            } catch (e: Exception) {
                // Any exception above is printed and the sync is dropped, so lists from a failed
                // pass never reach syncTraktHistory.
                e.printStackTrace()
            }
        }

        // 从网络获取 Trakt 历史记录
        private suspend fun getTraktHistoryData(accessToken: String?): List<TraktHistoryItem> {
            // The blocking HTTP call runs on IO; Gson then parses the JSON array into
            // TraktHistoryItem objects.
            val historyData = withContext(Dispatchers.IO) {
                traktHistoryDataFetch(accessToken)
            }
            return Gson().fromJson(historyData, object : TypeToken<List<TraktHistoryItem>>() {}.type)
        }

        /**
         * Reads only the per-account cache written by getTraktHistory, with no network call.
         * Returns the first movie item with this imdb id, or null when there is no cache or no
         * match.
         */
        suspend fun getTraktHistoryMovieDataFromLocal(context: Context, imdbId: String): TraktHistoryItem? {
            val account = SpUtil.getStringOrDefault(context, "account", "")
            val model = SystemTool.readLocalCacheTrakt(context, "Trakt_$account")
            val target = model?.firstOrNull { item->
                item.type == "movie" && item.movie?.ids?.imdb == imdbId
            }
            return target
        }

        /**
         * Returns every cached episode item of the show with this imdb id. Returns null when
         * imdbId is null or blank or no cache exists, and an empty list when nothing matches.
         */
        suspend fun getTraktHistoryShowDataFromLocal(context: Context, imdbId: String?): List<TraktHistoryItem>? {
            val cacheKey = "Trakt_${SpUtil.getStringOrDefault(context, "account", "")}"
            val model = SystemTool.readLocalCacheTrakt(context, cacheKey)
            Log.d("TraktCache", "原始数据条数: ${model?.size ?: 0}")
            if (!imdbId.isNullOrBlank()) {
                val filtered = model?.filter { item ->
                    item.type == "episode" && item.show?.ids?.imdb == imdbId
                }
                Log.d("TraktCache", "过滤后数据条数: ${filtered?.size ?: 0}")
                return filtered
            } else {
                Log.w("TraktCache", "imdbId 为空，无法过滤")
            }
            return null
        }

        // 获取或刷新 access token
        suspend fun getTraktToken(context: Context): String? {
            // Returns the stored access token while trakt_token_expire_at lies in the future. A
            // missing expiry defaults to 0, which is always past, so it takes the refresh path.
            // Without a refresh token, or on any exception, the result is null.
            return try {
                val currTraktToken = SpUtil.getStringOrDefault(context, "access_token", "")
                val tokenExpireAt = SpUtil.getLong2(context, "trakt_token_expire_at", 0)

                if (System.currentTimeMillis() > tokenExpireAt) {
                    val refreshToken = SpUtil.getStringOrDefault(context, "trakt_refresh_token", "")
                    if (refreshToken.isNotEmpty()) {
                        // Refreshing also stores the new tokens and runs a full history sync
                        // through saveTokens before the token comes back.
                        refreshToken(context)
                    } else {
                        null
                    }
                } else {
                    currTraktToken
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        /**
         * Polls the device-code token endpoint, waiting interval seconds before every attempt
         * until expiresIn seconds have passed since the call. A 200 saves the tokens and closes
         * the dialog; 403 and 408 stop polling; 400 and any other code retry on the next round.
         */
        suspend fun pollForAuthorization(
            deviceCode: String,
            interval: Int,
            expiresIn: Int,
            clientId: String,
            clientSecret: String,
            traktDialog: AlertDialog,
            context: Context
        ) {
            val startTime = System.currentTimeMillis()
            // Seconds to millis: expiresIn 600 sets the deadline 600000 ms after start, and
            // interval 5 gives delay(5000) per round.
            val expiresAt = startTime + expiresIn * 1000

            while (System.currentTimeMillis() < expiresAt) {
                delay(interval * 1000L)

                try {
                    val body = mapOf(
                        "client_id" to clientId,
                        "client_secret" to clientSecret,
                        "code" to deviceCode
                    )

                    val response = withContext(Dispatchers.IO) {
                        pollForAuthorizationResponse(body)
                    }

                    when (response.code) {
                        200 -> {
                            // string() reads the whole body and closes the response, so this
                            // branch needs no explicit close before the break.
                            val json = JSONObject(response.body.string())
                            val accessToken = json.getString("access_token")
                            val refreshToken = json.getString("refresh_token")
                            val tokenExpiresIn = json.getLong("expires_in")
                            // Stored as an absolute epoch-millis deadline: expires_in 86400 gives
                            // now + 86400000, which getTraktToken compares with currentTimeMillis.
                            val expiresAt = tokenExpiresIn * 1000 + System.currentTimeMillis()
                            saveTokens(accessToken, refreshToken, expiresAt,context)
                            traktDialog.dismiss()
                            println("Authorization successful!")
                            break
                        }
                        // Pending keeps the loop going; the response is closed below.
                        400 -> println("Authorization pending...")
                        403 -> {
                            println("Authorization denied.")
                            response.close()
                            break
                        }
                        408 -> {
                            println("Authorization expired.")
                            response.close()
                            break
                        }
                        else -> println("Unexpected error: ${response.message}")
                    }

                    // Only pending and unexpected codes reach this point, since the other branches
                    // break first; it closes the response before the next delay.
                    withContext(Dispatchers.IO) {
                        pollForAuthorizationHandle(response)
                    }

                } catch (e: Exception) {
                    // A failed attempt, such as a network error or a missing JSON field, is
                    // printed and polling continues until the deadline.
                    e.printStackTrace()
                }
            }

        }

        /**
         * expiresIn here is an absolute expiry time in epoch millis, not a duration; both callers
         * pass the current time plus the token lifetime.
         */
        suspend fun saveTokens(accessToken: String, refreshToken: String, expiresIn: Long,context: Context) {
            SpUtil.putString2(context, "trakt_refresh_token", refreshToken)
            SpUtil.putString2(context, "access_token", accessToken)
            SpUtil.putLong2(context, "trakt_token_expire_at", expiresIn)
            // Passing the fresh token directly keeps getTraktHistory from calling getTraktToken
            // and refreshing again.
            getTraktHistory(context, accessToken)
        }

        /**
         * Exchanges the stored refresh token for a new access token and returns it. Returns null
         * when no refresh token is stored, when the reply has no access_token, or when any step
         * throws; an error reply is also shown as a toast.
         */
        suspend fun refreshToken(context: Context): String? {
            val refreshToken = SpUtil.getStringOrDefault(context, "trakt_refresh_token", "")
            if (refreshToken.isEmpty()) return null

            try {
                val body = mapOf(
                    "refresh_token" to refreshToken,
                    "client_id" to Api.traktClientId,
                    "client_secret" to Api.traktClientSecret,
                    "redirect_uri" to Api.traktRedirectUri,
                    "grant_type" to "refresh_token"
                )

                val responseData = withContext(Dispatchers.IO) {
                    refreshTokenResponse(body)
                }

                // A non-empty refresh token in the reply is stored at once, before the access
                // token is handled.
                val tokenData = Gson().fromJson(responseData, TraktAuth::class.java)
                // 保存refresh token
                tokenData.refresh_token?.let { token ->
                    if (token.isNotEmpty()) {
                        SpUtil.putString2(context,"trakt_refresh_token",token)
                    }
                }
                // expires_in is in seconds, so 7200 becomes now + 7200000 ms as the stored
                // deadline.
                tokenData.access_token?.let { currTraktToken ->
                    val expiresIn = System.currentTimeMillis() + tokenData.expires_in * 1000
                    saveTokens(currTraktToken, tokenData.refresh_token ?: "", expiresIn, context)
                    return currTraktToken
                } ?: run {
                    tokenData.error?.let {
                        // A Toast must be shown on the main thread, so the error display switches
                        // to Dispatchers.Main.
                        withContext(Dispatchers.Main) {
                            refreshTokenError(context, tokenData)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        /**
         * Shared JSON content type for every POST body built in post.
         */
        private val json = "application/json".toMediaType()

        /** A Trakt API request with the client id and API version headers, and the user token when given. */
        private fun traktRequest(url: String, accessToken: String?) = Request.Builder().url(url)
            .header("trakt-api-version", "2")
            .header("trakt-api-key", Api.traktClientId)
            .apply { if (!accessToken.isNullOrEmpty()) header("Authorization", "Bearer $accessToken") }

        /**
         * Runs the call synchronously on the calling thread and returns an open Response the
         * caller must close; IO exceptions propagate to the caller.
         */
        private fun send(request: Request): Response = OkHttpUtil.getClient().newCall(request).execute()

        /**
         * Serializes body with Gson into a JSON POST; the caller owns the returned response and
         * must close it.
         */
        private fun post(url: String, body: Any, accessToken: String?): Response =
            send(traktRequest(url, accessToken).post(Gson().toJson(body).toRequestBody(json)).build())

        /** The user's paused playbacks (id, progress, paused_at per item) as JSON. */
        private fun traktHistoryDataFetch(accessToken: String?): String =
            send(traktRequest("${Api.traktBaseUrl}/sync/playback", accessToken).get().build()).use { it.body.string() }

        /**
         * Plain alias for traktHistoryDataFetch, used by getTraktHistoryId.
         */
        private fun getTraktHistoryFromNew(accessToken: String?): String = traktHistoryDataFetch(accessToken)

        /** Removes the paused playback of this movie or episode from Trakt. */
        private suspend fun traktHistoryDelete(context: Context?, imdbId: String, type: String?, seasonNum: Int, num: Int) {
            // A context is needed to read the stored token; without one, or without a token,
            // nothing is sent.
            context ?: return
            val token = getTraktToken(context) ?: return
            val id = getTraktHistoryId(imdbId, type ?: "", seasonNum, num, token)
            // An empty id means no matching playback was found or the lookup failed, so there is
            // nothing to delete.
            if (id.isEmpty()) return
            try {
                // The body is not needed, so the response is closed right away; failures are only
                // printed.
                send(traktRequest("${Api.traktBaseUrl}/sync/playback/$id", token).delete().build()).close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /** Scrobbles start, pause or stop of a movie or an episode at percent progress. */
        private suspend fun traktVideoUpload(
            accessToken: String?, percent: Float, context: Context, tmdbType: String?, season: Int, episode: Int,
            imdbId: String, tmdb: String, title: String, year: String, action: String
        ) {
            // A non-empty token argument wins; an empty or null one falls back to the stored or
            // refreshed token, and if that is null too the scrobble is skipped.
            val token = accessToken?.ifEmpty { null } ?: getTraktToken(context) ?: return
            // A non-numeric tmdb string becomes null here, as does a non-numeric year in the movie
            // body below.
            val ids = mapOf("imdb" to imdbId, "tmdb" to tmdb.toIntOrNull())
            // Any tmdbType other than "movie", including null, sends the episode shape with the
            // show ids and the season and number.
            val body = if (tmdbType == "movie") {
                mapOf("movie" to mapOf("title" to title, "year" to year.toIntOrNull(), "ids" to ids), "progress" to percent)
            } else {
                mapOf("show" to mapOf("ids" to ids), "episode" to mapOf("season" to season, "number" to episode, "title" to title), "progress" to percent)
            }
            try {
                // The reply is ignored and closed; errors are only printed.
                post("${Api.traktBaseUrl}/scrobble/$action", body, token).close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Reads and closes the body, returning the raw JSON text that getOauthUrl parses.
         */
        private fun oauthUrlData(body: Map<String, String>): String = post(Api.traktOauthCodeUrl, body, null).use { it.body.string() }

        /**
         * Returns the open response because pollForAuthorization branches on its status code
         * before closing it.
         */
        private fun pollForAuthorizationResponse(body: Map<String, String>): Response = post(Api.traktPollTokenUrl, body, null)

        /**
         * Closes a polling response; pollForAuthorization calls it on the IO dispatcher.
         */
        private fun pollForAuthorizationHandle(response: Response) = response.close()

        /**
         * Returns the raw body text whatever the status, so an error reply is also parsed into
         * TraktAuth by refreshToken.
         */
        private fun refreshTokenResponse(body: Map<String, String>): String = post(Api.traktRefreshTokenUrl, body, null).use { it.body.string() }

        /**
         * Shows error_description, or the bare error code when no description is present.
         */
        private fun refreshTokenError(context: Context, tokenData: TraktAuth) =
            Toast.makeText(context, tokenData.error_description ?: tokenData.error, Toast.LENGTH_SHORT).show()

    }

}
