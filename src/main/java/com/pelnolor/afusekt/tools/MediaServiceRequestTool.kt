/*
 * Helpers for Emby and Jellyfin media servers: they build request and stream URLs, post played,
 * favourite and resume state, pick a media version and a player, and search other configured
 * servers for the same title. Most suspend functions move network and file work to Dispatchers.IO
 * and turn failures into null, empty, false or [0, 0] instead of throwing. Playback runs from
 * getPlayBackInfo, through the caller's version index or getVideoVersionIndex, into buildPlayUrl
 * inside getEmbyPlayUrl, and ends in buildPlayerIntent. Shared state lives outside the class:
 * SpUtil preferences such as play mode, version memory and recommendation expiry; JSON files in
 * the app cache or files directory; and the video source table in AppDatabase. TvShowCache keeps
 * other-server series lookups in memory and on disk for 12 hours.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import android.util.Log

import com.pelnolor.afusekt.bean.CachedTvShow
import com.pelnolor.afusekt.bean.EmbyMovie
import com.pelnolor.afusekt.bean.SearchDetail
import com.pelnolor.afusekt.liveData.VideoSource
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.BufferedWriter
import java.io.IOException
import java.io.OutputStreamWriter
import kotlin.text.Charsets
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.InsetDrawable
import android.util.TypedValue
import android.view.View
import android.widget.Toast
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.PopupMenu
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.MyAppConfig
import com.pelnolor.afusekt.bean.AdditionalParts
import com.pelnolor.afusekt.bean.AdditionalPartsItem
import com.pelnolor.afusekt.bean.EmbyHistoryItem
import com.pelnolor.afusekt.bean.EmbyMovieItem
import com.pelnolor.afusekt.bean.EmbyPlayBackInfoBean
import com.pelnolor.afusekt.bean.EmbyTvEpBean
import com.pelnolor.afusekt.bean.EmbyTvEpBeanItem
import com.pelnolor.afusekt.bean.EmbyTvSeasonBean
import com.pelnolor.afusekt.bean.EmbyTvSeasonItem
import com.pelnolor.afusekt.bean.EmbyUserInfoBean
import com.pelnolor.afusekt.bean.EmbyVideoDetail
import com.pelnolor.afusekt.bean.Item
import com.pelnolor.afusekt.bean.JellyfinMediaSegments
import com.pelnolor.afusekt.bean.MediaSource
import com.pelnolor.afusekt.bean.MessageEvent
import com.pelnolor.afusekt.bean.PlayBackDeviceProfile
import com.pelnolor.afusekt.bean.PlayBackPost
import com.pelnolor.afusekt.bean.ValueIcon
import com.pelnolor.afusekt.mainView.activity.ActorQueryView
import com.pelnolor.afusekt.mainView.activity.AllVideoView
import com.pelnolor.afusekt.mainView.activity.MediaActivityDetail
import com.pelnolor.afusekt.mainView.activity.playByTypeView.PlayViewExo2
import com.pelnolor.afusekt.mainView.activity.playByTypeView.PlayViewMpv
import com.pelnolor.afusekt.mainView.activity.playByTypeView.PlayViewVlc
import com.pelnolor.afusektv.R
import com.google.gson.GsonBuilder
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.io.File
import java.security.MessageDigest
import java.util.Calendar
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.flowOn
import org.greenrobot.eventbus.EventBus

/**
 * Holds no instance state; every helper sits in the companion object and is called as
 * MediaServiceRequestTool.name(...).
 */
class MediaServiceRequestTool {
    companion object {
        /**
         * Posts played status through one URL built from serverDetail. When videoBool is true, it
         * first posts once for each idMap entry that has an embyItemId. It then always posts once
         * for serverDetail.id itself. Each post's outcome is dropped. A failure in one post does
         * not stop the rest, because embyPlayedData catches it. serverDetail and its accessToken,
         * userId and id must be non-null, or the !! throws before any request is sent.
         */
        fun setPlayed(serverDetail: ServerDetail?, idMap:MutableMap<String, SourceDate>,videoBool:Boolean){
            val postUrl= Api.playedStatus(auth = serverDetail?.accessToken!!, serverUrl = serverDetail.addressOverseas, isMediaId = true, videoBoolean = videoBool, itemId = serverDetail.id)
            if (videoBool){
                idMap.values.forEach {
                    it.embyItemId?.let { itemId ->
                        embyPlayedData(postUrl, serverDetail.userId!!,
                            itemId
                        )
                    }
                }
            }
            embyPlayedData(postUrl,serverDetail.userId!!,serverDetail.id!!)
        }

        /**
         * Returns whether the JSON post answered with a 2xx status. Any exception from the client
         * becomes false instead of propagating, so setPlayed keeps going.
         */
        private fun embyPlayedData(serverUrl:String,userId: String,itemId: String):Boolean {
            return try {
                OkHttpUtilForVideoDetail.getInstance().postJsonWithMediaToken(serverUrl, "", userId, itemId).isSuccessful
            }catch (e:Exception){
                false
            }
        }



        private class EmbyFavoriteCallback:Callback{
            override fun onFailure(call: Call, e: IOException) {

            }

            override fun onResponse(call: Call, response: Response) {

            }

        }

        /**
         * Searches for a media item on a media server using the TMDB ID.
         *
         * It searches all of the user's libraries on each server.
         *
         * It sends a query to the media server and searches for an item whose `ProviderIds.tmdb`
         * matches the provided `tmdbID`.
         *
         * @param context The calling context.
         * @param sources A list of [VideoSource] objects, each representing a media server to query.
         * @param isSeries Set to `true` for searching TV series, or `false` for movies.
         * @param tmdbID The TMDB ID of the media item to search for.
         * @param provideName The name of the provider passed to the server query.
         * @return A [Flow] that emits a list of [SearchDetail] containing the found items.
         *
         * @Example `val flow = findMediaServiceFlow(context, sources, isSeries = true, tmdbID = "12345", provideName = "tmdb")`
         * @Example `flow.collect { searchResults -> /* process results */ }`
         **/
        fun findMediaServiceFlow(context: Context, sources: List<VideoSource>, isSeries: Boolean, tmdbID: String, provideName: String): Flow<List<SearchDetail>> =
            channelFlow {
                // Both guards end the flow with no emission at all. Collectors then see a plain
                // completion rather than an error when the digest check fails or no TMDB id is
                // given.
                if (!RoleValue.lazyInstance.value.verifyDigest() ) return@channelFlow
                if ( tmdbID.isEmpty()) return@channelFlow

                // Determine the type of media to search for (TV Series or Movie)
                val mediaType = if (isSeries) "Series" else "Movie"

                // Use the appropriate Gson instance for parsing
                val gsonUtil = ActivityUtils.getGson()
                val gson = gsonUtil
                context.applicationContext

                // Launch a coroutine for each server to perform the search concurrently
                val jobs = sources.map { source ->
                    launch(Dispatchers.IO) {
                        searchJob(source,mediaType,provideName,gson,tmdbID)
                    }
                }
                // Each server's results are sent as soon as that server answers, so emission order
                // follows response order, not the order of sources. The flow completes only after
                // the last job has finished.
                jobs.forEach {
                    it.join() // Wait for all the coroutines to complete
                }
            }



        /**
         * A helper function that performs the actual search request to the media server.
         *
         * @param source The [VideoSource] object containing server details and library ID.
         * @param mediaType The type of media to search for ("Series" or "Movie").
         * @param provideName The name of the provider to search (e.g., "Tmdb" or "imdb").
         * @param gson The Gson instance for JSON parsing.
         * @param content The TMDB ID of the media item to search for.
         */
        private suspend fun ProducerScope<List<SearchDetail>>.searchJob(
            source:VideoSource,
            mediaType: String,
            provideName:String,
            gson: Gson,
            content: String
        ) {
            // Every failure for this server, from the request to JSON parsing, is caught and
            // logged here. One bad server therefore never cancels the sibling searches started by
            // findMediaServiceFlow.
            try {
                val domain = source.path
                // split never returns an empty list, so only the text before the first "*" is used
                // as the user id; "abc*def" gives "abc", and a value without "*" is used whole.
                val idSplit = source.id.split("*")
                if (idSplit.isNotEmpty()) {
                    var id = idSplit[0]
                    val url = Api.providerSearchUrl(domain, null, id, mediaType, provideName, source.token)
                    // The body is null when sendRequest gives no response; a null body and an
                    // empty text both end this server's search without sending anything.
                    val responseBody = OkHttpUtilMediaServer.sendRequest(url, source.sourceType, source.token)?.body

                    val jsonData = responseBody?.string()
                    if (jsonData.isNullOrEmpty()) return
                    val embyMovie = gson.fromJson(jsonData, EmbyMovie::class.java)
                    // Only items whose TMDB provider id equals the query exactly survive.
                    // Searching "12345" keeps an item with tmdb "12345" but drops one with
                    // "012345" and one with no provider ids.
                    val itemsFiltrationResults = embyMovie.items.filter { it.providerIds?.tmdb == content }

                    // Each hit becomes a SearchDetail with an empty media source list, no episode
                    // item, an empty play session string and position 0; the item id is passed as
                    // the id field.
                    val searchDetails = itemsFiltrationResults.map { item ->
                        SearchDetail(
                            source,
                            emptyList(),
                            item,
                            null,
                            item.id,
                            "",
                            0
                        )
                    }
                    // A server with no matching item sends nothing, so the collector gets one list
                    // per server that found at least one match.
                    if (searchDetails.isNotEmpty()) send(searchDetails)
                }
            } catch (e: Exception) {
                Log.e("findMediaServiceFlow", "Error at ${source.path}: ${e.message}")
            }
        }


        /**
         * Looks only at the version at index and returns true when any of its Video streams has
         * "dolby" in its display title, ignoring case. An out-of-range index, an empty list or a
         * version without streams gives false.
         */
        fun isDolby(index: Int, mediaSources: List<MediaSource>): Boolean {
            if (mediaSources.isNotEmpty() && mediaSources.size > index) {
                val mediaStreams = mediaSources[index].mediaStreams
                if (!mediaStreams.isNullOrEmpty()) {
                    for (stream in mediaStreams) {
                        if (stream.type == "Video" && stream.displayTitle.lowercase(Locale.ROOT).contains("dolby")) {
                            return true
                        }
                    }
                }
            }
            return false
        }

        /**
         * Same scan as isDolby with "hdr" as the search text, so a title such as "4K HDR10"
         * counts. It reads displayTitle, whereas getVideoVersionIndex reads videoRange.
         */
        fun isHdr(index: Int, mediaSources: List<MediaSource>): Boolean {
            if (mediaSources.isNotEmpty() && mediaSources.size > index) {
                val mediaStreams = mediaSources[index].mediaStreams
                if (!mediaStreams.isNullOrEmpty()) {
                    for (stream in mediaStreams) {
                        if (stream.type == "Video" && stream.displayTitle.lowercase(Locale.ROOT).contains("hdr")) {
                            return true
                        }
                    }
                }
            }
            return false
        }

        /**
         * Chooses which version of a multi-version item to play. A remembered per-item choice wins
         * first. Otherwise the user's priority list is walked in order, and the first rule that
         * yields an index decides. defaultIndex is used when the walk reaches the service-decided
         * entry or no rule matches.
         */
        fun getVideoVersionIndex(
            context: Context,
            sourceId: String,
            videoId: String,
            mediaSources: List<MediaSource>?,
            defaultIndex: Int
        ): Int {
            // With no versions there is nothing to choose, so 0 is returned even when defaultIndex
            // differs.
            if (mediaSources.isNullOrEmpty()) return 0
            val remember = SpUtil.getInstance().getBoolean(context, "videoVersionRemember", true)
            // -1 marks that no version was saved for this source and video. The key joins both
            // ids, so source "src1" and video "vid9" give "src1-vid9-videoIndex".
            val savedIndex = SpUtil.getInstance().getInt(context, "$sourceId-$videoId-videoIndex", -1)
            // A saved index is used only while remembering is enabled and a source id is given.
            // The remember setting defaults to true.
            if (remember && sourceId.isNotEmpty() && savedIndex != -1) return savedIndex

            val priorityString = SpUtil.getInstance().getStringOrDefault(context, "video_priority_list", "")
            // The stored list holds labels separated by commas. Each entry is matched by exact
            // text against the localized string resources below, and an unmatched entry is
            // skipped. With nothing stored, the default order starts with the service-decided
            // entry, so the loop stops at once and defaultIndex is returned.
            val priorities = if (priorityString.isEmpty()) {
                listOf(
                    context.getString(R.string.determined_by_service),
                    context.getString(R.string.high_bitrate_priority),
                    context.getString(R.string.low_bitrate_priority),
                    context.getString(R.string.dolby_priority),
                    context.getString(R.string.hdr_priority),
                    context.getString(R.string.sdr_priority)
                )
            } else {
                priorityString.split(",")
            }

            // Among the versions whose video stream has the given range, the one with the highest bitrate
            fun highestBitrateWithRange(range: String): Int? = mediaSources.withIndex()
                .filter { indexed ->
                    indexed.value.mediaStreams?.any { stream ->
                        stream.type == "Video" && stream.videoRange?.lowercase(Locale.ROOT)?.contains(range) == true
                    } == true
                }
                .maxByOrNull { it.value.bitrate ?: 0 }?.index

            // Worked example: priorities [HDR, high bitrate] and versions 0 (8 Mbps, SDR), 1 (20
            // Mbps, HDR10) and 2 (15 Mbps, HDR). The HDR rule keeps versions 1 and 2 and returns
            // 1, the higher bitrate. If no version were HDR, that rule would give null and the
            // high bitrate rule would pick 1.
            for (priority in priorities) {
                // Reaching the service-decided entry ends the search, so rules listed after it
                // never apply.
                if (priority == context.getString(R.string.determined_by_service)) break
                val index = when (priority) {
                    context.getString(R.string.high_bitrate_priority) ->
                        mediaSources.withIndex().maxByOrNull { it.value.bitrate ?: 0 }?.index
                    context.getString(R.string.low_bitrate_priority) ->
                        mediaSources.withIndex().minByOrNull { it.value.bitrate ?: 0 }?.index
                    context.getString(R.string.dolby_priority) -> highestBitrateWithRange("dolby")
                    context.getString(R.string.hdr_priority) -> highestBitrateWithRange("hdr")
                    context.getString(R.string.sdr_priority) -> highestBitrateWithRange("sdr")
                    else -> null
                }
                if (index != null) return index
            }
            // Reached when every listed rule matched nothing and the list held no service-decided
            // entry.
            return defaultIndex
        }

        /** getVideoVersionIndex under the name most callers use; without a context the fallback is kept. */
        fun pickPreferredVersionIndex(context: Context?, sourceId: String, streamId: String, mediaSources: List<MediaSource>?, embyVersion: Int): Int =
            if (context == null) embyVersion else getVideoVersionIndex(context, sourceId, streamId, mediaSources, embyVersion)

        /**
         * Produces a playable URL for one item. Supplied playback info is reused; otherwise it is
         * fetched. The version at mediaSourceIndex, or the first one when the index is out of
         * range, goes through buildPlayUrl. A PlaySessionId is appended when
         * SystemTool.getPlaySessionId returns empty for the result. When there is no info, no
         * source list or no URL, a URL is built directly with an empty media source id, an mkv
         * container and a fresh session id.
         */
        suspend fun getEmbyPlayUrl(
            context: Context,
            videoSourceId: String,
            serviceType: String,
            vodId: String,
            path: String,
            userId: String,
            token: String,
            mediaSourceIndex: Int,
            playBackInfo: EmbyPlayBackInfoBean?,
        ): String {
            val finalPlayBackInfo = playBackInfo ?: getPlayBackInfo(path, userId, vodId, token, serviceType)

            if (finalPlayBackInfo != null) {
                val mediaSources = finalPlayBackInfo.mediaSources
                if (mediaSources != null) {
                    val selectedMediaSource = if (mediaSources.size > mediaSourceIndex) {
                        mediaSources[mediaSourceIndex]
                    } else {
                        mediaSources.firstOrNull()
                    }

                    val resultUrl = buildPlayUrl(context, videoSourceId, selectedMediaSource, path, serviceType, vodId, finalPlayBackInfo.playSessionId, token)
                    if (resultUrl != null) {
                        val finalUrl = if (SystemTool.getPlaySessionId(resultUrl).isEmpty()) {
                            "$resultUrl&PlaySessionId=${finalPlayBackInfo.playSessionId}"
                        } else resultUrl
                        return finalUrl
                    }
                }
            }


            val playMode = SpUtil.getInstance().getStringOrDefault(context, "play_mode_$videoSourceId", "Auto")
            // A random UUID without dashes is 32 hex characters. Only the first 24 are kept as the
            // session id, the same shape buildPlayUrl makes when none is given.
            val newUUID = UUID.randomUUID().toString().replace("-", "").take(24)
            // Only the stored "Original" play mode picks the original-file endpoint here. "Auto",
            // "Stream" and any other value use the stream endpoint.
            return if (playMode == "Original") {
                buildOriginalStreamUrl(path, vodId, "", "mkv", newUUID, token, serviceType)
            } else {
                buildStreamUrl(path, vodId, "", "mkv", newUUID, token, serviceType)
            }
        }

        /**
         * Writes newData in the cache directory as <md5 of cacheKey>.json, replacing any earlier
         * content. readLocalCache uses the same naming, so both meet on the same key. The write
         * runs on Dispatchers.IO, and an I/O failure propagates to the caller.
         */
        suspend fun updateLocalCache(mediaActivityDetail: MediaActivityDetail, cacheKey: String, newData: String) {
            val lockKey = md5(cacheKey)

            withContext(Dispatchers.IO) {
                File(mediaActivityDetail.cacheDir, "$lockKey.json").writeText(newData)
            }
        }

        /**
         * Returns null when no file exists for the key; otherwise it returns the whole text. A
         * read error is not caught here.
         */
        suspend fun readLocalCache(context: Context, cacheKey: String): String? {
            return withContext(Dispatchers.IO) {
                val cacheFile = File(context.cacheDir, "${md5(cacheKey)}.json")
                if (!cacheFile.exists()) {
                    return@withContext null
                }
                cacheFile.readText()
            }
        }


        /**
         * Routes a tapped server item to a screen by its type. The checks are separate ifs, so
         * each matching branch runs. Folder-like types open the library list, Person opens the
         * actor page, and TvChannel starts channel handling in the background. Only Movie, Series
         * and Episode go on to the detail screen; other types stop at the return.
         */
        fun onMediaItemClick(obj: EmbyMovieItem, videoSource: VideoSource,context: Context) {
            val msg = videoSource.sourceType
            val videoSourceId = videoSource.id
            // A folder-like type is not enough on its own; isFolder must also be true. A BoxSet
            // with isFolder null opens nothing here.
            if (obj.isFolder == true && (obj.type == "Folder" || obj.type == "BoxSet" || obj.type == "Playlist" || obj.type =="MusicArtist" || obj.type =="MusicAlbum")) {
                val intent = Intent(context, AllVideoView::class.java)
                intent.putExtra("parentId", obj.id)
                intent.putExtra("videoSourceId", videoSourceId)
                intent.putExtra("includeItemTypes","")
                intent.putExtra("msg2",msg)
                intent.putExtra(
                    "msg",
                    obj.name
                )
                context.startActivity(intent)
            }
            if (obj.type == "Person") {
                val intent = Intent(context, ActorQueryView::class.java)
                intent.putExtra(
                    "actorName",
                    obj.name
                )
                intent.putExtra("actorId", obj.id)
                intent.putExtra("from", "mediaService")
                intent.putExtra("videoSourceId", videoSourceId)
                // The actor image URL is added only when the item has a primary image tag;
                // otherwise that extra is left unset.
                obj.imageTags?.primary?.let { primary ->
                    intent.putExtra(
                        "actorImage",
                        Api.imageUrl(videoSource.path, primary, obj.id)
                    )
                }
                context.startActivity(intent)
            }
            if (obj.type == "TvChannel"){
                // Source ids have the form "<userId>*<address>", as refreshEJToken builds them.
                // The part before the first "*" is therefore the server user id, and an id with no
                // "*" is used whole.
                val id = if (videoSourceId.contains("*")){
                    videoSourceId.split("*")[0]
                } else {
                    videoSourceId
                }
                // The channel work runs in a new coroutine that is not tied to any caller scope.
                // It is not cancelled with the caller, and its outcome is not returned here.
                CoroutineScope(Dispatchers.IO).launch {
                    SystemTool.setEmbyTvChannelDoSomething(videoSource,id,obj,context)
                }
            }
            if (obj.type != "Movie" && obj.type != "Series" && obj.type != "Episode") return
            val intent = Intent(context, MediaActivityDetail::class.java)
            val userId = if (videoSourceId.contains("*")){
                videoSourceId.split("*")[0]
            } else {
                videoSourceId
            }
            intent.putExtra("type", msg)
            intent.putExtra("sourceId", videoSourceId)
            intent.putExtra("userId", userId)
            intent.putExtra("domain", videoSource.path)
            intent.putExtra("token", videoSource.token)

            // An episode opens the detail screen on its series, with the season id and the episode
            // number passed along. Movies and series pass their own id and type.
            if (obj.type == "Episode") {
                intent.putExtra("parentId", obj.seriesId)
                intent.putExtra("videoType", "Series")
                intent.putExtra("SeasonId", obj.seasonId)
                intent.putExtra("IndexNumber", obj.indexNumber)
            } else {
                intent.putExtra("parentId", obj.id)
                intent.putExtra("videoType", obj.type)
            }
            context.startActivity(intent)
        }

        /**
         * Asks the server to hide the item from the resume list with an empty JSON POST, sent
         * asynchronously. For Emby, the /emby prefix is added and the client details follow
         * ?Hide=true as query parameters; any other type uses the bare path. The reply is only
         * closed and failures are only printed, so callers get no result.
         */
        fun removeFromResume(domain: String, userId: String, videoId: String, sourceType: String, token: String) {
            OkHttpUtilForVideoDetail.getInstance()
            val params = "/HideFromResume?Hide=true"
            val url = if (sourceType == "emby") {
                "${domain}/emby/Users/${userId}/Items/$videoId${params}&X-Emby-Token=${token}&X-Emby-Client=${Api.clientName}&X-Emby-Device-Name=${SystemTool.getDeviceName()}&X-Emby-Device-Id=${MyAppConfig.getInstance().refreshToken}&X-Emby-Client-Version=${MyAppConfig.getInstance().accessToken}"
            } else {
                "${domain}/Users/${userId}/Items/$videoId${params}"
            }

            OkHttpUtilForVideoDetail.getInstance().enqueuePostJsonWithMediaToken(
                url,
                "",
                token,
                sourceType,
                object : Callback {
                    override fun onResponse(call: Call, response: Response) { response.close() }
                    override fun onFailure(call: Call, e: IOException) {
                        e.printStackTrace()
                    }
                })
        }

        /**
         * Adds or removes a favourite with an empty POST. Adding targets .../FavoriteItems/<id>;
         * removing targets the same path with /Delete appended. For Emby the token and client
         * details travel in the query string. For other types the URL is bare, and the token goes
         * only to enqueuePostJsonWithMediaToken. The call is fire-and-forget.
         */
        fun setEmbyFavorite(
            domain: String,
            userId: String,
            videoId: String,
            sourceType: String,
            token: String,
            add: Boolean
        ) {
            fun build(path: String): String = if (add) {
                if (sourceType == "emby") "${domain}/emby/Users/${userId}/${path}/${videoId}?X-Emby-Token=${token}&X-Emby-Client=${Api.clientName}&X-Emby-Device-Name=${SystemTool.getDeviceName()}&X-Emby-Device-Id=${MyAppConfig.getInstance().refreshToken}&X-Emby-Client-Version=${MyAppConfig.getInstance().accessToken}"
                else "${domain}/Users/${userId}/${path}/${videoId}" } else {
                if (sourceType == "emby") "${domain}/emby/Users/${userId}/${path}/$videoId/Delete?X-Emby-Token=${token}&X-Emby-Client=${Api.clientName}&X-Emby-Device-Name=${SystemTool.getDeviceName()}&X-Emby-Device-Id=${MyAppConfig.getInstance().refreshToken}&X-Emby-Client-Version=${MyAppConfig.getInstance().accessToken}"
                else "$domain/Users/$userId/$path/$videoId/Delete" }

            val url = build("FavoriteItems")
            OkHttpUtilForVideoDetail.getInstance()

            OkHttpUtilForVideoDetail.getInstance().enqueuePostJsonWithMediaToken(
                url,
                "",
                token,
                sourceType,
                object : Callback {
                    override fun onResponse(call: Call, response: Response) { response.close() }
                    override fun onFailure(call: Call, e: IOException) {
                        e.printStackTrace()
                    }
                }
            )
        }

        /**
         * Shows a three-entry popup at view: toggle favourite, mark watched and mark unwatched.
         * All entries share id 0, so they are told apart only by their title text. The icon lookup
         * and the click handler both compare titles against the same string resources.
         */
        fun showFavoriteMenu(
            domain: String,
            userId: String,
            videoId: String,
            sourceType: String,
            token: String,
            context: Context,
            view: View,
            videoType: String,
            isFavorite: Boolean,
            onFavoriteActionListener: (String) -> Unit
        ) {
            // The first entry's label and icon follow isFavorite. A favourite shows the cancel
            // label with the filled icon; otherwise the entry shows the add label with the empty
            // icon.
            val listIcons = arrayListOf(
                ValueIcon(
                    if (isFavorite) context.getString(R.string.cancel_collection) else context.getString(R.string.collection_text),
                    if (isFavorite) context.getDrawable(R.drawable.favorite_icon) else context.getDrawable(
                        R.drawable.favorite_no_icon
                    )
                ),
                ValueIcon(context.getString(R.string.already_see), context.getDrawable(R.drawable.see)),
                ValueIcon(context.getString(R.string.no_see), context.getDrawable(R.drawable.no_see))
            )
            val menu = PopupMenu(context, view, 0, R.style.CustomPopupMenu,R.style.CustomPopupMenu)
            // Icons appear only through MenuBuilder's optional-icon flag. If the menu is not a
            // MenuBuilder, the entries are added as plain text without icons.
            if (menu.menu is MenuBuilder) {
                val menuBuilder = menu.menu as MenuBuilder
                listIcons.forEach { item ->
                    menuBuilder.add(0, 0, 0, item.value)
                }
                menuBuilder.setOptionalIconsVisible(true)
                menuBuilder.visibleItems.forEach { menuItem ->
                    listIcons.find { it.value == menuItem.title }?.let {
                        menuItem.icon = it.icon
                        if (it.value == context.getString(R.string.delete)) menuItem.icon?.setTint(Color.RED)
                    }
                    // applyDimension with unit 1 (dip) turns 8 dp into pixels, for example 24 px
                    // at density 3.0. Each icon is inset by that amount on its left and right.
                    val size = TypedValue.applyDimension(1, 8f, context.resources.displayMetrics).toInt()
                    menuItem.icon?.let { menuItem.icon = InsetDrawable(it, size, 0, size, 0) }
                }
            } else {
                listIcons.forEach { item ->
                    menu.menu.add(0, 0, 0, item.value)
                }
            }

            menu.setOnMenuItemClickListener { item ->
                when (item.title.toString()) {
                    context.getString(R.string.cancel_collection), context.getString(R.string.collection_text) -> {
                        // The local favourite flag and the listener (given the chosen title) update
                        // at once, before the server request and regardless of its outcome.
                        SpUtil.getInstance().putBoolean(context, videoId, !isFavorite)
                        setEmbyFavorite(domain, userId, videoId, sourceType, token, !isFavorite)
                        onFavoriteActionListener(item.title.toString())
                    }
                    // Both watched and unwatched go through markPlayedAsync, which passes the flag
                    // on as markPlayed's fromParams. Watched therefore uses
                    // Api.playedFromParamsUrl and unwatched uses Api.playedUrl. Each runs in its
                    // own IO coroutine that is not tied to any scope.
                    context.getString(R.string.already_see) -> CoroutineScope(Dispatchers.IO).launch {
                        markPlayedAsync(domain, userId, videoId, sourceType, token, true)
                    }
                    context.getString(R.string.no_see) -> CoroutineScope(Dispatchers.IO).launch {
                        markPlayedAsync(domain, userId, videoId, sourceType, token, false)
                    }
                }
                // Every click, including one on an unmatched title, is reported as handled.
                true
            }
            menu.show()
        }

        /**
         * Returns the intro as [start, end] in the unit named by timeType, "ms" or "s". Jellyfin
         * is handed to its media-segments lookup. For other types, the chapters of the given or
         * freshly fetched detail are scanned for IntroStart and IntroEnd markers. Missing markers
         * or any failure give [0, 0].
         */
        suspend fun getIntroStartTimeLong(
            path: String,
            token: String,
            userId: String,
            vodId: String,
            serviceType: String,
            timeType: String,
            videoDetail: EmbyVideoDetail?
        ): List<Long> {
            if (serviceType == "jellyfin") return getIntroStartTimeLongJellyfin(token, path, vodId, timeType)
            try {
                // Passing videoDetail avoids a second detail request. When it is null, the detail
                // is fetched on IO and parsed.
                val detail = videoDetail ?: run {
                    val response = withContext(Dispatchers.IO) {
                        SystemTool.videoDetailGet(path, token, userId, vodId, serviceType)
                    }
                    GsonBuilder().create().fromJson(response, EmbyVideoDetail::class.java)
                }

                var startTicks: Long? = null
                var endTicks: Long? = null
                // A later marker of the same kind overwrites an earlier one until both kinds are
                // set. The scan then stops, so markers after the first complete pair are ignored.
                for (chapter in detail.chapters) {
                    when (chapter.markerType) {
                        "IntroStart" -> startTicks = chapter.startPositionTicks
                        "IntroEnd" -> endTicks = chapter.startPositionTicks
                    }
                    if (startTicks != null && endTicks != null) break
                }

                if (startTicks != null && endTicks != null) {
                    // Server positions are in 100 ns ticks: 10,000 per ms and 10,000,000 per s. A
                    // start of 900,000,000 and an end of 1,500,000,000 ticks give [90000, 150000]
                    // in ms or [90, 150] in s. An unknown timeType throws inside the try, so it is
                    // caught and the result is [0, 0].
                    return when (timeType) {
                        "ms" -> arrayListOf(startTicks / 10000, endTicks / 10000)
                        "s" -> arrayListOf(startTicks / 10000000, endTicks / 10000000)
                        else -> throw IllegalArgumentException("不支持的时间类型: $timeType")
                    }
                }
            } catch (e: Exception) { e.printStackTrace() }
            return arrayListOf(0L, 0L)
        }

        /**
         * Reads the item's media segments and takes the Intro segment's own start and end ticks.
         * The loop covers every item, so when several Intro segments exist the last one wins. The
         * same unit conversion and [0, 0] fallback as the Emby path apply.
         */
        private suspend fun getIntroStartTimeLongJellyfin(token: String, path: String, vodId: String, timeType: String): List<Long> {
            try {
                val response = withContext(Dispatchers.IO) { SystemTool.jellyfinMediaSegmentsGet(path, token, vodId) }
                val items = Gson().fromJson(response, JellyfinMediaSegments::class.java).items

                var startTicks: Long? = null
                var endTicks: Long? = null
                var outroStartTicks: Long? = null
                var outroEndTicks: Long? = null
                for (item in items) {
                    if (item.type == "Intro") {
                        startTicks = item.startTicks
                        endTicks = item.endTicks
                    }
                    if (item.type == "Outro") {
                        outroStartTicks = item.startTicks
                        outroEndTicks = item.endTicks
                    }
                }

                if (startTicks != null && endTicks != null) {
                    return when (timeType) {
                        "ms" -> arrayListOf(startTicks / 10000, endTicks / 10000)
                        "s" -> arrayListOf(startTicks / 10000000, endTicks / 10000000)
                        else -> throw IllegalArgumentException("不支持的时间类型: $timeType")
                    }
                }
            } catch (e: Exception) { e.printStackTrace() }
            return arrayListOf(0L, 0L)
        }

        /**
         * Hashes the UTF-8 bytes of input and formats each byte as two lowercase hex digits, which
         * gives 32 characters. The cache helpers use it so that any key maps to a fixed-length
         * file name.
         */
        fun md5(input: String): String {
            val messageDigest = MessageDigest.getInstance("MD5")
            val digest = messageDigest.digest(input.toByteArray())
            return digest.joinToString("") { String.format("%02x", it) }
        }

        /**
         * Posts a device profile with the fixed bitrate caps below to the playback-info URL and
         * parses the reply. Any exception, from the request or from parsing, is printed and turned
         * into null. iso is forwarded to Api.playbackInfoUrl.
         */
        suspend fun getPlayBackInfo(
            path: String,
            userId: String,
            vodId: String,
            token: String,
            serviceType: String,
            playBackInfo: Boolean = true,
            iso: Boolean = false
        ): EmbyPlayBackInfoBean? =
            try {
            val postData = PlayBackPost(
                PlayBackDeviceProfile(
                    MaxStreamingBitrate = 120000000,
                    MaxStaticBitrate = 100000000,
                    MusicStreamingTranscodingBitrate = 384000
                )
            )
            val playBackUrl = Api.playbackInfoUrl(path, userId, vodId, token, serviceType, iso)
            val respone =
                withContext(Dispatchers.IO)
                {
                    SystemTool.playBackSyncPost(playBackUrl, token, serviceType)
                }
            GsonBuilder().create().fromJson(respone, EmbyPlayBackInfoBean::class.java)
        } catch (e: Exception) { e.printStackTrace(); null }

        /**
         * Decides how one media version is played and returns its URL, or null when there is no
         * version. The order of precedence is: a live stream with a live stream id gets a
         * live.m3u8 URL; a stored Stream or Original play mode forces that endpoint; the server's
         * direct stream URL comes next; then the stream endpoint if direct streaming is supported;
         * then the original file if direct play is; and the stream endpoint otherwise.
         */
        fun buildPlayUrl(
            context: Context,
            videoSourceId: String,
            mediaSource: MediaSource?,
            domain: String,
            type: String,
            videoId: String,
            playSessionId: String?,
            token: String
        ): String? {
            // A missing session id is replaced by 24 hex characters from a random UUID, so every
            // URL built below carries a PlaySessionId.
            val playSession = playSessionId ?: UUID.randomUUID().toString().replace("-", "").take(24)
            if (mediaSource == null) return null

            // An infinite stream without a liveStreamId does not return here; it falls through to
            // the normal rules below.
            if (mediaSource.isInfiniteStream) {
                val liveStreamId = mediaSource.liveStreamId
                if (liveStreamId != null) {
                    return if (type == "emby") {
                        "${domain}/emby/videos/${videoId}/live.m3u8?DeviceId=${MyAppConfig.getInstance().refreshToken}&MediaSourceId=${mediaSource.id}&PlaySessionId=${playSession}&api_key=$token&LiveStreamId=${liveStreamId}"
                    } else {
                        "${domain}/videos/${videoId}/live.m3u8?DeviceId=${MyAppConfig.getInstance().refreshToken}&MediaSourceId=${mediaSource.id}&PlaySessionId=${playSession}&api_key=$token&LiveStreamId=${liveStreamId}"
                    }
                }
            }

            val playMode = SpUtil.getInstance().getStringOrDefault(context, "play_mode_$videoSourceId", "Auto")
            val directUrl = mediaSource.directStreamUrl

            return when {
                playMode == "Stream" -> {
                    buildStreamUrl(domain, videoId, mediaSource.id, mediaSource.container, playSession, token, type)
                }
                playMode == "Original" -> {
                    buildOriginalStreamUrl(domain, videoId, mediaSource.id, mediaSource.container, playSession, token, type)
                }
                directUrl != null -> {
                    if (type == "emby") {
                        "$domain/emby$directUrl"
                    } else {
                        "$domain$directUrl"
                    }
                }
                mediaSource.supportsDirectStream -> {
                    buildStreamUrl(domain, videoId, mediaSource.id, mediaSource.container, playSession, token, type)
                }
                mediaSource.supportsDirectPlay -> {
                    buildOriginalStreamUrl(domain, videoId, mediaSource.id, mediaSource.container, playSession, token, type)
                }
                else -> buildStreamUrl(
                    domain,
                    videoId,
                    mediaSource.id,
                    mediaSource.container,
                    playSession,
                    token,
                    type
                )
            }
        }

        /**
         * Builds the stream.<container> URL with Static=true. Emby paths carry the /emby prefix
         * and other types do not. The device id comes from MyAppConfig, and the token is sent as
         * api_key.
         */
        private fun buildStreamUrl(
            path: String,
            vodId: String,
            mediaSourceId: String,
            container: String,
            playSessionId: String,
            token: String,
            serviceType: String
        ): String = if (serviceType == "emby") {
            "$path/emby/videos/$vodId/stream.$container?DeviceId=${MyAppConfig.getInstance().refreshToken}&MediaSourceId=$mediaSourceId&PlaySessionId=${playSessionId}&Static=true&api_key=$token"
        } else {
            "$path/videos/$vodId/stream.$container?DeviceId=${MyAppConfig.getInstance().refreshToken}&MediaSourceId=$mediaSourceId&PlaySessionId=${playSessionId}&Static=true&api_key=$token"
        }

        /**
         * Same as buildStreamUrl but targets original.<container> and adds no Static flag. vodId
         * 42 with container mkv on Emby gives <path>/emby/videos/42/original.mkv?....
         */
        fun buildOriginalStreamUrl(
            path: String,
            vodId: String,
            mediaSourceId: String,
            container: String,
            playSessionId: String,
            token: String,
            serviceType: String
        ): String =
            if (serviceType == "emby") {
                "$path/emby/videos/$vodId/original.$container?DeviceId=${MyAppConfig.getInstance().refreshToken}&MediaSourceId=$mediaSourceId&PlaySessionId=${playSessionId}&api_key=$token"
            } else {
                "$path/videos/$vodId/original.$container?DeviceId=${MyAppConfig.getInstance().refreshToken}&MediaSourceId=$mediaSourceId&PlaySessionId=${playSessionId}&api_key=$token"
            }

        /**
         * Fetches the episodes of one season on IO and parses them. Any failure returns null
         * without logging, and requestAndEmitTv treats that null as no result.
         */
        suspend fun getVideoEpisode(
            path: String,
            userId: String,
            itemsId: String,
            seasonId: String,
            token: String,
            serviceType: String
        ): EmbyTvEpBean? =
            try {
                val tvEp = withContext(Dispatchers.IO)
                { SystemTool.videoEpisodeGet(path, userId, itemsId, seasonId, token, serviceType) }
                GsonBuilder()
                    .create()
                    .fromJson(tvEp, EmbyTvEpBean::class.java)
            } catch (e: Exception) { null }

        /**
         * Builds the daily banner list from locally saved library data. For each library the user
         * has not hidden, it picks one random eligible title. It then writes the list to a
         * per-user cache file and stores the next local midnight as the expiry, which
         * getBannerDataList checks.
         */
        suspend fun fetchAndProcessRecommendations(context: Context,userId:String): List<EmbyMovieItem> =
            SystemTool.getSaveLocalData(context, userId).let {
                val embyItems = ArrayList<EmbyMovieItem>()
                val data: List<Item>? = it?.embyFolder?.items
                data?.forEach { item ->
                    val strHideAnimeIDs = SpUtil.getInstance().getStringOrDefault(context, userId,"")
                    val hideAnimeIDs: ArrayList<String> = if (strHideAnimeIDs.isNotEmpty()) {
                        Gson().fromJson<ArrayList<String>>(strHideAnimeIDs, object : TypeToken<ArrayList<String>>() {}.type)!!
                    } else {
                        ArrayList()
                    }
                    if (!hideAnimeIDs.contains(item.id)) {
                        // Eligible titles are movies or series with a non-zero rating, a non-empty
                        // overview and a logo image. A library with none of them adds nothing.
                        val randomTitle: EmbyMovieItem? = item.videoData?.items
                            ?.filter { movieItem ->
                                movieItem.communityRating != 0.0 &&
                                        (movieItem.type == "Movie" || movieItem.type == "Series") &&
                                        movieItem.overview?.isNotEmpty() == true &&
                                        movieItem.imageTags?.logo?.isNotEmpty() == true
                            }?.randomOrNull()
                        randomTitle?.let { embyItems.add(it) }

                        // The fallback flag is set whenever the list is still empty after a
                        // visible library has been processed. Nothing here resets it to false.
                        if (embyItems.isEmpty()){
                            SpUtil.getInstance().putBoolean(context,userId+ "_needUseOldWay",true)
                        }
                    }
                }
                val directory = File(context.cacheDir, "dailyRecommendationCache")
                if (!directory.exists()) directory.mkdirs()

                // Slashes in the user id become "--" so the id can't add directory levels; "a/b"
                // gives daily_recommendation_a--b.json. getBannerDataList reads the same name.
                val file = File(directory, "daily_recommendation_${userId.replace("/", "--")}.json")
                val json = Gson().toJson(embyItems)
                file.writeText(json)

                // The expiry is the next midnight in the device time zone. At 15:30 on any day,
                // one day is added and the clock is set to 00:00:00.000, so the list is reused
                // until that midnight.
                val calendar = Calendar.getInstance()
                    calendar.apply {
                    add(Calendar.DAY_OF_YEAR, 1)
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }

                SpUtil.getInstance().putLong(
                    context,
                    "daily_recommendation_$userId.json",
                    calendar.timeInMillis
                )

                embyItems
            }

        /**
         * Returns today's banner titles. The cached file is reused until the stored expiry. The
         * list is rebuilt through fetchAndProcessRecommendations once the expiry has passed, or
         * when the cache is empty or unreadable.
         */
        suspend fun getBannerDataList(
            context: Context,
            userId: String,
        ): List<Any?> {
            // With no stored expiry, the default is the time of this read. currentTime is read
            // afterwards and so is never smaller, which sends a first call straight to a rebuild.
            val lastCallTime = SpUtil.getInstance().getLong(
                context,
                "daily_recommendation_$userId.json",
                System.currentTimeMillis()
            )
            val currentTime = System.currentTimeMillis()
            val embyItemList = withContext(Dispatchers.IO) {
                val directory = File(context.cacheDir, "dailyRecommendationCache")
                if (!directory.exists()) directory.mkdirs()

                val file =
                    File(directory, "daily_recommendation_${userId.replace("/", "--")}.json")
                if (file.exists()) {
                    // A corrupt or empty file is treated like a missing one: any error is printed,
                    // and the empty list forces a rebuild.
                    try {
                        Gson().fromJson<List<EmbyMovieItem>?>(file.readText(), object : TypeToken<List<EmbyMovieItem>?>() {}.type)
                            ?: emptyList()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        emptyList()
                    }
                } else emptyList()
            }

            return if (currentTime < lastCallTime) {
                if (embyItemList.isNotEmpty()) embyItemList
                else fetchAndProcessRecommendations(context, userId)
            } else {
                fetchAndProcessRecommendations(context, userId)
            }
        }

        /**
         * Sends a played request on IO, built by Api.playedFromParamsUrl when fromParams is true
         * and by Api.playedUrl otherwise. A refresh MessageEvent is posted on the EventBus only
         * when SystemTool.embyPlayedGet returns true and showRefreshEvent is set. Errors are
         * printed and swallowed.
         */
        suspend fun markPlayed(domain: String, userId: String, videoId: String, type: String, token: String, fromParams: Boolean, showRefreshEvent: Boolean) {
            try {
                val url = if (fromParams) {
                    Api.playedFromParamsUrl(domain, userId, videoId, token, type)
                } else {
                    Api.playedUrl(domain, userId, videoId, token, type)
                }
                val embyPlayedData = withContext(Dispatchers.IO) {
                    SystemTool.embyPlayedGet(url, token, type)
                }
                if (embyPlayedData && showRefreshEvent) {
                    EventBus.getDefault().post(MessageEvent("refreshEJ", 8096))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        /**
         * Forwards to markPlayed with isWatched as fromParams and the refresh event always on. It
         * suspends until markPlayed finishes.
         */
        suspend fun markPlayedAsync(serverDomain: String, userId: String, bodyId: String, clientId: String, accessToken: String, isWatched: Boolean) {
            markPlayed(serverDomain, userId, bodyId, clientId, accessToken, isWatched, showRefreshEvent = true)
        }


        /**
         * Decides whether an item is animation from its genres: true only when the genre list
         * contains one of the two exact names checked below. A failed detail fetch (the "Time Out"
         * text from videoDetailGet), a missing genre list or a parse error all give false.
         */
        suspend fun isAnime(
            path: String,
            token: String,
            userId: String,
            vodId: String,
            type: String
        ): Boolean = try {
            val videoDetail = videoDetailGet(path, token, userId, vodId, type)

            if (videoDetail == "Time Out") {
                false
            } else {
                val embyVideoDetailBean = GsonBuilder().create().fromJson(videoDetail, EmbyVideoDetail::class.java)

                embyVideoDetailBean.genres?.let {
                    it.contains("动画") || it.contains("Animation")
                } ?: false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }

        /**
         * Returns the raw detail JSON, or the literal "Time Out" for any exception. isAnime
         * compares against that text, and any caller that parses the result must check for it
         * first.
         */
        suspend fun videoDetailGet(
            path: String,
            token: String,
            userId: String,
            vodId: String,
            type: String
        ): String = try {
            withContext(Dispatchers.IO) {
                SystemTool.videoDetailGet(path, token, userId, vodId, type)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            "Time Out"
        }

        /** The series' seasons as the server sends them; empty when nothing came back. */
        suspend fun getSeasons(path: String, userId: String, seriesId: String, token: String, type: String): String =
            withContext(Dispatchers.IO) {
                OkHttpUtilMediaServer.sendRequest(Api.seasonsUrl(path, userId, seriesId, token, type), type, token)?.body?.string().orEmpty()
            }

        /** The series' next episode to watch as the server sends it; empty when nothing came back. */
        suspend fun getNextUp(path: String, userId: String, seriesId: String, token: String, type: String): String =
            withContext(Dispatchers.IO) {
                OkHttpUtilMediaServer.sendRequest(Api.getEpNextUpUrl(path, userId, seriesId, token, type), type, token)?.body?.string().orEmpty()
            }

        /**
         * Returns the extra parts of a multi-part item from the server. When the request or
         * parsing fails, it prints the error and returns null.
         */
        suspend fun getAdditionalParts(
            path: String,
            userId: String,
            vodId: String,
            type: String,
            token: String
        ): List<AdditionalPartsItem>? =
            try {
                val apiUrl = Api.additionalPartsUrl(path, userId, type, vodId, token)
                val resultJson = withContext(Dispatchers.IO) {
                    SystemTool.additionalPartsGet(apiUrl, token, type)
                }
                Gson().fromJson(resultJson, AdditionalParts::class.java).items
            } catch (e: Exception) { e.printStackTrace(); null }

        /**
         * Logs in again with the stored account and password and saves the new access token. The
         * source id has the form "<server user id>*<address>". If the login's id equals the stored
         * one, the row is updated in place; otherwise the old row is deleted and a new one is
         * inserted under the new id. Emby and Jellyfin follow the same steps, and a success toast
         * is shown on the main thread.
         */
        suspend fun refreshEJToken(tv: VideoSource?, context: Context) {
            if (tv == null) return
            // An address with more than one ':' carries a port after its last ':'
            var path = if (tv.path.count { it == ':' } > 1) tv.path.substring(0, tv.path.lastIndexOf(":")) else tv.path
            val pathNo = if (tv.path.count { it == ':' } > 1) tv.path.substring(tv.path.lastIndexOf(":") + 1, tv.path.length) else ""
            val loginData = hashMapOf(
                "Username" to tv.account,
                "Pw" to tv.pass,
                "appName" to "AfuseKt"
            )
            if (pathNo.isNotEmpty()) path = "$path:$pathNo"

            if (tv.sourceType == "emby") {
                try {
                    val data = withContext(Dispatchers.IO) {
                        SystemTool.userLoginPost(path, loginData, tvType = "emby")
                    }

                    // An empty or null reply ends the Emby branch with no change and no message.
                    if (!data.isNullOrEmpty()) {
                        val embyUserInfoData = GsonBuilder().create().fromJson(data, EmbyUserInfoBean::class.java)
                        val id = embyUserInfoData.user.id + "*" + path
                        if (id == tv.id) {
                            AppDatabase.getDatabase(context).getVideoSourceDao().updateSource(
                                VideoSource(
                                    tv.id, tv.name, tv.account, tv.pass,
                                    tv.sourceType,
                                    embyUserInfoData.accessToken, path, "", false, false,
                                    tv.show, tv.backup, tv.sort, tv.icon,tv.lockPassword
                                )
                            )
                        } else {
                            // When the id changes, the old row is removed and a new one is added
                            // with the same name, credentials and display settings plus the new
                            // token and address.
                            AppDatabase.getDatabase(context).getVideoSourceDao().deleteSource(tv)
                            AppDatabase.getDatabase(context).getVideoSourceDao().insertSource(
                                VideoSource(
                                    id, tv.name, tv.account, tv.pass,
                                    tv.sourceType,
                                    embyUserInfoData.accessToken, path, "", false, false,
                                    tv.show, tv.backup, tv.sort, tv.icon,tv.lockPassword
                                )
                            )
                        }
                        withContext(Dispatchers.Main) {
                            Toast.makeText(context,"success",Toast.LENGTH_SHORT).show()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Emby sources end here after their branch. Only Jellyfin continues, and any other
            // source type does nothing.
            if (tv.sourceType != "jellyfin") return
            try {
                val dataJellyfin = withContext(Dispatchers.IO) {
                    SystemTool.userLoginPost(path, loginData, tvType = "jellyfin")
                }
                // A null or unparsable reply ends in the catch below, with no change to the stored
                // source.
                val embyUserInfoBeanJellyfin = GsonBuilder().create().fromJson(dataJellyfin, EmbyUserInfoBean::class.java)
                val id = embyUserInfoBeanJellyfin.user.id + "*" + path
                if (id == tv.id) {
                    AppDatabase.getDatabase(context).getVideoSourceDao().updateSource(
                        VideoSource(
                            tv.id, tv.name, tv.account, tv.pass,
                            tv.sourceType,
                            embyUserInfoBeanJellyfin.accessToken, path, "", false,
                            false, tv.show, tv.backup, tv.sort, tv.icon,tv.lockPassword
                        )
                    )
                } else {
                    AppDatabase.getDatabase(context).getVideoSourceDao().deleteSource(tv)
                    AppDatabase.getDatabase(context).getVideoSourceDao().insertSource(
                        VideoSource(
                            id, tv.name, tv.account, tv.pass,
                            tv.sourceType,
                            embyUserInfoBeanJellyfin.accessToken, path, "", false,
                            false, tv.show, tv.backup, tv.sort, tv.icon,tv.lockPassword
                        )
                    )
                }
                withContext(Dispatchers.Main) {
                    Toast.makeText(context,"success",Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Keeps other-server series lookups (seasons and episodes keyed by imdb id, name and
         * server address) in a list guarded by lock. The list is mirrored to the app's private
         * file tv_show_cache.json, which is read once on construction, dropping entries older than
         * TV_SHOW_CACHE_TIME. Each write replaces the whole file with a snapshot of the list.
         * findCachedShow also checks age, so stale entries kept in memory are never returned.
         */
        class TvShowCache(private val context: Context,
                          private val shows: MutableList<CachedTvShow> = ArrayList(),
                          private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
                          private val lock: Any = Any()) {

            /**
             * Appends without removing an earlier entry for the same show, then writes the file on
             * IO before returning.
             */
            suspend fun put(show: CachedTvShow) {
                synchronized(lock) { shows.add(show) }
                withContext(Dispatchers.IO) {
                    saveToDiskNow()
                }
            }

            private suspend fun clear() {
                withContext(Dispatchers.IO) {
                    try {
                        context.deleteFile("tv_show_cache.json")
                    } catch (e: Exception) {
                        Log.e("TvShowCache", "Failed to delete cache file", e)
                    }
                }
            }

            /**
             * Writes a snapshot of the list through openFileOutput in private mode, replacing the
             * file. The snapshot is taken under lock, so other callers can keep adding while the
             * JSON is written. An empty list leaves the existing file untouched.
             */
            private fun saveToDiskNow() {
                // 内存保护
                val runtime = Runtime.getRuntime()
                // Free heap is the maximum minus what is in use. With 256 MB max and 250 MB used,
                // 6 MB is left, which is below the 10 MB floor. The save is then skipped with a
                // warning, and the file keeps its old content.
                val availableMemory = runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory())
                if (availableMemory < 10 * 1024 * 1024) { // 小于10MB
                    Log.w("TvShowCache", "Insufficient memory to save cache")
                    return
                }

                val showsCopy = synchronized(lock) { shows.toList() }
                if (showsCopy.isEmpty()) return

                try {
                    context.openFileOutput("tv_show_cache.json", Context.MODE_PRIVATE).use { fos ->
                        BufferedWriter(OutputStreamWriter(fos, Charsets.UTF_8)).use { writer ->
                            val type = object : TypeToken<List<CachedTvShow>>() {}.type
                            Gson().toJson(showsCopy, type, writer)
                        }
                    }
                } catch (e: OutOfMemoryError) {
                    Log.e("TvShowCache", "Out of memory while saving cache")
                } catch (e: Exception) {
                    Log.e("TvShowCache", "Failed to save cache to disk", e)
                }
            }

            /**
             * Runs after the constructor properties are set, so lock and shows already exist.
             * Items are read one at a time from the JSON array, so a single malformed item is
             * skipped instead of losing the whole cache. Any other failure is only logged, and the
             * list keeps what was loaded so far.
             */
            init {
                // 启动时加载
                try {
                    val file = context.getFileStreamPath("tv_show_cache.json")
                    if (file.exists()) {
                        file.bufferedReader().use { reader ->
                            val gson = Gson()
                            val now = System.currentTimeMillis()

                            val jsonReader = JsonReader(reader)
                            jsonReader.beginArray()
                            while (jsonReader.hasNext()) {
                                try {
                                    val show = gson.fromJson(jsonReader, TypeToken.get(CachedTvShow::class.java))
                                    // Entries older than TV_SHOW_CACHE_TIME at load time are
                                    // dropped, and they disappear from the file on the next save.
                                    if (now - show.timestamp < TV_SHOW_CACHE_TIME) {
                                        synchronized(lock) { shows.add(show) }
                                    }
                                } catch (e: Exception) {
                                    Log.w("TvShowCache", "Failed to parse cache item, skipping...", e)
                                    try {
                                        jsonReader.skipValue() // 如果这里都失败，说明流可能彻底坏了
                                    } catch (skipEx: Exception) {
                                        Log.e("TvShowCache", "Failed to skip damaged JSON item", skipEx)
                                        break // 彻底放弃读取剩下的内容
                                    }
                                }
                            }
                            jsonReader.endArray()
                        }
                    }
                } catch (e: Exception) {
                    Log.e("TvShowCache", "Failed to load cache from disk", e)
                }
            }

            /**
             * Replaces any entry with the same imdb id, name and server address, so this method
             * leaves at most one entry per key. It then saves in the background on scope without
             * waiting.
             */
            fun put(imdb: String, videoName: String, videoSource: VideoSource,
                    seasons: List<EmbyTvSeasonItem>, episodes: Map<Int, EmbyTvEpBean>) {
                synchronized(lock) {
                    shows.removeAll {
                        it.imdb == imdb && it.videoName == videoName && it.videoSourcePath == videoSource.path
                    }
                    shows.add(CachedTvShow(imdb, videoName, videoSource.path, seasons, episodes))
                }
                scope.launch { saveToDisk() }
            }

            /**
             * Background counterpart of saveToDiskNow. It writes the snapshot to the same file
             * through getFileStreamPath, with no memory check and no skip for an empty list.
             */
            private suspend fun saveToDisk() {
                withContext(Dispatchers.IO) {
                    try {
                        val file = context.getFileStreamPath("tv_show_cache.json")
                        val gson = Gson()

                        val snapshot = synchronized(lock) { shows.toList() }

                        file.bufferedWriter().use { writer ->
                            JsonWriter(writer).use { jsonWriter ->
                                gson.toJson(snapshot, object : TypeToken<List<CachedTvShow>>() {}.type, jsonWriter)
                            }
                        }
                    } catch (e: Exception) {
                        Log.e("TvShowCache", "Failed to save cache to disk", e)
                    }
                }
            }

            /**
             * Returns the first entry that matches imdb id, name and server address and is younger
             * than TV_SHOW_CACHE_TIME, or null. A null imdb matches only an entry whose imdb is
             * also null.
             */
            fun findCachedShow(videoSource: VideoSource, imdb: String?, videoName: String): CachedTvShow? {
                val now = System.currentTimeMillis()
                synchronized(lock) {
                    return shows.find {
                        it.imdb == imdb && it.videoName == videoName &&
                                it.videoSourcePath == videoSource.path &&
                                now - it.timestamp < TV_SHOW_CACHE_TIME
                    }
                }
            }

            companion object {
                /**
                 * 43,200,000 ms, which is 12 hours, compared against differences of
                 * System.currentTimeMillis values.
                 */
                private const val TV_SHOW_CACHE_TIME = 43200000L
            }
        }

        /**
         * Looks for the same episode on one other server. It searches series by name, keeps the
         * first result with the same imdb id, loads its seasons and picks the season whose index
         * equals season. It then loads that season's episodes, caches them, finds the episode and
         * its playback info, and sends one SearchDetail. If any step finds nothing, it returns
         * without sending.
         */
        private suspend fun requestAndEmitTv(scope: ProducerScope<SearchDetail>,
                                     path: String, userId: String, token: String,
                                     type: String, videoName: String, imdb: String,
                                     season: Int, episode: Int, cache: TvShowCache,
                                     videoSource: VideoSource, item: EmbyTvEpBeanItem, l: Long) {

            OkHttpUtilMediaServer.getInstance()
            val apiUrl = Api.searchUrl(path, userId, token, "Series", videoName, type)
            val response = OkHttpUtilMediaServer.sendRequest(apiUrl, type, token)?.body?.string() ?: return
            val emby = GsonBuilder().create().fromJson(response, EmbyMovie::class.java)

            // Matching needs both the name search to return the series and an exact imdb id match,
            // so a series with a different title on this server is not found.
            val targetSeries = emby.items.filter { it.providerIds?.imdb == imdb }.firstOrNull()
                ?: return

            OkHttpUtilMediaServer.getInstance()
            val seasonUrl = Api.seasonsUrl(path, userId, targetSeries.id, token, type)
            val seasonResp = OkHttpUtilMediaServer.sendRequest(seasonUrl, type, token)?.body?.string() ?: return
            val tvSeason = GsonBuilder().create().fromJson(seasonResp, EmbyTvSeasonBean::class.java)

            // Only the requested season's episodes are stored, keyed by season number, alongside
            // the full season list.
            val seasonMap = LinkedHashMap<Int, EmbyTvEpBean>()
            val targetSeasonItem = tvSeason.items.firstOrNull { it.indexNumber == season }
                ?: return

            val embyTvEp = getVideoEpisode(path, userId, targetSeasonItem.seriesId, targetSeasonItem.id, token, type)
                ?: return
            seasonMap[season] = embyTvEp

            // The cache is written before the episode lookup, so a season is cached even when the
            // episode number is not in it.
            cache.put(imdb, videoName, videoSource, tvSeason.items, seasonMap)

            val finalItem = embyTvEp.items.firstOrNull { it.indexNumber == episode } ?: return
            val playback = getPlayBackInfo(path, userId, finalItem.id, token, type) ?: return

            scope.send(SearchDetail(videoSource, playback.mediaSources ?: emptyList(), finalItem, item, finalItem.id, playback.playSessionId, l))
        }

        /**
         * Emits one SearchDetail for each other Emby or Jellyfin source that has the episode.
         * Sources are queried one after another, in the order the DAO returns them, skipping the
         * current one, and the whole flow runs on IO. A fresh TvShowCache is built for each call,
         * loading the file from disk.
         */
        fun findOtherServiceFlow(context: Context
            , nowVideoSourceId:String,videoName:String,isJump:Boolean,imdb:String,l:Long,season:Int,episode:Int,item: EmbyTvEpBeanItem): Flow<SearchDetail> = channelFlow {
            val cache = TvShowCache(context)
            val embySearchSourcesList = AppDatabase.getDatabase(context).getVideoSourceDao().getAllSources()

            for (embySearchSource in embySearchSourcesList) {
                if (embySearchSource.id == nowVideoSourceId) continue
                if (embySearchSource.sourceType != "emby" && embySearchSource.sourceType != "jellyfin") continue
                val userId = if (embySearchSource.id.contains("*")) {
                    embySearchSource.id.split("*")[0]
                } else {
                    embySearchSource.id
                }
                requestAndEmitTv(
                    this,
                    embySearchSource.path,
                    userId,
                    embySearchSource.token,
                    embySearchSource.sourceType,
                    videoName,
                    imdb,
                    season,
                    episode,
                    cache,
                    embySearchSource,
                    item,
                    l
                )
            }
        }
            .flowOn(Dispatchers.IO)

        /**
         * Builds the intent for the chosen player screen and fills it with the item's ids, names,
         * progress and server details. Which extras are set depends on the runtime type of video:
         * EmbyVideoDetail, EmbyHistoryItem, EmbyTvEpBeanItem or EmbyMovieItem. Any other type gets
         * only the shared extras at the end.
         */
        fun buildPlayerIntent(videoSourceId: String,
                              domain: String,
                              userId: String,
                              token: String,
                              seriesId: String?,
                              seasonId: String?,
                              video: Any,
                              sourceType: String,
                              videoUrl:String,
                              context: Context,
                              jumpTime: Long,
                              imdb:String,
                              tmdb:String,
                              videoYear:String,
                              playerNameFast: String,
                              mediaSource: MediaSource?
        ): Intent {
            // A non-empty playerNameFast overrides the stored choice, which defaults to EXO.
            val playerType = SpUtil.getInstance().getStringOrDefault(context, context.getString(R.string.select_play), "EXO").let {
                if (playerNameFast.isNotEmpty()) {
                    playerNameFast
                } else it
            }

            val intent = when {
                // A media path whose extension starts with "iso" always opens VLC with isIso set,
                // whatever player is chosen. Otherwise VLC and EXO are matched by name, and every
                // other value opens MPV.
                NameTools.getFileExtension(mediaSource?.path?: "").lowercase(Locale.ROOT).startsWith("iso") -> {
                    Intent(context, PlayViewVlc::class.java).apply {
                        putExtra("isIso", true)
                    }
                }
                playerType == "VLC" -> Intent(context, PlayViewVlc::class.java)
                playerType == "EXO" -> Intent(context, PlayViewExo2::class.java)
                else -> Intent(context, PlayViewMpv::class.java)
            }

            // jumpTime is in 100 ns ticks and is passed as whole seconds: 6,000,000,000 ticks
            // become progress 600, and any fraction is dropped.
            val jumpTimeLong = (jumpTime/10000000)
            intent.putExtra("domain", domain)
            intent.putExtra("userId", userId)
            if (video is EmbyVideoDetail) {
                intent.putExtra("videoId", video.id)
                intent.putExtra("type", video.type)
                intent.putExtra("name", video.name)
                intent.putExtra("runTimeTicks", video.runTimeTicks)
                intent.putExtra("playCount",video.userData?.playCount ?: 0)
            }
            if (video is EmbyHistoryItem) {
                intent.putExtra("videoId", video.id)
                intent.putExtra("type", video.type)
                // History entries with an episode number show it as a prefix, so 3 and "Pilot"
                // give "3.Pilot".
                if (video.indexNumber != null) {
                    intent.putExtra("name", "${video.indexNumber}.${video.name}")
                } else intent.putExtra("name", video.name)
                intent.putExtra("isFromHistory",1)
                intent.putExtra("runTimeTicks", video.runTimeTicks)
                intent.putExtra("playCount",video.userData.playCount)
                if (video.type == "Episode"){
                    intent.putExtra("seriesId",video.seriesId)
                    intent.putExtra("seasonId",video.seasonId)
                    intent.putExtra("seasonIndex",video.parentIndexNumber)
                    intent.putExtra("episodeIndex",video.indexNumber)
                    intent.putExtra("IndexNumber",video.indexNumber)
                }
            }
            if (video is EmbyTvEpBeanItem) {
                intent.putExtra("videoId", video.id)
                intent.putExtra("type", video.type)
                intent.putExtra("name", "${video.indexNumber}.${video.name}")
                intent.putExtra("runTimeTicks", video.runTimeTicks)
                intent.putExtra("playCount",video.userData?.playCount ?: 0)
                intent.putExtra("seriesId",seriesId)
                intent.putExtra("seasonId",seasonId)
                intent.putExtra("seasonIndex",video.parentIndexNumber)
                intent.putExtra("episodeIndex",video.indexNumber)
            }
            if (video is EmbyMovieItem) {
                intent.putExtra("videoId", video.id)
                intent.putExtra("type", video.type)
                intent.putExtra("name", video.name)
                // Movie list items carry no run time or play count here, so both are sent as 0.
                intent.putExtra("runTimeTicks", 0)
                intent.putExtra("playCount",0)
            }
            intent.putExtra("imdb", imdb)
            intent.putExtra("tmdb", tmdb)
            intent.putExtra("videoYear", videoYear)
            intent.putExtra("progress", jumpTimeLong)
            intent.putExtra("token", token)
            intent.putExtra("sourceType", sourceType)
            intent.putExtra("msg", videoUrl)
            intent.putExtra("playerType", playerType)
            intent.putExtra("videoSourceId", videoSourceId)
            return intent
        }

        /** A file of an item (an external subtitle's stream) downloaded into the cache under the item's id and name; null when it can't be had. */
        suspend fun getFile(context: Context, videoId: String, name: String, url: String, token: String, isSubtitle: Boolean, convert: Boolean, onProgress: (Int) -> Unit): File? =
            withContext(Dispatchers.IO) {
                // The download runs on IO. onProgress(100) is called only when a file comes back,
                // so a null result reports no completion.
                CachedFileDownloader(context, null, com.pelnolor.afusekt.mainView.activity.CoroutineContextFunction(1), videoId, name, url, token, isSubtitle, convert).run()
            }?.also { onProgress(100) }
    }
}
