/*
 * Builds the home screen for one video source as a vertical list of rows, where each row is a
 * VideoType that carries its own horizontal adapter. The rows cover a banner, a detail box, play
 * history, the main library, one content row per library folder and a TMDB popular row. Six lists
 * hold these row groups, and updateRecyclerView joins them in a fixed order and submits the result
 * to mediaSourceRecyclerAdapter. Emby and Jellyfin sources are loaded from the HTTP endpoints in
 * Api and parsed with Gson. fnOs sources go through FnServerTools. Both paths show cached data
 * first, then overwrite it from the network and save a new cache. Every loader compares
 * videoSourceId with the id of the source it is loading before it applies results. EventBus
 * events, received only between onStart and onStop, and LiveData from MediaAllDataShareViewModel
 * drive the banner, the detail box and scrolling back to the top.
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.base.BaseFragment
import com.pelnolor.afusekt.bean.EmbyFolderBean
import com.pelnolor.afusekt.bean.EmbyFolderItemDiff
import com.pelnolor.afusekt.bean.EmbyHistoryBean
import com.pelnolor.afusekt.bean.EmbyHistoryItem
import com.pelnolor.afusekt.bean.EmbyHistoryItemDiff
import com.pelnolor.afusekt.bean.EmbyMovie
import com.pelnolor.afusekt.bean.EmbyMovieBannerData
import com.pelnolor.afusekt.bean.EmbyMovieItem
import com.pelnolor.afusekt.bean.EmbyMovieItemDiff
import com.pelnolor.afusekt.bean.Genre
import com.pelnolor.afusekt.bean.HomeBannerScrollTopMedia
import com.pelnolor.afusekt.bean.ImageTags
import com.pelnolor.afusekt.bean.Item
import com.pelnolor.afusekt.bean.ProviderIds
import com.pelnolor.afusekt.bean.SaveFnLocalDataBean
import com.pelnolor.afusekt.bean.SaveLocalDataBean
import com.pelnolor.afusekt.bean.VideoType
import com.pelnolor.afusekt.bean.VideoTypeItemDiff
import com.pelnolor.afusekt.bean.fn.FnPlayListBeanData
import com.pelnolor.afusekt.bean.fn.FnPlayListDiff
import com.pelnolor.afusekt.bean.fn.FnVideoItemItem
import com.pelnolor.afusekt.bean.fn.FnVideoItemItemDiff
import com.pelnolor.afusekt.bean.fn.FnVideoItemMediaStream
import com.pelnolor.afusekt.bean.fn.MediaDbListBeanData
import com.pelnolor.afusekt.bean.fn.MediaDbListDiff
import com.pelnolor.afusekt.bean.fn.QueryVideoBean
import com.pelnolor.afusekt.bean.fn.Tags
import com.pelnolor.afusekt.bean.tmdb.NowPlayingData
import com.pelnolor.afusekt.bean.tmdb.TmdbHotData
import com.pelnolor.afusekt.databinding.FragmentEmbyBinding
import com.pelnolor.afusekt.interfacePack.DiffUtils
import com.pelnolor.afusekt.interfacePack.OnItemClickBoolListener
import com.pelnolor.afusekt.liveData.ShowItemDiff
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.mainView.activity.MediaMainActivity
import com.pelnolor.afusekt.recyclerviewAdapter.TmdbDBHotAdapter
import com.pelnolor.afusekt.recyclerviewAdapter.VideoListAdapterDiff
import com.pelnolor.afusekt.recyclerviewAdapter.VideoTypeRecyclerAdapterDiff
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.CategoryDeal
import com.pelnolor.afusekt.tools.Event
import com.pelnolor.afusekt.tools.FnServerTools
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusekt.tools.SystemTool
import com.pelnolor.afusekt.tools.TmdbDataTools
import com.pelnolor.afusekt.tools.TvChannelManager
import com.pelnolor.afusekt.viewModle.MediaAllDataShareViewModel
import com.pelnolor.afusektv.R
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.zenbelia.dpadrecyclerview.layoutmanager.PivotLayoutManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Key for the source id in the arguments Bundle; newInstance and onCreate use the same literal
 * "param1".
 */
private const val ARG_PARAM1 = "param1"

/**
 * Lifecycle order: onCreate reads the source id, onViewCreated wires the outer RecyclerView, and
 * initData registers the LiveData observers, clears the rows and starts loading. The binding,
 * alertDialog and fragmentContext come from BaseFragment.
 */
class EmbyFragment : BaseFragment<FragmentEmbyBinding>(FragmentEmbyBinding::inflate) {
    /**
     * Set in onPause, so only an onResume that follows a pause refreshes the history row. The
     * first onResume after creation sees false and does nothing.
     */
    private var isLoadResume = false
    private var loadJob: Job? = null
    /**
     * Filled by the database lookup in loadVideoSource. It stays null when no row matches, and
     * then no loading happens and onResume has nothing to refresh.
     */
    private var videoSource: VideoSource? = null
    /**
     * Outer adapter: each element is one row (a VideoType), diffed with VideoTypeItemDiff. The
     * inner horizontal adapters live inside the rows.
     */
    private val mediaSourceRecyclerAdapter=VideoTypeRecyclerAdapterDiff(SystemTool.createDiffCallback(
        VideoTypeItemDiff()))
    /**
     * Makes the scroll to the top after the first detail-box insertion happen only once per
     * fragment instance.
     */
    private var isFirstIn = true
    /**
     * bannerList and videoDetailInfoBoxList each gain a row only while they are empty, so each
     * holds at most one row.
     */
    private val bannerList = arrayListOf<VideoType>()
    private val videoDetailInfoBoxList = arrayListOf<VideoType>()
    /**
     * Holds at most one row, because rows are added only when the list is empty or right after it
     * is cleared. Code that reads it casts row 0's adapter to the item type of the current source,
     * either EmbyHistoryItem or FnPlayListBeanData.
     */
    val playHistoryList = arrayListOf<VideoType>()
    /**
     * Holds at most one row, titled with R.string.main_library. Every add path either clears the
     * list first or first checks for a row with that title.
     */
    val mainLibraryList = arrayListOf<VideoType>()
    /**
     * One row per library folder. Lookups match on typeText, which is the folder name or the fnOs
     * library title, so two folders with the same name share one row.
     */
    val videoContentList = arrayListOf<VideoType>()
    /**
     * Holds at most the single TMDB row, which getPopularVideos identifies by id "tmdb_popular".
     * clearData does not empty it.
     */
    private val popularList = arrayListOf<VideoType>()
    /**
     * Each initData call appends one Genre per entry of the CategoryDeal map. clearData does not
     * empty it.
     */
    private val categoryListForBanner = arrayListOf<Genre>()
    /**
     * The source this fragment shows. Async loaders compare it with videoSource.id at their
     * checkpoints and return early when it differs, so the results of another source are not
     * applied.
     */
    var videoSourceId: String? = ""
    /**
     * Snapshot of fnOs data that is written to the cache. getFnDataFromCache replaces it with the
     * cached copy, getFnHistory, getFnLibrary and getFnLibraryVideo fill it, and loadData
     * serializes it after the library step.
     */
    private var saveFnLocalDataBean= SaveFnLocalDataBean()
    /**
     * Snapshot of Emby or Jellyfin data: history from getHistoryEJ, folders from updateEmbyFolder
     * and each folder's items from updateLocalData. Each cache write happens only while embyFolder
     * is non-null.
     */
    var saveLocalDataBean= SaveLocalDataBean()
    /**
     * The same adapter instance backs the TMDB row for its whole life. Later refreshes submit to
     * it through the row instead of creating a new one.
     */
    private val tmdbDBHotAdapter = TmdbDBHotAdapter()
    companion object {
        // Factory that stores the source id under "param1". onCreate reads it back into
        // videoSourceId.
        @JvmStatic
        fun newInstance(videoSourceId: String) = EmbyFragment().apply {
            arguments = Bundle().apply {
                putString("param1", videoSourceId)
            }
        }
    }

    /**
     * Cancels loadJob if one is set and empties five of the six row lists. popularList is kept.
     * Nothing is submitted here, so the screen updates only at the next updateRecyclerView.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun clearData() {
        loadJob?.cancel()
        bannerList.clear()
        videoDetailInfoBoxList.clear()
        playHistoryList.clear()
        mainLibraryList.clear()
        videoContentList.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When there are no arguments, videoSourceId keeps its "" default, and loadVideoSource
        // then looks up that empty id.
        arguments?.let {
            videoSourceId=it.getString("param1")
        }
    }

    /**
     * The banner observer is registered before loading starts, so a banner event can add its row
     * while the data is still arriving. clearData runs before loadVideoSource, so loading starts
     * from empty rows.
     */
    override fun initData() {
        CategoryDeal.getCategoryMap(context).forEach { (key, value) ->
            categoryListForBanner.add(Genre(key, value))
        }
        handleEmbyMovieBannerEvent()
        clearData()
        setupBackTopObserver()
        loadVideoSource()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list is configured here because the binding is needed. Loaders and event handlers
        // read binding.mediaSourceList later.
        setupRecyclerView()
    }

    /**
     * The isRegistered check avoids registering twice, which EventBus rejects with an exception.
     * Because of onStop, events posted while the fragment is stopped are not delivered to it.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Sets up a vertical LinearLayoutManager and keeps up to 200 off-screen rows bound before
     * recycling, so rows keep their inner adapter state while scrolling. Inner adapters report
     * loading through the click listener, which shows or dismisses alertDialog.
     */
    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(activity)
        binding.mediaSourceList.layoutManager = layoutManager
        binding.mediaSourceList.adapter = mediaSourceRecyclerAdapter
        binding.mediaSourceList.setItemViewCacheSize(200)
        mediaSourceRecyclerAdapter.itemClickListener = object :OnItemClickBoolListener{
            override fun onItemClick(isLoading: Boolean) {
                // activity is checked first because requireActivity throws once the fragment is
                // detached.
                if (activity!=null&&!requireActivity().isFinishing){
                    if (isLoading) {
                        alertDialog?.show()
                    } else {
                        alertDialog?.dismiss()
                    }
                }
            }
        }
    }

    /**
     * Runs the DAO lookup directly in the calling context. A null id or a missing row ends loading
     * silently, with no rows and no message.
     */
    private fun loadVideoSource() {
        videoSourceId?.let {
            videoSource =
                AppDatabase.getDatabase(requireContext()).getVideoSourceDao().findById(it)
            videoSource?.let { source -> loadData(source) }
        }
    }

    private fun setupBackTopObserver() {
        // When the shared loading flag turns true and the list is not at the top, this
        // smooth-scrolls to row 0, moves focus to the home page view and resets the flag to false
        // so it does not fire again. When the list is already at the top the flag stays true.
        MediaAllDataShareViewModel.getInstance().loading.observe(this) { backTop ->
            if (binding.mediaSourceList.canScrollVertically(-1) && backTop == true) {
                binding.mediaSourceList.smoothScrollToPosition(0)
                MediaMainActivity.activityRef?.get()?.homePageView?.requestFocus()
                MediaAllDataShareViewModel.getInstance().setLoading(false)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // For every row whose adapter is a VideoListAdapterDiff, cancels its running
        // pendingAnimator and removes all pending callbacks from its mainHandler, since a null
        // token removes everything. Other adapter types are skipped by the safe casts.
        mediaSourceRecyclerAdapter.currentList.forEach {
            (it.adapter as? VideoListAdapterDiff<*>)?.pendingAnimator?.takeIf { an ->
                an.isRunning
            }?.cancel()
            (it.adapter as? VideoListAdapterDiff<*>)?.mainHandler?.removeCallbacksAndMessages(null)
        }
        isLoadResume = true
    }

    override fun onResume() {
        super.onResume()
        // After a pause, only Emby and Jellyfin sources refresh their history. fnOs sources and
        // the library rows are not reloaded here.
        if (isLoadResume) {
            isLoadResume = false
            videoSource?.takeIf { it.sourceType == "emby" || it.sourceType == "jellyfin" }?.let {
                lifecycleScope.launch {
                    getHistoryEJ(it, fragmentContext)
                }
            }
        }
    }

    /**
     * Picks the loading path by sourceType. Values other than "emby", "jellyfin" and "fnOs" load
     * nothing.
     */
    private fun loadData(videoSource: VideoSource) {
        val context = fragmentContext
        when (videoSource.sourceType) {
            "emby", "jellyfin" -> {
                // The cache read runs on its own IO coroutine. It is not ordered against the
                // network coroutine below, so the two can interleave.
                getMediaDataFromLocal(context)
                lifecycleScope.launch {
                    // History is fetched before the library, and both run in the same coroutine,
                    // so getEmbyJellyfin starts only after getHistoryEJ returns.
                    getHistoryEJ(videoSource, context)
                    getEmbyJellyfin(context, videoSource)
                    if (activity!=null&&!requireActivity().isFinishing){
                        alertDialog?.dismiss()
                    }
                }
            }

            "fnOs" -> {
                try {
                    // The steps run in order: the cache fills rows at once, history and library
                    // then replace them, and the cache is saved last so the snapshot includes
                    // fnFolder and every folder's videoData.
                    lifecycleScope.launch {
                        getFnDataFromCache(videoSource, context)
                        getFnHistory(videoSource, context)
                        getFnLibrary(videoSource, context)
                        FnServerTools.getInstance().updateLocalCache(
                            context,
                            videoSource.id,
                            GsonBuilder().disableHtmlEscaping().create().toJson(saveFnLocalDataBean)
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Shows the dialog when there is no cache for the source and returns early when history is
     * hidden. Otherwise it fetches history, and for Jellyfin also the next-up list unless
     * R.string.jellyfin_hide_next is set. It stamps each item with connection data, fills or
     * updates the history row and saves the cache. Any exception only prints and dismisses the
     * dialog, and the rows stay as they were.
     */
    @SuppressLint("NotifyDataSetChanged")
    private suspend fun getHistoryEJ(videoSource: VideoSource, context: Context) {
        val mediaData = if (activity != null) SystemTool.readLocalCache(requireActivity(), videoSource.id) else null
        if (mediaData==null) {
            alertDialog?.show()
        }
        if (SpUtil.getBoolean2(context, context.getString(R.string.hide_history),false)){
            return
        }
        // The user id is the part of the source id before the first "*". For example, "u1*srv"
        // gives "u1", and an id without "*" is used whole.
        val userId = videoSource.id.split("*")[0]
        try {
            val result:String = withContext(Dispatchers.IO) {
                Api.getHistoryJson(videoSource.path, userId, videoSource.token, videoSource.sourceType)
            }
            val gson =GsonBuilder().create()
            val embyHistory = gson.fromJson(result, EmbyHistoryBean::class.java)
            // The list is copied into an ArrayList so the next-up items can be inserted at index
            // 0.
            val newItems = ArrayList(embyHistory.items)
            val hideNextUp=SpUtil.getBoolean2(context, getString(R.string.jellyfin_hide_next), false)
            if (videoSource.sourceType=="jellyfin"&& !hideNextUp) {
                val result: String = withContext(Dispatchers.IO) {
                    Api.getNextUpJson(videoSource.path, userId, videoSource.token, videoSource.sourceType)
                }
                val queueEmbyHistory=gson.fromJson(result, EmbyHistoryBean::class.java)
                // Next-up items go in front. For example, history [A, B] plus next-up [N] becomes
                // [N, A, B].
                newItems.addAll(0, queueEmbyHistory.items ?: emptyList())
            }
            if (activity != null&&!requireActivity().isFinishing) {
                alertDialog?.dismiss()
            }
            // Checked after the network calls, so a source switch during the requests discards
            // these results before any state changes.
            if (videoSourceId!=videoSource.id) return
            // Items need domain, token, sourceType and sourceId so that their adapters and click
            // handling can build requests without the VideoSource.
            newItems.forEach {
                it.domain = videoSource.path
                it.token = videoSource.token
                it.sourceType = videoSource.sourceType
                it.sourceId = videoSource.id
            }
            embyHistory.items = newItems
            saveLocalDataBean.history = embyHistory
            // The TV channel is updated only on API 26 and above, with the same items as the
            // history row.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                TvChannelManager.setupChannel(fragmentContext,
                    videoSource,
                    null,
                    saveLocalDataBean.history?.items)
            }
            // On the first load a new adapter is created, but the row is added only when there are
            // history items, so an empty history adds no row. Later loads submit the items to row
            // 0's adapter instead.
            if (playHistoryList.isEmpty()) {
                createVideoListAdapter(EmbyHistoryItemDiff()).apply {
                    submitList(newItems.toMutableList())
                    this.videoSource=videoSource
                }.let { adapter ->
                    saveLocalDataBean.history?.items?.takeIf { it.isNotEmpty() }?.let {
                        playHistoryList.add(
                            VideoType(
                                context.getString(R.string.play_list), adapter,
                                "all",
                                !SpUtil.getBoolean2(context, context.getString(R.string.hide_history), false),
                                videoSource
                            )
                        )
                    }
                }
            }else{
                (playHistoryList[0].adapter as VideoListAdapterDiff<EmbyHistoryItem>).submitList(saveLocalDataBean.history?.items)
            }
            // The cache is written only once embyFolder exists. On the first run the library is
            // not fetched yet, so the save is left to getItemsVideo.
            if (videoSourceId==videoSource.id) {
                saveLocalDataBean.embyFolder?.let {
                    SystemTool.updateLocalCache(
                        context,
                        videoSource.id,
                        GsonBuilder().create()
                            .toJson(saveLocalDataBean)
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (activity != null&&!requireActivity().isFinishing) {
                alertDialog?.dismiss()
            }
        }
    }

    /**
     * Fetches the library folders, drops the ones the user hid, builds the main library row and
     * merges the folders into the snapshot. It then loads each folder's items and the TMDB row.
     * Failures show an "Error" toast and dismiss the dialog.
     */
    @SuppressLint("NotifyDataSetChanged")
    private suspend fun getEmbyJellyfin(context: Context, videoSource: VideoSource) {
        val mediaData = if (activity != null) SystemTool.readLocalCache(requireActivity(), videoSource.id) else null
        if (mediaData==null) {
            if (activity != null&&!requireActivity().isFinishing) {
                alertDialog?.show()
            }
        }
        val userId = videoSource.id.split("*")[0]
        try {
            // The source check runs both before and after the request, so a switch while it is in
            // flight drops the response.
            if (videoSourceId!=videoSource.id) return
            val embyFolderJson: String = withContext(Dispatchers.IO) {
                Api.getLibraryJson(videoSource.path, userId, videoSource.token, videoSource.sourceType)
            }
            val embyFolderBean = GsonBuilder()
                .create()
                .fromJson<EmbyFolderBean>(embyFolderJson, EmbyFolderBean::class.java)
            if (videoSourceId!=videoSource.id) return
            val hideFolder=SpUtil.getStringOrDefault(context, videoSource.id, "")
            // Hidden folder ids are stored as a JSON string array under the source id. For
            // example, stored ["f1","f3"] with folders [f1, f2, f3] leaves [f2]. When nothing is
            // stored, no folder is hidden.
            val hideCount: ArrayList<String> = if (hideFolder.isNotEmpty()) {
                Gson().fromJson(hideFolder, object : TypeToken<ArrayList<String>>() {}.type)
            } else {
                ArrayList()
            }
            val newItems=embyFolderBean.items.filter { item ->
                !hideCount.any { it == item.id } }.toMutableList()
            // The order matters here. updateEmbyFolder must replace the snapshot before
            // getItemsVideo, because updateLocalData writes each folder's items into
            // saveLocalDataBean.embyFolder, and data written into the old bean would be lost. The
            // snapshot gets the unfiltered bean, so hidden folders stay in the cache.
            mediaSourceItemDeal(context, videoSource, newItems)
            updateEmbyFolder(saveLocalDataBean, embyFolderBean)
            getItemsVideo(context, videoSource, newItems)
            getPopularVideos(context)
            if (activity != null&&!requireActivity().isFinishing) {
                alertDialog?.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (activity != null) {
                Toast.makeText(requireActivity(), "Error", Toast.LENGTH_LONG).show()
                if (!requireActivity().isFinishing) {
                    alertDialog?.dismiss()
                }
            }
        }
    }

    /**
     * Replaces the snapshot's folders and carries each folder's cached videoData over by id. For
     * example, old [a(data), b(data)] and new [a, c] give a(data) and c(null), and b is dropped.
     */
    private fun updateEmbyFolder(saveLocalDataBean: SaveLocalDataBean, newEmbyFolderBean: EmbyFolderBean) {
        val oldEmbyFolderItemsMap = saveLocalDataBean.embyFolder?.items?.associateBy { it.id }
        saveLocalDataBean.embyFolder = newEmbyFolderBean
        saveLocalDataBean.embyFolder?.items?.forEach { item ->
            item.videoData = oldEmbyFolderItemsMap?.get(item.id)?.videoData
        }
    }

    /**
     * Stamps each folder with domain, user id, sourceType, token and source id. The main library
     * row is rebuilt: it is cleared, then added once. Its visibility comes from videoSource.show.
     */
    private fun mediaSourceItemDeal(context: Context, videoSource: VideoSource, embyFolderList: MutableList<Item>) {
        val userId = videoSource.id.split("*")[0]
        embyFolderList.forEach {
            it.domain=videoSource.path
            it.userId=userId
            it.sourceType = videoSource.sourceType
            it.token = videoSource.token
            it.sourceId = videoSource.id
        }
        val folderAdapter = createVideoListAdapter(EmbyFolderItemDiff()).apply {
            this.videoSource=videoSource
            submitList(embyFolderList)
        }
        mainLibraryList.clear()
        mainLibraryList.add(
            VideoType(
                context.getString(R.string.main_library),
                folderAdapter,
                "mediaSource",
                videoSource.show, videoSource
            )
        )
        updateRecyclerView()
    }

    /**
     * Loads content rows folder by folder, one request after another, then updates the list once
     * and saves the cache. R.string.media_config holds how many leading folders to skip, and -1
     * skips none.
     */
    private suspend fun getItemsVideo(
        context: Context, videoSource: VideoSource, embyFolderList: MutableList<Item>
    ) {
        val nextIndex=SpUtil.getInt2(-1, context.getString(R.string.media_config), context)
        // drop skips the first nextIndex folders. For example, 2 with [a, b, c, d] leaves [c, d],
        // and a value larger than the list leaves nothing.
        val newList=if (nextIndex!=-1) {
            embyFolderList.drop(nextIndex)
        } else {
            embyFolderList
        }
        newList.forEach {
            mediaFolderDeal(videoSource,  it)
        }
        updateRecyclerView()
        // The snapshot now holds each folder's fetched items, so the saved cache is enough for
        // updateAdapters to restore the content rows.
        if (videoSourceId==videoSource.id) {
            saveLocalDataBean.embyFolder?.let {
                SystemTool.updateLocalCache(
                    context,
                    videoSource.id,
                    GsonBuilder().disableHtmlEscaping().create().toJson(saveLocalDataBean)
                )
            }
        }
        alertDialog?.dismiss()
    }

    /**
     * Only folders get a content row. collectionType selects the item type to request, and unknown
     * collection types send an empty type.
     */
    private suspend fun mediaFolderDeal(videoSource: VideoSource, folder: Item) {
        if (!folder.isFolder) return
        val includeItemTypes = when (folder.collectionType) {
            "movies" -> "Movie"
            "tvshows" -> "Series"
            "music" -> "Audio"
            "homevideos" -> "Video"
            "boxsets" -> "BoxSet"
            "livetv" -> "TvChannel"
            else -> ""
        }

        getEmbyVideo(videoSource, folder.name, folder.id, includeItemTypes)
    }

    /**
     * Fetches one folder's items and puts them in the snapshot and in that folder's content row.
     * Any Throwable, including a parse error, is printed and skips only this folder.
     */
    @SuppressLint("NotifyDataSetChanged")
    private suspend fun getEmbyVideo(videoSource: VideoSource, folderName: String, folderId: String, includeItemTypes: String) {
        try {
            val userId = videoSource.id.split("*").firstOrNull() ?: videoSource.id
            // The flag is stored per source under the key videoSourceId + "_needUseOldWay". When
            // it is set, and always for live TV, the request uses getItemsUrlWithOptions with
            // sorting by DateCreated.
            val useOldWay=SpUtil.getBoolean2(fragmentContext, videoSourceId + "_needUseOldWay", false)
            val apiUrl = if (useOldWay||includeItemTypes == "TvChannel") {
                Api.getItemsUrlWithOptions(
                    videoSource.path, userId, folderId, videoSource.token, includeItemTypes,
                    includeItemTypes != "", "16",
                    sortOrder = "DateCreated", sourceType = videoSource.sourceType
                )
            } else {
                Api.getItemsUrl(videoSource.path, userId, folderId, videoSource.token, includeItemTypes, videoSource.sourceType)
            }
            val result: String = withContext(Dispatchers.IO) { Api.getEmbyApiJson(apiUrl,videoSource.sourceType,token = videoSource.token) }
            if (videoSourceId!=videoSource.id) return
            // Live TV, Jellyfin and the old-way requests return an object, which is parsed as
            // EmbyMovie. Otherwise the response is a bare JSON array of EmbyMovieItem, which is
            // wrapped with default values for the other EmbyMovie fields.
            val dataBean =when{
                includeItemTypes == "TvChannel" || videoSource.sourceType == "jellyfin" || useOldWay->{
                    GsonBuilder().create().fromJson(result, EmbyMovie::class.java)
                }
                else -> {
                    EmbyMovie(items = Gson().fromJson(result, object : TypeToken<List<EmbyMovieItem>>() {}.type))
                }
            }
            // The snapshot is updated before the row, so the cache saved later includes this
            // folder even when its row is skipped for having no items.
            updateLocalData(folderId, dataBean)
            updateVideoList(videoSource, folderName, folderId, includeItemTypes,dataBean)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Attaches the items to the snapshot folder with the same id. When no folder matches, or the
     * snapshot has no folders, nothing changes.
     */
    private fun updateLocalData(folderId: String, dataBean: EmbyMovie) {
        saveLocalDataBean.embyFolder?.items?.find { it.id == folderId }?.videoData = dataBean
    }

    /**
     * An empty result leaves any existing row for the folder unchanged. Rows are matched by
     * folderName. When totalRecordCount is above 12, the placeholder goes first: for example, 30
     * records with 16 returned gives 17 entries. Every entry gets parentId set to folderId.
     */
    private fun updateVideoList(videoSource: VideoSource, folderName: String, folderId: String, includeItemTypes: String, videoData: EmbyMovie) {
        if (videoData.items.isEmpty()) return
        // Placeholder entry (id "-1") placed ahead of the folder's items
        val moreItem = EmbyMovieItem(
            ArrayList<String>(), "-1", 0L, 0, 0, 0L, ImageTags("", "", ""), false, "", "",
            false, false, 0.0, "", includeItemTypes, folderName, 0L, folderId, "EJ", null,
            false, ProviderIds(null, null, null, null), 0, 0, "", "", "", "", ArrayList<String>(), "",
            "", "", folderId, "", "", "", "", "", "", "", "", null, null, ""
        )
        // The adapter is built before the lookup and is used only when no row with this name
        // exists yet.
        val video = createVideoListAdapter(EmbyMovieItemDiff(), videoSource.sourceType).apply {
            this.videoSource = videoSource
        }
        // A new row records folderId and includeItemTypes, so it carries what is needed to request
        // the folder again.
        if (videoContentList.find { it.typeText == folderName } == null) {
            val items = if (videoData.totalRecordCount > 12) listOf(moreItem) + videoData.items else videoData.items
            items.forEach { it.parentId = folderId }
            video.submitList(items)
            videoContentList.add(VideoType(folderName, video, "EJ", videoSource.show, videoSource, folderId, includeItemTypes))
            return
        }
        // An existing row keeps its adapter. Only its source and list are replaced, built the same
        // way as for a new row.
        videoContentList.find { it.typeText == folderName }?.let { videoType ->
            val listAdapter = videoType.adapter as? VideoListAdapterDiff<EmbyMovieItem>
            listAdapter?.videoSource = videoSource
            val items = if (videoData.totalRecordCount > 12) listOf(moreItem) + videoData.items else videoData.items
            items.forEach { it.parentId = folderId }
            listAdapter?.submitList(items)
        }
    }

    /**
     * Applies a cached snapshot to existing adapters: history first, then next-up items put in
     * front of the adapter's currentList. Each cached folder's items go only to a content row that
     * already has the folder's name; no new rows are made. For these cached rows the placeholder
     * is added when more than 12 items are stored.
     */
    suspend fun updateAdapters(
        mediaData: SaveLocalDataBean,
        playHistoryAdapter: VideoListAdapterDiff<EmbyHistoryItem>,
        libraryAdapter: VideoListAdapterDiff<Item>
    ) {
        mediaData.history?.let { playHistoryAdapter.submitList(it.items) }
        mediaData.nextUp?.let { nextUp ->
            playHistoryAdapter.submitList(nextUp.items?.plus(playHistoryAdapter.currentList))
        }
        mediaData.embyFolder?.let { libraryAdapter.submitList(it.items) }
        mediaData.embyFolder?.items?.forEach { item ->
            val videoData = item.videoData
            if (videoData != null) {
                // Same mapping from collection to item type as mediaFolderDeal, so the cached
                // placeholder carries the type a live request would use.
                val includeItemTypes = when (item.collectionType) {
                    "livetv" -> "TvChannel"
                    "movies" -> "Movie"
                    "tvshows" -> "Series"
                    "boxsets" -> "BoxSet"
                    "music" -> "Audio"
                    "homevideos" -> "Video"
                    else -> ""
                }
                val items = if (videoData.items.size > 12) {
                    // Placeholder entry (id "-1") placed ahead of the folder's items
                    listOf(
                        EmbyMovieItem(
                            ArrayList<String>(), "-1", 0L, 0, 0, 0L, ImageTags("", "", ""), false, "", "",
                            false, false, 0.0, "", includeItemTypes, item.name, 0L, item.id, "EJ", null,
                            false, ProviderIds(null, null, null, null), 0, 0, "", "", "", "", ArrayList<String>(), "",
                            "", "", item.id, "", "", "", "", "", "", "", "", null, null, ""
                        )
                    ) + videoData.items
                } else {
                    videoData.items
                }
                // parentId is set on each item, including the placeholder, so every item points to
                // its folder.
                items.forEach { it.parentId = item.id }
                videoContentList.find { it.typeText == item.name }?.let { videoType ->
                    (videoType.adapter as VideoListAdapterDiff<EmbyMovieItem>).submitList(items)
                }
            }
        }
        // The list update and dialog run on Main, so this can be called from a background
        // dispatcher.
        withContext(Dispatchers.Main) {
            updateRecyclerView()
            alertDialog?.dismiss()
        }
    }

    /**
     * Starts loadMediaDataFromLocal on IO inside lifecycleScope, so it is cancelled together with
     * the fragment's lifecycle.
     */
    private fun getMediaDataFromLocal(context: Context) {
        lifecycleScope.launch(Dispatchers.IO) {
            this@EmbyFragment.loadMediaDataFromLocal(context)
        }
    }

    /**
     * Runs only when the "popularTmdb" preference is true. It makes six TMDB requests in turn
     * (three movie lists, three TV lists) and keeps the non-empty ones as TmdbHotData entries of a
     * single row.
     */
    private suspend fun getPopularVideos(context: Context) {
        if (!SpUtil.getBoolean2(context, "popularTmdb", false)) return
        val popularMovies = TmdbDataTools.getMoviePopularFirstPage("popular")
        val topRatedMovies = TmdbDataTools.getMoviePopularFirstPage("top_rated")
        val nowPlayingMovies = TmdbDataTools.getMoviePopularFirstPage("now_playing")
        val popularTvShows = TmdbDataTools.getTvNowPlayingPopular("popular")
        val topRatedTvShows = TmdbDataTools.getTvNowPlayingPopular("top_rated")
        val airingTodayTvShows = TmdbDataTools.getTvNowPlayingPopular("airing_today")
        val popularList = arrayListOf<TmdbHotData>()
        createTmdbHotData(popularMovies, "TMDB 流行电影", "popular", "movie")?.let { popularList.add(it) }
        createTmdbHotData(topRatedMovies, "TMDB 高分电影", "top_rated", "movie")?.let { popularList.add(it) }
        createTmdbHotData(nowPlayingMovies, "TMDB 热播电影", "now_playing", "movie")?.let { popularList.add(it) }
        createTmdbHotData(popularTvShows, "TMDB 流行剧集", "popular", "tv")?.let { popularList.add(it) }
        createTmdbHotData(topRatedTvShows, "TMDB 高分剧集", "top_rated", "tv")?.let { popularList.add(it) }
        createTmdbHotData(airingTodayTvShows, "TMDB 热播剧集", "airing_today", "tv")?.let { popularList.add(it) }
        withContext(Dispatchers.Main) {
            // The local popularList shadows the field, so the field is reached through
            // this@EmbyFragment. An existing row gets the new list, and otherwise the shared
            // adapter is filled and the row is added once.
            if (this@EmbyFragment.popularList.any { it.id == "tmdb_popular" }) {
                this@EmbyFragment.popularList.find { it.id == "tmdb_popular" }?.let { videoType ->
                    (videoType.adapter as? TmdbDBHotAdapter)?.submitList(popularList)
                }
            } else {
                tmdbDBHotAdapter.submitList(popularList)
                this@EmbyFragment.popularList.add(
                    VideoType(
                        getString(R.string.popular_movie),
                        tmdbDBHotAdapter,
                        "tmdb_popular",
                        id = "tmdb_popular"
                    )
                )
            }
            withContext(Dispatchers.Main) {
                updateRecyclerView()
            }
        }
    }

    /**
     * Returns null for an empty list. Otherwise the first item's backdropPath becomes the cover:
     * for a list [m1, m2], the cover is m1.backdropPath.
     */
    private fun createTmdbHotData(videoList: List<NowPlayingData>, title: String, apiType: String, videoType: String): TmdbHotData? {
        return if (videoList.isNotEmpty()) TmdbHotData(title, apiType, videoType, videoList.first().backdropPath, videoList) else null
    }

    /**
     * A null response returns before any change, and the adapter created above is then unused.
     * Otherwise the libraries are stamped and stored in the snapshot. An existing main library row
     * from the cache gets the new list, and a new row is added only for a non-empty list.
     */
    private suspend fun getFnLibrary(videoSource: VideoSource, context: Context) {
        val fnLibraryList =FnServerTools.getInstance().getMediaDbList(context, videoSource.path, videoSource.token)
        val folderAdapter = createVideoListAdapter(MediaDbListDiff(), videoSource.sourceType)
        if (fnLibraryList == null) return
        fnLibraryList.forEach {
            it.domain=videoSource.path
            it.token = videoSource.token
            it.sourceId = videoSource.id
        }
        saveFnLocalDataBean.fnFolder=fnLibraryList
        val title = context.getString(R.string.main_library)
        val library = mainLibraryList.find { it.typeText == title }
        if (library == null) {
            if (fnLibraryList.isNotEmpty()) {
                folderAdapter.submitList(fnLibraryList)
                mainLibraryList.add( VideoType( title, folderAdapter, "fnMediaSource",videoSource.show,videoSource))
            }
        } else {
            (library.adapter as VideoListAdapterDiff<MediaDbListBeanData>).submitList(fnLibraryList)
        }
        // Libraries are loaded one after another. The list is updated once at the end, so new
        // content rows appear together.
        fnLibraryList.forEach { getFnLibraryVideo(context, it, videoSource) }
        updateRecyclerView()
    }

    /**
     * Requests one library's videos sorted by create_time descending, limited to the Movie, TV,
     * Directory and Video tags. The result is stored in the snapshot's matching folder even when
     * it is empty, but a row is made or updated only for a non-empty result.
     */
    private suspend fun getFnLibraryVideo(
        context: Context, mediaDbListBean: MediaDbListBeanData, videoSource: VideoSource) {
        val queryVideoBean = QueryVideoBean(mediaDbListBean.guid, 1, 1, 22, "create_time", "DESC",
            Tags(arrayListOf("Movie", "TV", "Directory", "Video")))
        val result =
            FnServerTools.getInstance().getLibraryVideo(queryVideoBean, videoSource.path, videoSource.token, context)
        val fnVideoList=result?.list
        if (fnVideoList!=null){
            saveFnLocalDataBean.fnFolder?.forEach {
                if (it.guid==mediaDbListBean.guid) {
                    it.videoData= fnVideoList
                }
            }
            if (fnVideoList.isNotEmpty()) {
                fnVideoList.forEach {
                    it.domain=videoSource.path
                    it.sourceId=videoSource.id
                    it.token=videoSource.token
                }
                // Placeholder entry carrying the library guid, server path, source id, library
                // title and token, with empty or zero values elsewhere. Unlike the Emby rows, it
                // is always put first.
                val info=FnVideoItemItem("",
                    "", 0,0,0,
                    "-1","",
                    0, "",
                    0, 0,
                    FnVideoItemMediaStream("", "", mutableListOf()),
                    0, 0, "", mediaDbListBean.guid, "", 0, 0, "",
                    0, 0, "","","","",
                    1,
                    "","","", 0.toFloat(),
                    1,0,videoSource.path,
                    videoSource.id,mediaDbListBean.title,videoSource.token)
                // Every row whose title matches gets the same list. Otherwise a new row is made,
                // keyed by the library title and holding the library guid.
                if(videoContentList.any { it.typeText==mediaDbListBean.title }){
                    videoContentList.filter { it.typeText==mediaDbListBean.title }.forEach {
                        (it.adapter as VideoListAdapterDiff<FnVideoItemItem>).submitList(listOf(info)+fnVideoList)
                    }
                }else{
                    val video=createVideoListAdapter(FnVideoItemItemDiff(), videoSource.sourceType).apply {
                        submitList(listOf(info)+fnVideoList)
                    }
                    videoContentList.add(VideoType(mediaDbListBean.title,video,"FNVideo",videoSource.show,videoSource,mediaDbListBean.guid, ""))
                }
            }
        }
    }

    /**
     * The dialog is shown only while there is no history row yet, and it is dismissed after the
     * request whatever the result. A null result, or a source switch during the request, changes
     * nothing.
     */
    private  suspend fun getFnHistory(videoSource: VideoSource, context: Context){
        if (playHistoryList.isEmpty()) {
            alertDialog?.show()
        }
        val playListBeanData =FnServerTools.getInstance().getFnPlayList(context, videoSource.path, videoSource.token)
        alertDialog?.dismiss()
        if (videoSourceId==videoSource.id &&playListBeanData!=null){
            playListBeanData.forEach {
                it.domain=videoSource.path
                it.token=videoSource.token
                it.sourceId=videoSource.id
            }
            // Stored even when empty, so the saved cache reflects an emptied history. The row is
            // created or updated only for a non-empty list.
            saveFnLocalDataBean.history=playListBeanData
            if (playListBeanData.isNotEmpty()){
                if (playHistoryList.isEmpty()) {
                    val historyAdapter = createVideoListAdapter(FnPlayListDiff(), videoSource.sourceType).apply {
                        submitList(playListBeanData)
                    }
                    playHistoryList.add(VideoType( context.getString(R.string.play_list), historyAdapter, "all",
                            !SpUtil.getBoolean2(
                                context, context.getString(R.string.hide_history), false
                            )))
                } else {
                    (playHistoryList[0].adapter as VideoListAdapterDiff<FnPlayListBeanData>).submitList(playListBeanData)
                }
            }
        }
    }

    /**
     * Replaces the whole fnOs snapshot with the cached copy and rebuilds the rows from it: history
     * when it is non-empty, then the main library, then each folder's content row. Cached content
     * rows do not contain the placeholder entry that getFnLibraryVideo adds, so it appears only
     * after the network refresh.
     */
    private suspend fun getFnDataFromCache(videoSource: VideoSource, context: Context) {
        val fnLocalCache =FnServerTools.getInstance().readLocalCache(context, videoSource.id)
        if (fnLocalCache !=null){
            saveFnLocalDataBean=fnLocalCache
            val fnPlayListBeanDataList=fnLocalCache.history
            if (fnPlayListBeanDataList!=null&&fnPlayListBeanDataList.isNotEmpty()) {
                val historyAdapter = createVideoListAdapter(FnPlayListDiff(),videoSource.sourceType).apply {
                    submitList(fnPlayListBeanDataList)
                }
                playHistoryList.clear()
                playHistoryList.add(
                        VideoType( context.getString(R.string.play_list), historyAdapter, "all",
                            !SpUtil.getBoolean2(
                                context, context.getString(R.string.hide_history), false
                            )))
                updateRecyclerView()
            }
            val fnFolderList=saveFnLocalDataBean.fnFolder
            if (fnFolderList!=null) {
                val folderAdapter = createVideoListAdapter(MediaDbListDiff(), videoSource.sourceType).apply {
                    submitList(fnFolderList)
                }
                mainLibraryList.clear()
                mainLibraryList.add( VideoType( context.getString(R.string.main_library), folderAdapter, "fnMediaSource",videoSource.show,videoSource))
                updateRecyclerView()
                for (i in fnFolderList) {
                    val fnVideoList = i.videoData
                    if (fnVideoList != null&&fnVideoList.isNotEmpty()) {
                        val video =  createVideoListAdapter(FnVideoItemItemDiff(), videoSource.sourceType).apply {
                            submitList(fnVideoList)
                        }
                        // Any row with this title is removed before the new one is added, so there
                        // is no duplicate. The rebuilt row moves to the end of videoContentList.
                        videoContentList.removeAll {  it.typeText==i.title }
                        videoContentList.add(VideoType(i.title, video,"FNVideo",videoSource.show,videoSource,i.guid, ""))
                        updateRecyclerView()
                    }
                }
            }
        }
    }

    /**
     * Wraps the DiffUtils in SystemTool.createDiffCallback. sourceType defaults to "" when the
     * caller does not pass one.
     */
    fun <T : Any> createVideoListAdapter(diffCallback: DiffUtils<T>, sourceType: String=""): VideoListAdapterDiff<T> =VideoListAdapterDiff(SystemTool.createDiffCallback(diffCallback), sourceType)

    /**
     * Joins the six groups in this fixed order and submits a new list to the outer adapter. The
     * callback runs after the diff is committed. "Banner" scrolls to row 0 on the next frame, and
     * "VideoDetailInfoBoxForHistory" scrolls to row 0 only on its first use.
     */
    fun updateRecyclerView(type: String = "normal") {
        val newList = bannerList + videoDetailInfoBoxList + playHistoryList + mainLibraryList + videoContentList + popularList
        mediaSourceRecyclerAdapter.submitList(newList) {
            if (type == "Banner") {
                binding.mediaSourceList.post {
                    SystemTool.scrollToPosition(binding.mediaSourceList, 0)
                }
            }
            if (type == "VideoDetailInfoBoxForHistory" && isFirstIn) {
                isFirstIn = false
                lifecycleScope.launch {
                    binding.mediaSourceList.scrollToPosition(0)
                }
            }
        }
    }

    /**
     * Picks a backdrop URL for a history item. An episode uses its parent's first backdrop tag, or
     * its own primary image when the parent has none. Other types use their first backdrop tag, or
     * else the primary tag, or "" when that is null.
     */
    fun firstHistoryBack(embyItem: EmbyHistoryItem): String {
        return if (embyItem.type == "Episode") {
            if (embyItem.parentBackdropImageTags!=null&&embyItem.parentBackdropImageTags.isNotEmpty()) {
                Api.getImageUrl(embyItem.domain, 8, embyItem.parentBackdropImageTags[0], embyItem.parentBackdropItemId, embyItem.sourceType)
            } else {
                Api.getPrimaryImageUrl(embyItem.domain, embyItem.imageTags.primary?:"", embyItem.id, "", "444", embyItem.sourceType)
            }
        } else {
            Api.getImageUrl(embyItem.domain, 8, if (embyItem.backdropImageTags!=null&&embyItem.backdropImageTags.isNotEmpty()) embyItem.backdropImageTags[0] else embyItem.imageTags.primary?:"", embyItem.id, embyItem.sourceType)
        }
    }


    /**
     * Delivered on the main thread, so the handler can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(homeBanner: HomeBannerScrollTopMedia) {
        handleHomeBannerScrollEvent(fragmentContext, homeBanner)
    }

    /**
     * Scrolls to row 0 only when backTop is set and the home banner preference is on. When the
     * list's layout manager is not a PivotLayoutManager, the cast gives null and nothing happens.
     */
    private fun handleHomeBannerScrollEvent(context: Context, homeBanner: HomeBannerScrollTopMedia) {
        val isHideBanner = SpUtil.getBoolean2(fragmentContext, context.getString(R.string.home_banner), false)
        if (homeBanner.backTop&&isHideBanner){
            val layoutManager=binding.mediaSourceList.layoutManager as? PivotLayoutManager
            layoutManager?.scrollToPosition(0)
        }
    }

    private fun handleEmbyMovieBannerEvent() {
        // Each event carries a banner payload, and only a non-null result of
        // getContentIfNotHandled is used. Payloads are ignored while the home banner preference is
        // off.
        MediaAllDataShareViewModel.getInstance().episodeLiveData.observe(this) { event ->
            val embyMovieBannerData = (event as Event<*>).getContentIfNotHandled() as EmbyMovieBannerData?
            if (embyMovieBannerData != null) {
                if (SpUtil.getBoolean2(fragmentContext, fragmentContext.getString(R.string.home_banner), false)){
                    if (bannerList.isNotEmpty()) {
                        val videoType = bannerList[0]
                        // An index of -1 means the banner row is not in the submitted list yet,
                        // and the update is skipped.
                        val index = mediaSourceRecyclerAdapter.currentList.indexOf(videoType)
                        if (index != -1) {
                            val old=videoType.detailData as EmbyMovieBannerData
                            if (old.embyMovie.id != embyMovieBannerData.embyMovie.id){
                                // detailData is changed in place on the object the outer adapter
                                // holds, so a new submitList would see no difference.
                                // notifyItemChanged forces the row to rebind, and only when the
                                // movie id differs.
                                mediaSourceRecyclerAdapter.currentList[index].detailData = embyMovieBannerData
                                mediaSourceRecyclerAdapter.notifyItemChanged(index)
                            }
                        }
                    } else {
                        // The banner row's own adapter stays empty; the row shows what is in
                        // detailData.
                        val video = VideoListAdapterDiff(SystemTool.createDiffCallback(ShowItemDiff()))
                        bannerList.add(VideoType("Banner",video,"Banner", detailData = embyMovieBannerData))
                        updateRecyclerView("Banner")
                    }
                }
            }
        }
    }

    /**
     * Delivered on the main thread. A null item is ignored by the handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(historyItem: EmbyHistoryItem?) {
        handleHistoryItemEvent(fragmentContext, historyItem)
    }

    /**
     * The detail box needs the home detail preference on (default true), a non-null item and
     * history not hidden. It follows the banner pattern: update in place when the id changes,
     * otherwise add the row once. The list then jumps to row 0 without animation.
     */
    private fun handleHistoryItemEvent(context: Context, historyItem: EmbyHistoryItem?) {
        val isShowDetail = SpUtil.getBoolean2(context, context.getString(R.string.home_detail), true)
        val hideHistory = SpUtil.getBoolean2(context, context.getString(R.string.hide_history), false)
        if (isShowDetail && historyItem != null&&!hideHistory) {
            if (videoDetailInfoBoxList.isNotEmpty()){
                val videoType=videoDetailInfoBoxList[0]
                val index = mediaSourceRecyclerAdapter.currentList.indexOf(videoType)
                if (index != -1) {
                    val old=videoType.detailData as EmbyHistoryItem
                    if (old.id != historyItem.id) {
                        // The same in-place change as for the banner: the diff would miss it, so
                        // the row is notified directly.
                        mediaSourceRecyclerAdapter.currentList[index].detailData = historyItem
                        mediaSourceRecyclerAdapter.notifyItemChanged(index)
                    }
                }
            } else{
                val item = VideoListAdapterDiff(SystemTool.createDiffCallback(ShowItemDiff()))
                videoDetailInfoBoxList.add(VideoType("VideoDetailInfoBoxForHistory", item, "", detailData = historyItem))
                updateRecyclerView("VideoDetailInfoBoxForHistory")
            }
            binding.mediaSourceList.scrollToPosition(0)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(backTop:Boolean) {
        handleBackTopEvent(backTop)
    }

    /**
     * Only true is handled. When the list can still scroll up it smooth-scrolls to the top, and
     * when it is already there the back press goes to the activity.
     */
    private fun handleBackTopEvent(backTop: Boolean) {
        if (backTop){
            if (binding.mediaSourceList.canScrollVertically(-1)){
                binding.mediaSourceList.smoothScrollToPosition(0)
            } else{
                requireActivity().onBackPressed()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(videoType: VideoType?) {
    }



}
