/*
 * Turns a video file name into VideoMetadata, first with the local VideoMetadataParser and then,
 * when settings allow, by sending a name to the DeepSeek chat API with a fixed system prompt and
 * parsing the reply as JSON. The local result is computed before any network call. It is returned
 * whenever the API key is empty, AI scraping is disabled, the reply has no choices or any
 * exception occurs. The Retrofit client is built once in init and shared through a lazily created
 * singleton.
 */
package com.pelnolor.afusekt.service

import android.content.Context
import com.pelnolor.afusekt.bean.ApiRequest
import com.pelnolor.afusekt.bean.Message
import com.pelnolor.afusekt.bean.VideoMetadata
import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusekt.tools.VideoMetadataParser
import com.pelnolor.afusektv.R
import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 影视信息解析器，使用DeepSeek API进行文件名分析
 */
class MovieInfoParser {
    private val deepSeekApi: DeepSeekApiService
    private val gson = Gson()

    init {
        val client = OkHttpClient.Builder()
            .addInterceptor(HttpLoggingInterceptor().apply {
                // BASIC logs only the request and response lines, so headers, including the bearer
                // key, and bodies are not written to the log.
                level = HttpLoggingInterceptor.Level.BASIC
            })
            .build()

        // Retrofit requires a base URL ending in '/', so that the relative path chat/completions
        // resolves under it.
        val retrofit = Retrofit.Builder()
            .baseUrl(Api.deepSeekUrl + "/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        deepSeekApi = retrofit.create(DeepSeekApiService::class.java)
    }

    /**
     * The reply content is parsed directly as VideoMetadata JSON, so the keys and types requested
     * here decide which fields get filled.
     */
    private val systemPrompt = "你是一个专业的影视文件名解析器。请从文件名中提取以下信息并以JSON格式返回：\n" +
            "- title: 标准化的影视名称（去除特殊符号、年份、集数等信息）\n" +
            "- isTV: 如果是电视就true不是就是false（必须明确区分）\n" +
            "- year: 年份（如无则为空字符串）\n" +
            "- resolution: 分辨率（如1080p, 4K等，如无则为空字符串）\n" +
            "- seasonNumber: 季度（如无则为1）,Int类型\n" +
            "- episodeNumber: 集数，Int类型（如无则为1，如果是type是tv，如无则从提供字符串把类似集的数据设置上，如果还是没有就设置1）\n" +
            "- tmdbId: 如果文件名中包含tmdbid或类似标识（如[tmdb-12345],[tmdbid-12345], {tmdb-123}, tmdbid=123等）\n\n" +
            "注意：\n" +
            "1. 影视名称应去除文件扩展名、质量信息、编码格式等无关内容\n" +
            "2. 对于电视剧，名称应去除季和集信息\n" +
            "3. 季和集可能以多种格式表示：S01E02, S1E2, 第1季第2集, 第1季02集等\n" +
            "4. 分辨率可能包含：720p, 1080p, 4K, 2160p, HD, HDR等\n" +
            "5. 年份可能包含在括号中：(2019), [2019], 2019等\n" +
            "6. 输入的字符中不一定都符合正常的命名规则，尽可能分析文本包含可能的影视名称去在线获取需要的信息\n" +
            "7. 如果判断了是电视剧，如果只获取到了集数，那么季度必须要有值，获取不到的时候设置为1即可\n" +
            "8. 不能完全根据名称，需要根据网络搜索结果来\n" +
            "9. 如果联网搜索到是电视剧结果，且名称包含SP或者special可以定义特别篇，可以把季度默认设置为0\n\n" +
            "示例1:\n" +
            "输入: \"美国队长Captain.America.Brave.New.World.WEB-DL.DD5.1.H264-COLLECTiVE\"\n" +
            "输出: {\"title\": \"美国队长 Brave New World\", \"isTV\": false, \"year\": \"\", \"resolution\": \"\", \"seasonNumber\": 1, \"episodeNumber\": 1, \"tmdbId\": \"\"}\n\n" +
            "示例2:\n" +
            "输入: \"[老友记]Friends (2008)S00E01.ts\"\n" +
            "输出: {\"title\": \"老友记\", \"isTV\": true, \"year\": \"2008\", \"resolution\": \"\", \"seasonNumber\": 0, \"episodeNumber\": 1, \"tmdbId\": \"\"}\n\n" +
            "示例3:\n" +
            "输入: \"manchester.by.the.Sea.EP7.HDR.2160p.web.h265-watcher.tmdbid=123123.mkv\"\n" +
            "输出: {\"title\": \"manchester by the Sea\", \"isTV\": true, \"year\": \"\", \"resolution\": \"2160p\", \"seasonNumber\": null, \"episodeNumber\": 7, \"tmdbId\": \"123123\"}"

    /**
     * 解析影视文件名
     * @param realFileName 交给AI解析的文件名
     * @param fileName 本地解析用的文件名
     * @return 解析后的影视元数据
     */
    suspend fun parseMetadata(context: Context, realFileName: String, fileName: String): VideoMetadata {
        // Local parse result, returned unchanged on every early exit and failure path below.
        val metadata = VideoMetadataParser.parseVideoMetadata(fileName)
        val aiSetting = SpUtil.getInstance().getStringOrDefault(context, context.getString(R.string.ai_scraping_model), context.getString(R.string.assisted_intervention))
        // When the AI scraping mode equals the assisted-intervention option, which is also the
        // default if unset, the API is skipped entirely.
        if (aiSetting == context.getString(R.string.assisted_intervention)) {
            return metadata
        }
        try {
            val apiKey = SpUtil.getInstance().getStringOrDefault(context, "deepSeekApikey", "")
            var enableDeepSeek = SpUtil.getInstance().getBoolean2(context,"aiAssistedScraping",false)
            // Both a non-empty key and the aiAssistedScraping switch are required before any
            // request is sent.
            if (apiKey.isEmpty() || !enableDeepSeek) {
                return metadata
            }

            val request = ApiRequest(
                messages = listOf(
                    Message("system", systemPrompt),
                    Message("user", realFileName)
                )
            )

            // Suspends until the HTTP call finishes; network, HTTP error and conversion failures
            // throw and land in the catch below.
            val response = deepSeekApi.createChatCompletion("Bearer $apiKey", request)

            return if (response.choices.isNotEmpty()) {
                // Only the first choice is used, and its content must be bare JSON. Surrounding
                // text such as a code fence makes Gson throw, and the local result is returned
                // instead.
                val content = response.choices[0].message.content
                gson.fromJson(content, VideoMetadata::class.java)
            } else {
                metadata
            }
        } catch (e: Exception) {
            return metadata
        }
    }

    /**
     * 按数据来源选取路径交给AI解析，本地解析结果作为兜底
     */
    suspend fun parseItemMetadata(item:  Any, context: Context): VideoMetadata {
        // Picks the name the AI sees by source type. For example, a TvData from SMB sends
        // item.path while a drive115 item sends lastParentPath. Unknown source types send
        // sourceFiles, and items that are neither TvData nor MovieData send an empty string.
        val realFileName = when (item) {
            is TvData -> {
                when (item.sourceType) {
                    "webdav", "SMB", "alist" -> item.path
                    "drive115", "drive123" -> item.lastParentPath
                    else -> item.sourceFiles
                }
            }
            is MovieData -> {
                when (item.sourceType) {
                    "webdav", "SMB", "alist" -> item.path
                    "drive115", "drive123" -> item.lastParentPath
                    else -> item.sourceFiles
                }
            }
            else -> ""
        }
        // The local parser gets sourceFiles for both data types, so the AI and the local parse can
        // work on different strings.
        val fileName = when (item) {
            is TvData -> item.sourceFiles
            is MovieData -> item.sourceFiles
            else -> ""
        }
        val metadata = VideoMetadataParser.parseVideoMetadata(fileName)
        // Unlike parseMetadata, no AI scraping mode check is made here; only the key and the
        // switch gate the request.
        return try {
            val apiKey = SpUtil.getInstance().getStringOrDefault(context, "deepSeekApikey", "")
            var enableDeepSeek = SpUtil.getInstance().getBoolean2(context,"aiAssistedScraping",false)
            if (apiKey.isEmpty() || !enableDeepSeek) {
                // This return exits the whole function from inside the try expression.
                return metadata
            }
            val request = ApiRequest(
                messages = listOf(
                    Message("system", systemPrompt),
                    Message("user", realFileName)
                )
            )
            val response = deepSeekApi.createChatCompletion("Bearer $apiKey", request)
            if (response.choices.isNotEmpty()) {
                val content = response.choices[0].message.content
                gson.fromJson(content, VideoMetadata::class.java)
            } else {
                metadata
            }
        } catch (e: Exception) {
            // Any exception, including malformed reply JSON, falls back to the local result.
            metadata
        }
    }

    companion object {
        /**
         * Volatile plus the second null check inside synchronized ensures only one instance is
         * built, even when threads race on first access.
         */
        @Volatile
        private var instance: MovieInfoParser? = null

        fun getInstance(): MovieInfoParser {
            return instance ?: synchronized(this) {
                instance ?: MovieInfoParser().also { instance = it }
            }
        }
    }
}
