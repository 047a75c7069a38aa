/*
 * Builds the home screen for one Plex video source as a vertical list of rows, where each row is a
 * VideoType that carries its own item adapter. onCreate reads the source id, and initData then
 * calls initViews, which looks up the VideoSource and launches one coroutine. That coroutine fills
 * rows from the locally cached PlexSaveLocalHomeData first, then fetches sections,
 * continue-watching, section contents and optional TMDB lists, and writes the merged data back to
 * the cache. plexLabelList is the shared row state; after each change a copy of it is submitted to
 * mediaSourceRecyclerAdapter. Rows are matched by id or title, so a second load updates existing
 * adapters instead of adding duplicate rows.
 */
package com.pelnolor.afusekt.mainView.fragments.plexFragment

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.base.BaseFragment
import com.pelnolor.afusekt.bean.VideoType
import com.pelnolor.afusekt.bean.VideoTypeItemDiff
import com.pelnolor.afusekt.bean.plex.Metadata
import com.pelnolor.afusekt.bean.plex.MetadataDiff
import com.pelnolor.afusekt.bean.plex.PlexLibraryBeanItemMediaContainerDirectory
import com.pelnolor.afusekt.bean.plex.PlexMetadataDiff
import com.pelnolor.afusekt.bean.plex.PlexSaveLocalHomeData
import com.pelnolor.afusekt.bean.plex.PlexMetadata
import com.pelnolor.afusekt.bean.tmdb.NowPlayingData
import com.pelnolor.afusekt.bean.tmdb.TmdbHotData
import com.pelnolor.afusekt.databinding.FragmentPlexHomeBinding
import com.pelnolor.afusekt.interfacePack.OnItemClickBoolListener
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.recyclerviewAdapter.TmdbDBHotAdapter
import com.pelnolor.afusekt.recyclerviewAdapter.VideoListAdapterDiff
import com.pelnolor.afusekt.recyclerviewAdapter.VideoTypeRecyclerAdapterDiff
import com.pelnolor.afusekt.service.plex.ApiServerPlex
import com.pelnolor.afusekt.tools.Language
import com.pelnolor.afusekt.tools.PlexServiceTools
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusekt.tools.SystemTool
import com.pelnolor.afusekt.tools.TmdbDataTools
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private const val ARG_PARAM1 = "videoSourceId"

class PlexHomeFragment : BaseFragment<FragmentPlexHomeBinding>(FragmentPlexHomeBinding::inflate) {

    /**
     * Null when the argument bundle lacks the key; initViews turns null into an empty string
     * before the database lookup.
     */
    private var videoSourceId: String? = ""
    /**
     * Filled by loadFromLocal, changed in place by getLibrary, getHistory and getLibraryVideo, and
     * serialized with Gson at the end of getLibrary.
     */
    private var plexSaveLocalHomeData: PlexSaveLocalHomeData? = null
    /**
     * Set only when the database lookup finds a source, so onResume does nothing for an unknown
     * id.
     */
    private var videoSourceAll: VideoSource? = null
    /**
     * Comma-joined section keys (keys "1", "2" and "5" give "1,2,5"). It stays null until
     * getLibrary succeeds, which keeps onResume from requesting history before the sections are
     * known.
     */
    private var contentDirectoryIDAll: String? = null

    /**
     * Row order is built up by the loaders: the history row is inserted at index 0, library rows
     * are appended in fetch order, and the TMDB row goes last.
     */
    private val plexLabelList = ArrayList<VideoType>()
    private val mediaSourceRecyclerAdapter = VideoTypeRecyclerAdapterDiff(
        SystemTool.createGenericDiffCallback(VideoTypeItemDiff())
    )

    /**
     * A single instance is shared, so the tmdb_popular row keeps the same adapter across reloads
     * and only its list is replaced.
     */
    private val tmdbDBHotAdapter = TmdbDBHotAdapter()

    companion object {
        @JvmStatic
        fun newInstance(param1: String) = PlexHomeFragment().apply {
            arguments = Bundle().apply {
                putString("videoSourceId", param1)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            videoSourceId = it.getString("videoSourceId")
        }

    }

    override fun initData() {
        initViews(fragmentContext)
    }

    /**
     * findById is called directly in this method, not inside the coroutine below. If no source
     * matches, no adapter data is loaded and no loading dialog is shown.
     */
    fun initViews(context: Context) {
        // 获取视频源
        val videoSourceDao = AppDatabase.getDatabase(context).getVideoSourceDao()
        val videoSource = videoSourceDao.findById(videoSourceId ?: "")

        // 设置RecyclerView适配器
        binding.mediaSourceList.layoutManager = LinearLayoutManager(context)
        binding.mediaSourceList.adapter = mediaSourceRecyclerAdapter

        // Rows report through this listener whether the loading dialog should be visible. The
        // isFinishing check avoids showing or dismissing the dialog on an activity that is
        // closing.
        mediaSourceRecyclerAdapter.setOnItemClickListener(object : OnItemClickBoolListener {
            override fun onItemClick(isShow: Boolean) {
                if (!requireActivity().isFinishing) {
                    if (isShow) {
                        alertDialog?.show()
                    } else {
                        alertDialog?.dismiss()
                    }
                }
            }
        })
        // 设置 ItemViewCacheSize
        binding.mediaSourceList.setItemViewCacheSize(200)
        // The cache is loaded before getLibrary so that cached rows appear at once and getLibrary
        // can merge cached video lists. The dialog is dismissed after every network step, because
        // each step catches its own exceptions and control always reaches the dismiss.
        videoSource?.let {
            videoSourceAll = it
            lifecycleScope.launch {
                loadFromLocal(context, it)
                getLibrary(context, it)

                alertDialog?.dismiss()
            }
        }


    }

    /**
     * This refreshes continue-watching whenever the fragment returns to the foreground. It needs
     * both the source and the section-key string, so it does nothing until the first successful
     * getLibrary.
     */
    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            videoSourceAll?.let { videoSource ->
                contentDirectoryIDAll?.let { contentDirectoryID ->
                    getHistory(fragmentContext, videoSource, contentDirectoryID)
                }
            }
        }


    }
    /**
     * After this method, plexSaveLocalHomeData is never null, because a missing cache falls back
     * to an empty PlexSaveLocalHomeData(null, null). The later `?.` chains on it therefore reach
     * the data.
     */
    private suspend fun loadFromLocal(context: Context, videoSource: VideoSource) {
        val localPlexSaveLocalHomeData = PlexServiceTools.readLocalCache(
            context,
            PlexSaveLocalHomeData::class.java.simpleName,
            videoSource.id,
            PlexSaveLocalHomeData::class.java
        )
        this.plexSaveLocalHomeData = localPlexSaveLocalHomeData ?: PlexSaveLocalHomeData(null, null)
        this.plexSaveLocalHomeData?.historyData?.let { data ->
            data.hub.firstOrNull()?.let { first ->
                if (plexLabelList.firstOrNull { it.typeText ==  getString(com.pelnolor.afusektv.R.string.play_list) } == null) {

                    // The history row's adapter holds Metadata items, while library rows hold
                    // PlexMetadata; getHistory casts to this same type when it updates the row.
                    val adapter = VideoListAdapterDiff<Metadata>(SystemTool.createGenericDiffCallback(MetadataDiff()), "Plex")
                    adapter.videoSource = videoSource
                    adapter.submitList(first.metadata)

                    // Index 0 keeps the history row above all library rows, whether it comes from
                    // the cache or from the network.
                    plexLabelList.add(
                        0,
                        VideoType(
                            getString(com.pelnolor.afusektv.R.string.play_list),
                            adapter,
                            "PlexHistory",
                            false,
                            videoSource,
                            id = first.key,
                        )
                    )
                    // A new list copy is submitted each time so the diffing adapter sees a
                    // different list instance and compares it against the previous one.
                    mediaSourceRecyclerAdapter.submitList(plexLabelList.toList())

                }
            }
        }
        // A section row is added only if no row with the same key exists yet, so cached rows are
        // never duplicated.
        this.plexSaveLocalHomeData?.library?.forEach { data ->
            if (plexLabelList.firstOrNull { it.id == data.key } == null) {

                val adapter = VideoListAdapterDiff<PlexMetadata>(SystemTool.createGenericDiffCallback(PlexMetadataDiff()), "Plex")
                adapter.videoSource = videoSource
                adapter.submitList(data.videoList ?: emptyList())

                plexLabelList.add(
                    VideoType(
                        data.title,
                        adapter,
                        "PlexVideo",
                        false,
                        videoSource,
                        id = data.key,
                        includeItemTypes = data.type,
                    )
                )
                mediaSourceRecyclerAdapter.submitList(plexLabelList.toList())


            }
        }
        // 没有本地缓存的媒体库时显示加载框
        if (plexSaveLocalHomeData?.library == null) {
            // The dialog appears only when no library was cached. When a cache exists, the cached
            // rows stay visible without a dialog while the refresh runs.
            alertDialog?.show()
        }
    }

    /**
     * Runs strictly in sequence: sections, then history, then each section's content, then TMDB
     * lists, then the cache write. A failed response leaves the cached rows and the cache
     * untouched.
     */
    private suspend fun getLibrary(context: Context, videoSource: VideoSource) {
        try {
            val authentication = videoSource.otpCode
            val downloadService = ApiServerPlex.getService(
                context,
                videoSource.path
            )
            val response = downloadService.getLibrarySections(
                PlexServiceTools.getServerToken(videoSource.token),
                authentication,
                Language.currentLanguage()
            )
            if (response.isSuccessful) {
                response.body()?.let { plexLibraryBean ->
                    val library = plexLibraryBean.mediaContainer.directory
                    // Every section key is sent to the continue-watching request as one
                    // comma-separated filter.
                    contentDirectoryIDAll = library.joinToString(",") { it.key }

                    // History is fetched before any section content so that its row is already at
                    // index 0 when section rows are appended.
                    getHistory(context, videoSource, contentDirectoryID = contentDirectoryIDAll!!)

                    val cachedLibrary = this.plexSaveLocalHomeData?.library
                    // Fresh section objects arrive without videos, so each one takes the cached
                    // videoList of the section with the same uuid. If section "A" had 20 cached
                    // items, it keeps them unless getLibraryVideo later replaces them. This means
                    // a failed content fetch does not empty the cache.
                    library.forEach { dir -> dir.videoList = dir.videoList ?: cachedLibrary?.find { it.uuid == dir.uuid }?.videoList }
                    // The cached section list is replaced entirely, so sections removed on the
                    // server disappear from the cache.
                    this.plexSaveLocalHomeData?.library = library
                    // Sections load one after another. Each call writes its results into the
                    // objects just stored in plexSaveLocalHomeData, which the cache write below
                    // then includes.
                    library.forEach { plexLibrary ->
                        getLibraryVideo(context, plexLibrary, videoSource, plexLibrary.title)
                    }

                    getPopularVideos(context)

                    // This runs after every section fetch has finished or failed. getLibraryVideo
                    // catches its own errors, so one bad section does not prevent the cache from
                    // being saved.
                    this.plexSaveLocalHomeData?.let { it1 ->
                        PlexServiceTools.updateLocalCache(
                            context,
                            videoSource.id, Gson()
                                .toJson(it1), PlexSaveLocalHomeData::class.java.simpleName
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception before the save, including one from getHistory's caller path or the
            // TMDB calls, skips the cache write for this run.
            e.printStackTrace()
        }
    }

    /**
     * Called from getLibrary and from onResume. It replaces historyData in the in-memory cache
     * object and either creates the history row or refreshes its adapter.
     */
    private suspend fun getHistory(
        context: Context,
        videoSource: VideoSource,
        contentDirectoryID: String
    ) {
        try {
            val authentication = videoSource.otpCode

            val downloadService = ApiServerPlex.getService(
                context,
                videoSource.path
            )
            val response = downloadService.getContinueWatching(
                PlexServiceTools.getServerToken(videoSource.token),
                authentication, contentDirectoryID, Language.currentLanguage()
            )
            if (response.isSuccessful) {
                response.body()?.let { plexBeanHistory ->
                    this.plexSaveLocalHomeData?.historyData = plexBeanHistory.mediaContainer
                    // Only the first hub of the response is shown. An empty hub list changes no
                    // row, although historyData has already been replaced.
                    plexBeanHistory.mediaContainer.hub.firstOrNull()?.let { first ->
                        val targetItem =
                            plexLabelList.firstOrNull { it.typeText ==  getString(com.pelnolor.afusektv.R.string.play_list) }
                        // The row is found by its localized title instead of an id, the same check
                        // loadFromLocal uses. This lets a cached history row be updated rather
                        // than duplicated.
                        if (targetItem == null) {
                            val adapter = VideoListAdapterDiff<Metadata>(SystemTool.createGenericDiffCallback(MetadataDiff()),"Plex")
                            adapter.videoSource = videoSource
                            adapter.submitList(first.metadata)

                            plexLabelList.add(
                                0,
                                VideoType(
                                    getString(com.pelnolor.afusektv.R.string.play_list),
                                    adapter,
                                    "PlexHistory",
                                    false,
                                    videoSource,
                                    id = first.key,
                                )
                            )
                            mediaSourceRecyclerAdapter.submitList(plexLabelList.toList())

                        } else {
                            (targetItem.adapter as VideoListAdapterDiff<Metadata>).submitList(first.metadata)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns null for an empty list so that listOfNotNull drops that category. The first video's
     * backdrop becomes the category background.
     */
    private fun createTmdbHotData(
        videoList: List<NowPlayingData>,
        title: String,
        apiType: String,
        videoType: String
    ): TmdbHotData? {
        return if (videoList.isNotEmpty()) {
            TmdbHotData(
                title = title,
                apiType = apiType,
                videoType = videoType,
                background = videoList.first().backdropPath,
                videos = videoList
            )
        } else null
    }

    /**
     * The whole TMDB section is off unless the "popularTmdb" preference is true (the default is
     * false). While it is off, no TMDB row is added.
     */
    private suspend fun getPopularVideos(context: Context) {
        val popularTmdb = SpUtil.getInstance().getBoolean2(context, "popularTmdb", false)
        if (!popularTmdb){
            return
        }

        // The six lists are requested one after another, three for movies and three for TV, each
        // taking the first page of its category.
        val popularVideos = TmdbDataTools.getMoviePopularFirstPage("popular")
        val highScoringVideos = TmdbDataTools.getMoviePopularFirstPage("top_rated")
        val trendingVideos = TmdbDataTools.getMoviePopularFirstPage("now_playing")
        val popularVideosTv = TmdbDataTools.getTvNowPlayingPopular("popular")
        val highScoringVideosTv = TmdbDataTools.getTvNowPlayingPopular("top_rated")
        val trendingVideosTv = TmdbDataTools.getTvNowPlayingPopular("airing_today")

        // Category order is fixed: movies popular, top rated and now playing, then TV popular, top
        // rated and airing today, with empty categories left out.
        val topList = mutableListOf<TmdbHotData>().apply {
            listOfNotNull(
                createTmdbHotData(popularVideos, "TMDB 流行电影", "popular", "movie"),
                createTmdbHotData(highScoringVideos, "TMDB 高分电影", "top_rated", "movie"),
                createTmdbHotData(trendingVideos, "TMDB 热播电影", "now_playing", "movie"),
                createTmdbHotData(popularVideosTv, "TMDB 流行剧集", "popular", "tv"),
                createTmdbHotData(highScoringVideosTv, "TMDB 高分剧集", "top_rated", "tv"),
                createTmdbHotData(trendingVideosTv, "TMDB 热播剧集", "airing_today", "tv")
            ).forEach { add(it) }
        }

        // plexLabelList and the adapters are changed on the main dispatcher after the fetches.
        withContext(Dispatchers.Main) {
            // Only one tmdb_popular row ever exists. Later calls replace its contents through the
            // adapter stored in that row.
            if (plexLabelList.firstOrNull { it.id == "tmdb_popular" } == null) {
                tmdbDBHotAdapter.submitList(topList)

                plexLabelList.add(
                    VideoType(getString(com.pelnolor.afusektv.R.string.popular_movie), tmdbDBHotAdapter, "tmdb_popular", false, id = "tmdb_popular")
                )
                mediaSourceRecyclerAdapter.submitList(plexLabelList.toList())
            } else {
                (plexLabelList.firstOrNull { it.id == "tmdb_popular" }?.adapter as? TmdbDBHotAdapter)?.submitList(topList)
            }
        }
    }

    /**
     * Fetches one section's full content. It stores the result in the matching cached section (by
     * uuid) and in the row whose id equals the section key, creating that row if it is missing.
     */
    private suspend fun getLibraryVideo(
        context: Context,
        plexLibrary: PlexLibraryBeanItemMediaContainerDirectory,
        videoSource: VideoSource, titleName: String
    ) {
        try {
            val authentication = videoSource.otpCode
            val downloadService = ApiServerPlex.getService(
                context,
                videoSource.path
            )
            // The media type code is taken from the section type, so each section's content is
            // requested with its own type.
            val response = downloadService.getSectionContent(
                "all",
                plexLibrary.key,
                authentication,
                PlexServiceTools.getServerToken(videoSource.token),
                PlexServiceTools.getMediaTypeCode(plexLibrary.type),
                Language.currentLanguage()
            )
            if (response.isSuccessful) {
                // A response with no metadata leaves the cached list and the row unchanged, so
                // cached videos stay visible.
                response.body()?.let { plexBean ->
                    plexBean.mediaContainer?.metadata?.let { metadata ->
                        this.plexSaveLocalHomeData?.library?.find { it.uuid == plexLibrary.uuid }?.videoList =
                            metadata

                        // Rows are matched by section key, the same id that loadFromLocal gives
                        // rows built from the cache, so cached rows are refreshed in place.
                        val targetItem = plexLabelList.firstOrNull { it.id == plexLibrary.key }
                        if (targetItem == null) {
                            val adapter = VideoListAdapterDiff<PlexMetadata>(SystemTool.createGenericDiffCallback(PlexMetadataDiff()),"Plex")
                            adapter.videoSource = videoSource
                            adapter.submitList(metadata)

                            plexLabelList.add(
                                VideoType(
                                    titleName,
                                    adapter,
                                    "PlexVideo",
                                    false,
                                    videoSource,
                                    id = plexLibrary.key,
                                    includeItemTypes = plexLibrary.type,
                                )
                            )
                            mediaSourceRecyclerAdapter.submitList(plexLabelList.toList())


                        } else {
                            (targetItem.adapter as VideoListAdapterDiff<PlexMetadata>).submitList(metadata)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getVideoList(
        context: Context,
        searchText: String,
        videoSource: VideoSource,
        searchTypes: String,
        videoListAdapterDiff: VideoListAdapterDiff<Any>
    ) {
        lifecycleScope.launch {
            try {
                alertDialog?.show()
                val downloadService = ApiServerPlex.getService(context, videoSource.path)
                val response = downloadService.search(
                    searchText,
                    videoSource.otpCode,
                    PlexServiceTools.getServerToken(videoSource.token),
                    Language.currentLanguage(),
                    searchTypes
                )
                if (response.isSuccessful) {
                    response.body()?.let { plexSearchBean ->

                        plexSearchBean.mediaContainer?.let { mediaContainer ->
                            val metadataList = mutableListOf<Any>()
                            val directoryList = mutableListOf<Any>()
                            
                            mediaContainer.searchResult.forEach { searchResult ->
                                searchResult.metadata?.let { metadataList.add(it) }
                                searchResult.directory?.let { directoryList.add(it) }
                            }
                            
                            videoListAdapterDiff.submitList((metadataList + directoryList))
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            alertDialog?.dismiss()
        }
    }

}
