/*
 * Runs a search screen. It reads a media type from the intent and wires the search button, text
 * field and filter chips. It then renders each state from the view model into one RecyclerView,
 * swapping its layout manager and adapter as it goes: history and suggestion chips in a 12-span
 * grid, per-source rows in a vertical list, or a single poster grid. Every state, including
 * history, suggestions and results, is rendered into that same list. Background images arrive over
 * EventBus while the activity is registered between onStart and onDestroy.
 */
package com.pelnolor.afusekt.mainView.activity

import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnolor.afusekt.base.BaseActivity
import com.pelnolor.afusekt.bean.BackGroundUrl
import com.pelnolor.afusekt.bean.SearchDiff
import com.pelnolor.afusekt.bean.VideoType
import com.pelnolor.afusekt.databinding.ActivitySearchBinding
import com.pelnolor.afusekt.recyclerviewAdapter.SearchChipAdapter
import com.pelnolor.afusekt.recyclerviewAdapter.VideoListAdapterDiff
import com.pelnolor.afusekt.recyclerviewAdapter.VideoListByDetailAdapter
import com.pelnolor.afusekt.recyclerviewAdapter.VideoTypeRecyclerAdapter
import com.pelnolor.afusekt.tools.GlideUtils
import com.pelnolor.afusekt.tools.PixelUtils
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusekt.tools.SystemTool
import com.pelnolor.afusekt.viewModle.SearchViewModel
import com.pelnolor.afusekt.viewModle.SearchViewState
import com.pelnolor.afusektv.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The view binding comes from the base class, which inflates ActivitySearchBinding, and that base
 * class also supplies the nullable loadingDialog used for result loading.
 */
class SearchActivity : BaseActivity<ActivitySearchBinding>(ActivitySearchBinding::inflate) {

    companion object {
        const val ZERO_INDEX = 0 
    }
    val viewModel by viewModels<SearchViewModel>()
    /**
     * Starts as null, so the first SearchResult state always counts as a new screen and resets the
     * list's layout and adapter.
     */
    private var lastQuery: String? = null
    
    //加载自定义布局的视频分类
    private val videoTypeList: MutableList<VideoType> = mutableListOf()
    /**
     * Shares its row list with videoTypeList: the list is assigned to videoTypes and then mutated
     * in place, so clearing or adding to videoTypeList changes what this adapter shows.
     */
    private val videoTypeAdapter = VideoTypeRecyclerAdapter()

    /**
     * Kept for the activity's lifetime and reused across searches, so a repeated non-split search
     * only diffs new items in instead of rebinding the grid.
     */
    private val videoListAdapter = VideoListByDetailAdapter(
        SystemTool.createGenericDiffCallback(SearchDiff())
    )

    override fun onInitData() {
        // 1. 读取 Intent 传入的参数
        viewModel.mediaType = intent.getStringExtra("msg") ?: ""

        // 2. 绑定基础交互事件
        binding.searchBtn.onFocusChangeListener = FocusStyleListener(this, 7)
        binding.searchBtn.setOnClickListener(ActivityClickListener(this, 10))
        binding.searchEdit.setOnEditorActionListener(SearchEditorActionListener(this, 1))
        binding.searchChips.setOnCheckedStateChangeListener(ActivityCallbackHandler(this, 4))

        // 3. 监听 ViewModel 状态资源分发
        lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED and restarts on return,
            // and collectLatest cancels rendering of a state as soon as a newer one arrives.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collectLatest { state ->
                    when (state) {
                        is SearchViewState.Idle -> {
                            val tag = ZERO_INDEX
                            binding.loading.visibility = View.GONE
                        }
                        is SearchViewState.History -> {
                            val tag = ZERO_INDEX
                            binding.loading.visibility = View.GONE
                            // An empty history leaves whatever adapter the list already had, so
                            // stale chips or results stay visible.
                            if (state.historyList.isNotEmpty()) {
                                val historyList = ArrayList(state.historyList)
                                val action = SearchHistoryAction(historyList, this@SearchActivity)
                                val adapter = SearchChipAdapter(historyList, action)
                                // Twelve spans per row: a chip longer than 7 characters takes 4
                                // spans (three per row), a shorter one takes 2 (six per row), so a
                                // 12-character entry gets 4.
                                val layoutManager = GridLayoutManager(this@SearchActivity, 12)
                                binding.searchList.layoutManager = layoutManager
                                layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                                    override fun getSpanSize(position: Int): Int {
                                        // Reads the original state list rather than the ArrayList
                                        // copy, and both have the same size and order, so
                                        // positions line up.
                                        return if (state.historyList[position].length > 7) {
                                            4
                                        } else {
                                            2
                                        }
                                    }
                                }
                                binding.searchList.adapter = adapter
                            }
                        }
                        is SearchViewState.Suggest -> {
                            val tag = ZERO_INDEX
                            binding.loading.visibility = View.GONE
                            val suggestList = state.suggestList
                            val layoutManager = GridLayoutManager(this@SearchActivity, 12)
                            binding.searchList.layoutManager = layoutManager
                            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                                override fun getSpanSize(position: Int): Int {
                                    // Same 12-span rule as history, but on the suggestion's name
                                    // with a threshold of 8 characters: a 9-character name takes 4
                                    // spans, an 8-character one takes 2.
                                    return if (suggestList[position].name.length > 8) {
                                        4
                                    } else {
                                        2
                                    }
                                }
                            }
                            val adapter = SearchChipAdapter(
                                suggestList,
                                SuggestChipAction(this@SearchActivity)
                            )
                            binding.searchList.adapter = adapter
                        }
                        is SearchViewState.SearchResult -> {
                            // The search name is the key compared against lastQuery to decide
                            // whether this is a new search.
                            val screenWidth = state.searchName
                            if (state.isLoading) {
                                val tag = ZERO_INDEX
                                loadingDialog?.show()
                            } else {
                                val tag = ZERO_INDEX
                                loadingDialog?.dismiss()
                            }
                            binding.loading.visibility = View.GONE
                            
                            val adapter = videoListAdapter
                            val videoType = videoTypeList
                            // A new screen means the search name changed or the state asks for a
                            // forced refresh; only then are layout, adapter and rows reset.
                            val isNewScreen = lastQuery != screenWidth || state.isFocusRefresh
                            lastQuery = screenWidth
                            
                            if (state.isSplitView) {
                                // 为不同媒体源渲染单独分类行
                                if (isNewScreen) {
                                    // After clearing, listCount below becomes 0, so the whole
                                    // result set is then appended by the incremental loop.
                                    videoType.clear()
                                    videoTypeAdapter.notifyDataSetChanged()
                                    // Only the first decoration is removed; a list carrying more
                                    // than one would keep the rest.
                                    if (binding.searchList.itemDecorationCount > 0) {
                                        binding.searchList.removeItemDecorationAt(0)
                                    }
                                    binding.searchList.layoutManager = LinearLayoutManager(this@SearchActivity)
                                    binding.searchList.adapter = videoTypeAdapter
                                    binding.searchList.setPadding(0, 0, 0, 0)
                                }
                                
                                val listCount = videoType.size
                                val sourceResults = state.sourceResults
                                // Rows are only ever appended: if sourceResults is shorter than or
                                // equal to the current row count, nothing is added or removed
                                // until the next new screen. With 2 rows shown and 5 results,
                                // indices 2, 3 and 4 are appended.
                                if (sourceResults.size > listCount) {
                                    // Focus is captured before inserting so it can be handed back
                                    // after the inserted rows have laid out.
                                    var focusView = binding.searchList.findFocus()
                                    val isFocused = focusView != null
                                    val loopRange = listCount until sourceResults.size
                                    for (index in loopRange) {
                                        val resultItem = sourceResults[index]
                                        // Each row gets its own diffing adapter; a row with a
                                        // video source is tagged "search", others get an empty
                                        // tag.
                                        val adapterInstance = VideoListAdapterDiff(
                                            SystemTool.createGenericDiffCallback(SearchDiff()),
                                            if (resultItem.videoSource != null) "search" else ""
                                        )
                                        
                                        if (resultItem.videoSource != null) {
                                            adapterInstance.videoSource = resultItem.videoSource
                                        }
                                        adapterInstance.submitList(resultItem.videoList)
                                        videoType.add(
                                            VideoType(
                                                id = resultItem.id,
                                                typeText = resultItem.typeText,
                                                adapter = adapterInstance,
                                                videoType = screenWidth,
                                                see = true,
                                                detailData = -999,
                                                videoSource = resultItem.videoSource,
                                                includeItemTypes = resultItem.includeItemTypes
                                            )
                                        )
                                        videoTypeAdapter.videoTypes = videoType  // Important: update the adapter's videoTypes list
                                        // The appended row is announced to the adapter.
                                        videoTypeAdapter.notifyItemInserted(index)
                                    }
                                    
                                    if (isFocused && focusView != null) {
                                        // Posted 50 ms later so the insertions have been processed
                                        // before UiTaskRunnable receives the previously focused
                                        // view.
                                        binding.searchList.postDelayed(UiTaskRunnable(7, focusView), 50L)
                                    }
                                } else if (isNewScreen && sourceResults.isNotEmpty()) {
                                    // 首次构建分类
                                    videoType.addAll(sourceResults.map { item ->
                                        VideoType(
                                            id = item.id,
                                            typeText = item.typeText,
                                            adapter = VideoListAdapterDiff(
                                                SystemTool.createGenericDiffCallback(SearchDiff()),
                                                if (item.videoSource != null) "search" else ""
                                            ).apply { 
                                                if (item.videoSource != null) videoSource = item.videoSource 
                                                submitList(item.videoList)
                                            },
                                            videoType = screenWidth,
                                            see = true,
                                            detailData = -999,
                                            videoSource = item.videoSource,
                                            includeItemTypes = item.includeItemTypes
                                        )
                                    })
                                    videoTypeAdapter.videoTypes = videoType  // Important: update the adapter's videoTypes list
                                    videoTypeAdapter.notifyDataSetChanged()
                                }
                            } else {
                                if (isNewScreen) {
                                    if (binding.searchList.itemDecorationCount > 0) {
                                        binding.searchList.removeItemDecorationAt(0)
                                    }
                                    // The poster grid from PixelUtils replaces any chip grid or
                                    // row list, and the shared videoListAdapter is bound only when
                                    // the search changes.
                                    binding.searchList.layoutManager = PixelUtils.setupPosterGrid(this@SearchActivity, binding.searchList)
                                    binding.searchList.adapter = adapter
                                }
                                // toList() passes a new list instance each time, so a diffing
                                // adapter sees a different object even if the state reuses the
                                // same list.
                                adapter.submitList(state.videoList.toList())
                            }
                        }
                    }
                }
            }
        }

        // 获取默认缓存历史或建议
        viewModel.loadHistoryOrSuggest()
    }

    /**
     * The Boolean is forwarded unchanged to searchVideo. An empty text field returns before
     * anything reaches the view model.
     */
    fun performSearch(query: Boolean) {
        if (binding.searchEdit.text.isEmpty()) return
        val searchText = binding.searchEdit.text.toString()

        // Each chip maps to one item type. No chip or any other id sends all three types joined by
        // %2C, which is a URL-encoded comma.
        val mediaKey = when (binding.searchChips.checkedChipId) {
            R.id.movie -> "Movie"
            R.id.show -> "Series"
            R.id.actor -> "Person"
            else -> "Movie%2CSeries%2CPerson"
        }

        viewModel.searchVideo(searchText, mediaKey, query)
    }



    override fun onDestroy() {
        super.onDestroy()
        // onStart can register again after every return to the foreground, so the instance stays
        // registered while stopped and is only released here. The isRegistered guard avoids
        // unregistering an instance that was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws when the same subscriber registers twice, and onStart runs on every
        // restart, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Delivered on the main thread, so the image view can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BackGroundUrl) {
        // An empty URL changes nothing, and the background keeps its current image and visibility.
        if (event.url.isEmpty()) return
        //是否加载背景
        val isClose = SpUtil.getInstance().getBoolean(applicationContext, getString(R.string.home_view_back_close), false)
        if (isClose) {
            binding.background.visibility = View.GONE
            return
        } else {
            binding.background.visibility = View.VISIBLE
        }
        //加载背景
        if (SpUtil.getInstance().getBoolean(applicationContext, getString(R.string.blur_home), true)) {
            Glide.with(applicationContext).load(event.url).apply(
                RequestOptions.bitmapTransform(
                    BlurTransformation(25)
                )
            ).into(binding.background)
        } else {
            GlideUtils.load(applicationContext, event.url, binding.background)
        }
    }

}
