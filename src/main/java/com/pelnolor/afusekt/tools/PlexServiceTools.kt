/*
 * Stateless helpers for a Plex video source, grouped in a companion object. A source token is a
 * string of key:value entries joined by &&; findPairValue parses it, and login rewrites it when
 * storing a new client_token. readLocalCache and updateLocalCache share one layout,
 * cacheDir/cacheDirName/md5 hex of the key, so a value written under a key and directory is read
 * back with the same pair. The other helpers build Plex URLs, map media type names to codes, pick
 * a media version from the saved preference and start the chosen player activity with its extras.
 */
package com.pelnolor.afusekt.tools

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.plex.PlexDetailMedia
import com.pelnolor.afusekt.bean.plex.PlexLoginInfo
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.mainView.activity.playByTypeView.PlayViewExo2
import com.pelnolor.afusekt.mainView.activity.playByTypeView.PlayViewMpv
import com.pelnolor.afusekt.mainView.activity.playByTypeView.PlayViewVlc
import com.pelnolor.afusektv.R
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import java.io.File
import java.io.IOException
import java.security.MessageDigest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.roundToLong
import okhttp3.FormBody
import okhttp3.Request

class PlexServiceTools {
    companion object {

        /**
         * Returns the value for key, or null for null or empty input or a missing key. Pieces
         * without a colon are skipped, and a later duplicate key overwrites an earlier one.
         * Splitting at the first colon lets values hold colons: from
         * client_token:a&&server_token:x:y, server_token gives x:y.
         */
        fun findPairValue(inputString: String?, key: String): String? {
            if (inputString.isNullOrEmpty()) return null
            // 按 && 分割成键值对
            val arr = inputString.split("&&", limit = 6)
            // 将每个对象解析成 Map
            val map = mutableMapOf<String, String>()
            arr.forEach { item ->
                val pair = item.split(":", limit = 2)
                if (pair.size == 2) {
                    val (itemKey, value) = pair
                    map[itemKey] = value
                }
            }
            // 查找指定 key 的值
            return map[key]
        }
        /**
         * Gives the lowercase hex of the MD5 digest of the string's UTF-8 bytes, always 32
         * characters, so any cache key becomes a fixed-length file name.
         */
        private fun String.md5Hex(): String {
            val md = MessageDigest.getInstance("MD5")
            val bytes = md.digest(this.toByteArray())
            return bytes.joinToString("") { "%02x".format(it) }
        }
        /**
         * Returns an empty string, not null, when there is no client_token entry; getServerToken
         * does the same for server_token.
         */
        fun getClientToken(token: String):String{
            return findPairValue(token, "client_token") ?: ""
        }
        /**
         * Matching is case-insensitive, and English and Chinese labels map to the same codes:
         * movie 1, show 2, season 3, episode 4, folder -1. Any other name falls back to 1.
         */
        fun getMediaTypeCode(type: String):String{
            return when(type.lowercase()){
                "episode"->"4"
                "season"->"3"
                "show"->"2"
                "movie"->"1"
                "电影" -> "1"
                "电视剧"->"2"
                "季"->"3"
                "集"->"4"
                "folder"->"-1"
                "文件夹"->"-1"
                else -> {"1"}
            }

        }
        fun buildPhotoTranscodeUrl(
            serverBaseUrl: String, url: String, token: String?
        ): String {
            // The inner url is percent-encoded so its own ? and & stay inside the url parameter.
            // The size is fixed at 720 by 1080, and a null token is written as the text null.
            val encodedUrl = Uri.encode(url)
            return "$serverBaseUrl/photo/:/transcode" +
                    "?width=720&height=1080" +
                    "&minSize=1&upscale=1" +
                    "&url=$encodedUrl" +
                    "&X-Plex-Token=$token"
        }
        fun getServerToken(token: String):String{
            return findPairValue(token, "server_token") ?: ""
        }

        @SuppressLint("UseKtx")
        fun startVideoPlayer(
            context: Context, key:String, videoId: String, seasonId: String?, seriesId: String?,
            seasonIndex: Int?, episodeIndex: Int,
            videoName: String, videoType: String,
            videoLogo: String, backgroundUrl: String,
            videoSourceId: String, videoFilePath: String,
            onStartPoint: Long, duration: Long, container: String,
            videoIndex: Int, subtitleIndex: Int, audioIndex: Int,
            playerNameFast: String,
            plexDetailMedias: List<PlexDetailMedia>,
            IntroStart: Long,
            IntroEnd: Long
        ) {
            // An empty playerNameFast falls back to the saved player choice, stored under the
            // select_play string as key, with MPV as the default.
            var playerName = playerNameFast
            if (playerName.length <= 0) playerName =
                SpUtil.getInstance().getStringOrDefault(
                    context,
                    context.getString(R.string.select_play),
                    "MPV"
                )

            // An ISO container always opens VLC with isIso set, whatever player was chosen.
            // Otherwise VLC and EXO open their own views, and any other name opens MPV.
            val intent = when {
                container.lowercase().contains("iso") -> {
                    Intent(context, PlayViewVlc::class.java).apply {
                        putExtra("isIso", true)
                    }
                }

                playerName == "VLC" -> Intent(context, PlayViewVlc::class.java)
                playerName == "EXO" -> Intent(context, PlayViewExo2::class.java)
                else -> Intent(context, PlayViewMpv::class.java)
            }
            intent.putExtra("videoId", videoId)
            intent.putExtra("seasonId", seasonId)
            intent.putExtra("seriesId", seriesId)
            // Only type tv gets the season and episode suffix, e.g. Show:S2E5.
            if (videoType == "tv") {
                intent.putExtra("name", "$videoName:S${seasonIndex}E$episodeIndex")
            } else {
                intent.putExtra("name", videoName)
            }
            intent.putExtra("type", videoType)
            intent.putExtra("key", key)
            intent.putExtra("videoLogo", videoLogo)
            intent.putExtra("backgroundUrl", backgroundUrl)
            intent.putExtra("videoSourceId", videoSourceId)
            intent.putExtra("seasonIndex", seasonIndex)
            intent.putExtra("episodeIndex", episodeIndex)
            intent.putExtra("videoFilePath", videoFilePath)
            // The start point is divided by 1000 with integer division, so 125900 becomes 125;
            // duration is passed on unchanged.
            intent.putExtra("progress", onStartPoint / 1000)
            intent.putExtra("sourceType", "Plex")
            intent.putExtra("videoIndex", videoIndex)
            intent.putExtra("subtitleIndex", subtitleIndex)
            intent.putExtra("audioIndex", audioIndex)
            intent.putExtra("duration", duration)
            // The media entry is attached only when videoIndex is below the list size.
            if (plexDetailMedias.size > videoIndex)
                intent.putExtra("plexDetailMedia", plexDetailMedias[videoIndex])
            // 只有当 IntroStart 和 IntroEnd 均有效时才添加到 Intent
            if (IntroStart >= 0 && IntroEnd > 0) {
                // Milliseconds become rounded seconds: 90500 gives 91 and 150499 gives 150.
                val introTimeList = listOf(
                    (IntroStart / 1000.0).roundToLong(),
                    (IntroEnd / 1000.0).roundToLong()
                )
                intent.putExtra("IntroStart", introTimeList[0])  // 正确获取 Long 类型值
                intent.putExtra("IntroEnd", introTimeList[1])  // 正确获取 Long 类型值
            }

            context.startActivity(intent)
        }

        /** 协程化读取缓存 */
        suspend fun <T : Any> readLocalCache(
            context: Context,
            cacheDirName: String,
            cacheKey: String,
            modelClass: Class<out T>   // ← 显式传入
        ): T? = withContext(Dispatchers.IO) {
            // Runs on the IO dispatcher, and the class is passed in because T is erased at run
            // time. A missing file, an IOException or malformed JSON each give null; the last two
            // also print the stack trace.
            val dir = File(context.cacheDir, cacheDirName)
            val file = File(dir, cacheKey.md5Hex())
            if (!file.exists()) return@withContext null

            try {
                file.inputStream().use { fis ->
                    val json = fis.readBytes().toString(Charsets.UTF_8)
                    return@withContext try {
                        GsonBuilder().create().fromJson(json, modelClass)
                    } catch (e: JsonSyntaxException) {
                        e.printStackTrace()
                        null
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
                return@withContext null
            }
        }

        /** 协程化写入缓存 */
        suspend fun updateLocalCache(
            context: Context,
            key: String,
            content: String,
            cacheDirName: String
        ) {
            // The name is hashed as in readLocalCache, so both use the same file for one key and
            // directory.
            val fileName = key.md5Hex()
            withContext(Dispatchers.IO) {
                val dir = File(context.cacheDir, cacheDirName)
                // The directory is created on the first write, and an existing file is overwritten
                // with the UTF-8 bytes of content.
                if (!dir.exists()) dir.mkdirs()
                val file = File(dir, fileName)

                try {
                    file.outputStream().use { it.write(content.toByteArray()) }
                } catch (e: IOException) {
                    // Write errors are only printed, so the caller gets no sign that the cache was
                    // not updated.
                    e.printStackTrace()
                }
            }
        }

        /**
         * 构建带有特定参数的 URL 字符串。
         *
         * @param baseUrl 基础 URL，例如：https://example.com/api
         * @param path 请求路径，例如：/endpoint
         * @param clientIdentifier 客户端标识符
         * @param token 身份验证令牌
         * @param playerName 播放器的名称，用作会话标识符
         * @return 构建好的 URL 字符串
         */
        fun buildPlexUrl(
            baseUrl: String,                  // 基础 URL
            path: String,                     // 请求路径
            clientIdentifier: String,         // 客户端标识符
            token: String?,                   // 身份验证令牌
            playerName: String?,              // 播放器名称
            session: String?,                 // 会话 ID
            playbackSessionId: String?,       // 播放会话 ID
            playbackId: String?               // 播放 ID
        ): String {
            // Values are inserted as given, without URL encoding, so a null argument appears as
            // the text null. baseUrl and path are joined directly, so exactly one of them must
            // carry the slash between them.
            val urlBuilder = StringBuilder().apply {
                append(baseUrl)                                // 基础 URL
                append(path)                                   // 请求路径
                append("?X-Plex-Session-Identifier=$playerName")  // 会话标识符
                append("&X-Plex-Product=Plex%20Web")           // 产品名称
                append("&X-Plex-Version=4.148.0")              // 版本号
                append("&X-Plex-Client-Identifier=$clientIdentifier")  // 客户端标识符
                append("&X-Plex-Platform=Chrome")              // 平台信息
                append("&X-Plex-Platform-Version=138.0")       // 平台版本
                append("&X-Plex-Features=external-media%2Cindirect-media%2Chub-style-list")  // 特性列表
                append("&X-Plex-Model=standalone")              // 模型信息
                append("&X-Plex-Device=OSX")                   // 设备信息
                append("&X-Plex-Device-Name=Chrome")           // 设备名称
                append("&X-Plex-Device-Screen-Resolution=1680x843%2C1680x1050") // 屏幕分辨率
                append("&X-Plex-Token=$token")                 // 身份验证令牌
                append("&X-Plex-Language=${Language.currentLanguage()}")   // 语言环境
                append("&Accept-Language=${Language.currentLanguage()}")    // 接受语言
                append("&X-Plex-Session-Id=$session")          // 会话 ID
                append("&X-Plex-Playback-Session-Id=$playbackSessionId") // 播放会话 ID
                append("&X-Plex-Playback-Id=$playbackId")       // 播放 ID
            }
            return urlBuilder.toString()  // 返回最终构建的 URL 字符串
        }

        /**
         * Returns an index into plexDetailMedias, and a null or empty list gives 0. The saved
         * preference is compared with the current localized option strings, so a value that
         * matches none of the four options, including the determined_by_service default, yields 0.
         */
        fun selectVideoVersion(context: Context,plexDetailMedias: List<PlexDetailMedia>?):Int{
            plexDetailMedias?.let {
                if (plexDetailMedias.isEmpty()) return 0
                val type = SpUtil.getInstance().getStringOrDefault(
                    context,
                    context.getString(R.string.video_version_preference),
                    context.getString(
                        R.string.determined_by_service
                    )
                )
                // Looks at each media whose first part has a stream with streamType 1 and a
                // lowercased displayTitle containing keyword. Returns the index of the highest
                // bitrate among them, or null if none match. For example, bitrates 8000, 20000 and
                // 12000 with only the third titled HDR give 2 for hdr, while high bitrate priority
                // gives 1 and low gives 0.
                fun pickByKeyword(keyword: String): Int? {
                    return plexDetailMedias.withIndex()
                        .filter { (_, media) ->
                            media.part
                                .firstOrNull()
                                ?.stream
                                ?.any { stream ->
                                    stream.streamType == 1 &&
                                            (stream.displayTitle ?: "").lowercase().contains(keyword)
                                } == true
                        }
                        .maxByOrNull { (_, media) -> media.bitrate }
                        ?.index
                }

                return when (type) {
                    context.getString(R.string.high_bitrate_priority) ->
                        plexDetailMedias.withIndex().maxByOrNull { it.value.bitrate }?.index ?: 0

                    context.getString(R.string.low_bitrate_priority) ->
                        plexDetailMedias.withIndex().minByOrNull { it.value.bitrate }?.index ?: 0

                    // With no Dolby match this falls back to the highest-bitrate index, as the HDR
                    // branch does; on equal bitrates the first one wins.
                    context.getString(R.string.dolby_priority) ->
                        pickByKeyword("dolby")
                            ?: plexDetailMedias.withIndex().maxByOrNull { it.value.bitrate }?.index ?: 0

                    context.getString(R.string.hdr_priority) ->
                        pickByKeyword("hdr") ?: plexDetailMedias.withIndex().maxByOrNull { it.value.bitrate }?.index ?: 0

                    else -> 0
                }
            }

            // Reached only when plexDetailMedias is null, since the non-null branch always
            // returns.
            return 0
        }

        /**
         * Signs the source's account in to plex.tv (host from afusekt.host.plextv) and stores the
         * account token as the source's client_token. A failed sign-in leaves the source unchanged.
         */
        suspend fun login(source: VideoSource, context: Context) = withContext(Dispatchers.IO) {
            // The host can be overridden through the afusekt.host.plextv system property, and a
            // trailing slash is trimmed so the path joins cleanly. The account's otpCode is sent
            // as the client identifier.
            val host = System.getProperty("afusekt.host.plextv", "https://clients.plex.tv")!!.trimEnd('/')
            val body = FormBody.Builder().add("login", source.account).add("password", source.pass).build()
            val request = Request.Builder().url("$host/api/v2/users/signin?X-Plex-Product=AfuseKt_ANDROID&X-Plex-Client-Identifier=${source.otpCode}")
                .header("Accept", "application/json").post(body).build()
            try {
                OkHttpUtilForUser.getOkHttpClient().newCall(request).execute().use { response ->
                    if (!response.isSuccessful) return@withContext
                    // The reply is parsed with Gson into PlexLoginInfo to take its authToken.
                    val authToken = Gson().fromJson(response.body.string(), PlexLoginInfo::class.java).authToken
                    // Empty pieces and any earlier client_token entries are dropped before the new
                    // one is appended, so server_token:s&&client_token:old becomes
                    // server_token:s&&client_token:new.
                    source.token = (source.token.split("&&").filter { it.isNotEmpty() && !it.startsWith("client_token:") } + "client_token:$authToken").joinToString("&&")
                    // The rewritten source is saved through the DAO, so the new token lasts beyond
                    // this object.
                    AppDatabase.getDatabase(context).getVideoSourceDao().updateSource(source)
                }
            } catch (e: IOException) {
                // Only an IOException is caught here, and it is printed.
                e.printStackTrace()
            }
        }

        /**
         * Downloads a file the Plex server serves at url (a subtitle or danmaku file) into
         * cacheDir/name with the source's server token; null when the request fails.
         */
        suspend fun getFile(
            context: Context, videoId: String, name: String, url: String, token: String,
            isSubtitle: Boolean, isDanmaku: Boolean, onProgress: (Int) -> Unit
        ): File? = withContext(Dispatchers.IO) {
            // Only the server_token entry of the source token is sent, in the X-Plex-Token header.
            val request = Request.Builder().url(url).header("X-Plex-Token", getServerToken(token)).build()
            try {
                OkHttpUtilForUser.getOkHttpClient().newCall(request).execute().use { response ->
                    if (!response.isSuccessful) return@withContext null
                    // The file goes straight into cacheDir under name, replacing any file of that
                    // name, and is created only after a successful status.
                    val file = File(context.cacheDir, name)
                    file.outputStream().use { response.body.byteStream().copyTo(it) }
                    // Progress is reported once, as 100, after the whole body is copied; there are
                    // no updates in between.
                    onProgress(100)
                    file
                }
            } catch (e: IOException) {
                e.printStackTrace()
                null
            }
        }
    }
}
