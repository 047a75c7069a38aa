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

class MediaServiceRequestTool {
    companion object {
        fun setPlayed(serverDetail: ServerDetail?, idMap:MutableMap<String, SourceDate>,videoBool:Boolean){
            // A null serverDetail or accessToken throws here before any request is sent.
            val postUrl= Api.playedStatus(auth = serverDetail?.accessToken!!, serverUrl = serverDetail.addressOverseas, isMediaId = true, videoBoolean = videoBool, itemId = serverDetail.id)
            // When videoBool is true, every item in idMap with an embyItemId is marked before the
            // item in serverDetail itself.
            if (videoBool){
                idMap.values.forEach {
                    it.embyItemId?.let { it1 ->
                        embyPlayedData(postUrl, serverDetail.userId!!,
                            it1
                        )
                    }
                }
            }
            embyPlayedData(postUrl,serverDetail.userId!!,serverDetail.id!!)
        }

        private fun embyPlayedData(serverUrl:String,userId: String,itemId: String):Boolean {
            return try {
                // Any exception counts as failure; callers in setPlayed ignore the result, so
                // failed posts are silent.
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
         * This function assumes that the `VideoSource.libraryId` field, which represents a specific library or category,
         * is already known (e.g., "Drama", "Documentary").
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
                // Both guards end the flow without emitting, so collectors see an empty, completed
                // flow.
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
                // The flow completes only after every server search has finished and sent its
                // results.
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
            try {
                val source1 = source.serverUrl
                // split never returns an empty list, so only the text before the first "*" is used
                // as the library id; "abc*def" gives "abc", and a value without "*" is used whole.
                val idSplit = source.libraryId.split("*")
                if (idSplit.isNotEmpty()) {
                    var id = idSplit[0]
                    val url = Api.providerSearchUrl(source1, id, source.userId, mediaType, provideName, source.token)
                    val responseBody = OkHttpUtilMediaServer.getInstance().getWithMediaToken(url, source.token, source.userId)?.body

                    val jsonData = responseBody?.string()
                    if (jsonData.isNullOrEmpty()) return
                    val embyMovie = gson.fromJson(jsonData, EmbyMovie::class.java)
                    // Only exact matches on the tmdb provider id are kept; items without
                    // providerIds are dropped.
                    val itemsFiltrationResults = embyMovie.items.filter { it.providerIds?.tmdb == content }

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
                    // Each source sends its own list, so a collector may receive several
                    // emissions, one per matching server.
                    if (searchDetails.isNotEmpty()) send(searchDetails)
                }
            } catch (e: Exception) {
                Log.e("findMediaServiceFlow", "Error at ${source.serverUrl}: ${e.message}")
            }
        }

        class TvShowCache(private val context: Context,
                          private val shows: MutableList<CachedTvShow>,
                          private val scope: CoroutineScope,
                          private val lock: Any) {

            /**
             * The item is added under the lock first, so a save that follows always includes it.
             */
            suspend fun put(show: CachedTvShow) {
                synchronized(lock) { shows.add(show) }
                withContext(Dispatchers.IO) {
                    saveToDisk()
                }
            }

            private suspend fun clear() {
                // deleteFile reports a missing file by returning false rather than throwing.
                withContext(Dispatchers.IO) {
                    try {
                        context.deleteFile("tv_show_cache.json")
                    } catch (e: Exception) {
                        Log.e("TvShowCache", "Failed to delete cache file", e)
                    }
                }
            }

            private fun saveToDisk() {
                // 内存保护
                val runtime = Runtime.getRuntime()
                // Headroom is the heap limit minus the heap in use; for example, max 256 MB with
                // 250 MB used leaves 6 MB, so saving is skipped.
                val availableMemory = runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory())
                if (availableMemory < 10 * 1024 * 1024) { // 小于10MB
                    Log.w("TvShowCache", "Insufficient memory to save cache")
                    return
                }

                // The list is copied under the lock so serialization runs without holding it and
                // cannot see concurrent adds from put.
                val showsCopy = synchronized(lock) { shows.toList() }
                // An empty list leaves any previous cache file unchanged instead of writing an
                // empty one.
                if (showsCopy.isEmpty()) return

                try {
                    // MODE_PRIVATE truncates and replaces the previous file on every save.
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
        }

    }
}
