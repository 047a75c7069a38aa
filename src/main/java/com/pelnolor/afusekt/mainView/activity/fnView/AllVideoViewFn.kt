/*
 * Shows a grid of videos from one stored video source in one of four modes chosen by the
 * "videoType" intent extra: the source's media library folders, one actor's videos, favorites, or
 * a sorted library video listing. Each mode reads the VideoSource row by id on the IO dispatcher,
 * then calls a suspend loader that requests one page from FnServerTools. The loader stamps each
 * item with domain, source id and token, appends it to the shared videoItems list and submits a
 * copy to the adapter. While the server total exceeds the items held, the loader registers an
 * EndlessRecyclerViewScrollListener built with the next page number and the same query arguments.
 * The loadMore methods forward to the loaders, and loadMenuFnLibraryVideo reloads using the page,
 * sortField and sortOrder fields.
 */
package com.pelnolor.afusekt.mainView.activity.fnView

import android.util.Log
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.base.BaseActivity
import com.pelnolor.afusekt.bean.fn.FnVideoItemItem
import com.pelnolor.afusekt.bean.fn.FnVideoItemItemDiff
import com.pelnolor.afusekt.bean.fn.MediaDbListDiff
import com.pelnolor.afusekt.bean.fn.PersonVideoQuery
import com.pelnolor.afusekt.bean.fn.QueryVideoBean
import com.pelnolor.afusekt.bean.fn.Tags
import com.pelnolor.afusekt.databinding.ActivityAllVideoViewFnBinding
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.recyclerviewAdapter.AllVideoAdapterFn
import com.pelnolor.afusekt.recyclerviewAdapter.FnServiceLibrary
import com.pelnolor.afusekt.tools.EndlessRecyclerViewScrollListener
import com.pelnolor.afusekt.tools.FnServerTools
import com.pelnolor.afusekt.tools.GridSpacingItemDecoration
import com.pelnolor.afusekt.tools.PixelUtils
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusekt.tools.SystemTool
import com.pelnolor.afusekt.tools.setGone
import com.pelnolor.afusektv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt

/**
 * All loaders take the activity as a parameter and reach binding, videoItems, gridLayoutManager
 * and loadingDialog through it, so they rely on this instance's shared state rather than their
 * own.
 */
class AllVideoViewFn : BaseActivity<ActivityAllVideoViewFnBinding>(ActivityAllVideoViewFnBinding::inflate) {
    // 视频数据列表
    val videoItems: MutableList<FnVideoItemItem> = mutableListOf()

    // 当前页码，默认第一页
    var page = 1

    // 排序方式：默认降序，按排序标题
    var sortOrder = "DESC"
    /**
     * These defaults are overwritten from SpUtil preferences only in the default mode;
     * loadMenuFnLibraryVideo reads them together with page, which no loader here writes, since
     * each loader takes its page as a parameter.
     */
    var sortField = "sort_title"

    // 网格布局管理器
    lateinit var gridLayoutManager: GridLayoutManager

    companion object {
        const val INITIAL_PAGE_INDEX = 1
    }

    /**
     * Sets up the default poster grid and one shared adapter, then dispatches on videoType; an
     * unknown or empty videoType falls through to the sorted library listing.
     */
    override fun onInitViews() {
        binding.title.text = intent.getStringExtra("title") ?: ""

        binding.mode.onFocusChangeListener = FocusColorOrHideListener(0, this)
        // 设置视频列表的网格布局（分列显示）
        gridLayoutManager = PixelUtils.setupPosterGrid(this, binding.videoList)
        // setupPosterGrid returns the layout manager, which is kept in the field because the
        // scroll listeners created later are built from whichever manager the field holds at that
        // moment.
        binding.videoList.layoutManager = gridLayoutManager

        // 创建视频列表适配器（支持差异比较更新）
        val diffCallBack = SystemTool.createGenericDiffCallback(FnVideoItemItemDiff())

        // Every mode except fnMediaSource loads into this adapter; getFnLibrary replaces it on the
        // RecyclerView with a FnServiceLibrary adapter.
        val adapter = AllVideoAdapterFn(diffCallBack, this.lifecycle)
        binding.videoList.adapter = adapter

        val title = intent.getStringExtra("title")
        // Missing extras become empty strings instead of null; if findById returns null for the
        // id, nothing loads, the list stays empty and no loading dialog is shown.
        val videoSourceId = intent.getStringExtra("videoSourceId") ?: ""
        val guid = intent.getStringExtra("guid") ?: ""
        val videoType = intent.getStringExtra("videoType") ?: ""

        when(videoType) {
            "fnMediaSource" -> {
                // 媒体源模式 → 加载媒体库并展示
                binding.sort.setGone()
                // lifecycleScope runs on the main thread and is cancelled when the activity is
                // destroyed, so only the DAO call is moved to IO and the UI work after it stays on
                // the main thread.
                lifecycleScope.launch {
                    val source = withContext(Dispatchers.IO) {
                        AppDatabase.getDatabase(this@AllVideoViewFn)
                            .getVideoSourceDao()
                            .findById(videoSourceId)
                    }
                    source?.let {
                        getFnLibrary(this@AllVideoViewFn, it.path, it.token, it.id)
                    }
                }
            }
            "FnActorVideo" -> {
                binding.sort.setGone()
                // The "tag" extra here is an actor id and goes into the query's job field; this
                // mode uses a fixed update_time / desc sort and ignores the stored sort
                // preferences.
                val actorId = intent.getStringExtra("tag") ?: ""
                lifecycleScope.launch {
                    val source = withContext(Dispatchers.IO) {
                        AppDatabase.getDatabase(this@AllVideoViewFn)
                            .getVideoSourceDao()
                            .findById(videoSourceId)
                    }
                    source?.let {
                        // page is still the initial 1, so the first request asks for page 1 and
                        // later pages come only from the scroll listener.
                        getPersonVideo(this@AllVideoViewFn,guid,"update_time", "desc",it.path,it.token,actorId,page,adapter,it)
                    }
                }
            }
            "FnFavorite" -> {
                lifecycleScope.launch {
                    val type = intent.getStringExtra("tag") ?: ""
                    // Episode favorites use wider cells: cover width times 1.6, so a 200 px cover
                    // gives 320 px, and computeColumnWidth turns that into a column count.
                    if(type == "Episode"){
                        val width =  (PixelUtils.getCoverWidth(this@AllVideoViewFn) * 1.6).roundToInt()
                        val columnCount = PixelUtils.computeColumnWidth(width, this@AllVideoViewFn)
                        // Removing the first decoration before adding a new one keeps the spacing
                        // from being applied twice when a decoration is already attached.
                        if(binding.videoList.itemDecorationCount>0) {
                            binding.videoList.removeItemDecorationAt(0)
                        }
                        binding.videoList.addItemDecoration(GridSpacingItemDecoration(14f, 14f, columnCount))
                        // The new manager is stored before getFavorite runs so that the scroll
                        // listener it creates tracks the manager actually in use.
                        gridLayoutManager = GridLayoutManager(this@AllVideoViewFn, columnCount)
                        binding.videoList.layoutManager = gridLayoutManager
                    }
                    val source = withContext(Dispatchers.IO) {
                        AppDatabase.getDatabase(this@AllVideoViewFn)
                            .getVideoSourceDao()
                            .findById(videoSourceId)
                    }
                    source?.let {
                        // type is the same "tag" extra and is passed through to the server
                        // request, so it also selects which favorites are returned.
                        getFavorite(page,it,this@AllVideoViewFn,adapter,it.path,it.token,type)
                    }
                }
            }
            else -> {
                // Preferences are read synchronously before the launch, with the current field
                // values as defaults when nothing is stored.
                sortOrder = SpUtil.getInstance().getStringOrDefault(applicationContext, "all_video_sort_order_fn", sortOrder)
                sortField = SpUtil.getInstance().getStringOrDefault(applicationContext, "all_video_sort_fn", sortField)
                lifecycleScope.launch {
                    val source = withContext(Dispatchers.IO) {
                        AppDatabase.getDatabase(this@AllVideoViewFn)
                            .getVideoSourceDao()
                            .findById(videoSourceId)
                    }
                    // The sort button listener is attached only when a source is found, so with no
                    // source the button does nothing.
                    source?.let {
                        // 绑定排序按钮点击事件
                        binding.sort.setOnClickListener(
                            AllVideoSortButtonListener(this@AllVideoViewFn,adapter,guid,it,videoType)
                        )

                        getFnLibraryVideo(page,it,this@AllVideoViewFn, adapter,sortField,sortOrder ,guid)
                    }
                }

            }
        }
    }

    suspend fun getFavorite(
        page: Int,
        source: VideoSource,
        activity: AllVideoViewFn,
        adapter: AllVideoAdapterFn,
        domain: String,
        token: String,
        type: String
    ) {
        // Loads one page of favorites; items is the activity's accumulating list, and its
        // emptiness decides whether this is the first load, which is the only one that shows the
        // loading dialog.
        val items = activity.videoItems

        if (items.isEmpty()) activity.loadingDialog?.show()

        val favorite = FnServerTools.getInstance()
            .getFavorite(domain, token, activity, page,type)
        // The subtitle shows the server's total, not the number of items loaded so far.
        activity.binding.subtitle.text =
            activity.getString(R.string.current_number) + favorite?.total
        if (favorite != null) {
            favorite.list?.let { list ->
                if (list.isNotEmpty()) {
                    // 为接口返回的视频数据设置来源信息
                    list.forEach {
                        it.domain = domain
                        it.sourceId = source.id
                        it.token = source.token
                    }
                    // Appending and then submitting items.toList() hands the adapter a new list
                    // instance on every page, so its diff sees the change instead of comparing the
                    // mutated list with itself.
                    items.addAll(list)
                    // The callback runs after the diff is applied; it scrolls to the first item of
                    // the page just added, e.g. page 3 gives 150 − 50 = 100, and page 1 gives 0.
                    adapter.submitList(items.toList()) {
                        // 列表更新完成后处理焦点与滚动
                        val currentFocus = page * 50
                        val scrollPosition = if (currentFocus == 0) 0 else currentFocus - 50
                        activity.binding.videoList.smoothScrollToPosition(scrollPosition)
                        // The 300 ms delay gives the smooth scroll time to bind the target row; if
                        // no view holder exists yet at that position, the null-safe chain skips
                        // the focus request.
                        activity.binding.videoList.postDelayed({
                            activity.binding.videoList
                                .findViewHolderForAdapterPosition(scrollPosition)
                                ?.itemView
                                ?.requestFocus()
                        }, 300)
                    }
                    // 滚动加载更多
                    if (favorite.total > items.size) {
                        // Each page that still leaves items on the server registers another
                        // listener with page + 1, e.g. a total of 120 with 50 items held after
                        // page 1 registers one for page 2.
                        val loadNextPage = page + 1
                        activity.binding.videoList.addOnScrollListener(
                            EndlessRecyclerViewScrollListener(
                                activity.gridLayoutManager,
                                AllVideoLoadMoreFunction(activity, domain, token,type, loadNextPage, adapter,source)
                            )
                        )
                    }
                }
            }
        }

        // Skipping the dismiss while the activity is finishing avoids touching the dialog of a
        // window that is being torn down.
        if (!activity.isFinishing) activity.loadingDialog?.dismiss()
    }

    /**
     * 加载飞牛媒体库列表并展示
     */
    suspend fun getFnLibrary(
        activity: AllVideoViewFn,
        path: String,
        token: String,
        sourceId: String
    ) {
        // Folder mode is not paged: the whole media library list comes from one request and is
        // shown in place of the video grid.
        val mediaDbList = FnServerTools.getInstance().getMediaDbList(
            activity,
            path,
            token
        )

        // A null response skips the stamping, and submitList(null) then leaves the new adapter
        // with no items.
        mediaDbList?.forEach {
            it.domain = path
            it.token = token
            it.sourceId = sourceId
        }

        // The folder list uses its own diff callback and adapter, so videoItems and the original
        // AllVideoAdapterFn are not involved in this mode.
        val diffCallBack = SystemTool
            .createGenericDiffCallback(MediaDbListDiff())
        // 文件夹显示用另一个适配器
        val adapter = FnServiceLibrary(diffCallBack)

        // Same 1.6 scaling as Episode favorites, so folders get wider cells and fewer columns than
        // posters.
        val coverWidthFolder = PixelUtils.getCoverWidth(activity).times(1.6).roundToInt()
        val columnWidthFolder = PixelUtils.computeColumnWidth(coverWidthFolder, activity)
        if (activity.binding.videoList.itemDecorationCount > 0) {
            activity.binding.videoList.removeItemDecorationAt(0)
        }
        activity.binding.videoList.addItemDecoration(GridSpacingItemDecoration(14f, 14f, columnWidthFolder))

        // 分列数
        activity.gridLayoutManager = GridLayoutManager(activity, columnWidthFolder)
        activity.binding.videoList.layoutManager = activity.gridLayoutManager
        // Swapping the adapter after setting the layout manager means the folder list is laid out
        // with the folder column count from its first pass.
        activity.binding.videoList.adapter = adapter
        adapter.submitList(mediaDbList)
    }

    /**
     * 加载媒体库视频列表
     */
    suspend fun getFnLibraryVideo(
        page: Int, path: VideoSource, activity: AllVideoViewFn,
        adapter: AllVideoAdapterFn,
        sort: String,
        order: String,
        guid: String
    ) {
        // Loads one page of 50 library videos filtered to the four tags below, using the given
        // sort field and order; mediaItems is the shared accumulating list.
        val mediaItems = activity.videoItems

        val domain = path.path

        val tags = listOf("Movie", "TV", "Directory","Video")
        val tagsQuery = Tags(tags)
        // The query fields in order are guid, 1, page, page size, sort field, sort order and tag
        // filter.
        val query = QueryVideoBean(
            guid,
            1,
            page,           // 当前页码
            50,      // 每页数量
            sort, // 排序字段
            order,     // 排序方式
            tagsQuery             // 标签筛选
        )

        // 显示加载动画
        if (mediaItems.isEmpty()) activity.loadingDialog?.show()

        // 请求媒体数据
        val mediaResponse = FnServerTools.getInstance().getLibraryVideo(query, domain, path.token,activity)

        // Unlike the favorites and actor loaders, the subtitle is updated only when a response
        // arrives.
        mediaResponse?.let {
            activity.binding.subtitle.text =
                activity.getString(R.string.current_number) + it.total
        }
        // 处理返回的媒体数据
        mediaResponse?.let {
            it.list?.let { list ->
                if (list.isNotEmpty()) {
                    // 填充domain与token
                    list.forEach {
                        it.domain = domain
                        it.sourceId = path.id
                        it.token = path.token
                    }
                    mediaItems.addAll(list)
                    Log.d("page",page.toString())
                    // Same scroll rule as favorites with 50 per page: page 2 scrolls to item 50,
                    // the first item appended by that page.
                    adapter.submitList(mediaItems.toList()) {
                        // 滚动到对应位置
                        val currentFocus = page * 50
                        val scrollPosition = if (currentFocus == 0) 0 else currentFocus - 50
                        activity.binding.videoList.smoothScrollToPosition(scrollPosition)
                        activity.binding.videoList.postDelayed({
                            activity.binding.videoList
                                .findViewHolderForAdapterPosition(scrollPosition)?.itemView?.requestFocus()
                        }, 300)
                    }
                    // 监听滚动到底部，加载下一页
                    if (it.total > mediaItems.size) {
                        val loadNextPage = page + 1
                        activity.binding.videoList.addOnScrollListener(
                            EndlessRecyclerViewScrollListener(
                                activity.gridLayoutManager,
                                AllVideoLoadMoreFunction(
                                    activity,
                                    loadNextPage,
                                    adapter,
                                    sort,
                                    order,
                                    guid,
                                    path
                                )
                            )
                        )
                    }
                }
            }
        }

        // 隐藏加载动画
        if (!activity.isFinishing) activity.loadingDialog?.dismiss()
    }

    /**
     * 加载演员对应的视频列表
     */
    suspend fun getPersonVideo(
        activity: AllVideoViewFn,
        guid: String,
        sort: String,
        order: String,
        path: String,
        token: String,
        actorId: String,
        page: Int,
        adapter: AllVideoAdapterFn,
        source: VideoSource
    ){
        // Loads one page of an actor's videos with 14 items per page; the result is appended to
        // the shared list like the other loaders.
        val mediaItems = activity.videoItems

        // 显示加载动画
        if (mediaItems.isEmpty()) activity.loadingDialog?.show()

        // person_guid takes the guid extra and job takes the actor id, with the sort column and
        // direction passed in from onInitViews.
        val mediaQuery = PersonVideoQuery(
            job = actorId,
            page = page,
            page_size = 14,
            sort_column = sort,
            sort_type = order,
            person_guid = guid
        )

        // 请求媒体数据
        val mediaResponse = FnServerTools.getInstance().getPersonVideoList(source.path,source.token,mediaQuery,activity)

        // The total is shown even before the list is checked, so it updates whenever a response
        // arrives.
        activity.binding.subtitle.text =
            activity.getString(R.string.current_number) + mediaResponse?.total

        // 处理返回的媒体数据
        mediaResponse?.let {
            // 填充domain与token
            it.list?.let { list ->
                if (list.isNotEmpty()) {
                    list.forEach {
                        it.domain = path
                        it.sourceId = source.id
                        it.token = source.token
                    }
                    mediaItems.addAll(list)
                    // Scrolling uses the page size of 14: page 2 gives 28 − 14 = 14, the first
                    // item added by that page.
                    adapter.submitList(mediaItems.toList()) {
                        // 滚动到对应位置
                        val currentFocus = page * 14
                        val scrollPosition = if (currentFocus == 0) 0 else currentFocus - 14
                        activity.binding.videoList.smoothScrollToPosition(scrollPosition)
                        activity.binding.videoList.postDelayed({
                            activity.binding.videoList
                                .findViewHolderForAdapterPosition(scrollPosition)
                                ?.itemView
                                ?.requestFocus()
                        }, 300)
                    }
                    // 监听滚动到底部，加载下一页
                    if (it.total > mediaItems.size) {
                        val loadNextPage = page + 1
                        // This listener uses PersonLoadMoreListener rather than
                        // AllVideoLoadMoreFunction and is handed every argument of this call with
                        // page + 1, so later pages repeat the same actor query.
                        activity.binding.videoList.addOnScrollListener(
                            EndlessRecyclerViewScrollListener(
                                activity.gridLayoutManager,
                                PersonLoadMoreListener(
                                    activity,
                                    guid,
                                    sort,
                                    order,
                                    path,
                                    token,
                                    actorId,
                                    loadNextPage,
                                    adapter,
                                    source
                                )
                            )
                        )
                    }
                }
            }
        }

        // 隐藏加载动画
        if (!activity.isFinishing) activity.loadingDialog?.dismiss()
    }

    /**
     * 滚动加载更多收藏视频
     */
    suspend fun loadMoreFavorite(
        page: Int, source: VideoSource, activity: AllVideoViewFn,
        adapter: AllVideoAdapterFn,
        domain: String,
        token: String,
        type: String
    )=getFavorite(page, source, activity, adapter, domain, token, type)

    /**
     * 滚动加载更多媒体库列表数据
     */
    suspend fun loadMoreFnLibraryVideo(
        page: Int, path: VideoSource, activity: AllVideoViewFn,
        adapter: AllVideoAdapterFn,
        sort: String,
        order: String,
        guid: String
    )= getFnLibraryVideo(page, path, activity, adapter, sort, order, guid)


    /**
     * 滚动加载更多演员视频
     */
    suspend fun loadMorePersonVideo(
        activity: AllVideoViewFn,
        guid: String,
        sort: String,
        order: String,
        path: String,
        token: String,
        actorId: String,
        page: Int,
        adapter: AllVideoAdapterFn,
        source: VideoSource
    ) = getPersonVideo(activity, guid, sort, order, path, token, actorId,page, adapter,source)

    /**
     * 按当前排序设置重新加载媒体库视频列表
     * （用于排序菜单选择后的加载）
     */
    suspend fun loadMenuFnLibraryVideo(
        activity: AllVideoViewFn, adapter: AllVideoAdapterFn, guid: String,path: VideoSource
    )= getFnLibraryVideo(activity.page,path,activity,adapter,activity.sortField,activity.sortOrder,guid)
}
