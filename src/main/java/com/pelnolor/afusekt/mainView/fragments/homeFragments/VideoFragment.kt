/*
 * Builds a home screen as a vertical list of rows, where each row is a VideoType that holds its
 * own horizontal child adapter. Rows are fed from local database LiveData, from remote sources of
 * types "emby", "jellyfin", "fnOs" and "Plex", and from TMDB lists. Every producer ends in
 * onMessageEvent(VideoTypeWithControl), either posted through EventBus or called directly. That
 * handler files the row into one of nine bucket lists by typeText, videoType and id, then submits
 * their concatenation in a fixed section order. A row is added once per key and removed when the
 * event's isDelete flag is set, which producers set when their data is empty. initData must create
 * the child adapters before refreshData runs, and EventBus is registered only from onResume to
 * onPause, so posted rows arrive only while the fragment is resumed.
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.MyAppConfig
import com.pelnolor.afusekt.base.BaseFragment
import com.pelnolor.afusekt.bean.CategoryBean
import com.pelnolor.afusekt.bean.CategoryItemDiff
import com.pelnolor.afusekt.bean.EmbyFolderBean
import com.pelnolor.afusekt.bean.EmbyFolderItemDiff
import com.pelnolor.afusekt.bean.EmbyHistoryBean
import com.pelnolor.afusekt.bean.EmbyHistoryItem
import com.pelnolor.afusekt.bean.EmbyHistoryItemDiff
import com.pelnolor.afusekt.bean.Genre
import com.pelnolor.afusekt.bean.HomeBanner
import com.pelnolor.afusekt.bean.HomeBannerScrollTop
import com.pelnolor.afusekt.bean.Item
import com.pelnolor.afusekt.bean.MediaSummary
import com.pelnolor.afusekt.bean.MediaSummaryDiff
import com.pelnolor.afusekt.bean.MessageEvent
import com.pelnolor.afusekt.bean.MovieAllData
import com.pelnolor.afusekt.bean.MovieAllDataDiff
import com.pelnolor.afusekt.bean.PlayHistoryMiniData
import com.pelnolor.afusekt.bean.PlayHistoryMiniItemDiff
import com.pelnolor.afusekt.bean.TvAllData
import com.pelnolor.afusekt.bean.TvAllDataDiff
import com.pelnolor.afusekt.bean.VideoType
import com.pelnolor.afusekt.bean.VideoTypeItemDiff
import com.pelnolor.afusekt.bean.VideoTypeWithControl
import com.pelnolor.afusekt.bean.fn.FnPlayListBeanData
import com.pelnolor.afusekt.bean.fn.FnPlayListDiff
import com.pelnolor.afusekt.bean.fn.MediaDbListBeanData
import com.pelnolor.afusekt.bean.fn.MediaDbListDiff
import com.pelnolor.afusekt.bean.plex.PlexDirectoryDiff
import com.pelnolor.afusekt.bean.plex.PlexLibraryBeanItemMediaContainerDirectory
import com.pelnolor.afusekt.bean.tmdb.NowPlayingData
import com.pelnolor.afusekt.bean.tmdb.TmdbHotData
import com.pelnolor.afusekt.databinding.FragmentVideoBinding
import com.pelnolor.afusekt.interfacePack.OnItemClickBoolListenerForHistory
import com.pelnolor.afusekt.liveData.ShowItemDiff
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.mainView.MainActivity
import com.pelnolor.afusekt.recyclerviewAdapter.TmdbDBHotAdapter
import com.pelnolor.afusekt.recyclerviewAdapter.VideoListAdapterDiff
import com.pelnolor.afusekt.recyclerviewAdapter.VideoTypeRecyclerAdapterDiff
import com.pelnolor.afusekt.service.plex.ApiServerPlex
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.CategoryDeal
import com.pelnolor.afusekt.tools.FnServerTools
import com.pelnolor.afusekt.tools.Language
import com.pelnolor.afusekt.tools.OkHttpUtilMediaServer
import com.pelnolor.afusekt.tools.PlexServiceTools
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusekt.tools.SystemTool
import com.pelnolor.afusekt.tools.TmdbDataTools
import com.pelnolor.afusekt.tools.TvChannelManager
import com.pelnolor.afusekt.viewModle.MediaAllDataShareViewModel
import com.pelnolor.afusekt.viewModle.MovieDataModel
import com.pelnolor.afusekt.viewModle.PlayHistoryModel
import com.pelnolor.afusekt.viewModle.TVDataModel
import com.pelnolor.afusekt.viewModle.VideoModel
import com.pelnolor.afusekt.viewModle.VideoSourceModel
import com.pelnolor.afusektv.R
import com.google.gson.GsonBuilder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.async

/**
 * Outer fragment. Each bucket list below keeps the VideoType rows of one home section between
 * events, so every onMessageEvent call can rebuild the whole outer list from them.
 */
class VideoFragment : BaseFragment<FragmentVideoBinding>(FragmentVideoBinding::inflate) {

    /**
     * Child adapter for the recent play history row. The history observer in video() fills it, and
     * it is created in initData.
     */
    lateinit var playHistoryAdapter: VideoListAdapterDiff<PlayHistoryMiniData>
    /**
     * These lateinit child adapters are created in initData before refreshData, because the
     * observers and loaders started by refreshData submit to them at once. Touching one earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var videoOtherAdapter: VideoListAdapterDiff<MediaSummary>
    private lateinit var videoNewAdapter: VideoListAdapterDiff<MediaSummary>
    private lateinit var categoryAdapter: VideoListAdapterDiff<CategoryBean>
    private lateinit var movieListAdapter: VideoListAdapterDiff<MovieAllData>
    private lateinit var tmdbDBHotAdapter: TmdbDBHotAdapter
    private lateinit var yearCategoryAdapter: VideoListAdapterDiff<CategoryBean>
    private lateinit var tvListAdapter: VideoListAdapterDiff<TvAllData>
    /**
     * Holds at most one row, because every event with typeText "VideoDetailInfoBoxForHistory"
     * clears it before the optional add.
     */
    private val videoDetailInfoBoxForHistory = ArrayList<VideoType>()
    /**
     * Rows with videoType "all" other than the category, year and other titles. Matching is by
     * typeText, so each title appears once, and rows are reordered by orderList when submitted.
     */
    private val allList = ArrayList<VideoType>()
    /**
     * One row per local source, matched by the row id, which is the source id.
     */
    private val localLibraryList = ArrayList<VideoType>()
    /**
     * Rows for remote servers (videoType "FnServer", "EJService" or "PlexServer"), matched by
     * source id. The loaders look here to decide whether to build a new child adapter or resubmit
     * to the one already shown.
     */
    private val eJServiceLibraryList = ArrayList<VideoType>()
    /**
     * Holds at most one row, because adds check for an existing row with the same typeText.
     */
    private val otherList = ArrayList<VideoType>()
    private val categoryList = ArrayList<VideoType>()
    private val yearCategoryList = ArrayList<VideoType>()
    /**
     * Holds at most one row; every "Banner" event clears it first.
     */
    private val bannerList = ArrayList<VideoType>()
    /**
     * Popular rows matched by id. handlePopularList fills it.
     */
    private val popularVideoList = ArrayList<VideoType>()
    /**
     * Adapter of the outer vertical list. Its items are the concatenated bucket rows.
     */
    private val videoTypeRecyclerAdapter = VideoTypeRecyclerAdapterDiff(SystemTool.createGenericDiffCallback(VideoTypeItemDiff()))
    private val playHistoryModel : PlayHistoryModel by viewModels()
    private val movieDataModel : MovieDataModel by viewModels()
    private val tvDataModel : TVDataModel by viewModels()
    private val videoModel : VideoModel by viewModels()
    private val videoSourceModel : VideoSourceModel by viewModels()
    /**
     * Latest list of local sources in the order the database returns them. It is used only to
     * order the local library rows in onMessageEvent.
     */
    private val videoSourceForSort = ArrayList<VideoSource>()
    /**
     * Every LiveData observed by video() and getEmbyJellyfin. refreshData removes their observers
     * before observing again; without that, each refresh would stack another observer on the same
     * query.
     */
    private val observedData = ArrayList<LiveData<*>>()
    /**
     * Per-source LiveData from the local library mode. This list is cleared each time the local
     * source list changes, so sources that were dropped stop updating.
     */
    private val localSourceData = ArrayList<LiveData<*>>()
    /**
     * Lets the outer list take focus only the first time the play list row is submitted.
     */
    private var isFirstIn = true
    /**
     * Filled from the category map in initData.
     */
    private val categoryListForBanner = ArrayList<Genre>()
    /**
     * Background drawables for category cards. getAllCategory picks one at random per category, so
     * colours can change whenever that list is rebuilt.
     */
    val categoryBack = listOf(
        R.drawable.category_background_1, R.drawable.category_background_2,
        R.drawable.category_background_3, R.drawable.category_background_4,
        R.drawable.category_background_5, R.drawable.category_background_6,
        R.drawable.category_background_7, R.drawable.category_background_8,
        R.drawable.category_background_9, R.drawable.category_background_10,
        R.drawable.category_background_11
    )

    /**
     * Returns null for an empty list, so the caller's ?.let skips that section. Otherwise the
     * first item's backdrop is the card cover. For example, a list of 20 uses item 0's
     * backdropPath.
     */
    private fun createTmdbHotData(videoList: List<NowPlayingData>, title: String, apiType: String, videoType: String): TmdbHotData? {
        return if (videoList.isNotEmpty()) TmdbHotData(title, apiType, videoType, videoList.first().backdropPath, videoList) else null
    }

    /**
     * Runs only while the category adapter is empty, so once categories are shown later refreshes
     * skip it; an empty result leaves it empty and the next call tries again. It is called on
     * Dispatchers.IO from video(), which keeps the database lookups off the main thread.
     */
    suspend fun getAllCategory(context: Context){
        if (categoryAdapter.currentList.isEmpty()){
            val allCategory = CategoryDeal.getCategoryMap(context)
            val allCategoryList = ArrayList<CategoryBean>()
            for ((id,name) in allCategory){
                // Each bean starts with an empty icon, so the loop below looks up every category
                // in the database.
                allCategoryList.add(CategoryBean(id,name,"",categoryBack.random()))
            }
            allCategoryList.forEach { category ->
                if (category.icon.isEmpty()){
                    // Uses the backdrop of a movie in this category, falls back to a TV show, and
                    // ends with an empty string when neither exists.
                    category.icon = AppDatabase.getDatabase(context)
                        .getMovieDataDao().getByCategory(category.id.toString())?.backdropPath ?:
                    AppDatabase.getDatabase(context)
                        .getTvDataDao().getByCategory(category.id.toString())?.backdropPath ?: ""
                }
            }
            // Drops categories that found no backdrop. For example, 20 categories with only 5
            // matching movie or TV rows produce a row of 5 cards.
            val videoTypeData = allCategoryList.mapNotNull {
                if (it.icon.isNotEmpty()) it else null
            }
            // Adapter writes and EventBus posts happen on the main thread.
            withContext(Dispatchers.Main){
                categoryAdapter.submitList(videoTypeData)
                // An empty result is posted with isDelete true, which removes the category row if
                // it is shown.
                EventBus.getDefault().post(VideoTypeWithControl(
                    VideoType(getString(R.string.category_text),categoryAdapter, "all"),videoTypeData.isEmpty()
                ))
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun getEmbyJellyfin(context: Context){
        // Observes remote server sources with the fragment as owner and records the LiveData for
        // removal on refresh. Each emission walks the whole source list again, so unchanged
        // sources are fetched again too.
        AppDatabase.getDatabase(context).getVideoSourceDao().getMediaServerSources().also { observedData.add(it) }.observe(this) { sourceList ->
            viewLifecycleOwner.lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    // Sources are processed one after another, so a slow server delays every
                    // source after it in the list.
                    sourceList.forEach { processVideoSource(context, it) }
                }
            }
        }
    }
    /**
     * Fetches the play list of an "fnOs" source and shows it as that source's row. A null or empty
     * result leaves any existing row unchanged.
     */
    private suspend fun getFnHistory(videoSource: VideoSource,context: Context){
        val fnHistoryData = FnServerTools.getInstance().getFnPlayList(context, videoSource.path, videoSource.token)
        // Each item is stamped with the server path, token and source id, so item clicks can reach
        // the right server without looking the source up again.
        fnHistoryData?.forEach {
            it.domain = videoSource.path
            it.token = videoSource.token
            it.sourceId = videoSource.id
        }
        if (fnHistoryData != null) {
            if (fnHistoryData.isNotEmpty()){
                // The lookup and all adapter work run on the main thread, the same thread
                // onMessageEvent uses to change eJServiceLibraryList.
                withContext(Dispatchers.Main) {
                // An existing row with this source id means its adapter is already on screen, so
                // only new data is submitted to it.
                val type = eJServiceLibraryList.find {
                    it.id == videoSource.id
                }
                if (type == null){
                    // A new adapter is passed inside a posted event. The row is added only when
                    // onMessageEvent receives it, which needs the fragment registered.
                    val adapterNew = VideoListAdapterDiff<FnPlayListBeanData>(SystemTool.createGenericDiffCallback(FnPlayListDiff()),videoSource.sourceType)
                    EventBus.getDefault().post(
                        VideoTypeWithControl(
                            VideoType(
                                videoSource.backup.ifEmpty { videoSource.name },
                                adapterNew, "FnServer",
                                videoSource.show, videoSource, videoSource.id
                            ), fnHistoryData.isEmpty()
                        )
                    )
                    // Submitted after posting; the adapter object is shared with the row, so the
                    // data still reaches the shown row.
                    adapterNew.submitList(fnHistoryData)
                } else {
                    // With an existing row, an empty list posts a delete for it before the submit.
                    if (fnHistoryData.isEmpty()) EventBus.getDefault().post(
                        VideoTypeWithControl(
                            VideoType(
                                videoSource.backup.ifEmpty { videoSource.name },
                                type.adapter, "FnServer",
                                videoSource.show, videoSource, videoSource.id
                            ), true
                        )
                    )
                    (type.adapter as VideoListAdapterDiff<FnPlayListBeanData>).submitList(fnHistoryData)
                }
                }
            }
        }
    }
    @SuppressLint("NotifyDataSetChanged")
    private suspend fun getHistoryEJ(videoSource: VideoSource){
        // The user id is the part of the source id before the first "*". For example "u1*srv"
        // gives "u1", and an id without "*" is used whole.
        val userId = videoSource.id.split("*").first()
        try {
            // The request runs on IO. A missing response or body gives an empty string, which the
            // parse below must then handle.
            val historyJson = withContext(Dispatchers.IO) {
                val url = Api.getEmbyHistoryUrl(videoSource.path, userId)
                OkHttpUtilMediaServer.getInstance().sendRequest(
                    url, videoSource.sourceType, videoSource.token
                )?.body?.string() ?: ""
            }
            // Any parse or null failure here or below throws into the catch at the end, leaving
            // the row unchanged.
            val embyJellyfinHistory = GsonBuilder().create().fromJson(historyJson,EmbyHistoryBean::class.java)
            // Stamps server path, token, source type and source id on each history item so later
            // clicks know where to play from.
            embyJellyfinHistory.items?.forEach {
                it.domain = videoSource.path
                it.token = videoSource.token
                it.sourceType = videoSource.sourceType
                it.sourceId = videoSource.id
            }
            // Adapter changes run on the main thread.
            withContext(Dispatchers.Main) {
            val type = eJServiceLibraryList.find {
                it.id == videoSource.id
            }
            // First result for this source: a new adapter and row are posted, and an empty or null
            // item list posts with isDelete true, so no row is added.
            if (type == null){
                val adapterNew = VideoListAdapterDiff<EmbyHistoryItem>(SystemTool.createGenericDiffCallback(EmbyHistoryItemDiff()),videoSource.sourceType)
                EventBus.getDefault().post(
                    VideoTypeWithControl(
                        VideoType(
                            videoSource.backup.ifEmpty { videoSource.name },
                            adapterNew, "EJService",
                            videoSource.show, videoSource, videoSource.id
                        ), embyJellyfinHistory.items.isNullOrEmpty()
                    )
                )
                // Submitted after the post; the row and this call share the same adapter object.
                adapterNew.submitList(embyJellyfinHistory.items)
            } else {
                // For an existing row, an empty or null list removes it; the submit below still
                // runs.
                if (embyJellyfinHistory.items.isNullOrEmpty()) EventBus.getDefault().post(
                    VideoTypeWithControl(
                        VideoType(
                            videoSource.backup.ifEmpty { videoSource.name },
                            type.adapter, "EJService",
                            videoSource.show, videoSource, videoSource.id
                        ), true
                    )
                )
                (type.adapter as VideoListAdapterDiff<EmbyHistoryItem>).submitList(embyJellyfinHistory.items)
            }
            }
        } catch (e: Exception) {
            // Network and parse errors are only printed; the home screen keeps whatever it showed
            // before.
            e.printStackTrace()
        }
    }

    /**
     * Loads the library sections of a "Plex" source and shows them as one row. Only a successful
     * response with a non-null directory list changes the screen.
     */
    private suspend fun getLibrary(context: Context,videoSource: VideoSource){
        try {
            val token = videoSource.token
            // otpCode of the source is sent as the machine identifier argument of the request.
            val machineIdentifier = videoSource.otpCode
            val api = ApiServerPlex.getService(context, videoSource.path)
            val response = api.getLibrarySections(
                PlexServiceTools.getServerToken(token),machineIdentifier, Language.currentLanguage()
            )
            if (response.isSuccessful){
                withContext(Dispatchers.Main) {
                // A missing body, container or directory list skips the update.
                response.body()?.mediaContainer?.directory?.let { directoryList ->
                    val type = eJServiceLibraryList.find {
                        it.id == videoSource.id
                    }
                    if (type == null){
                        val adapterNew =
                            VideoListAdapterDiff<PlexLibraryBeanItemMediaContainerDirectory>(SystemTool.createGenericDiffCallback(PlexDirectoryDiff()),videoSource.sourceType)
                        // Only this loader sets videoSource on its adapter; the Emby and fnOs
                        // adapters get it through each item's stamped fields.
                        adapterNew.videoSource = videoSource
                        EventBus.getDefault().post(
                            VideoTypeWithControl(
                                VideoType(
                                    videoSource.backup.ifEmpty { videoSource.name },
                                    adapterNew, "PlexServer",
                                    videoSource.show, videoSource, videoSource.id
                                ), directoryList.isEmpty()
                            )
                        )
                        adapterNew.submitList(directoryList)
                    } else {
                        // For an existing row, an empty directory list deletes it before the
                        // submit.
                        if (directoryList.isEmpty()) EventBus.getDefault().post(
                            VideoTypeWithControl(
                                VideoType(
                                    videoSource.backup.ifEmpty { videoSource.name },
                                    type.adapter, "PlexServer",
                                    videoSource.show, videoSource, videoSource.id
                                ), true
                            )
                        )
                        (type.adapter as VideoListAdapterDiff<PlexLibraryBeanItemMediaContainerDirectory>).submitList(directoryList)
                    }
                }
                }
            }
        } catch (e: Exception) {
            // Errors are printed and the row stays as it was.
            e.printStackTrace()
        }
    }


    /**
     * Does nothing unless the "popularTmdb" preference is on (default off). The six lists are
     * fetched one after another on the calling IO coroutine before anything is shown.
     */
    suspend fun getPopularVideos(context: Context) {
        if (!SpUtil.getInstance().getBoolean(context, "popularTmdb", false)) return

        val moviePopular = TmdbDataTools.getMoviePopularFirstPage("popular")
        val movieTopRated = TmdbDataTools.getMoviePopularFirstPage("top_rated")
        val movieNowPlaying = TmdbDataTools.getMoviePopularFirstPage("now_playing")
        val tvPopular = TmdbDataTools.getTvNowPlayingPopular("popular")
        val tvTopRated = TmdbDataTools.getTvNowPlayingPopular("top_rated")
        val tvAiringToday = TmdbDataTools.getTvNowPlayingPopular("airing_today")

        // 创建数据列表
        val tmdbHotDatas = ArrayList<TmdbHotData>()
        // Section order is fixed by the order of these adds: three movie lists, then three TV
        // lists. The third and fourth arguments are the api type and video kind stored in
        // TmdbHotData.
        createTmdbHotData(moviePopular, "TMDB \u6d41\u884c\u7535\u5f71", "popular", "movie")?.let { tmdbHotDatas.add(it) }
        createTmdbHotData(movieTopRated, "TMDB \u9ad8\u5206\u7535\u5f71", "top_rated", "movie")?.let { tmdbHotDatas.add(it) }
        createTmdbHotData(movieNowPlaying, "TMDB \u70ed\u64ad\u7535\u5f71", "now_playing", "movie")?.let { tmdbHotDatas.add(it) }
        createTmdbHotData(tvPopular, "TMDB \u6d41\u884c\u5267\u96c6", "popular", "tv")?.let { tmdbHotDatas.add(it) }
        createTmdbHotData(tvTopRated, "TMDB \u9ad8\u5206\u5267\u96c6", "top_rated", "tv")?.let { tmdbHotDatas.add(it) }
        createTmdbHotData(tvAiringToday, "TMDB \u70ed\u64ad\u5267\u96c6", "airing_today", "tv")?.let { tmdbHotDatas.add(it) }

        // Submits on the main thread and calls onMessageEvent directly instead of posting. The
        // popular row is therefore filed even while EventBus is unregistered.
        withContext(Dispatchers.Main) {
            tmdbDBHotAdapter.submitList(tmdbHotDatas)
            // An all-empty fetch sends isDelete true, removing the popular row by way of
            // handlePopularList.
            onMessageEvent(VideoTypeWithControl(
                VideoType(
                    getString(R.string.popular_movie), tmdbDBHotAdapter,
                    "tmdb_popular", id = "tmdb_popular"
                ), tmdbHotDatas.isEmpty()
            ))
        }
    }

    /**
     * Loads the year category row once; later calls return early while the adapter holds any
     * items.
     */
    suspend fun getYearCategory(context: Context) {
        // 防止重复加载
        if (yearCategoryAdapter.currentList.isNotEmpty()) return

        val database = AppDatabase.getDatabase(context)

        // 在 IO 线程获取数据
        val categoryBeanList = loadYearCategories(database)

        // 切换到主线程更新 UI
        withContext(Dispatchers.Main) {
            // The list from loadYearCategories is shown as is, and an empty list posts a delete
            // for the year row.
            yearCategoryAdapter.submitList(categoryBeanList)
            EventBus.getDefault().post(
                VideoTypeWithControl(
                    VideoType(getString(R.string.year), yearCategoryAdapter, "all"),
                    categoryBeanList.isEmpty()
                )
            )
        }
    }
    /**
     * Adds a popular row only when no row with the same id exists and the event is not a delete.
     * Removal uses List.remove, which matches by VideoType equality, not by the id check used for
     * adding.
     */
    private fun handlePopularList(videoTypeWithControl: VideoTypeWithControl) {
        val existing = popularVideoList.find{ it.id == videoTypeWithControl.videoType.id }
        if (existing == null && !videoTypeWithControl.isDelete) popularVideoList.add(videoTypeWithControl.videoType)
        if (videoTypeWithControl.isDelete) popularVideoList.remove(videoTypeWithControl.videoType)
    }

    /**
     * Called once per remote source on IO. Sources whose show flag is false lose their row and
     * stop here; the rest are sent to a loader by sourceType.
     */
    suspend fun processVideoSource(context: Context, videoSource: VideoSource) {
        val onlyHistory = videoSource.show
        val type = videoSource.sourceType
        val sourceId = videoSource.id
        if (!onlyHistory) {
            // Hidden source: its existing row, if any, is removed on the main thread by calling
            // onMessageEvent directly.
            eJServiceLibraryList.find{ it.id == sourceId }?.let { item ->
                withContext(Dispatchers.Main) {
                    onMessageEvent(VideoTypeWithControl(item, true))
                }
            }
            return
        }
        // When the history_show preference is true, emby, jellyfin and fnOs sources load play
        // history; otherwise they load library folders. "Plex" sources always load library
        // sections.
        val hideHistory = SpUtil.getInstance().getBoolean(context, context.getString(R.string.history_show), false)
        val url = videoSource.path

        // Source types other than "emby", "jellyfin", "fnOs" and "Plex" are ignored.
        when {
            type == "emby" || type == "jellyfin" -> {
                handleEmbyJellyfin(videoSource, context, hideHistory, url, type, sourceId)
            }
            type == "fnOs" -> {
                handleFnOs(videoSource, context, hideHistory, url)
            }
            type == "Plex" -> {
                getLibrary(context, videoSource)
            }
        }
    }

    /**
     * Chooses between history and library folders for "emby" and "jellyfin" sources. Folder
     * requests run on the caller's dispatcher, which is IO when started from getEmbyJellyfin.
     */
    private suspend fun handleEmbyJellyfin(
        videoSource: VideoSource, context: Context, hideHistory: Boolean,
        url: String, type: String, sourceId: String
    ) {
        if (hideHistory) {
            getHistoryEJ(videoSource)
        } else {
            // Same user id rule as getHistoryEJ: the text before the first "*".
            val userId = sourceId.split("*").first()
            try {
            val response = OkHttpUtilMediaServer.getInstance().sendRequest(
                Api.getEmbyFolderUrl(url, userId, videoSource.token, type, false), type, videoSource.token
            )

            // A null response or body skips the update, so the row keeps its old data.
            response?.body?.string()?.let { json ->
                val embyFolders = GsonBuilder().create().fromJson(json, EmbyFolderBean::class.java)
                // Each folder carries domain, user id, type, token and source id for later
                // requests made from the item.
                embyFolders.items.forEach {
                    it.domain = url
                    it.userId = userId
                    it.sourceType = type
                    it.token = videoSource.token
                    it.sourceId = sourceId
                }
                // updateEmbyUI touches adapters and the bucket lists, so it runs on the main
                // thread.
                withContext(Dispatchers.Main) { updateEmbyUI(videoSource, embyFolders.items) }
            }
            } catch (e: Exception) {
                // Errors are printed and nothing on screen changes.
                e.printStackTrace()
            }
        }
    }

    private suspend fun handleFnOs(
        videoSource: VideoSource, context: Context, hideHistory: Boolean, url: String
    ) {
        if (hideHistory) {
            getFnHistory(videoSource, context)
        } else {
            // A null list returns at once and leaves the row; an empty list goes on to
            // updateFnOsUI, which removes the row.
            val mediaDbList = FnServerTools.getInstance().getMediaDbList(context, url, videoSource.token) ?: return
            mediaDbList.forEach {
                it.domain = url
                it.token = videoSource.token
                it.sourceId = videoSource.id
            }
            withContext(Dispatchers.Main) { updateFnOsUI(videoSource, mediaDbList) }
        }
    }

    /**
     * Main thread only. Creates a row for a new source or resubmits to the shown one, and removes
     * the row when items is empty. It calls onMessageEvent directly, so it works while EventBus is
     * unregistered.
     */
    fun updateEmbyUI(videoSource: VideoSource, items: List<Item>) {
        val existing = eJServiceLibraryList.find{ it.id == videoSource.id }
        // New row: if items is empty, isDelete is true and onMessageEvent skips the add, so an
        // empty source never gets a row.
        if (existing == null) {
            val adapter = VideoListAdapterDiff<Item>(SystemTool.createGenericDiffCallback(EmbyFolderItemDiff()),videoSource.sourceType)
            onMessageEvent(VideoTypeWithControl(
                VideoType(
                    videoSource.backup.ifEmpty { videoSource.name },
                    adapter, "EJService", videoSource.show, videoSource, videoSource.id
                ), items.isEmpty()
            ))
            adapter.submitList(items)
        } else {
            // Existing row with no items is deleted first; the existing adapter still receives the
            // empty list.
            if (items.isEmpty()) onMessageEvent(VideoTypeWithControl(VideoType(
                videoSource.backup.ifEmpty { videoSource.name },
                existing.adapter, "EJService", videoSource.show, videoSource, videoSource.id
            ), true))
            (existing.adapter as VideoListAdapterDiff<Item>).submitList(items)
        }
    }

    /**
     * Same flow as updateEmbyUI, for "fnOs" library lists filed as "FnServer" rows.
     */
    fun updateFnOsUI(videoSource: VideoSource, items: List<MediaDbListBeanData>) {
        val existing = eJServiceLibraryList.find{ it.id == videoSource.id }
        if (existing == null) {
            val adapter = VideoListAdapterDiff<MediaDbListBeanData>(SystemTool.createGenericDiffCallback(MediaDbListDiff()),videoSource.sourceType)
            onMessageEvent(VideoTypeWithControl(
                VideoType(
                    videoSource.backup.ifEmpty { videoSource.name },
                    adapter, "FnServer", videoSource.show, videoSource, videoSource.id
                ), items.isEmpty()
            ))
            adapter.submitList(items)
        } else {
            if (items.isEmpty()) onMessageEvent(VideoTypeWithControl(VideoType(
                videoSource.backup.ifEmpty { videoSource.name },
                existing.adapter, "FnServer", videoSource.show, videoSource, videoSource.id
            ), true))
            (existing.adapter as VideoListAdapterDiff<MediaDbListBeanData>).submitList(items)
        }
    }
    @SuppressLint("NotifyDataSetChanged")
    private fun video(context: Context) {
        val spUtil = SpUtil.getInstance()

        // When this preference is on, one row per local source replaces the aggregated new, movie
        // and show rows.
        val modelOpen = spUtil.getBoolean(context, getString(R.string.local_library_model), false)
        val newAdd = spUtil.getBoolean(context, "new_add_check", true)
        val allMovie = spUtil.getBoolean(context, "all_movie_check", true)
        val allShow = spUtil.getBoolean(context, "all_show_check", true)
        val dataBase = AppDatabase.getDatabase(context)
        // Play history is observed in both modes. Each row is posted from the submitList callback,
        // so it is added only after its adapter holds the new list.
        dataBase.getPlayHistoryDao().getRecentHistory().also { observedData.add(it) }.observe(this) { list ->
            playHistoryAdapter.submitList(list) {
                EventBus.getDefault().post(
                    VideoTypeWithControl(
                        VideoType(context.getString(R.string.play_list), playHistoryAdapter, "all"),
                        list.isEmpty()
                    )
                )
            }
            // The TV play next channel update only runs on API 26 and above.
            if (Build.VERSION.SDK_INT >= 26) {
                TvChannelManager.updatePlayNextChannel(context, null, list, null)
            }
        }
        if (!modelOpen){
            if (newAdd){
                dataBase.getVideoDataDao().getNewAdded().also { observedData.add(it) }.observe(this) { list ->
                    val seeAll = MediaSummary(
                        -1, context.getString(R.string.new_add), context.getString(R.string.see_all_text),
                        "", "", "", "", "", "", false, 0.0, "", false, 0L, false, 0
                    )
                    // Exactly 12 items get a trailing see-all item with id -1. For example, 12
                    // items show as 13 cards, while 11 or 13 items get no extra card.
                    val showList = if (list.size == 12) list + seeAll else list
                    videoNewAdapter.submitList(showList) {
                        EventBus.getDefault().post(
                            VideoTypeWithControl(
                                VideoType(context.getString(R.string.new_add), videoNewAdapter, "all"),
                                showList.isEmpty()
                            )
                        )
                    }
                }
            }
            if (allMovie){
                // Maps the displayed sort label back to a fixed key passed to the query. An
                // unknown label falls back to the same key as the join time sort.
                val sortText = when (spUtil.getString(context, "home_resource_sort", context.getString(R.string.join_time_sort))) {
                    context.getString(R.string.join_time_sort) -> "\u52a0\u5165\u65f6\u95f4"
                    context.getString(R.string.average_sort) -> "\u8bc4\u5206"
                    context.getString(R.string.time_sort) -> "\u65f6\u95f4"
                    context.getString(R.string.name_sort) -> "\u540d\u79f0"
                    else -> "\u52a0\u5165\u65f6\u95f4"
                }
                // The view model's enabled value is passed to the movie query as well as the sort
                // key.
                dataBase.getMovieDataDao().getAllMovie(sortText, movieDataModel.enabled).also { observedData.add(it) }.observe(this) { list ->
                    val seeAll = MovieAllData(
                        -1, context.getString(R.string.all_movie), context.getString(R.string.see_all_text),
                        "", 0.0, "", "", "", "", "", "", "", false, false
                    )
                    // Same exact-12 rule: only a list of exactly 12 movies gets the see-all item.
                    val showList = if (list.size == 12) list + seeAll else list
                    movieListAdapter.submitList(showList) {
                        EventBus.getDefault().post(
                            VideoTypeWithControl(
                                VideoType(context.getString(R.string.all_movie), movieListAdapter, "all"),
                                showList.isEmpty()
                            )
                        )
                    }
                }
            }
            if (allShow){
                // Same label-to-key mapping as the movie row, read again from the same preference.
                val sortText = when (spUtil.getString(context, "home_resource_sort", context.getString(R.string.join_time_sort))) {
                    context.getString(R.string.join_time_sort) -> "\u52a0\u5165\u65f6\u95f4"
                    context.getString(R.string.average_sort) -> "\u8bc4\u5206"
                    context.getString(R.string.time_sort) -> "\u65f6\u95f4"
                    context.getString(R.string.name_sort) -> "\u540d\u79f0"
                    else -> "\u52a0\u5165\u65f6\u95f4"
                }
                dataBase.getTvDataDao().getAllTv(sortText).also { observedData.add(it) }.observe(this) { list ->
                    val seeAll = TvAllData(
                        -1, context.getString(R.string.all_show), context.getString(R.string.see_all_text),
                        "", "", "", "", "", 0.0, false, false, 0, 0L
                    )
                    // Exactly 12 shows get the see-all item with id -1.
                    val showList = if (list.size == 12) list + seeAll else list
                    tvListAdapter.submitList(showList) {
                        EventBus.getDefault().post(
                            VideoTypeWithControl(
                                VideoType(context.getString(R.string.all_show), tvListAdapter, "all"),
                                showList.isEmpty()
                            )
                        )
                    }
                }
            }
        } else {
            // Local library mode. Each change to the source list drops the old per-source
            // observers, records the new order for sorting, and observes each source again.
            dataBase.getVideoSourceDao().getLocalSources().also { observedData.add(it) }.observe(this) { sourceList ->
                removeObservedData(localSourceData)
                videoSourceForSort.clear()
                videoSourceForSort.addAll(sourceList)
                for (source in sourceList) {
                    // Each source's items are queried with the join time sort label and the
                    // mergeCollection setting, then mapped field by field into MediaSummary for
                    // showLocalLibrary.
                    dataBase.getVideoDataDao().getBySource(
                        context.getString(R.string.join_time_sort), source.id, MyAppConfig.getInstance().mergeCollection
                    ).also { localSourceData.add(it) }.observe(this) { list -> showLocalLibrary(context, source, list.map {
                        MediaSummary(it.id, it.videoName, it.videoId, it.fileName, it.videoYear, it.sourceFiles, it.sourceType,
                            it.posterPath, it.backdropPath, it.see, it.voteAverage, it.path, it.finish, it.date, it.isTv, it.unplayedItemCount)
                    }) }
                }
            }
        }

        // The other row uses a different rule: the see-all item is added only above 12 items. For
        // example, 13 items show as 14 cards and 12 items show as 12.
        dataBase.getVideoDataDao().getOthers().also { observedData.add(it) }.observe(this) { list ->
            val showList = if (list.size > 12) {
                list + MediaSummary(
                    -1, context.getString(R.string.other), context.getString(R.string.see_all_text),
                    "", "", "", "", "", "", false, 0.0, "", false, 0L, false, 0
                )
            } else {
                list
            }
            videoOtherAdapter.submitList(showList) {
                // Deletion depends on the raw list being empty, and the row carries the fixed id
                // "other".
                EventBus.getDefault().post(
                    VideoTypeWithControl(
                        VideoType(context.getString(R.string.other), videoOtherAdapter, "all", id = "other"),
                        list.isEmpty()
                    )
                )
            }
        }
        // The three loaders run at the same time on IO, and each switches to the main thread
        // itself. The awaits keep this coroutine until all finish; a failure in one cancels the
        // others, since they share this parent.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val popularDeferred = async {
                getPopularVideos(context)
            }
            val categoriesDeferred = async {
                getAllCategory(context)
            }
            val yearCategoriesDeferred = async {
                getYearCategory(context)
            }

            // 等待所有加载任务完成
            popularDeferred.await()
            categoriesDeferred.await()
            yearCategoriesDeferred.await()
        }
    }

    /**
     * Shows one local source as a row. Exactly 12 items get a see-all item whose videoId slot
     * holds the source id and whose fileName slot holds the source name, so that item can tell
     * which source it belongs to.
     */
    fun showLocalLibrary(context: Context, source: VideoSource, list: List<MediaSummary>) {
        val sourceName = source.backup.ifEmpty { source.name }
        val showList = if (list.size == 12) {
            list + MediaSummary(
                -1, context.getString(R.string.local_library_model), source.id, sourceName,
                "", "", "", "", "", false, 0.0, "", false, 0L, false, 0
            )
        } else {
            list
        }
        // Looks the row up by source id in the local bucket.
        val existing = localLibraryList.find { source.id == it.id }
        if (existing == null) {
            // A new row is posted from the submit callback, after the adapter holds its data. An
            // empty list posts isDelete true and no row is added.
            val adapter = VideoListAdapterDiff<MediaSummary>(SystemTool.createGenericDiffCallback(MediaSummaryDiff()), source.sourceType)
            adapter.submitList(showList) {
                EventBus.getDefault().post(
                    VideoTypeWithControl(
                        VideoType(
                            source.backup.ifEmpty { source.name }, adapter, "localLibrary",
                            videoSource = source, id = source.id
                        ), showList.isEmpty()
                    )
                )
            }
        } else {
            // An existing row with an empty list is deleted; the submit still runs on its adapter.
            if (list.isEmpty()) EventBus.getDefault().post(
                VideoTypeWithControl(
                    VideoType(sourceName, existing.adapter, "localLibrary", videoSource = source, id = source.id),
                    true
                )
            )
            (existing.adapter as VideoListAdapterDiff<MediaSummary>).submitList(showList)
        }
    }

    /**
     * Sets up once per view. Adapters must be created before refreshData at the end, because the
     * observers it starts submit to them at once.
     */
    override fun initData() {
        for ((id, name) in CategoryDeal.getCategoryMap(context)) {
            categoryListForBanner.add(Genre(id, name))
        }
        localBannerData()
        // Child lists handle their own scrolling inside the outer list.
        binding.videoTypeRecycler.isNestedScrollingEnabled = false
        // Treats the shared loading value as a scroll-to-top request. It scrolls and resets the
        // value to false only when the list is not already at the top and the value is true.
        MediaAllDataShareViewModel.getInstance().loading.observe(this) { scrollTop ->
            if (binding.videoTypeRecycler.canScrollVertically(-1) && scrollTop) {
                binding.videoTypeRecycler.smoothScrollToPosition(0)
                // After scrolling, focus moves to the activity's focusView if the activity is
                // still alive.
                MainActivity.activityRef?.get()?.focusView?.requestFocus()
                MediaAllDataShareViewModel.getInstance().setLoading(false)
            }
        }
        movieListAdapter = VideoListAdapterDiff(SystemTool.createGenericDiffCallback(MovieAllDataDiff()))
        playHistoryAdapter = VideoListAdapterDiff(SystemTool.createGenericDiffCallback(PlayHistoryMiniItemDiff()))
        tvListAdapter = VideoListAdapterDiff(SystemTool.createGenericDiffCallback(TvAllDataDiff()))
        videoNewAdapter = VideoListAdapterDiff(SystemTool.createGenericDiffCallback(MediaSummaryDiff()))
        videoOtherAdapter = VideoListAdapterDiff(SystemTool.createGenericDiffCallback(MediaSummaryDiff()))
        categoryAdapter = VideoListAdapterDiff(SystemTool.createGenericDiffCallback(CategoryItemDiff()))
        yearCategoryAdapter = VideoListAdapterDiff(SystemTool.createGenericDiffCallback(CategoryItemDiff()))
        tmdbDBHotAdapter = TmdbDBHotAdapter()
        // Clicking a row header scrolls the outer list to that row.
        videoTypeRecyclerAdapter.onItemClickListener = object : VideoTypeRecyclerAdapterDiff.OnItemClickListener {
            override fun onItemClick(position: Int) {
                binding.videoTypeRecycler.smoothScrollToPosition(position)
            }
        }
        // A history card click shows the dialog, starts playback if a player type is found, then
        // dismisses. A null player type only shows and dismisses the dialog.
        videoTypeRecyclerAdapter.onHistoryItemClickListener = object : OnItemClickBoolListenerForHistory {
            override fun onItemClick(playHistoryData: PlayHistoryMiniData) {
                try {
                    alertDialog?.show()
                    val playerType = SystemTool.getPlayerType(playHistoryData, fragmentContext.applicationContext)
                    if (playerType != null) {
                        SystemTool.startPlay(
                            playerType, fragmentContext.applicationContext, playHistoryData, lifecycleScope
                        )
                    }
                    alertDialog?.dismiss()
                } catch (e: Exception) {
                    // Errors are printed; if the throw comes before dismiss, the dialog stays on
                    // screen.
                    e.printStackTrace()
                }
            }
        }
        binding.videoTypeRecycler.layoutManager = LinearLayoutManager(activity)
        binding.videoTypeRecycler.adapter = videoTypeRecyclerAdapter
        // Keeps up to 50 off-screen rows as built views, so scrolling back does not rebind their
        // child lists.
        binding.videoTypeRecycler.setItemViewCacheSize(50)
        refreshData()
    }

    /**
     * Watches the shared home banner. Nothing happens unless the event has unhandled content and
     * the home_banner preference is on (default off).
     */
    fun localBannerData() {
        MediaAllDataShareViewModel.getInstance().homeBanner.observe(this) { event ->
            val banner: HomeBanner? = event.getContentIfNotHandled()
            if (banner != null && SpUtil.getInstance().getBoolean(fragmentContext, getString(R.string.home_banner), false)) {
                // With a banner row already filed, only a banner with a different id changes it.
                if (bannerList.isNotEmpty()) {
                    val bannerType = bannerList[0]
                    // indexOf uses equality, and index -1 means the row is filed but not yet in
                    // the adapter's list, so the update is skipped.
                    val index = videoTypeRecyclerAdapter.currentList.indexOf(bannerType)
                    if (index != -1) {
                        if ((bannerType.detailData as HomeBanner).id != banner.id) {
                            // Changes the shown row object in place and notifies that position. A
                            // resubmit would not show it, because the diff compares the same
                            // object.
                            videoTypeRecyclerAdapter.currentList[index].detailData = banner
                            videoTypeRecyclerAdapter.notifyItemChanged(index)
                        }
                    }
                } else {
                    // First banner: posts a new "Banner" row whose detailData carries the banner;
                    // onMessageEvent then puts it first.
                    EventBus.getDefault().post(
                        VideoTypeWithControl(
                            VideoType(
                                "Banner",
                                VideoListAdapterDiff(SystemTool.createGenericDiffCallback(ShowItemDiff())), "Banner",
                                detailData = banner
                            ), false
                        )
                    )
                }
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(videoTypeWithControl: VideoTypeWithControl) {
        val context = fragmentContext
        // 获取是否隐藏历史记录设置
        val hideHistory = SpUtil.getInstance().getBoolean(context, context.getString(R.string.hide_history), false)

        // 处理视频详情信息框
        if (videoTypeWithControl.videoType.typeText == "VideoDetailInfoBoxForHistory") {
            videoDetailInfoBoxForHistory.clear()
            if (!videoTypeWithControl.isDelete) {
                videoDetailInfoBoxForHistory.add(videoTypeWithControl.videoType)
            }
        }

        // 处理横幅
        if (videoTypeWithControl.videoType.typeText == "Banner") {
            bannerList.clear()
            if (!videoTypeWithControl.isDelete) {
                bannerList.add(videoTypeWithControl.videoType)
            }
        }

        // Routes by the row's videoType field. Unknown values change no bucket but still trigger a
        // resubmit.
        when (videoTypeWithControl.videoType.videoType) {
            "tmdb_popular" -> handlePopularList(videoTypeWithControl)
            "localLibrary" -> {
                // Local rows match by source id, so repeated events for one source do not add a
                // second row.
                val existing = localLibraryList.find { it.id == videoTypeWithControl.videoType.id }
                if (existing == null && !videoTypeWithControl.isDelete) localLibraryList.add(videoTypeWithControl.videoType)
                if (videoTypeWithControl.isDelete) localLibraryList.remove(videoTypeWithControl.videoType)
            }
            "FnServer", "EJService", "PlexServer" -> {
                // Server rows of all three kinds share one bucket, so one source id maps to one
                // row whatever its kind.
                val existing = eJServiceLibraryList.find { it.id == videoTypeWithControl.videoType.id }
                if (existing == null && !videoTypeWithControl.isDelete) eJServiceLibraryList.add(videoTypeWithControl.videoType)
                if (videoTypeWithControl.isDelete) eJServiceLibraryList.remove(videoTypeWithControl.videoType)
            }
            "all" -> {
                // "all" rows match by their title text.
                val allType = allList.find { it.typeText == videoTypeWithControl.videoType.typeText }
                when (videoTypeWithControl.videoType.typeText) {
                    context.getString(R.string.play_list) -> {
                        // The play list row is inserted at index 0 unless history is hidden. The
                        // sort below sets its final position anyway.
                        if (!hideHistory && allType == null && !videoTypeWithControl.isDelete) allList.add(0, videoTypeWithControl.videoType)
                        if (videoTypeWithControl.isDelete) allList.remove(videoTypeWithControl.videoType)
                    }
                    context.getString(R.string.other) -> {
                        val existingOther = otherList.find { it.typeText == videoTypeWithControl.videoType.typeText }
                        // The other row is added only while other_check is on (default true); a
                        // delete removes it regardless.
                        val otherCheck = SpUtil.getInstance().getBoolean(fragmentContext, "other_check", true)
                        if (existingOther == null && !videoTypeWithControl.isDelete && otherCheck) {
                            otherList.add(videoTypeWithControl.videoType)
                        }
                        if (videoTypeWithControl.isDelete) otherList.remove(videoTypeWithControl.videoType)
                    }
                    context.getString(R.string.category_text) -> {
                        // Both adding and removing the category row happen only while
                        // category_check is on (default true).
                        if (SpUtil.getInstance().getBoolean(fragmentContext, "category_check", true)) {
                            val existingCategory = categoryList.find { it.typeText == videoTypeWithControl.videoType.typeText }
                            if (existingCategory == null && !videoTypeWithControl.isDelete) categoryList.add(videoTypeWithControl.videoType)
                            if (videoTypeWithControl.isDelete) categoryList.remove(videoTypeWithControl.videoType)
                        }
                    }
                    context.getString(R.string.year) -> {
                        // Same for the year row, controlled by year_check (default true).
                        if (SpUtil.getInstance().getBoolean(fragmentContext, "year_check", true)) {
                            val existingYearCategory = yearCategoryList.find { it.typeText == videoTypeWithControl.videoType.typeText }
                            if (existingYearCategory == null && !videoTypeWithControl.isDelete) yearCategoryList.add(videoTypeWithControl.videoType)
                            if (videoTypeWithControl.isDelete) yearCategoryList.remove(videoTypeWithControl.videoType)
                        }
                    }
                    else -> {
                        // Any other "all" title, such as new added, all movies or all shows, is
                        // added once by title.
                        if (allType == null && !videoTypeWithControl.isDelete) allList.add(videoTypeWithControl.videoType)
                        if (videoTypeWithControl.isDelete) allList.remove(videoTypeWithControl.videoType)
                    }
                }
            }
        }

        // 排序 allList
        val orderList = arrayListOf(
            context.getString(R.string.play_list),
            context.getString(R.string.new_add),
            context.getString(R.string.all_movie),
            context.getString(R.string.all_show)
        )
        // Rows follow orderList, and a title not in it gets index -1 and moves ahead. For example
        // [all shows, X, play list] becomes [X, play list, all shows]; sortedBy keeps ties stable.
        val sortAllList = allList.sortedBy { orderList.indexOf(it.typeText) }
        // Local rows follow the last known source order, and ids not found go last. For example,
        // sources [B, A] and rows [A, C, B] give [B, A, C].
        val finalLocalList = if (videoSourceForSort.isEmpty()) {
            localLibraryList
        } else {
            localLibraryList.sortedWith(
                compareBy { videoSourceForSort.indexOfFirst { src -> src.id == it.id }.takeIf { i -> i >= 0 } ?: Int.MAX_VALUE }
            )
        }

        // The callback runs after the diff is applied, so the scroll and focus below see the new
        // positions.
        videoTypeRecyclerAdapter.submitList(
            bannerList + videoDetailInfoBoxForHistory + sortAllList + finalLocalList +
                    categoryList + yearCategoryList + popularVideoList + eJServiceLibraryList + otherList
        ) {
            // The banner scroll is posted so it runs after the list lays out the new first row.
            if (videoTypeWithControl.videoType.typeText == "Banner") {
                binding.videoTypeRecycler.post {
                    SystemTool.scrollToPosition(binding.videoTypeRecycler, 0)
                }
            }
            if (videoTypeWithControl.videoType.typeText == "VideoDetailInfoBoxForHistory") {
                binding.videoTypeRecycler.scrollToPosition(0)
            }
            // On the first play list submission only, the outer list takes focus, in the view
            // lifecycle scope.
            if (videoTypeWithControl.videoType.typeText == context.getString(R.string.play_list) && isFirstIn) {
                isFirstIn = false
                viewLifecycleOwner.lifecycleScope.launch {
                    binding.videoTypeRecycler.requestFocus()
                }
            }
        }
    }

    /**
     * Stops the per-row animations and pending handler work of every child adapter, then
     * unregisters from EventBus. Events posted while paused do not reach this fragment.
     */
    override fun onPause() {
        super.onPause()
        // 停止所有正在运行的动画
        videoTypeRecyclerAdapter.currentList.forEach { videoType ->
            val adapter = videoType.adapter
            // Only VideoListAdapterDiff children carry pendingAnimator and mainHandler.
            if (adapter is VideoListAdapterDiff<*>) {
                // 如果动画正在运行，停止它
                adapter.pendingAnimator?.let {
                    if (it.isRunning) {
                        it.cancel()
                    }
                }
                // 清除 Handler 中待执行的任务
                adapter.mainHandler.removeCallbacksAndMessages(null)
            }
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        MainActivity.activityRef?.get()
    }
    override fun onResume() {
        super.onResume()
        // Registers again on resume; the guard prevents a double register, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }


    /**
     * Detaches observers owned by this fragment from each LiveData, then forgets them. Observers
     * with another owner are not affected.
     */
    private fun removeObservedData(list: ArrayList<LiveData<*>>) {
        list.forEach { it.removeObservers(this) }
        list.clear()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshData() {
        val context = fragmentContext
        // Both observer lists are cleared before video() observes again, so each query has only
        // one active observer.
        removeObservedData(observedData)
        removeObservedData(localSourceData)
        video(context)
        val applicationContext = context.applicationContext
        // Remote sources get the application context, which is what their loaders keep using on
        // IO.
        getEmbyJellyfin(applicationContext)
        viewLifecycleOwner.lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                // Channel sync runs on IO in the view lifecycle scope.
                TvChannelManager.syncChannel(context)
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        // Only events with this exact type and code trigger a full refresh.
        if (event.type == "refresh" && event.code == 10001){
            refreshData()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(playHistoryData: PlayHistoryMiniData?) {
        val context = fragmentContext
        val hideHistory = SpUtil.getInstance().getBoolean(context, getString(R.string.hide_history), false)
        if (SpUtil.getInstance().getBoolean(context, getString(R.string.home_detail), true)
            && playHistoryData != null && !hideHistory) {
            // If the box is filed and shown, a different history id changes its detailData in
            // place and notifies only that position.
            if (videoDetailInfoBoxForHistory.isNotEmpty()){
                val index = videoTypeRecyclerAdapter.currentList.indexOf(videoDetailInfoBoxForHistory[0])
                if (index != -1 ){
                    val detailData =
                        videoDetailInfoBoxForHistory[0].detailData as PlayHistoryMiniData
                    if (detailData.id != playHistoryData.id){
                        val videoTypeData = videoTypeRecyclerAdapter.currentList[index]
                        videoTypeData.detailData = playHistoryData
                        videoTypeRecyclerAdapter.notifyItemChanged(index)
                    }
                }
            } else {
                // First item: posts a new detail box row; onMessageEvent puts it right after the
                // banner.
                EventBus.getDefault().post(
                    VideoTypeWithControl(
                        VideoType(
                            "VideoDetailInfoBoxForHistory",
                            VideoListAdapterDiff(SystemTool.createGenericDiffCallback(ShowItemDiff())), "",
                            detailData = playHistoryData
                        ), false
                    )
                )
            }
            // Scrolls to the top whenever the conditions above pass, even when the shown item did
            // not change.
            binding.videoTypeRecycler.scrollToPosition(0)
        }

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(homeBanner: HomeBannerScrollTop) {
        // Back-to-top from the banner needs home_banner on (default off) and a
        // LinearLayoutManager.
        val checkBanner = SpUtil.getInstance().getBoolean(
            fragmentContext, getString(R.string.home_banner),false)
        if (homeBanner.backTop && checkBanner){
            val homeRecycler = binding.videoTypeRecycler.layoutManager
            if (homeRecycler is LinearLayoutManager){
                homeRecycler.scrollToPosition(0)
            }
        }
    }


    /** 首页返回事件监听 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(backTop: Boolean) {
        // At the top, back leaves the screen; otherwise the list scrolls up first. On an empty
        // list, findFirstVisibleItemPosition gives -1 and findViewByPosition gives null, so it
        // counts as the top. A first item at top -40 causes a scroll instead.
        if (backTop) {
            val recyclerView = binding.videoTypeRecycler
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager

            // 同时满足：第一个可见 Item 是第0个 && 它的顶部位置大于等于0 (已贴顶)
            if (layoutManager.findFirstVisibleItemPosition() <= 0 &&
                (layoutManager.findViewByPosition(0)?.top ?: 0) >= 0
            ) {
                requireActivity().onBackPressed()
            } else {
                recyclerView.smoothScrollToPosition(0)
            }
        }
    }
    /**
     * Factory used by callers. The fragment starts with an empty arguments Bundle.
     */
    companion object {

        @JvmStatic
        fun newInstance() = VideoFragment().apply {
            arguments = Bundle()
        }
    }


}
