/*
 * Finds and shows danmaku (bullet comments) for a video through servers that share the /api/v2
 * paths used here. The steps are: search anime, list episodes, resolve an episode id, fetch its
 * comments, then feed them into a DanmakuView in timed batches. The server list is a JSON array in
 * the private "Set" preferences, read through the Context.save helpers at the end of the file, and
 * the built-in default server is added when missing. getDanmuContent tries the servers in list
 * order, moving on whenever one gives no episode id, and hands the comments to
 * MediaAllDataShareViewModel for updateDanmaku to render. The shared danmakuJob field lets each
 * updateDanmaku call stop the feed started by the call before it.
 */
package com.pelnolor.afusekt.tools

import android.app.Activity
import android.content.Context
import android.util.Base64
import android.util.Log
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.MyAppConfig
import com.pelnolor.afusekt.bean.AnimeVideo
import com.pelnolor.afusekt.bean.DanDanAnimBean
import com.pelnolor.afusekt.bean.DanmakuApi
import com.pelnolor.afusekt.bean.DanmiEpList
import com.pelnolor.afusekt.bean.DanmuContent
import com.pelnolor.afusekt.bean.DanmuMatche
import com.pelnolor.afusekt.bean.DandanVideoList
import com.pelnolor.afusekt.components.CustomBottomSheetDialogFragment
import com.pelnolor.afusekt.viewModle.MediaAllDataShareViewModel
import com.pelnolor.afusektv.R
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import master.flame.danmaku.danmaku.model.android.DanmakuContext
import master.flame.danmaku.ui.widget.DanmakuView
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONArray
import java.io.IOException
import java.net.URLEncoder
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class DandanTool {
    companion object {
        /**
         * Holds the batch loop started by the latest updateDanmaku call. Each new call cancels it
         * first, so an older loop stops at its next batch boundary or pause instead of running
         * alongside the new one.
         */
        private var danmakuJob: Job? = null

        fun danmuDialog(
            context: Activity,
            name: String,
            bottomSheet: CustomBottomSheetDialogFragment,
            fragmentManager: FragmentManager,
            lifecycleScope: LifecycleCoroutineScope,
            loadEpisodeDetails: (Any?, Any?, Any?) -> Unit
        ) {
            // The initializer is registered before show, so it is in place when the sheet builds
            // its view. context, name, lifecycleScope and loadEpisodeDetails reach the dialog only
            // through it.
            bottomSheet.setOnViewCreatedListener(
                DanmuDialogInitializer(
                    context,
                    name,
                    lifecycleScope,
                    loadEpisodeDetails
                )
            )
            bottomSheet.show(fragmentManager, "CustomBottomSheetDialogFragment")
        }

        fun findDanmuForAnimeId(
            dandanApi: String,
            animeId: String,
            activity: Activity,
            episodeList: RecyclerView,
            progressIndicator: CircularProgressIndicator,
            scope: LifecycleCoroutineScope,
            callback: (Any?, Any?, Any?) -> Unit
        ){
            // Asks one server for an anime's episode list: base B and id 123 give
            // B/api/v2/bangumi/123.
            val url = "$dandanApi/api/v2/bangumi/$animeId"
            OkHttpUtil.initialize()
            OkHttpUtil.enqueue(url,object : Callback {
                override fun onFailure(call: Call, e: IOException) {}
                override fun onResponse(call: Call, response: Response){
                    try {
                        val result: DanmiEpList =Gson().fromJson(response.body.string(), DanmiEpList::class.java)
                        if (result.success){
                            // Views are touched only inside runOnUiThread, with DanmuListLoader as
                            // the Runnable. A failed request, a parse error or success false
                            // leaves the episode list as it was.
                            activity.runOnUiThread (
                                DanmuListLoader(progressIndicator,scope,episodeList,activity,result,callback,dandanApi)
                            )
                        }
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }
            })
        }

        fun buildApiSignature(
            appId: String,
            path: String,
            timestamp: Long,
            appSecret: String
        ): String? {
            // Joins appId, timestamp, path and appSecret in that order, hashes the UTF-8 bytes
            // with SHA-256 and returns single-line Base64 (44 characters for 32 bytes). For appId
            // "a", timestamp 100, path "/p" and secret "s", the hashed text is "a100/ps". The
            // result is null only when SHA-256 is unavailable.
            val strBaseString = appId + timestamp + path + appSecret
            return try {
                val md = MessageDigest.getInstance("SHA-256")
                val dataBytes = strBaseString.toByteArray(Charsets.UTF_8)
                val dataSha256 = md.digest(dataBytes)
                Base64.encodeToString(dataSha256, Base64.NO_WRAP)
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
                null
            }
        }

        /**
         * Each stored object needs id, name, url and isDefault. A malformed entry stops parsing,
         * and the entries read before it are kept.
         */
        fun getDanmakuApis(context: Context, needAddLogVar: Boolean): ArrayList<DanmakuApi> {
            val apisJson = context.save("custom_danmaku_apis", "[]")
            val apis = ArrayList<DanmakuApi>()
            try {
                val jsonArray = JSONArray(apisJson)
                for (i in 0 until jsonArray.length()) {
                    val obj = jsonArray.getJSONObject(i)
                    apis.add(
                        DanmakuApi(
                            id = obj.getInt("id"),
                            name = obj.getString("name"),
                            url = obj.getString("url"),
                            isDefault = obj.getBoolean("isDefault")
                        )
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The built-in server is put first only if no stored entry already has its URL, so a
            // user entry with that URL keeps its own place and name. With nothing stored, the list
            // is just this entry, plus LogVar when requested.
            if (apis.firstOrNull { it.url == Api.defaultDanmakuUrl } == null) {
                apis.add(0, DanmakuApi(0, "弹弹Play", Api.defaultDanmakuUrl, true))
            }
            if (needAddLogVar) {
                // LogVar goes last with id -1, so it is the final server getDanmuContent fails
                // over to.
                apis.add(DanmakuApi(-1, "LogVar", Api.logVarUrl, false))
            }
            return apis
        }

        fun getDanmuContent(
            scope: CoroutineScope,
            context: Context,
            anime: String?,
            season: Int,
            episode: Int,
            type: String,
            episodeId: String = "",
            mediaAllDataShareViewModel: MediaAllDataShareViewModel,
            defaultApi: String = "",
            retryCount: Int = 0
        ) {
            // retryCount counts server failovers. Calls with retryCount 0 through 5 go ahead, so
            // one request tries at most six servers.
            anime ?: return
            if (retryCount > 5) {
                Log.w("Danmu", "Too many retry attempts, aborting")
                return
            }

            val appContext = context.applicationContext
            // Server choice works in this order. An explicit defaultApi wins. Otherwise the
            // dan_dan_first switch together with MyAppConfig.notified picks the built-in server.
            // Otherwise the first entry of getDanmakuApis is used.
            val backupSwitch = appContext.save(appContext.getString(R.string.dan_dan_first), false)
            val api = if (defaultApi.isNotEmpty()) defaultApi
            else if (backupSwitch && MyAppConfig.getInstance().notified) {
                Api.defaultDanmakuUrl
            } else {
                getDanmakuApis(appContext, true).firstOrNull()?.url
                    ?: Api.defaultDanmakuUrl
            }

            scope.launch {
                try {
                    // The key covers type, title, episode and server, e.g. "tv-Name-3-" plus the
                    // server URL, so the same episode on another server is resolved again.
                    val cacheKey = "$type-$anime-$episode-$api"
                    val cachedEpisodeId = appContext.save(cacheKey, "")

                    // The id comes from the caller's episodeId first, then the cached id. Failing
                    // both, a non-default server is asked through its match endpoint, and the
                    // built-in server through episode search.
                    val finalEpisodeId = when {
                        episodeId.isNotEmpty() -> episodeId
                        !cachedEpisodeId.isNullOrEmpty() -> cachedEpisodeId
                        api != Api.defaultDanmakuUrl -> {
                            // 使用自定义API的match接口获取episodeId，带重试
                            val matchResult = withContext(Dispatchers.IO) {
                                // Matching uses only the file name, since hash, size and duration
                                // are left blank. A series episode is sent as e.g. Title.S1E3, and
                                // a movie as its bare title.
                                val body = mapOf(
                                    "fileName" to if (type == "movie") anime
                                    else "$anime.S${season}E${episode}",
                                    "fileHash" to "",
                                    "fileSize" to 0,
                                    "videoDuration" to 0,
                                    "matchMode" to "hashAndFileName"
                                )
                                var lastException: Exception? = null
                                // Up to three attempts, with pauses of 1 s and then 2 s. Only
                                // exceptions cause a retry: any parsed response returns at once,
                                // as the result when it matched and as null when it did not.
                                for (attempt in 0..2) {
                                    try {
                                        val matchResponse = OkHttpUtilForUser.getInstance()
                                            .postJson("$api/api/v2/match", Gson().toJson(body))
                                        val result = Gson().fromJson(
                                            matchResponse.body.string(),
                                            DanmuMatche::class.java
                                        )
                                        if (result?.isMatched == true && !result.matches.isNullOrEmpty()) {
                                            return@withContext result
                                        }
                                        return@withContext null
                                    } catch (e: Exception) {
                                        lastException = e
                                        Log.w("Danmu", "fetchDanmuContent attempt ${attempt + 1} failed: ${e.message}")
                                        if (attempt < 2) delay(1000L * (attempt + 1))
                                    }
                                }
                                Log.e("Danmu", "fetchDanmuContent failed after 3 attempts", lastException)
                                null
                            }
                            matchResult?.matches?.firstOrNull()?.episodeId
                        }
                        else -> {
                            // 使用默认API的search接口搜索并获取episodeId
                            withContext(Dispatchers.IO) {
                                try {
                                    // Films search with episode "movie", and series with the
                                    // episode number. The first episode of the first anime whose
                                    // type equals the requested type is preferred; otherwise the
                                    // first episode of the first anime returned is used.
                                    val ep = if (type == "movie") "movie" else episode.toString()
                                    val searchUrl = "$api/api/v2/search/episodes?anime=${URLEncoder.encode(anime, "UTF-8")}&episode=$ep"
                                    OkHttpUtil.initialize()
                                    val danAnimeResponse = OkHttpUtil.get(searchUrl).body.string()
                                    val result = Gson().fromJson(danAnimeResponse, DanDanAnimBean::class.java)
                                    if (result.success) {
                                        result.animes.firstOrNull { a ->
                                            a.type == type
                                        }?.episodes?.firstOrNull()?.episodeId
                                            ?: result.animes.firstOrNull()?.episodes?.firstOrNull()?.episodeId
                                    } else null
                                } catch (e: Exception) {
                                    Log.e("Danmu", "getEpisodeId error", e)
                                    null
                                }
                            }
                        }
                    }

                    // With no id, the request moves to the next server in the full list and
                    // launches a fresh coroutine in the same scope. A server not in the list gives
                    // indexOfFirst -1, so the search restarts at entry 0. After the last entry the
                    // request ends without a result.
                    if (finalEpisodeId.isNullOrEmpty()) {
                        val danmakuApis = getDanmakuApis(appContext, true)
                        val nextIndex = danmakuApis.indexOfFirst { it.url == api } + 1
                        if (nextIndex < danmakuApis.size) {
                            getDanmuContent(
                                scope,
                                appContext,
                                anime,
                                season,
                                episode,
                                type,
                                episodeId,
                                mediaAllDataShareViewModel,
                                danmakuApis[nextIndex].url,
                                retryCount + 1
                            )
                        }
                        return@launch
                    }

                    // 获取弹幕内容
                    val commentUrl = Api.buildCommentUrl(api, finalEpisodeId)
                    val danmuResponse = withContext(Dispatchers.IO) {
                        OkHttpUtil.initialize()
                        OkHttpUtil.get(commentUrl).body.string()
                    }
                    // A null comments list ends the task, and an empty one leaves the view model
                    // unchanged.
                    val danmuContent = Gson().fromJson(danmuResponse, DanmuContent::class.java)
                    danmuContent.let {
                        val comments = it.comments ?: return@launch
                        if (comments.isNotEmpty()) {
                            // Names are looked up without the LogVar entry, so a server found in
                            // neither the stored list nor the built-in entry is labelled 无匹配.
                            val apiName = getDanmakuApis(appContext, false)
                                .firstOrNull { a -> a.url == api }?.name ?: "无匹配"
                            it.api = apiName
                            // With the switch on, a random subset is kept, defaulting to 5000
                            // here. For example, 8000 comments become 5000 shuffled ones in a new
                            // DanmuContent carrying the reduced count; otherwise the parsed object
                            // is passed on as is.
                            val danmuLimitSwitch =
                                context.save("danmuLimitSwitch", false)
                            if (danmuLimitSwitch) {
                                val danmuLimitCount =
                                    context.save("danmuCountLimit", 5000)
                                if (comments.size > danmuLimitCount) {
                                    val newComments = comments.shuffled().take(danmuLimitCount)
                                    val danmuCopy = DanmuContent(
                                        newComments,
                                        newComments.size,
                                        it.api
                                    )
                                    mediaAllDataShareViewModel.setDanmuContent(danmuCopy)
                                } else {
                                    mediaAllDataShareViewModel.setDanmuContent(it)
                                }
                            } else {
                                mediaAllDataShareViewModel.setDanmuContent(it)
                            }
                        }
                    }
                } catch (e: kotlinx.coroutines.CancellationException) {
                    // 协程被取消
                    Log.d("Danmu", "Task cancelled: ${e.message}")
                } catch (e: Exception) {
                    // 真正的错误
                    Log.e("Danmu", "Unexpected error in getDanmuContent", e)
                }
            }
        }

        fun getVideoList(
            dandanApi: String,
            animeList: RecyclerView,
            layoutManager: GridLayoutManager,
            keyword: String,
            activity: Activity,
            scope: LifecycleCoroutineScope,
            list: ArrayList<Job?>,
            callback: (AnimeVideo) -> Unit
        ){
            animeList.layoutManager = layoutManager
            // The grid's layout manager is set before the request, so it is ready when
            // VideoListLoader runs on the UI thread. The type parameter is sent empty, and a
            // failed request or success false changes nothing.
            val url = "$dandanApi/api/v2/search/anime?keyword=${URLEncoder.encode(keyword, "UTF-8")}&type="
            OkHttpUtil.initialize()
            OkHttpUtil.enqueue(url,object : Callback{
                override fun onFailure(call: Call, e: IOException) {  }
                override fun onResponse(call: Call, response: Response){
                    try {
                        val result: DandanVideoList =Gson().fromJson(response.body.string(), DandanVideoList::class.java)
                        if (result.success){
                            activity.runOnUiThread (
                                VideoListLoader(list,result,animeList,scope,callback)
                            )
                        }
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }
            })
        }

        /** Removes the user's API with this id from the stored list. */
        fun deleteDanmakuApi(context: Context, id: Int) {
            // Keeps every stored entry whose id differs and writes the array back under the same
            // key. optInt gives 0 for an entry with no id, so deleting id 0 also drops such
            // entries.
            val apis = JSONArray(context.save("custom_danmaku_apis", "[]"))
            val kept = JSONArray()
            for (i in 0 until apis.length()) {
                if (apis.getJSONObject(i).optInt("id") != id) kept.put(apis.getJSONObject(i))
            }
            SpUtil.putString2(context, "custom_danmaku_apis", kept.toString())
        }

        /** The list loaders' pages reach their adapter through this collector, in scope. */
        fun <T : Any> submitPages(scope: LifecycleCoroutineScope, flow: Flow<PagingData<T>>, adapter: PagingDataAdapter<T, *>): Job =
            scope.launch { flow.collectLatest { adapter.submitData(it) } }

        suspend fun updateDanmaku(
            danmaku: DanmuContent?,
            danmakuContext: DanmakuContext?,
            danmakuView: DanmakuView,
            context: Context
        ) {
            // Filters are read once per call. The ban list is comma-separated, an empty setting
            // bans nothing, and a comment is dropped when its text contains any non-empty banned
            // word.
            val disableTopDanmaku = context.save(R.string.disabled_top_danmu, false)
            val disableBottomDanmaku = context.save(R.string.disabled_bottom_danmu, false)
            val danmuBanString = context.save(R.string.disable_words_danmu, "")
            val danmuBanWordsList = danmuBanString.let {
                if (it.isNotEmpty()) it.split(",")
                else emptyList()
            }

            // The previous feed is cancelled before the null check, so passing null danmaku still
            // stops an earlier loop.
            danmakuJob?.cancel()

            // Removes every character that is not a CJK ideograph in U+4E00–U+9FA5, an ASCII
            // letter or digit, punctuation or a separator; emoji, for example, are removed.
            val regex = Regex("[^\\u4e00-\\u9fa5a-zA-Z0-9\\p{P}\\p{Z}]")
            val comments = danmaku?.comments ?: return

            // This is the same switch and key as in getDanmuContent, but here an unset count
            // defaults to 1000.
            val danmuLimitSwitch = context.save("danmuLimitSwitch", false)
            val limit = if (danmuLimitSwitch) {
                val danmuLimit = context.save("danmuCountLimit", 1000)
                if (comments.size > danmuLimit) comments.shuffled().take(danmuLimit) else comments
            } else comments

            // Larger sets go out in smaller, spaced batches. 6000 comments give 20 batches of 300
            // with 1.5 s between them, 3000 give 6 of 500 with 1 s between, and 2000 go as 2
            // batches of 1000 with no pause.
            val batchSize = when {
                limit.size > 5000 -> 300
                limit.size > 2000 -> 500
                else -> 1000
            }

            val delayMs = when {
                limit.size > 5000 -> 1500L
                limit.size > 2000 -> 1000L
                else -> 0L
            }

            coroutineScope {
                // ensureActive at each batch and the delay after it are where cancellation by a
                // newer call takes effect.
                val newJob = launch(Dispatchers.IO) {
                    limit.chunked(batchSize).forEach { chunk ->
                        ensureActive()

                        for (comment in chunk) {
                            try {
                                // p is split on commas. Field 0 is seconds, e.g. 12.5 becomes
                                // 12500 ms. Field 1 is compared with 5 and 4 for the top and
                                // bottom filters. Field 2 is a decimal RGB value OR-ed with
                                // 0xFF000000 to make it opaque, so 16777215 becomes -1 as an Int.
                                // A malformed entry throws and only that comment is skipped.
                                val parts = comment.p.split(",")
                                val time = (parts[0].toFloat() * 1000L).toLong()
                                val fontSize = parts[1].toInt()
                                val textColor = parts[2].toLong() or 0xFF000000

                                // 过滤规则
                                if ((disableTopDanmaku && fontSize == 5) ||
                                    (disableBottomDanmaku && fontSize == 4) ||
                                    danmuBanWordsList.any { it.isNotEmpty() && it in comment.m }
                                ) continue

                                danmakuContext?.let {
                                    DanmakuManager.addDanmu(
                                        danmakuView = danmakuView,
                                        danmakuContext = it,
                                        time = time,
                                        text = comment.m.replace(regex, ""),
                                        color = textColor.toInt(),
                                        fontSize = fontSize,
                                        context = context
                                    )
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        if (delayMs > 0) {
                            delay(delayMs)
                        }
                    }
                }
                // The job is stored before join so a later call can cancel it. coroutineScope
                // returns only once the loop has finished or been cancelled.
                danmakuJob = newJob
                newJob.join()
            }
        }

    }
}

/** Reads a setting from the "Set" preferences in the default's type (Boolean, Int or String). */
@Suppress("UNCHECKED_CAST")
internal fun <T> Context.save(key: String, default: T): T {
    // The default's runtime type picks the getter: a Long or any other type returns the default
    // without reading anything. A key stored with a different type makes the SharedPreferences
    // getter throw ClassCastException.
    val sp = getSharedPreferences("Set", Context.MODE_PRIVATE)
    return when (default) {
        is Boolean -> sp.getBoolean(key, default)
        is Int -> sp.getInt(key, default)
        is String -> sp.getString(key, default)
        else -> default
    } as T
}

/**
 * The string resource's text is the preference key.
 */
internal fun <T> Context.save(keyRes: Int, default: T): T = save(getString(keyRes), default)
