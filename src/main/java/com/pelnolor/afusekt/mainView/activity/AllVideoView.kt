/*
 * Shows one grid of videos, filled in one of several ways chosen when the screen opens. The server
 * modes go through getMediaMS, which stores the query in mediaQuery, cancels the previous loadJob
 * and starts a new coroutine that feeds paged results from AllVideoViewModel into a freshly built
 * AllVideoPageAdapterEj. History and local-library modes build their own adapters: history appends
 * pages to historyItems, and local lists observe paging data from the view models through
 * setupVideoList. serverMode records which path ran, so the menu key opens the matching sort menu.
 * EventBus is registered in onStart and released in onDestroy, and background image URLs arrive
 * through onMessageEvent.
 */
package com.pelnolor.afusekt.mainView.activity

import android.content.Intent
import android.graphics.drawable.InsetDrawable
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.MyAppConfig
import com.pelnolor.afusekt.base.BaseActivity
import com.pelnolor.afusekt.bean.BackGroundUrl
import com.pelnolor.afusekt.bean.EmbyFolderItemDiff
import com.pelnolor.afusekt.bean.EmbyHistoryBean
import com.pelnolor.afusekt.bean.EmbyHistoryItem
import com.pelnolor.afusekt.bean.EmbyHistoryItemDiff
import com.pelnolor.afusekt.bean.EmbyMovie
import com.pelnolor.afusekt.bean.Item
import com.pelnolor.afusekt.bean.EmbyMovieItem
import com.pelnolor.afusekt.bean.EmbyMovieItemDiff
import com.pelnolor.afusekt.bean.EmbyFolderBean
import com.pelnolor.afusekt.bean.MediaSummaryDiff
import com.pelnolor.afusekt.bean.MediaSummaryWithVideoSourceDiff
import com.pelnolor.afusekt.bean.MovieAllDataDiff
import com.pelnolor.afusekt.bean.PlayHistoryMiniItemDiff
import com.pelnolor.afusekt.bean.TvAllMiniDataDiff
import com.pelnolor.afusekt.databinding.ActivityAllVideoViewBinding
import com.pelnolor.afusekt.interfacePack.DiffUtils
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.recyclerviewAdapter.AllVideoAdapterEj
import com.pelnolor.afusekt.recyclerviewAdapter.AllVideoAdapterEjFolder
import com.pelnolor.afusekt.recyclerviewAdapter.AllVideoAdapterMediaHistory
import com.pelnolor.afusekt.recyclerviewAdapter.AllVideoPageAdapterEj
import com.pelnolor.afusekt.recyclerviewAdapter.AllVideoPagingDataAdapter
import com.pelnolor.afusekt.recyclerviewAdapter.TabAdapter
import com.pelnolor.afusekt.interfacePack.OnItemClickListener
import com.pelnolor.afusekt.recyclerviewAdapter.VideoTypeRecyclerAdapter
import com.pelnolor.afusekt.tools.AllVideoRepository
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.GlideUtils
import com.pelnolor.afusekt.tools.GridSpacingItemDecoration
import com.pelnolor.afusekt.tools.OkHttpUtilMediaServer
import com.pelnolor.afusekt.tools.PixelUtils
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusekt.tools.SystemTool
import com.pelnolor.afusekt.viewModle.AllVideoViewModel
import com.pelnolor.afusekt.viewModle.AllVideoViewModelFactory
import com.pelnolor.afusekt.viewModle.MovieDataModel
import com.pelnolor.afusekt.viewModle.TVDataModel
import com.pelnolor.afusekt.viewModle.VideoModel
import com.pelnolor.afusektv.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.GsonBuilder
import com.zenbelia.dpadrecyclerview.FocusableDirection
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.IOException
import kotlin.math.roundToInt

/**
 * A video grid whose content is picked by the "msg2" extra: "emby"/"jellyfin" page a server
 * library, "all" shows the local library, "mediaHistory"
 * shows server play history, and "mediaSource" lists one server's folders.
 */
class AllVideoView :
    BaseActivity<ActivityAllVideoViewBinding>(ActivityAllVideoViewBinding::inflate) {

    /**
     * Only getMediaMS assigns this, and each call replaces it with the new adapter. It stays null
     * in the local, history and folder modes.
     */
    var pageAdapter: AllVideoPageAdapterEj? = null
    /**
     * Either "poster" or "banner". The value is passed into AllVideoPageAdapterEj when the adapter
     * is built, so a change only reaches the list once getMediaMS builds the next adapter. The
     * default "poster" is also the fallback when the saved mode is read.
     */
    var displayMode = "poster"
    private var screenTitle = ""
    /**
     * Read from preferences per parentId in the server branch and passed to getVideos.
     * showMediaServerSortMenu also uses it to pick the arrow icon: "Descending" shows expand_more,
     * and any other value shows expand_less.
     */
    var sortOrder = "Descending"
    /**
     * The last query given to getMediaMS. onKeyDown replays its fields to open the server sort
     * menu, so before the first server load the menu key opens nothing.
     */
    private var mediaQuery: MediaMS? = null
    /**
     * The coroutine that collects paged data for the current server query. It is cancelled before
     * a new one starts, so only the newest query keeps submitting pages.
     */
    private var loadJob: Job? = null
    /**
     * Stays "" until a mode sets it. The server branch sets "MediaServer" and loadLibraryContent
     * sets "LocalLibrary", and onKeyDown reads it.
     */
    private var serverMode = ""
    /**
     * Overwritten, not summed, by each favorites or history response with that response's total
     * record count.
     */
    var totalCount = 0

    /**
     * Each history page fetched is appended here; it is cleared when the history list is reloaded.
     */
    val historyItems = ArrayList<EmbyHistoryItem>()
    /**
     * Cleared just before loadLibraryContent runs in the "all" mode.
     */
    val localItems = ArrayList<EmbyHistoryItem>()
    /**
     * getEmbyContextList appends every fetched page here and submits this same list instance each
     * time.
     */
    val embyItems = ArrayList<EmbyMovieItem>()
    private val otherItems = ArrayList<EmbyHistoryItem>()

    /**
     * Built eagerly with its own AllVideoRepository. The lazy view model below reads it only on
     * first access, and only if no view model exists yet for this activity.
     */
    val viewModelFactory = AllVideoViewModelFactory(AllVideoRepository())
    val typeAdapter = VideoTypeRecyclerAdapter()
    var savedPosition = 0

    /**
     * This holds the Lazy itself, and allVideoViewModel delegates to it, so both names resolve to
     * the same view model instance.
     */
    val allVideoModel = viewModels<AllVideoViewModel> { viewModelFactory }
    private val allVideoViewModel: AllVideoViewModel by allVideoModel
    /**
     * These three view models use the activity's default factory, unlike the custom-factory
     * AllVideoViewModel above.
     */
    private val videoViewModel: VideoModel by viewModels { defaultViewModelProviderFactory }
    private val tvViewModel: TVDataModel by viewModels { defaultViewModelProviderFactory }
    private val movieViewModel: MovieDataModel by viewModels { defaultViewModelProviderFactory }

    companion object {
        /**
         * Tab that is highlighted when the server tab bar is first built.
         */
        const val DEFAULT_INDEX = 0
    }

    /**
     * The isRegistered check keeps a second onStart, after onStop, from registering twice.
     * Unregistering happens only in onDestroy, so events also arrive while the screen is stopped.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onInitViews() {
        // The branches below are separate ifs keyed on this value. A null or unknown value matches
        // none of them and leaves the list without an adapter.
        val msg2 = intent.getStringExtra("msg2")

        if (msg2 == "emby" || msg2 == "jellyfin") {
            // Lets onKeyDown open the server sort menu instead of the local one.
            serverMode = "MediaServer"

            // Calling toString on a missing extra gives the text "null", not an empty string. For
            // example, a missing includeItemTypes becomes "null", which is not "", so the initial
            // load runs recursive.
            val parentId = intent.getStringExtra("parentId").toString()
            val videoSourceId = intent.getStringExtra("videoSourceId").toString()
            val videoType = intent.getStringExtra("includeItemTypes").toString()
            val showTab = intent.getBooleanExtra("showTab", false)

            binding.mode.visibility = View.VISIBLE
            // Only index 0 is removed before a new decoration is added. This relies on the list
            // holding at most one decoration, or spacing would stack.
            if (binding.videoList.itemDecorationCount > 0) {
                binding.videoList.removeItemDecorationAt(0)
            }
            val modeSp = SpUtil.getInstance()

            // Episode, TvChannel and BoxSet always use banner and hide the mode toggle, and
            // TvChannel also hides sorting. Every other type uses the saved mode, falling back to
            // the current displayMode.
            displayMode = if (videoType == "Episode" || videoType == "TvChannel" || videoType == "BoxSet") {
                binding.mode.visibility = View.GONE
                if (videoType == "TvChannel") {
                    binding.sort.visibility = View.GONE
                }
                "banner"
            } else {
                modeSp.getString(applicationContext, "all_video_show_mode", displayMode)
            }
            if (displayMode == "banner") {
                // Banner cells are 1.6 times the cover width. For example, a 200 px cover gives
                // 320 px cells, and computeColumnWidth turns that width into the span count.
                val itemWidth = (PixelUtils.getCoverWidth(this) * 1.6).roundToInt()
                val spanCount = PixelUtils.computeColumnWidth(itemWidth, this)

                // Banner spacing is 20 by 20, while the poster path below uses 20 by 30.
                binding.videoList.addItemDecoration(GridSpacingItemDecoration(20f, 20f, spanCount))
                binding.videoList.setSpanCount(spanCount)
            } else {
                val itemWidth = PixelUtils.getCoverWidth(applicationContext)
                val spanCount = PixelUtils.computeColumnWidth(itemWidth, applicationContext)

                binding.videoList.setSpanCount(spanCount)
                binding.videoList.addItemDecoration(GridSpacingItemDecoration(20f, 30f, spanCount))
            }
            val embyMovieSp = SpUtil.getInstance()
            // The key includes parentId, so each library remembers its own ascending or descending
            // choice.
            sortOrder = embyMovieSp.getString(
                applicationContext,
                "all_video_sort_order_emby_$parentId",
                sortOrder
            )

            // Tabs appear only when showTab is set and the type is not one of the four single-kind
            // types listed.
            if (showTab && videoType != "BoxSet" && videoType != "Episode" && videoType != "Audio" && videoType != "TvChannel") {
                // Base tabs. The branches below prepend to this list, so the last tab added ends
                // up first.
                val tabList =
                    arrayListOf(
                        getString(R.string.play_list),
                        getString(R.string.category_text),
                        getString(R.string.compilation),
                        getString(R.string.folder)
                    )
                // Movie gives: movie, play list, category, compilation, folder.
                if (videoType == "Movie") {
                    tabList.add(
                        0,
                        getString(R.string.movie)
                    )
                } else if (videoType == "Series") {
                    // Episode is added first and tv is then added in front of it, giving: tv,
                    // episode, play list, category, compilation, folder.
                    tabList.add(
                        0,
                        getString(R.string.episode)
                    )
                    tabList.add(
                        0,
                        getString(R.string.tv)
                    )
                } else {
                    // For any other type the three prepends give: all, movie, tv, play list,
                    // category, compilation, folder. Removing the last entry then drops folder.
                    tabList.add(
                        0,
                        getString(R.string.tv)
                    )
                    tabList.add(
                        0,
                        getString(R.string.movie)
                    )
                    tabList.add(
                        0,
                        getString(R.string.all)
                    )
                    tabList.removeAt(tabList.lastIndex)
                }
                val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
                binding.typeSelect.layoutManager = layoutManager
                val adapter = TabAdapter(tabList)
                binding.typeSelect.adapter = adapter
                adapter.selectedPosition = DEFAULT_INDEX
                // Each tap re-highlights the tab and then either loads the play history for this
                // parentId or reloads the grid with the type mapped from the tab label.
                adapter.onItemClickListener = object : OnItemClickListener { override fun onTabSelected(position: Int) {
                    adapter.selectedPosition = position
                    if (tabList[position] == getString(R.string.play_list)) {
                        getMediaServerHistory(parentId)
                    } else {
                        // Category and folder have no mapping and fall back to the screen's
                        // original videoType, so they reload the same type. "All" maps to "",
                        // which also turns recursion off below.
                        val newType = when (tabList[position]) {
                            getString(R.string.movie) -> "Movie"
                            getString(R.string.tv) -> "Series"
                            getString(R.string.episode) -> "Episode"
                            getString(R.string.compilation) -> "BoxSet"
                            getString(R.string.all) -> ""
                            else -> videoType
                        }
                        binding.videoList.visibility = View.VISIBLE
                        // Tab reloads always sort by SortName, not by the saved sort. They pass
                        // recursive only when a type is set, so "all" loads non-recursively.
                        getMediaMS(
                            videoSourceId, parentId, newType, "SortName",
                            newType != ""
                        )
                        // Scrolls back to the top, because the reload swaps in a new adapter.
                        binding.videoList.scrollToPosition(0)
                    }
                } }
            }

            val embySortTypeSp = SpUtil.getInstance()
            // Uses the same key and default that showMediaServerSortMenu reads when it marks the
            // active entry.
            val sortBy = embySortTypeSp.getString(
                applicationContext,
                "all_video_sort_emby_$parentId",
                "SortName" // sort by name by default
            )
            // First load of the screen. It uses the saved sort and recurses unless the type is
            // empty.
            getMediaMS(
                videoSourceId,
                parentId,
                videoType,
                sortBy,
                videoType != ""
            )
        }

//==============================================================================================

        if (msg2 == "all") {
            // synced local library
            val itemWidth = PixelUtils.getCoverWidth(applicationContext)
            // The local library uses the poster geometry. No decoration is removed first, because
            // this is the first layout set up in this path.
            val spanCount = PixelUtils.computeColumnWidth(itemWidth, applicationContext)

            binding.videoList.setSpanCount(spanCount)
            binding.videoList.addItemDecoration(GridSpacingItemDecoration(20f, 30f, spanCount))
            localItems.clear()
            loadLibraryContent()
        }

//==============================================================================================

        if (msg2 == "mediaHistory") {
            // play history opened from the home page
            getMediaServerHistory("")
        }

//==============================================================================================

        if (msg2 == "mediaSource") {
            // folders of a single media server
            binding.sort.visibility = View.GONE
            // Made visible here because this mode shows the folder list from the start.
            binding.videoList.visibility = View.VISIBLE
            // Missing extras become the text "null" through toString, and that text is passed on
            // into the request URL.
            val domain = intent.getStringExtra("domain").toString()
            val userId = intent.getStringExtra("userId").toString()
            val token = intent.getStringExtra("token").toString()
            val mediaServerType = intent.getStringExtra("sourceType").toString()
            val episodeId = intent.getStringExtra("videoSourceId").toString()
            val playList = ArrayList<Item>()
            // Column count comes from the library item width. It is written, together with the
            // screen width, into the MyAppConfig singleton before the folder adapter is created.
            val column = resources.getDimensionPixelSize(R.dimen.library_item_with).let { width ->
                PixelUtils.computeColumnWidth(width, this)
            }
            MyAppConfig.getInstance()
                .libraryColumnCount = column
            MyAppConfig.getInstance()
                .screenWidth = PixelUtils.getScreenWidth(this)
            binding.videoList.setSpanCount(column)
            // Folder cells get no vertical spacing, unlike the 30 or 20 used by the other grids.
            binding.videoList.addItemDecoration(GridSpacingItemDecoration(20f, 0f, column))

            val diff = SystemTool.createGenericDiffCallback(EmbyFolderItemDiff())
            val fi = AllVideoItemCallback(this, 0)
            val folder = AllVideoAdapterEjFolder(domain, diff, fi)
            binding.videoList.setAdapter(folder)

            // The views response arrives on an OkHttp worker thread, so the list is submitted back
            // on the UI thread.
            OkHttpUtilMediaServer.getInstance().sendRequestAsync(
                Api.getViewsUrl(
                    domain,
                    userId,
                    token,
                    mediaServerType,
                    true
                ),
                mediaServerType, token,
                object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        e.printStackTrace()
                    }

                    override fun onResponse(call: Call, response: Response) {
                        try {
                            // An empty or malformed body makes parsing fail or yield null inside
                            // the try. The error is only printed and the folder list stays empty.
                            val body = response.body?.string().orEmpty()
                            val movie = GsonBuilder().create().fromJson(body, EmbyFolderBean::class.java)
                            playList.addAll(movie.items)
                            runOnUiThread {
                                // A copy is submitted because ListAdapter ignores a list instance
                                // it already holds, and playList is a mutable list owned by this
                                // callback.
                                folder.submitList(playList.toList())
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            )
        }
    }

    override fun onInitData() {
        // An absent "msg" extra shows as the text "null" in the title.
        screenTitle = intent.getStringExtra("msg").toString()
        binding.title.text = screenTitle
        binding.videoList.setFocusableDirection(FocusableDirection.CONTINUOUS)
        // The second argument tells the shared listener class apart: 0 is the sort button and 1 is
        // the mode button.
        binding.sort.onFocusChangeListener = AllVideoFocusListener(this, 0)
        binding.mode.onFocusChangeListener = AllVideoFocusListener(this, 1)

    }

    /**
     * Fetches one favorites page from startIndex on the IO dispatcher, appends it to embyItems and
     * updates the count text. A null source returns before the loading dialog is touched.
     */
    suspend fun getEmbyContextList(
        source: VideoSource?,
        adapter: AllVideoAdapterEj,
        startIndex: Int
    ) {
        if (source == null) {
            return
        }
        // source ids may carry extra parts after a '*'
        val userId = if (source.id.contains("*")) source.id.split("*")[0] else source.id
        try {
            val favorite = withContext(Dispatchers.IO) {
                // userId is the part of the id before the first '*'. For example, "u1*abc" becomes
                // "u1", and an id without '*' is used unchanged.
                OkHttpUtilMediaServer.getInstance().getFavorite(source, userId, startIndex)
            }
            val movie = GsonBuilder().create().fromJson(favorite, EmbyMovie::class.java)
            // The server's total, not the number of items loaded so far, feeds both totalCount and
            // the subtitle.
            totalCount = movie.totalRecordCount
            binding.subtitle.text = getString(R.string.current_number) + movie.totalRecordCount
            embyItems.addAll(movie.items)
            // The same embyItems instance is resubmitted every time, so ListAdapter skips diffing
            // it. The commit callback calls notifyDataSetChanged so the new rows still appear.
            adapter.submitList(embyItems) { adapter.notifyDataSetChanged() }
            // The dialog is dismissed only on success. If parsing or the request throws, the
            // exception is printed and the dialog stays open.
            loadingDialog?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Loads one history page from startIndex for one source and appends it to historyItems. It
     * dismisses the loading dialog in every case, including a null source or a failure.
     */
    suspend fun getMediaServerHistoryList(
        source: VideoSource?,
        adapter: AllVideoAdapterMediaHistory,
        startIndex: Int,
        parentId: String
    ) {
        if (source != null) {
            // Always the part before the first '*'. An id without '*' is used whole.
            val userId = source.id.split("*")[0]
            try {
                val history = withContext(Dispatchers.IO) {
                    OkHttpUtilMediaServer.getInstance().getHistory(source, userId, parentId, startIndex)
                }
                val bean = GsonBuilder().create().fromJson(history, EmbyHistoryBean::class.java)
                // Each item is stamped with its source's path, token, type and id, so every row
                // carries the server it came from. A null items list is treated as empty.
                for (item in bean.items ?: emptyList()) {
                    item.domain = source.path
                    item.token = source.token
                    item.sourceType = source.sourceType
                    item.sourceId = source.id
                }
                totalCount = bean.totalRecordCount
                historyItems.addAll(bean.items ?: emptyList())
                // A snapshot copy is submitted, so ListAdapter sees a new list and diffs the
                // appended page.
                adapter.submitList(historyItems.toList())
                binding.subtitle.text = getString(R.string.current_number) + bean.totalRecordCount
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        loadingDialog?.dismiss()
    }

    /**
     * Uses the same 1.6-times banner geometry as onInitViews. It swaps the single decoration
     * first, so repeated calls do not stack spacing.
     */
    fun applyBannerLayout() {
        val itemWidth = (PixelUtils.getCoverWidth(applicationContext) * 1.6).roundToInt()
        val spanCount = PixelUtils.computeColumnWidth(itemWidth, applicationContext)
        if (binding.videoList.itemDecorationCount > 0) {
            binding.videoList.removeItemDecorationAt(0)
        }
        binding.videoList.addItemDecoration(GridSpacingItemDecoration(20f, 20f, spanCount))
        binding.videoList.setSpanCount(spanCount)
    }

    /**
     * Poster counterpart of applyBannerLayout: 20 by 30 spacing, with the span computed from the
     * plain cover width.
     */
    fun applyPosterLayout() {
        if (binding.videoList.itemDecorationCount > 0) {
            binding.videoList.removeItemDecorationAt(0)
        }
        val spanCount = PixelUtils.computeColumnWidth(PixelUtils.getCoverWidth(this), this)
        binding.videoList.setSpanCount(spanCount)
        binding.videoList.addItemDecoration(GridSpacingItemDecoration(20f, 30f, spanCount))
    }

    /**
     * Runs action on consecutive chunks, one after another, each awaited before the next starts.
     * For example, 5 items with batchSize 2 give [a,b], [c,d], [e]. chunked throws
     * IllegalArgumentException when batchSize is zero or negative.
     */
    suspend fun <T> deleteInBatches(
        list: List<T>,
        batchSize: Int,
        action: suspend (List<T>) -> Unit
    ) {
        for (batch in list.chunked(batchSize)) {
            action(batch)
        }
    }

    fun getMediaMS(
        videoSourceId: String,
        parentId: String,
        includeItemTypes: String,
        sortBy: String,
        recursive: Boolean
    ) {
        // Saved so the menu key can reopen the sort menu for exactly this query.
        mediaQuery = MediaMS(
            videoSourceId,
            parentId,
            includeItemTypes,
            recursive,
            sortBy
        )
        // Rebound on every call, so the sort button always carries the arguments of the latest tab
        // or reload.
        binding.sort.setOnClickListener {
            showMediaServerSortMenu(
                binding.sort,
                videoSourceId,
                parentId,
                includeItemTypes,
                recursive
            )
        }

        // Cancelling first stops the old collector from pushing pages after the new adapter is
        // installed.
        loadJob?.cancel()
        loadJob = lifecycleScope.launch {
            // The source is looked up off the main thread. If the id is not found, the coroutine
            // ends and the previous adapter stays on screen.
            val source = withContext(Dispatchers.IO) {
                AppDatabase.getDatabase(applicationContext).getVideoSourceDao().findById(videoSourceId)
            } ?: return@launch
            // A new adapter per query. It captures displayMode and the source's path and type at
            // this moment.
            val adapter = AllVideoPageAdapterEj(source.path, SystemTool.createGenericDiffCallback(EmbyMovieItemDiff()),
                source.sourceType, displayMode, VideoItemClickAction(source, this@AllVideoView))
            pageAdapter = adapter
            binding.videoList.setAdapter(adapter)
            // collectLatest cancels the suspended submitData of the previous PagingData whenever a
            // new one is emitted. userId is the source id up to the first '*'.
            allVideoViewModel.getVideos(
                source,
                parentId,
                includeItemTypes,
                recursive,
                null,
                sortOrder,
                sortBy,
                null,
                source.id.split("*")[0],
                null
            ).collectLatest { pagingData ->
                adapter.submitData(pagingData)
            }
        }
    }

    /**
     * The argument is used as the parentId filter for the history request, and an empty string
     * means no folder was given. The source itself comes from the "videoSourceId" extra.
     */
    private fun getMediaServerHistory(sourceId: String?) {
        val videoSourceId = intent.getStringExtra("videoSourceId")

        binding.sort.visibility = View.GONE

        if (binding.videoList.itemDecorationCount > 0) {
            binding.videoList.removeItemDecorationAt(0)
        }

        // Column count is derived from the history card width, e.g. computeColumnWidth of the
        // item_history_width dimension.
        val column = resources.getDimensionPixelSize(R.dimen.item_history_width).let { width ->
            PixelUtils.computeColumnWidth(width, this)
        }

        binding.videoList.addItemDecoration(GridSpacingItemDecoration(40f, 40f, column))
        binding.videoList.setSpanCount(column)

        lifecycleScope.launch {
            val sources = withContext(Dispatchers.IO) {
                AppDatabase.getDatabase(applicationContext).getVideoSourceDao().getAllSources()
            }
            val adapter = AllVideoAdapterMediaHistory(SystemTool.createGenericDiffCallback(EmbyHistoryItemDiff()))
            binding.videoList.setAdapter(adapter)
            // Cleared before loading from index 0, so reopening history does not duplicate earlier
            // pages.
            historyItems.clear()
            // If no stored source matches the extra, null is passed: nothing loads, and only the
            // dialog is dismissed.
            getMediaServerHistoryList(
                sources.firstOrNull { it.id == videoSourceId },
                adapter,
                0,
                sourceId.orEmpty()
            )
        }
    }

    /**
     * Opens the local sort menu except on the newly-added and "other" lists, where tapping does
     * nothing.
     */
    fun showLocalSortMenu(anchor: View) {
        // sort menu for the local library
        val viewType = intent.getStringExtra("msg2")

        if (intent.getStringExtra("msg") != resources.getString(R.string.new_add) &&
            screenTitle != getString(R.string.other)
        ) {
            val popupMenu = PopupMenu(
                this@AllVideoView,
                anchor,
                0
            )
            popupMenu.inflate(R.menu.empty_menus)

            val menu = popupMenu.menu

            // Entries and icons are added only for these three msg2 values when the menu is a
            // MenuBuilder. Otherwise the popup shows only what the inflated menu resource holds.
            if ((viewType == "emby" ||
                        viewType == "jellyfin" ||
                        (viewType == "all")) && menu is MenuBuilder
            ) {
                println("viewType$viewType")
                menu.setOptionalIconsVisible(true)
                menu.add(getString(R.string.name_sort))
                menu.add(getString(R.string.time_sort))
                menu.add(getString(R.string.join_time_sort))
                menu.add(getString(R.string.average_sort))
                val sp = SpUtil.getInstance()
                // The default equals the first value matched below, so a never-saved sort marks
                // entry 0.
                val index = sp.getString(
                    applicationContext,
                    "all_video_sort", "\u540d\u79f0"
                )

                // Maps the stored sort value to the index of its entry in the order added above.
                // Any unknown value marks entry 0.
                val pos = when (index) {
                    "\u540d\u79f0" -> {
                        0
                    }

                    "\u65f6\u95f4" -> {
                        1
                    }

                    "\u8bc4\u5206" -> {
                        3
                    }

                    "\u52a0\u5165\u65f6\u95f4" -> {
                        2
                    }

                    else -> {
                        0
                    }
                }
                // visibleItems keeps insertion order, so a position from the when above lines up
                // with the menu.add calls. Only that one item receives the done icon.
                for (item in menu.visibleItems) {
                    if (menu.visibleItems.indexOf(item) == pos) {
                        item.setIcon(R.drawable.done)
                    }
                    // 4 dp converted to pixels, e.g. 8 px at density 2.0. It is recomputed per
                    // item, with the same result each time.
                    val verticalPadding =
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            4f,
                            resources.displayMetrics
                        ).toInt()
                    // Only items that already have an icon are wrapped, which pads the icon left
                    // and right by that inset.
                    if (item.icon != null) {
                        item.icon = InsetDrawable(item.icon, verticalPadding, 0, verticalPadding, 0)
                    }
                }
            }
            // The listener receives mode 0, the msg2 value (empty when absent) and this activity.
            popupMenu.setOnMenuItemClickListener(
                ActivityMenuItemHandler(
                    0, viewType ?: "",
                    this@AllVideoView
                )
            )
            popupMenu.show()
        }
    }

    /**
     * Builds the server sort menu and marks the saved sort with an arrow showing the current
     * direction.
     */
    private fun showMediaServerSortMenu(
        anchor: View,
        videoSourceId: String,
        parentId: String,
        includeItemTypes: String,
        recursive: Boolean
    ) {
        val viewType = intent.getStringExtra("msg2")
        val popupMenu = PopupMenu(
            this@AllVideoView,
            anchor,
            0
        )
        popupMenu.inflate(R.menu.empty_menus)

        val menu = popupMenu.menu

        if ((viewType == "emby" || viewType == "jellyfin" || (viewType == "all")) && menu is MenuBuilder) {
            menu.setOptionalIconsVisible(true)
            // The order of these adds defines the indexes that the when below must match.
            menu.add(getString(R.string.name_sort))
            menu.add(getString(R.string.time_sort))
            menu.add(getString(R.string.average_sort))
            menu.add(getString(R.string.join_time_sort))
            menu.add(getString(R.string.parental_grading))
            menu.add(getString(R.string.year))
            menu.add(getString(R.string.film_critic_ratings))
            menu.add(getString(R.string.play_date))
            menu.add(getString(R.string.played_times))
            menu.add(getString(R.string.add_date_to_the_last_episode))
            menu.add(getString(R.string.nfo_resolution))
            menu.add(getString(R.string.size))
            menu.add(getString(R.string.nfo_bitrate))
            menu.add(getString(R.string.random))

            val sp = SpUtil.getInstance()
            val index = sp.getString(
                applicationContext,
                "all_video_sort_emby_$parentId",
                "SortName"
            )

            // Saved values are comma-separated sort fields, already percent-encoded (%2C is a
            // comma). For example, "DateCreated%2CSortName" marks index 3, and
            // "ProductionYear%2CPremiereDate%2CSortName" marks index 1. Anything unrecognised
            // marks index 0.
            val pos = when (index) {
                "SortName" -> 0
                "CommunityRating%2CSortName" -> 2
                "DateCreated%2CSortName" -> 3
                "OfficialRating%2CSortName" -> 4
                "ProductionYear%2CSortName" -> 5
                "CriticRating%2CSortName" -> 6
                "SeriesDatePlayed%2CSortName" -> 7
                "Runtime%2CSortName", "PlayCount%2CSortName" -> 8
                "DateLastContentAdded%2CSortName" -> 9
                "Resolution%2CSortName" -> 10
                "Size%2CSortName" -> 11
                "TotalBitrate%2CSortName" -> 12
                "Random" -> 13
                "ProductionYear%2CPremiereDate%2CSortName" -> 1
                else -> 0 // anything else counts as name sort
            }

            for (item in menu.visibleItems) {
                if (menu.visibleItems.indexOf(item) == pos) {
                    // Only the saved entry gets an icon: expand_more when sortOrder is
                    // "Descending", and expand_less otherwise.
                    val icon = if (sortOrder == "Descending") {
                        R.drawable.expand_more
                    } else {
                        R.drawable.expand_less
                    }
                    item.setIcon(icon)
                }
                val verticalPadding =
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        4f,
                        resources.displayMetrics
                    ).toInt()
                if (item.icon != null) {
                    item.icon = InsetDrawable(item.icon, verticalPadding, 0, verticalPadding, 0)
                }
            }
        }

        // The listener gets the query arguments along with the msg2 value.
        popupMenu.setOnMenuItemClickListener(
            MenuItemClickHandler2(
                viewType ?: "", this@AllVideoView,
                parentId,
                videoSourceId,
                includeItemTypes,
                recursive
            )
        )
        popupMenu.show()
    }

    /**
     * Shared setup for the LiveData-backed local lists. It installs a paging adapter, shows the
     * count and observes the paging data.
     */
    private fun <T : Any> setupVideoList(
        countProvider: () -> Int,
        dataProvider: () -> LiveData<PagingData<T>>,
        diffUtils: DiffUtils<T>
    ) {
        val diffCallback = SystemTool.createGenericDiffCallback(diffUtils)
        val adapter = AllVideoPagingDataAdapter(diffCallback, 1)
        binding.videoList.setAdapter(adapter)
        // The count is read synchronously on the calling thread, once. It is not refreshed when
        // the paging data changes.
        val count = countProvider()
        binding.subtitle.text = getString(R.string.current_number) + count
        // The observer is tied to this activity's lifecycle. The non-suspending
        // submitData(lifecycle, ...) overload lets the callback stay outside a coroutine.
        dataProvider().observe(this) { pagingData ->
            adapter.submitData(lifecycle, pagingData)
        }
    }

    /**
     * Each msg value returns after its own setup, so exactly one branch runs. A msg matching none
     * leaves the list without an adapter.
     */
    fun loadLibraryContent() {
        // Lets the menu key open the local sort menu.
        serverMode = "LocalLibrary"
        binding.sort.setOnClickListener { showLocalSortMenu(it) }
        val msg = intent.getStringExtra("msg")
        val sortSp = SpUtil.getInstance()
        // Read once here, so every list built below uses the sort saved at this moment.
        val sort = sortSp.getString(applicationContext, "all_video_sort", "\u540d\u79f0")

        if (msg == resources.getString(R.string.new_add)) {
            setupVideoList(
                { videoViewModel.getNewAddCount(applicationContext) },
                { videoViewModel.getNewAdd(applicationContext) },
                MediaSummaryDiff()
            )
            return
        }
        if (msg == resources.getString(R.string.all_movie)) {
            setupVideoList(
                { movieViewModel.getCount(applicationContext) },
                { movieViewModel.getAllMovies(applicationContext, sort) },
                MovieAllDataDiff()
            )
            return
        }
        if (msg == resources.getString(R.string.all_show)) {
            setupVideoList(
                { tvViewModel.getCount(applicationContext) },
                { tvViewModel.getAllTv(applicationContext, sort) },
                TvAllMiniDataDiff()
            )
            return
        }
        // Play history is a Flow collected in lifecycleScope rather than LiveData. Sorting is
        // hidden, and the grid is rebuilt with history-card geometry.
        if (msg == getString(R.string.play_list)) {
            binding.sort.visibility = View.GONE
            if (binding.videoList.itemDecorationCount > 0) {
                binding.videoList.removeItemDecorationAt(0)
            }
            val column = resources.getDimensionPixelSize(R.dimen.item_history_width).let { width ->
                PixelUtils.computeColumnWidth(width, this)
            }
            binding.videoList.setSpanCount(column)
            binding.videoList.addItemDecoration(GridSpacingItemDecoration(20f, 20f, column))
            val diffCallback = SystemTool.createGenericDiffCallback(PlayHistoryMiniItemDiff())
            val adapter = AllVideoPagingDataAdapter(diffCallback, 2)
            binding.videoList.setAdapter(adapter)
            lifecycleScope.launch {
                videoViewModel.getPlayHistory(applicationContext).collectLatest { pagingData ->
                    adapter.submitData(pagingData)
                }
            }
            return
        }
        if (msg == getString(R.string.other)) {
            setupVideoList(
                { videoViewModel.getOtherCount(applicationContext) },
                { videoViewModel.getOther(applicationContext) },
                MediaSummaryDiff()
            )
            return
        }
        // Lists videos for one source, with a tab per stored source that switches the grid.
        if (msg == "videoSource") {
            val sourceId = intent.getStringExtra("sourceId").toString()
            binding.title.text = intent.getStringExtra("sourceName").toString()
            val diffCallback = SystemTool.createGenericDiffCallback(MediaSummaryWithVideoSourceDiff())
            val adapter = AllVideoPagingDataAdapter(diffCallback, 1)
            binding.videoList.setAdapter(adapter)
            // The count is for the source from the extra and is not updated when another tab is
            // picked.
            val count = AppDatabase.getDatabase(applicationContext).getVideoDataDao().countByCatalogueId(sourceId)
            binding.subtitle.text = getString(R.string.current_number) + count
            val sources = AppDatabase.getDatabase(applicationContext).getVideoSourceDao().getAllSources()
            val tabList = ArrayList<String>()
            for (source in sources) {
                // prefer the alias, fall back to the source name
                var title = source.backup
                if (title.isEmpty()) {
                    title = source.name
                }
                tabList.add(title)
            }
            binding.typeSelect.layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            val tabAdapter = TabAdapter(tabList)
            binding.typeSelect.adapter = tabAdapter
            // -1 when the extra id matches no stored source, in which case no tab matches.
            val index = sources.indexOfFirst { it.id == sourceId }
            tabAdapter.selectedPosition = index
            binding.typeSelect.scrollToPosition(index)
            // A var so a tab switch can replace it. The old LiveData's observers are removed
            // first, so only one source feeds the adapter.
            var sourceData = videoViewModel.getVideosBySource(applicationContext, sourceId, sort)
            tabAdapter.onItemClickListener = object : OnItemClickListener { override fun onTabSelected(position: Int) {
                tabAdapter.selectedPosition = position
                sourceData.removeObservers(this@AllVideoView)
                // The switch reuses the sort read when the screen opened.
                sourceData = videoViewModel.getVideosBySource(applicationContext, sources[position].id, sort)
                sourceData.observe(this@AllVideoView) { pagingData ->
                        adapter.submitData(lifecycle, pagingData)
                    }
            } }
            sourceData
                .observe(this) { pagingData ->
                    adapter.submitData(lifecycle, pagingData)
                }
            return
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The menu key opens the sort menu for the current serverMode. With serverMode "" nothing
        // opens. The key is still passed to super.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (serverMode == "MediaServer") {
                // Does nothing until getMediaMS has stored a query.
                mediaQuery?.let {
                    showMediaServerSortMenu(
                        binding.sort,
                        it.videoSourceId,
                        it.parentId,
                        it.includeItemTypes,
                        it.recursive
                    )
                }
            } else if (serverMode == "LocalServer" || serverMode == "LocalLibrary") {
                showLocalSortMenu(binding.sort)
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * MAIN thread mode delivers the event on the main thread, so views can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BackGroundUrl) {
        // An empty URL leaves the background as it is.
        if (event.url.isNotEmpty()) {
            val sp = SpUtil.getInstance()
            // When the close-background preference is on, the image is hidden. Otherwise it is
            // shown, blurred by default unless the blur preference is off.
            if (sp.getBoolean(
                    applicationContext,
                    getString(R.string.home_view_back_close),
                    false
                )
            ) {
                binding.background.visibility = View.GONE
            } else {
                binding.background.visibility = View.VISIBLE
                val sp1 = SpUtil.getInstance()
                if (sp1.getBoolean(
                        applicationContext,
                        getString(R.string.blur_home),
                        true
                    )
                ) {
                    // Blur radius 25 is applied as a bitmap transformation before the image is
                    // placed into the background view.
                    val option = RequestOptions.bitmapTransform(
                        BlurTransformation(25)
                    )
                    Glide.with(applicationContext)
                        .load(event.url)
                        .apply(option).into(binding.background)
                } else {
                    GlideUtils.loadImage(
                        applicationContext,
                        event.url,
                        binding.background
                    )
                }
            }
        }
    }

    /**
     * If the list can still scroll up, back jumps to the top instead of leaving. A second back
     * press at the top then finishes normally.
     */
    override fun onBackPressed() {
        if (binding.videoList.canScrollVertically(-1)) {
            binding.videoList.scrollToPosition(0)
        } else {
            super.onBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()
        // The dialog is dismissed only while it is showing and the activity is not finishing.
        if (loadingDialog != null && loadingDialog!!.isShowing && !isFinishing) {
            loadingDialog!!.dismiss()
        }
    }

    override fun onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching views that are being
        // torn down.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // Cancels the paging collector first, and then the rest of lifecycleScope.
        loadJob?.cancel()
        lifecycleScope.cancel()
        super.onDestroy()
    }

    /**
     * Snapshot of one server query. onKeyDown reads all fields except sortBy.
     */
    data class MediaMS(
        val videoSourceId: String,
        val parentId: String,
        val includeItemTypes: String,
        val recursive: Boolean,
        val sortBy: String
    )
}
