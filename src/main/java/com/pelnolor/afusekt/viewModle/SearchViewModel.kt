/*
 * Runs a search screen's state. It shows saved search history or server suggestions before a
 * query, then searches the local library and the configured media servers. loadHistoryOrSuggest
 * chooses between history and suggestions from mediaType, so mediaType must be set before it or
 * searchVideo is called. searchVideo saves the keyword, resets the state to an empty loading
 * result, and then fills it in a coroutine. Each server query goes through embyQuery or fnQuery
 * and comes back through addSourceResults and updateSearchResult, which append to the shared lists
 * and republish copies into the one StateFlow the UI observes.
 */
package com.pelnolor.afusekt.viewModle

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.MyAppConfig
import com.pelnolor.afusekt.bean.Cast
import com.pelnolor.afusekt.bean.Casts
import com.pelnolor.afusekt.bean.EmbyMovie
import com.pelnolor.afusekt.bean.EmbyMovieItem
import com.pelnolor.afusekt.bean.SearchSuggestBean
import com.pelnolor.afusekt.bean.fn.FnVideoItemItem
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.FnServerTools
import com.pelnolor.afusekt.tools.OkHttpUtilMediaServer
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusekt.tools.SystemTool
import com.pelnolor.afusektv.R
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SearchViewModel(application: Application) : AndroidViewModel(application) {

    private val appContext = application.applicationContext
    private val database = AppDatabase.getDatabase(appContext)
    /**
     * Guards the videoList and sourceResults lists that concurrent addSourceResults calls append
     * to, so each append and its publish happen together.
     */
    private val searchMutex = Mutex()

    /** "ALL", or the id of the media server whose home opened the search. */
    var mediaType: String = ""
    /**
     * Holds the item type of the latest searchVideo call, not the search text; embyQuery checks it
     * to drop results from a search the user has since replaced.
     */
    private var currentKeyword: String = ""
    /**
     * Kept so a new searchVideo call can cancel the search still running.
     */
    private var searchJob: Job? = null

    /**
     * Starts as Idle; loadHistoryOrSuggest and searchVideo replace it with History, Suggest or
     * SearchResult.
     */
    private val mutableState = MutableStateFlow<SearchViewState>(SearchViewState.Idle)
    val state = mutableState.asStateFlow()

    /**
     * For "ALL", reads the saved history list from preferences; for any other value, asks that
     * server for suggestions instead.
     */
    fun loadHistoryOrSuggest() {
        viewModelScope.launch {
            if (mediaType == "ALL") {
                val json = SpUtil.getStringOrDefault(appContext, "historyQueryLocalString", "")
                val history: List<String> = if (json.isEmpty()) {
                    emptyList()
                } else {
                    val type = object : TypeToken<ArrayList<String>>() {}.type
                    // If Gson yields null for the stored text, the history is shown as empty
                    // rather than failing.
                    Gson().fromJson(json, type) ?: emptyList()
                }
                mutableState.value = SearchViewState.History(history)
            } else {
                loadMediaSuggest(mediaType)
            }
        }
    }

    /**
     * Quietly returns when no stored source matches the id, and prints and swallows any request or
     * parse error, so the previous state stays on screen.
     */
    private suspend fun loadMediaSuggest(mediaType: String) {
        val videoSource = withContext(Dispatchers.IO) {
            database.getVideoSourceDao().findById(mediaType)
        } ?: return
        try {
            val data = withContext(Dispatchers.IO) {
                OkHttpUtilMediaServer.getInstance()
                val domain = videoSource.path
                // The user id is the part of the source id before the first "*", so an id of
                // "u1*home" gives "u1"; the whole id is still kept as sourceId.
                val userId = videoSource.id.split("*")[0]
                val token = videoSource.token
                val requestMediaType = videoSource.sourceType
                // Emby servers get an "/emby" path prefix plus client and device parameters, while
                // other servers get the plain path; both ask for up to 18 movies or series with
                // images disabled.
                val url = if (requestMediaType == "emby") {
                    val clientName = Api.getClientName()
                    val deviceName = SystemTool.getDeviceName()
                    val deviceId = MyAppConfig.getInstance().refreshToken
                    val clientVersion = MyAppConfig.getInstance().accessToken
                    buildString {
                        append(domain)
                        append("/emby/Users/")
                        append(userId)
                        append("/Items?SortBy=IsFavoriteOrLiked%2CRandom&IncludeItemTypes=Movie%2CSeries&Limit=18&Recursive=true&ImageTypeLimit=0&EnableImages=false&EnableTotalRecordCount=false&X-Emby-Token=")
                        append("$");append(token)
                        append("&X-Emby-Client=")
                        append(clientName)
                        append("&X-Emby-Device-Name=")
                        append(deviceName)
                        append("&X-Emby-Device-Id=")
                        append(deviceId)
                        append("&X-Emby-Client-Version=")
                        append(clientVersion)
                        append("&X-Emby-Language=zh-cn")
                    }
                } else {
                    "${domain}/Users/${userId}/Items?SortBy=IsFavoriteOrLiked%2CRandom&IncludeItemTypes=Movie%2CSeries&Limit=18&Recursive=true&ImageTypeLimit=0&EnableImages=false&EnableTotalRecordCount=false&X-Emby-Token=$${token}&X-Emby-Language=zh-cn"
                }
                // A missing response or body turns into an empty string before parsing.
                OkHttpUtilMediaServer.sendRequest(url, requestMediaType, token)?.body?.string() ?: ""
            }
            val bean = GsonBuilder().create().fromJson(data, SearchSuggestBean::class.java)
            // Each suggestion is given the server's address, user id, token, type and id so that
            // later calls can reach that server from the item alone.
            for (item in bean.items) {
                val id = videoSource.id
                item.domain = videoSource.path
                item.userId = id.split("*")[0]
                item.token = videoSource.token
                item.sourceType = videoSource.sourceType
                item.sourceId = id
            }
            mutableState.value = SearchViewState.Suggest(bean.items)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Does nothing for empty text. focusRefresh only reaches the first state published here, and
     * later updates keep whatever value is shown.
     */
    fun searchVideo(videoName: String, type: String, focusRefresh: Boolean = false) {
        if (videoName.isEmpty()) return
        // embyQuery compares this with its own type before and after the request and drops its
        // result when they differ; a new search also cancels the previous one.
        currentKeyword = type
        // Cancelling also stops any source queries launched as children of the old job.
        searchJob?.cancel()

        val currentJsonString = SpUtil.getStringOrDefault(appContext, "historyQueryLocalString", "")
        val temList: ArrayList<String> = if (currentJsonString.isEmpty()) {
            ArrayList()
        } else {
            val listType = object : TypeToken<ArrayList<String>>() {}.type
            // Stored history is appended to and rewritten on every search, including searches that
            // return nothing.
            Gson().fromJson(currentJsonString, listType)!!
        }
        temList.add(videoName)
        // distinct keeps the first occurrence, so a repeated keyword keeps its older position:
        // ["a","b"] plus "a" is saved as ["a","b"].
        SpUtil.putString2(appContext, "historyQueryLocalString", Gson().toJson(temList.distinct()))

        // Whether results are split per source; it defaults to true when the preference was never
        // set.
        val splitStatus = SpUtil.getBoolean2(appContext, "splitStatus", true)

        // Publishing an empty SearchResult first is needed because updateSearchResult only changes
        // a state that is already a SearchResult.
        mutableState.value = SearchViewState.SearchResult(
            videoList = emptyList(),
            sourceResults = emptyList(),
            isLoading = true,
            searchName = videoName,
            isFocusRefresh = focusRefresh,
            isSplitView = splitStatus
        )

        searchJob = viewModelScope.launch {
            if (mediaType == "ALL") {
                val videoList = ArrayList<Any>()
                val sourceResults = ArrayList<SearchSourceData>()

                // The local library is searched first; it gets its own group only when it finds
                // something, with no source and an empty id.
                val localVideos = queryLocalVideos(videoName, type)
                if (localVideos.isNotEmpty()) {
                    videoList.addAll(localVideos)
                    val localName = appContext.getString(R.string.local_library)
                    sourceResults.add(SearchSourceData(
                        typeText = localName,
                        videoList = localVideos,
                        videoSource = null,
                        id = "",
                        includeItemTypes = type,
                        searchName = videoName
                    ))
                }

                val sources = withContext(Dispatchers.IO) {
                    database.getVideoSourceDao().getAllSources()
                }

                // Shows local matches right away while the loading flag stays on for the remote
                // sources.
                updateSearchResult(videoList, sourceResults, isLoading = true, searchName = videoName)

                // Sources are queried concurrently; each one that returns items appends under
                // searchMutex and publishes them, and the loading flag clears once every source
                // has answered (with items, nothing or an error; none when there are no sources).
                sources.map { source ->
                    launch { addSourceResults(source, videoName, type, videoList, sourceResults, isLoading = null) }
                }.joinAll()
                // Runs only after every child has finished.
                updateSearchResult(isLoading = false)
            } else {
                // Here the search starts with the server whose id is mediaType, queried directly
                // rather than through addSourceResults.
                val videoSource = withContext(Dispatchers.IO) {
                    database.getVideoSourceDao().findById(mediaType)
                }
                val videoList = ArrayList<Any>()
                val sourceResults = ArrayList<SearchSourceData>()

                if (videoSource != null) {
                    val queried: List<Any>? = when (videoSource.sourceType) {
                        "emby","jellyfin" -> embyQuery(videoSource, videoName, type)
                        "fnOs" -> fnQuery(videoSource, videoName, type)
                        else -> null
                    }
                    // A null result (unknown type or failed request) and an empty result are both
                    // left out of the groups.
                    if (queried != null && queried.isNotEmpty()) {
                        videoList.addAll(queried)
                        val displayName = if (videoSource.backup.isEmpty()) videoSource.name else videoSource.backup
                        sourceResults.add(SearchSourceData(
                            typeText = displayName,
                            videoList = queried,
                            videoSource = videoSource,
                            id = videoSource.id,
                            includeItemTypes = type,
                            searchName = videoName
                        ))
                    }
                }

                // Other sources come from the DAO using the same mediaType; each is launched as a
                // child and is not awaited.
                val otherSources = withContext(Dispatchers.IO) {
                    database.getVideoSourceDao().getSourcesByType(mediaType)
                }

                for (source in otherSources) {
                    launch { addSourceResults(source, videoName, type, videoList, sourceResults, isLoading = null) }
                }

                // Published without waiting for the children above, with the loading flag already
                // off; results that children add later arrive through updateSearchResult and keep
                // this flag.
                mutableState.value = SearchViewState.SearchResult(
                    videoList = videoList.toList(),
                    sourceResults = sourceResults.toList(),
                    isLoading = false,
                    searchName = videoName,
                    isFocusRefresh = false,
                    isSplitView = splitStatus
                )
            }
        }
    }

    /**
     * Movie, Series and Person use their own DAO searches, and any other type falls back to
     * searchAll.
     */
    private suspend fun queryLocalVideos(videoName: String, type: String): List<Any> {
        return when (type) {
            "Movie" -> withContext(Dispatchers.IO) { database.getVideoDataDao().searchMovies(videoName) }
            "Series" -> withContext(Dispatchers.IO) { database.getVideoDataDao().searchSeries(videoName) }
            "Person" -> {
                val actors = ArrayList<Cast>()
                // Each row is JSON holding a cast list; actors are picked from it by name instead
                // of being returned as rows.
                val data = withContext(Dispatchers.IO) { database.getVideoDataDao().searchActors(videoName) }
                for (dat in data) {
                    val cast = GsonBuilder().create().fromJson(dat, Casts::class.java)
                    cast.cast?.forEach { item ->
                        if (item.name.contains(videoName)) {
                            // The name test is a case-sensitive substring match, and duplicates
                            // are removed by exact name. The first actor of a name found across
                            // rows wins.
                            if (actors.none { pp -> pp.name == item.name }) {
                                actors.add(item)
                            }
                        }
                    }
                }
                actors
            }
            else -> withContext(Dispatchers.IO) { database.getVideoDataDao().searchAll(videoName) }
        }
    }

    /**
     * Returns null when the search type changed or an error occurred, and otherwise returns only
     * Series, Movie and Person items, tagged with their source.
     */
    private suspend fun embyQuery(videoSource: VideoSource, videoName: String, type: String): List<EmbyMovieItem>? {
        try {
            if (currentKeyword != type) return null

            val data = withContext(Dispatchers.IO) {
                OkHttpUtilMediaServer.getInstance()
                val url = Api.searchUrl(
                    domain = videoSource.path,
                    userId = videoSource.id.split("*")[0],
                    token = videoSource.token,
                    type = type,
                    searchName = videoName,
                    requestMediaType = videoSource.sourceType
                )
                OkHttpUtilMediaServer.sendRequest(url, videoSource.sourceType, videoSource.token)?.body?.string() ?: ""
            }

            if (currentKeyword != type) return null

            // A parse error or a missing items list is caught below and also gives null.
            val bean = GsonBuilder().create().fromJson(data, EmbyMovie::class.java)

            val items = bean.items.filter { item ->
                item.type == "Series" || item.type == "Movie" || item.type == "Person"
            }

            // Tags each item with the source's connection details and both names so the result
            // list can open it and label it without looking up the source again.
            for (it in items) {
                val id = videoSource.id
                it.domain = videoSource.path
                it.userId = id.split("*")[0]
                it.sourceId = id
                it.token = videoSource.token
                it.sourceType = videoSource.sourceType
                it.backup = videoSource.backup
                it.sourceName = videoSource.name
            }

            return items.toMutableList()
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * fnSearch's null becomes null here. Items are tagged before filtering, with backup as the
     * name when it is set. Any type outside the three named ones returns every item unfiltered.
     */
    private suspend fun fnQuery(videoSource: VideoSource, videoName: String, type: String): List<FnVideoItemItem>? {
        val search = FnServerTools.getInstance().fnSearch(appContext, videoSource.path, videoSource.token, videoName)
        if (search != null) {
            for (searchBean in search) {
                searchBean.sourceId = videoSource.id
                searchBean.domain = videoSource.path
                searchBean.sourceName = videoSource.backup.ifEmpty { videoSource.name }
                searchBean.token = videoSource.token
            }
            return when (type) {
                "Movie" -> search.filter { it.type == "Movie" }
                "Series" -> search.filter { it.type == "Series" }
                "Person" -> search.filter { it.type == "Person" }
                else -> search
            }
        }
        return null
    }

    /**
     * Queries one source and, if it found anything, adds one group for it and republishes. Passing
     * null for isLoading leaves the shown loading flag unchanged.
     */
    private suspend fun addSourceResults(
        source: VideoSource,
        videoName: String,
        type: String,
        videoList: ArrayList<Any>,
        sourceResults: ArrayList<SearchSourceData>,
        isLoading: Boolean?
    ) {
        // Sources of any other type are skipped without touching the lists.
        val queried: List<Any>? = when (source.sourceType) {
            "emby","jellyfin" -> embyQuery(source, videoName, type)
            "fnOs" -> fnQuery(source, videoName, type)
            else -> return
        }
        if (queried == null || queried.isEmpty()) return
        searchMutex.withLock {
            videoList.addAll(queried)
            // The backup label is preferred over the name whenever it is not empty.
            val displayName = if (source.backup.isEmpty()) source.name else source.backup
            sourceResults.add(SearchSourceData(
                typeText = displayName,
                videoList = queried,
                videoSource = source,
                id = source.id,
                includeItemTypes = type,
                searchName = videoName
            ))
            // Called while holding the lock, so the published copy matches the lists just appended
            // to.
            updateSearchResult(videoList, sourceResults, isLoading = isLoading)
        }
    }

    // Changes only the given fields, and only while a search result is shown.
    private fun updateSearchResult(
        videoList: ArrayList<Any>? = null,
        sourceResults: ArrayList<SearchSourceData>? = null,
        isLoading: Boolean? = null,
        searchName: String? = null
    ) {
        // The update is atomic against concurrent callers, and toList publishes snapshots, so
        // later appends to the shared lists do not change a state already emitted.
        mutableState.update { current ->
            if (current is SearchViewState.SearchResult) {
                current.copy(
                    videoList = videoList?.toList() ?: current.videoList,
                    sourceResults = sourceResults?.toList() ?: current.sourceResults,
                    isLoading = isLoading ?: current.isLoading,
                    searchName = searchName ?: current.searchName
                )
            } else {
                // Any other state, such as History after the user leaves the results, is left
                // alone, so late source answers are dropped.
                current
            }
        }
    }
}
