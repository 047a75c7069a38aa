/*
 * Builds a TV home screen for one Plex video source: a vertical list of rows that are a
 * continue-watching row, one row per library and an optional TMDB row. onInitData first fills the
 * MyAppConfig values and wires the navigation views, then loads the source. Rows from the local
 * cache are drawn before the server is queried. Every row lives in the shared videoTypes list, is
 * matched by title text or id, and is updated in place if it already exists. After a full refresh,
 * localHomeData is written back to the cache, and a handler refreshes the clock text while the
 * screen is visible.
 */
package com.pelnolor.afusekt.mainView.activity

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.View.VISIBLE
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.MyAppConfig
import com.pelnolor.afusekt.base.BaseActivity
import com.pelnolor.afusekt.bean.VideoType
import com.pelnolor.afusekt.bean.VideoTypeItemDiff
import com.pelnolor.afusekt.bean.plex.Metadata
import com.pelnolor.afusekt.bean.plex.MetadataDiff
import com.pelnolor.afusekt.bean.plex.PlexLibraryBeanItemMediaContainerDirectory
import com.pelnolor.afusekt.bean.plex.PlexMetadata
import com.pelnolor.afusekt.bean.plex.PlexMetadataDiff
import com.pelnolor.afusekt.bean.plex.PlexSaveLocalHomeData
import com.pelnolor.afusekt.bean.tmdb.NowPlayingData
import com.pelnolor.afusekt.bean.tmdb.TmdbHotData
import com.pelnolor.afusekt.databinding.ActivityPlexBinding
import com.pelnolor.afusekt.interfacePack.OnItemClickBoolListener
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.recyclerviewAdapter.TmdbDBHotAdapter
import com.pelnolor.afusekt.recyclerviewAdapter.VideoListAdapterDiff
import com.pelnolor.afusekt.recyclerviewAdapter.VideoTypeRecyclerAdapterDiff
import com.pelnolor.afusekt.service.plex.ApiServerPlex
import com.pelnolor.afusekt.tools.Language
import com.pelnolor.afusekt.tools.PixelUtils
import com.pelnolor.afusekt.tools.PlexServiceTools
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusekt.tools.SystemTool
import com.pelnolor.afusekt.tools.TmdbDataTools
import com.pelnolor.afusekt.tools.gone
import com.pelnolor.afusekt.viewModle.MediaAllDataShareViewModel
import com.pelnolor.afusektv.R
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PlexActivity: BaseActivity<ActivityPlexBinding>(ActivityPlexBinding::inflate) {
    /**
     * Read from the "isHome" intent extra. When it is true, the double-press exit, the visible
     * library button and the message observer are set up.
     */
    private var isHome = false
    /**
     * Starts at 0, so the first back press is always far more than backPressInterval from it and
     * only shows the toast.
     */
    private var lastBackPressTime: Long = 0
    private var videoSource:VideoSource?=null
    /**
     * Comma-joined library keys from the last successful library fetch. It stays null until then,
     * which keeps onResume and updatePlayList from requesting history too early.
     */
    private var libraryIds:String?=null
    private val backPressInterval = 2000L // 2秒
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Reposts itself every 1000 ms on the main looper, so the clock keeps ticking until the
     * runnable is removed from handler.
     */
    private val updateTask = object : Runnable {
        override fun run() {
            SystemTool.updateTimeText(binding.nowTime)
            handler.postDelayed(this, 1000)
        }
    }
    /**
     * Only registered on the home screen. For example, a press at 10000 ms followed by one at
     * 11500 ms gives 1500 ≤ 2000 and finishes the activity. A second press at 12500 ms instead
     * gives 2500, shows the toast again and restarts the window from that press.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastBackPressTime <= backPressInterval) {
                // 两次点击间隔 <= 2秒，退出应用
                finish()
            } else {
                // 第一次点击，提示用户再按一次
                MediaAllDataShareViewModel.getInstance().setLoading(true)
                Toast.makeText(applicationContext, "再按一次退出", Toast.LENGTH_SHORT).show()
                lastBackPressTime = currentTime
            }
        }
    }
    private val mediaSourceAdapter = VideoTypeRecyclerAdapterDiff(SystemTool.createDiffCallback(VideoTypeItemDiff()))
    /**
     * Rows in display order. After each change a fresh copy is passed to
     * mediaSourceAdapter.submitList, so the diff compares two distinct lists rather than the same
     * mutated instance.
     */
    private val videoTypes = ArrayList<VideoType>()
    private val popularAdapter = TmdbDBHotAdapter()
    override fun onInitData() {
        // The line after this reads pageSize, so pageSize has to be set first.
        MyAppConfig.getInstance().pageSize = PixelUtils.getCoverWidth(applicationContext)
        // Derived from the cover width stored just above, and total then holds the full screen
        // width.
        MyAppConfig.getInstance().pageIndex = PixelUtils.computeColumnWidth(MyAppConfig.getInstance().pageSize,applicationContext)
        MyAppConfig.getInstance().total = PixelUtils.getScreenWidth(applicationContext)
        // accessToken holds the app's versionName, or "AfuseKt" when that is null.
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        MyAppConfig.getInstance().accessToken = packageInfo.versionName?:"AfuseKt"
        MyAppConfig.getInstance().refreshToken = Settings.Secure.getString(
            contentResolver,
            Settings.Secure.ANDROID_ID
        ) ?: ""
        // When ANDROID_ID is null or empty, the device id falls back to one built from the version name.
        if(MyAppConfig.getInstance().refreshToken.isNullOrEmpty()){
            MyAppConfig.getInstance().refreshToken = "AfuseKt-${MyAppConfig.getInstance().accessToken}"
        }
        loadRole()
        MediaAllDataShareViewModel.getInstance().errorLiveData.observe(this, PlexInitHandler(this, 1))
        isHome = intent.getBooleanExtra("isHome",false)
        binding.homePage.onFocusChangeListener = PlexNavFocusListener(this, 0)
        // Outside the home case, no back callback is added, so back uses the default behaviour.
        if (isHome){
            onBackPressedDispatcher.addCallback(backCallback)
            binding.mainLibrary.visibility = VISIBLE
            binding.mainLibrary.setOnClickListener(PlexNavClickListener(this, 0))
            MediaAllDataShareViewModel.getInstance().messageLiveData.observe(this, PlexInitHandler(this, 0))

        }
        binding.mainLibrary.onFocusChangeListener = PlexNavFocusListener(this, 1)
        binding.mainSettings.onFocusChangeListener = PlexNavFocusListener(this, 2)
        binding.searchIcon.onFocusChangeListener = PlexNavFocusListener(this, 3)
        binding.favorite.onFocusChangeListener = PlexNavFocusListener(this, 4)
        binding.favorite.gone()
        binding.mainSettings.setOnClickListener(PlexNavClickListener(this, 1))
        // Without a "videoSourceId" extra, the row list gets no adapter and nothing is loaded. If
        // the id matches no stored source, the list is set up but stays empty and the search icon
        // gets no click action.
        intent.getStringExtra("videoSourceId")?.let {source->
            val db = AppDatabase.getDatabase(applicationContext)
            val videoSource = db.getVideoSourceDao().findById(source)
            //内容
            binding.mediaSourceList.layoutManager = LinearLayoutManager(this)
            binding.mediaSourceList.adapter = mediaSourceAdapter
            // true shows the loading dialog and false dismisses it. Both are skipped while the
            // activity is finishing, since a dialog shown on a closing window can throw.
            mediaSourceAdapter.setOnItemClickListener(object: OnItemClickBoolListener{
                override fun onItemClick(boolean: Boolean) {
                    if (!isFinishing){
                        if (boolean) {
                            loadingDialog?.show()
                        } else {
                            loadingDialog?.dismiss()
                        }
                    }
                }

            })
            // Keeps up to 200 off-screen rows bound, so scrolling back does not rebind their
            // nested lists.
            binding.mediaSourceList.setItemViewCacheSize(200)
            if (videoSource != null){
                binding.searchIcon.setOnClickListener(MultiActionClickListener(8, this, videoSource))
                this@PlexActivity.videoSource = videoSource
                // The cache is read first so rows appear at once. loadLibrary then updates those
                // same rows, and the dialog that loadFromLocal shows when no cached libraries
                // exist is dismissed once loading ends.
                lifecycleScope.launch {
                    loadFromLocal(videoSource)
                    loadLibrary(applicationContext,videoSource)
                    loadingDialog?.dismiss()
                }
            }
        }

    }

    companion object Helpers{
        const val ZERO = 0

        /**
         * Returns null for an empty category so that callers drop it. Otherwise the category's
         * backdrop comes from the first item of the list.
         */
        fun createHotData(dataList: List<NowPlayingData>, type: String, order: String, mediaType: String): TmdbHotData? {
            return if (dataList.isNotEmpty()) {
                TmdbHotData(type, order, mediaType, dataList.first().backdropPath, dataList)
            } else {
                null
            }
        }
    }



    /**
     * With the task removed here, the clock stops while the screen is not in the foreground.
     */
    override fun onPause() {
        super.onPause()
        // 停止定时任务
        handler.removeCallbacks(updateTask)
    }

    /**
     * removeCallbacks drops every pending post of updateTask, including the one from onStart, so
     * exactly one one-second chain runs after resuming.
     */
    override fun onResume() {
        super.onResume()
        handler.removeCallbacks(updateTask)
        handler.post(updateTask)
        lifecycleScope.launch{
            // Refreshes continue-watching on each return, for example after playback, but only
            // once a source and its library keys are known.
            if (videoSource!=null&&libraryIds!=null)loadHistory(videoSource!!,libraryIds!!)
        }
    }

    override fun onStart() {
        super.onStart()
        // 启动定时任务
        handler.post(updateTask)
    }
    /**
     * Cache model for this screen. loadFromLocal always leaves it non-null, and the network
     * loaders fill its history and library parts before it is saved.
     */
    private var localHomeData:PlexSaveLocalHomeData?=null

    /** 远程播放开始后刷新继续观看一行（VideoPlay 的回调）。 */
    fun updatePlayList(item: Any) {
        lifecycleScope.launch { if (videoSource != null && libraryIds != null) loadHistory(videoSource!!, libraryIds!!) }
    }
    /**
     * Fetches the library sections, then the history, each library's items and the TMDB row, and
     * only then saves the cache. An exception from any step other than loadLibraryVideo skips the
     * remaining steps and the cache write.
     */
    private suspend fun loadLibrary(context:Context,videoSource: VideoSource){
        try {
            val address = videoSource.otpCode
            val libraryResponse = ApiServerPlex.getService(applicationContext,videoSource.path).getLibrarySections(PlexServiceTools.getServerToken(videoSource.token), address,Language.currentLanguage())
            if (!libraryResponse.isSuccessful) return
            val libraryList = libraryResponse.body()?:return
            val libraryMap = libraryList.mediaContainer.directory
            // Library keys "1" and "2" become "1,2", which is passed to the continue-watching
            // request.
            val ids = libraryMap.joinToString(","){
                it.key
            }
            libraryIds = ids
            loadHistory(videoSource, ids)
            // This is set before the per-library loop so that loadLibraryVideo can find each entry
            // by uuid and attach its videoList.
            localHomeData?.library = libraryMap
            for (library in libraryMap) {
                loadLibraryVideo(context,library,videoSource,library.title)
            }
            // Called after the library loop, so a new TMDB row is appended below every library
            // row.
            loadPopularVideos()
            // 保存到本地缓存
            localHomeData?.let {item->
                PlexServiceTools.updateLocalCache(context, videoSource.id,Gson().toJson(item),"PlexSaveLocalHomeData")
            }
        }catch (e:Exception){
            // Failures are only printed. The rows already shown, including those from the cache,
            // stay as they are.
            e.printStackTrace()
        }
    }
    /**
     * Falls back to an empty PlexSaveLocalHomeData when nothing is cached, so localHomeData is
     * never null after this runs.
     */
    private suspend fun loadFromLocal(videoSource: VideoSource){
        localHomeData = PlexServiceTools.readLocalCache(applicationContext,
            "PlexSaveLocalHomeData",
            videoSource.id,
            PlexSaveLocalHomeData::class.java)?: PlexSaveLocalHomeData(null,null)
        localHomeData?.let { item->
            item.historyData?.apply {
                hub.firstOrNull()?.let {hub->
                    val videoType = videoTypes.firstOrNull { it.typeText == getString(R.string.play_list)  }
                    if (videoType == null){
                        val videoListDiff = VideoListAdapterDiff(SystemTool.createDiffCallback(
                            MetadataDiff()
                        ),"Plex")
                                .apply {
                                    this.videoSource = videoSource
                                    submitList(hub.metadata)
                                }
                        // Inserted at index 0 so continue-watching sits above the library rows.
                        // Only the first hub is used.
                        videoTypes.add(0,VideoType( getString(R.string.play_list), videoListDiff,"PlexHistory", false,videoSource,hub.key))
                        mediaSourceAdapter.submitList(videoTypes.toList())
                    }
                }
            }
            // forEach returns Unit, so the elvis branch runs only when library is null, which is
            // when no libraries were ever cached, and it shows the loading dialog.
            item.library?.forEach { plexLibrary ->
                var videoType = videoTypes.firstOrNull { it.id == plexLibrary.key }
                if (videoType == null){
                    plexLibrary.videoList?.let {
                        // Libraries cached without items get no row here. loadLibraryVideo adds
                        // one later if the server returns items.
                        if (it.isNotEmpty()){
                            Log.d("plexSaveLocalHomeData-plexLabel",it.size.toString())
                            val videoListDiff = VideoListAdapterDiff(SystemTool.createDiffCallback(
                                PlexMetadataDiff()
                            ),"Plex")
                                .apply {
                                    this.videoSource = videoSource
                                    submitList(it.toList())
                                }
                            videoTypes.add(VideoType( plexLibrary.title,videoListDiff,"PlexVideo", false,videoSource,plexLibrary.key,plexLibrary.type))
                            mediaSourceAdapter.submitList(videoTypes.toList())
                        }
                    }
                }
            }?:loadingDialog?.show()
        }

    }

    /**
     * Requests continue-watching for the given library keys and stores the result in localHomeData
     * so the next cache save includes it. The row is added at the top the first time and its list
     * is replaced after that.
     */
    private suspend fun loadHistory(source: VideoSource,libraryIds:String){
        try {
            val address = source.otpCode
            val historyResponse = ApiServerPlex.getService(applicationContext,source.path).getContinueWatching(PlexServiceTools.getServerToken(source.token), address,libraryIds,Language.currentLanguage())
            if (!historyResponse.isSuccessful || historyResponse.body() == null) return
            val item = historyResponse.body()!!
            localHomeData?.historyData = item.mediaContainer
            item.mediaContainer.hub.firstOrNull()?.let {hub->
                val videoType = videoTypes.firstOrNull { it.typeText == getString(R.string.play_list)  }
                if (videoType == null){
                val videoListDiff = VideoListAdapterDiff(SystemTool.createDiffCallback(
                    MetadataDiff()
                ),"Plex")
                    .apply {
                        this.videoSource = source
                        submitList(hub.metadata)
                    }
                videoTypes.add(0,VideoType( getString(R.string.play_list), videoListDiff,"PlexHistory", false,source,hub.key))
                mediaSourceAdapter.submitList(videoTypes.toList())
                }else{
                (videoType.adapter as VideoListAdapterDiff<Metadata>).submitList(hub.metadata)
            }
        }

        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Loads all items of one section, using the media type code derived from library.type. Its own
     * catch means one failing library does not stop the rest of the loop in loadLibrary.
     */
    private suspend fun loadLibraryVideo(context: Context,library: PlexLibraryBeanItemMediaContainerDirectory,videoSource: VideoSource,libraName:String){
        try {
            val address = videoSource.otpCode
            val videoResponse = ApiServerPlex.getService(context,videoSource.path).getSectionContent("all", library.key,address, PlexServiceTools.getServerToken(videoSource.token), PlexServiceTools.getMediaTypeCode(library.type),Language.currentLanguage())
            if (!videoResponse.isSuccessful)return
            val videoList = videoResponse.body()
            // A response without metadata changes nothing, so the cached row for that library
            // stays.
            videoList?.mediaContainer?.metadata?.let { metaDataDynamicList->
                localHomeData?.library?.find {
                    it.uuid == library.uuid
                }?.videoList = metaDataDynamicList
                // Library rows are keyed by library.key, which matches the id used for cached rows
                // in loadFromLocal.
                var videoType = videoTypes.firstOrNull { it.id == library.key }
                if (videoType == null){
                    val videoListDiff = VideoListAdapterDiff(SystemTool.createDiffCallback(
                        PlexMetadataDiff()
                    ),"Plex")
                        .apply {
                            this.videoSource = videoSource
                            submitList(metaDataDynamicList)
                        }
                    videoTypes.add(VideoType( libraName,videoListDiff,"PlexVideo", false,videoSource,library.key, library.type))
                    mediaSourceAdapter.submitList(videoTypes.toList())
                }else{
                    (videoType.adapter as VideoListAdapterDiff<PlexMetadata>).submitList(metaDataDynamicList)
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
    /**
     * Does nothing unless the "popularTmdb" preference is true, and it defaults to false. The six
     * categories are fetched one after another.
     */
    private suspend fun loadPopularVideos(){
        if (!SpUtil.getBoolean2(applicationContext, "popularTmdb", false)) return
        val data = TmdbDataTools.getMoviePopularFirstPage("popular")
        val topRated = TmdbDataTools.getMoviePopularFirstPage("top_rated")
        val nowPlaying = TmdbDataTools.getMoviePopularFirstPage("now_playing")
        val tvData = TmdbDataTools.getTvNowPlayingPopular("popular")
        val toTvData = TmdbDataTools.getTvNowPlayingPopular("top_rated")
        val tvToday = TmdbDataTools.getTvNowPlayingPopular("airing_today")
        // Empty categories are left out by createHotData, so the row holds from zero to six
        // entries in this fixed order.
        val hotDataList = mutableListOf<TmdbHotData>().apply {
            createHotData(data, "TMDB 流行电影","popular","movie")?.let {
                add(it)
            }
            createHotData(topRated, "TMDB 高分电影", "top_rated","movie")?.let {
                add(it)
            }
            createHotData(nowPlaying, "TMDB 热播电影", "now_playing","movie")?.let {
                add(it)
            }
            createHotData(tvData, "TMDB 流行剧集", "popular","tv")?.let {
                add(it)
            }
            createHotData(toTvData, "TMDB 高分剧集", "top_rated","tv")?.let {
                add(it)
            }
            createHotData(tvToday, "TMDB 热播剧集", "airing_today","tv")?.let {
                add(it)
            }
        }
        // The row list and adapters are changed on the main thread, like the other loaders that
        // run in lifecycleScope.
        withContext(Dispatchers.Main){
            // The TMDB row is matched by the fixed id "tmdb_popular". Later refreshes only
            // resubmit its data to the same popularAdapter.
            val videoType = videoTypes.firstOrNull { it.id == "tmdb_popular" }
            if (videoType == null){
                popularAdapter.submitList(hotDataList)
                videoTypes.add(VideoType( getString(R.string.popular_movie),
                    popularAdapter, "tmdb_popular", false,
                    id = "tmdb_popular"))
                mediaSourceAdapter.submitList(videoTypes.toList())
            }else{
                (videoTypes.find { it.id == "tmdb_popular" }?.adapter as? TmdbDBHotAdapter)?.submitList(hotDataList)
            }
        }

    }
}
