/*
 * Shows one library of a Plex video source as a paged poster grid, where tapping a poster opens a
 * detail screen. initData looks up the source in the database and reads the saved sort for this
 * source and library. It then builds the adapter and scroll listener and fetches the first page.
 * Later pages are fetched by the scroll listener, starting at the current list length; a SortData
 * event cancels the running load, clears the list and starts again with the new sort.
 * plexVideoList, totalRecordCount, isLoading and loadJob are shared by these paths, which run on
 * the main thread through lifecycleScope, with only the database lookups moved to Dispatchers.IO.
 */
package com.pelnolor.afusekt.mainView.fragments.plexFragment

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.base.BaseFragment
import com.pelnolor.afusekt.bean.plex.PlexMetadata
import com.pelnolor.afusekt.bean.plex.PlexMetadataDiff
import com.pelnolor.afusekt.databinding.FragmentPlexAllVideoBinding
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.mainView.activity.PlexVideoDetail
import com.pelnolor.afusekt.recyclerviewAdapter.AllVideoAdapterPlex
import com.pelnolor.afusekt.service.plex.ApiServerPlex
import com.pelnolor.afusekt.service.plex.PlexApiService
import com.pelnolor.afusekt.tools.EndlessRecyclerViewScrollListener
import com.pelnolor.afusekt.tools.Language
import com.pelnolor.afusekt.tools.PixelUtils
import com.pelnolor.afusekt.tools.PlexServiceTools
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusekt.tools.SystemTool
import com.pelnolor.afusekt.viewModle.MediaAllDataShareViewModel
import com.pelnolor.afusekt.viewModle.ShareMediaItemCountData
import com.pelnolor.afusekt.viewModle.SortData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PlexAllVideoFragment : BaseFragment<FragmentPlexAllVideoBinding>(FragmentPlexAllVideoBinding::inflate) {
    private var gridLayoutManager: GridLayoutManager? = null
    private var endlessScrollListener : EndlessRecyclerViewScrollListener? = null
    private var allVideoAdapterPlex : AllVideoAdapterPlex? = null
    /**
     * Item count the server reported as totalSize in the last successful reply. It stays 0 until a
     * reply arrives, so scrolling asks for no page before then.
     */
    private var totalRecordCount : Int = 0
    /**
     * Set while a request runs, so another getLibraryVideo call, as from scrolling, fetches
     * nothing until the first one ends.
     */
    private var isLoading : Boolean = false
    private var page = 0
    //剧集id
    private var libraryKey = ""
    //剧集类型
    private var libraryType = ""
    //显示类型，-1 为文件夹
    private var showType = ""
    //视频源id
    private var videoSourceId = ""
    /**
     * All pages fetched so far, in order. Its size is the start index of the next page, and a copy
     * of it is what the adapter shows.
     */
    private var plexVideoList = ArrayList<PlexMetadata>()
    // The load running now (first load, a page or a sort); a new sort cancels it.
    private var loadJob: Job? = null

    companion object {
        @JvmStatic
        fun newInstance(libraryKey : String,videoSourceId: String,libraryType : String,showType : String): PlexAllVideoFragment {
            val fragment = PlexAllVideoFragment()
            val args = Bundle()
            args.putString("libraryKey",libraryKey)
            args.putString("videoSourceId",videoSourceId)
            args.putString("libraryType",libraryType)
            args.putString("showType",showType)

            fragment.arguments = args
            return fragment
        }
    }

    override fun initData() {
        val context = fragmentContext

        setPosterLayoutManager(context)

        loadJob = this@PlexAllVideoFragment.lifecycleScope.launch {
            //获取到视频源信息
            val videoSource = withContext(Dispatchers.IO){
                AppDatabase.getDatabase(context).getVideoSourceDao().findById(videoSourceId)
            }
            if (videoSource != null){
                //获取到初始化的排序方式
                val sort = SpUtil.getInstance().getStringOrDefault(context, "all_video_sort_plex_" +videoSource.id+"_"+libraryKey, "titleSort")
                //获取到初始化的排序顺序
                val sortOrder = SpUtil.getInstance().getStringOrDefault(context, "all_video_sort_order_plex_" +videoSource.id+"_"+libraryKey, "desc")

                // A tap opens PlexVideoDetail with the item's ratingKey and the source id.
                allVideoAdapterPlex =   AllVideoAdapterPlex(SystemTool.createGenericDiffCallback(PlexMetadataDiff()),videoSource){
                    val intent = Intent(context, PlexVideoDetail::class.java)
                    intent.putExtra("ratingKey",it.ratingKey)
                    intent.putExtra("videoSourceId",videoSource.id)
                    startActivity(intent)
                }
                binding.videoList.adapter = allVideoAdapterPlex
                // The listener is installed with the same sort and order as the first fetch, so
                // later pages continue that order.
                loadMore(videoSource,sort,sortOrder,allVideoAdapterPlex)
                //执行请求
                getLibraryVideo(context,videoSource,0,sort,sortOrder,allVideoAdapterPlex)
            }
        }
    }

    private fun loadMore(videoSource: VideoSource,sort : String,sortOrder : String,allVideoAdapterPlex: AllVideoAdapterPlex?){
        val videoList = binding.videoList
        // Removing the earlier listener keeps a listener that holds an old sort from also fetching
        // pages.
        endlessScrollListener?.let { videoList.removeOnScrollListener(it) }
        // The callback captures this sort and order, which is why loadMore runs again on each sort
        // change. E.g. with 50 of 120 items loaded it asks for the page starting at 50, and it
        // asks for nothing once 120 are loaded or while a load runs.
        val scrollListener = EndlessRecyclerViewScrollListener(gridLayoutManager!!){
            if (plexVideoList.size < totalRecordCount && !isLoading){
                loadJob = this@PlexAllVideoFragment.lifecycleScope.launch {
                    getLibraryVideo(videoList.context, videoSource, plexVideoList.size, sort,sortOrder,allVideoAdapterPlex)
                }
            }
        }
        endlessScrollListener = scrollListener
        videoList.addOnScrollListener(scrollListener)
    }

    //初始化显示列表
   private fun setPosterLayoutManager(context: Context){
        // Removes the earlier decoration, so a repeat call, as on a configuration change, does not
        // leave it in place alongside the new one. The grid the scroll listener reads is kept and
        // only takes the new column count.
        if (binding.videoList.itemDecorationCount>0){  binding.videoList.removeItemDecorationAt(0)}
        gridLayoutManager =  PixelUtils.setupPosterGrid(context,binding.videoList).let { grid -> gridLayoutManager?.apply { spanCount = grid.spanCount } ?: grid }
        binding.videoList.layoutManager = gridLayoutManager
    }

    private suspend fun getLibraryVideo(context: Context, videoSource: VideoSource, start :Int, sort: String,sortOrder: String,allVideoAdapterPlex: AllVideoAdapterPlex?){
        try {
            if (!isLoading){
                isLoading = true
                if (page == 0){
                    alertDialog?.show()
                }
                val token = videoSource.otpCode
                // In folder view (showType -1) the request uses type folder with showtype 1; any
                // other showType is passed through with type all. The sort is joined to the order,
                // e.g. titleSort and desc give titleSort:desc, and start is sent as
                // containerStart.
                val response =
                    fetchVideos(
                        apiServerPlex = ApiServerPlex.getService(context,videoSource.path),
                        type = if (showType == "-1"){
                            "folder"
                        }else{
                            "all"
                        },
                        libraryKey = libraryKey,
                        xPlexToken = token,
                        serverToken = PlexServiceTools.getServerToken(videoSource.token),
                        showtype = if (showType == "-1"){
                            "1"
                        }else{
                            showType
                        }, Language.currentLanguage(),
                        sort = sort + if (sortOrder.isNotEmpty()) {
                                ":$sortOrder"
                        } else {
                                    ""
                                },with = start
                    )

                // A failed status, or a reply without metadata, leaves the list and
                // totalRecordCount unchanged.
                if (response.isSuccessful){
                    val data = response.body()?.mediaContainer?.metadata
                    if (data != null){
                        totalRecordCount = response.body()?.mediaContainer?.totalSize ?: 0
                        plexVideoList.addAll(data)
                        // A fresh copy is submitted, so the adapter diffs against a different list
                        // instance from the one it already holds. After the diff is applied, a
                        // load from 0, as after a sort, scrolls back to the top.
                        allVideoAdapterPlex?.submitList(plexVideoList.toList()){
                            if (start == 0){
                                binding.videoList.scrollToPosition(0)
                            }
                        }
                        //首次加载后更新条目总数
                        if (page == 0){
                            MediaAllDataShareViewModel.getInstance().searchLiveData.value =  ShareMediaItemCountData(page,totalRecordCount)
                        }
                    }
                }
            }
        }catch (e : Exception){
            // Any exception is only printed, and the grid keeps the items it already had.
            e.printStackTrace()
        }finally {
            // Runs on every path (success, failure or cancellation), so the dialog closes and
            // scrolling can fetch again.
            isLoading = false
            alertDialog?.dismiss()
        }
    }

    /** 媒体库的一页：type 为 "all" 或 "folder"，showtype 为类型代码，with 为起始序号。 */
    private suspend fun fetchVideos(apiServerPlex: PlexApiService, type: String, libraryKey: String, xPlexToken: String,
        serverToken: String, showtype: String, language: String, sort: String, with: Int) =
        apiServerPlex.getSectionContent(type, libraryKey, xPlexToken, serverToken, showtype, language, sort, containerStart = with)

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebuilds the grid columns for the new screen width, while the list and adapter stay as
        // they are.
        setPosterLayoutManager(fragmentContext)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments become empty strings.
        arguments?.let {
            libraryKey = it.getString("libraryKey") ?: ""
            videoSourceId = it.getString("videoSourceId") ?: ""
            libraryType = it.getString("libraryType") ?: ""
            showType = it.getString("showType") ?: ""
        }
    }
    //活跃状态执行，后台取消
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(sortData: SortData) {
        // An event with an empty sort is ignored.
        if (sortData.sort.isNotEmpty()){
            val previous = loadJob
            loadJob = this.lifecycleScope.launch {
                // The load still running is cancelled and waited for, so its reply cannot fill the
                // cleared list nor its end reset the flag and dialog of this one.
                previous?.cancelAndJoin()
                // The list is emptied, but the adapter keeps showing the old items until the first
                // page of the new sort is submitted.
                plexVideoList.clear()
                val context = fragmentContext
                //获取到视频源信息
                val videoSource = withContext(Dispatchers.IO){
                    AppDatabase.getDatabase(context).getVideoSourceDao().findById(videoSourceId)
                }
                if (videoSource != null){
                    // Reinstalls the scroll listener, so later pages use the new sort and order.
                    loadMore(videoSource,sortData.sort,sortData.sortOrder,allVideoAdapterPlex)
                    //执行请求
                    getLibraryVideo(context,videoSource,0,sortData.sort,sortData.sortOrder,allVideoAdapterPlex)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The check avoids a second registration, which EventBus rejects with an exception. Sort
        // events therefore reach this fragment only between onStart and onStop.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        // Once stopped, this fragment no longer gets SortData events, so a sort posted meanwhile
        // is not applied here.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
