/*
 * Shows two poster grids: a paged list whose source is picked by the "apiType" and "videoType"
 * intent extras, and a search list fed by the view model for the current search text. A tap on an
 * item in either grid looks up a local id in the tv or movie table on the IO dispatcher. If a row
 * is found, VideoDetailView opens; if not, the item goes to NullbrDataTools with the shared genre
 * list. searchJob holds the running search, and every new search cancels it before starting the
 * next.
 */
package com.pelnolor.afusekt.mainView.activity

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.activity.viewModels
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.base.BaseActivity
import com.pelnolor.afusekt.bean.Genre
import com.pelnolor.afusekt.bean.tmdb.NowPlayingData
import com.pelnolor.afusekt.databinding.ActivityTmdbviewBinding
import com.pelnolor.afusekt.recyclerviewAdapter.VideoPagingAdapter
import com.pelnolor.afusekt.tools.CategoryDeal
import com.pelnolor.afusekt.tools.NullbrDataTools
import com.pelnolor.afusekt.tools.PixelUtils
import com.pelnolor.afusekt.viewModle.VideoPagingSource
import com.pelnolor.afusekt.viewModle.TMDBViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class TMDBView : BaseActivity<ActivityTmdbviewBinding>(ActivityTmdbviewBinding::inflate) {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    val viewModel: TMDBViewModel by viewModels()
    val videoAdapter = VideoPagingAdapter()
    val searchAdapter = VideoPagingAdapter()
    /**
     * Filled in onInitViews with one Genre per entry of the CategoryDeal map, then passed to
     * NullbrDataTools when an item has no local row.
     */
    val genres = ArrayList<Genre>()
    /**
     * Only one search collection should feed searchAdapter at a time, so each new search cancels
     * this job before replacing it.
     */
    private var searchJob: Job? = null

    override fun onInitViews() {

        val map = CategoryDeal.getGenreMap(this)
        for (entry in map) {
            genres.add(Genre(entry.key, entry.value))
        }

        binding.videoList.layoutManager = PixelUtils.setupPosterGrid(this, binding.videoList)
        binding.videoList.adapter = videoAdapter
        binding.searchVideoList.layoutManager = PixelUtils.setupPosterGrid(this, binding.searchVideoList)
        binding.searchVideoList.adapter = searchAdapter

        // 获取传递过来的视频类型和接口类型
        val videoType = intent.getStringExtra("videoType") ?: ""
        // A missing "videoType" becomes an empty string, and a missing "apiType" falls back to
        // "popular".
        val apiType = intent.getStringExtra("apiType") ?: "popular"
        lifecycleScope.launch {
            // A factory is passed rather than one instance because Paging needs a fresh
            // VideoPagingSource each time the data is invalidated.
            val pagingSourceFactory = { VideoPagingSource(apiType, videoType) }
            // Pages hold 20 items with no placeholders, and the next page loads once the list
            // scrolls within 3 items of the end; cachedIn keeps the loaded pages in the view
            // model's scope.
            Pager(
                PagingConfig(pageSize = 20, enablePlaceholders = false, prefetchDistance = 3),
                pagingSourceFactory = pagingSourceFactory
            ).flow
                .cachedIn(viewModel.viewModelScope)  // 缓存 PagingData 数据
                .collectLatest { pagingData ->
                    videoAdapter.submitData(pagingData)
                }
        }
        // Runs a first search with whatever text the search view holds at start-up.
        searchJob = lifecycleScope.launch { searchVideos() }
        // The DAO lookup inside is a plain blocking call, so it is launched on Dispatchers.IO.
        videoAdapter.itemListener = { item ->
            lifecycleScope.launch(Dispatchers.IO) {
                onNowPlayingClicked(item)
            }
        }
        searchAdapter.itemListener = { item ->
            lifecycleScope.launch(Dispatchers.IO) {
                onSearchItemClicked(item)
            }
        }
        // Returning false leaves the editor action unconsumed, so the default handling still runs
        // after the search restarts.
        binding.searchView.editText.setOnEditorActionListener { _, _, _ ->
            searchJob?.cancel()
            searchJob = lifecycleScope.launch {
                searchVideos()
            }
            false
        }
    }

    /**
     * 点击正在播放列表中的视频条目时的回调
     */
    fun onNowPlayingClicked(item: Any?) {
        // Items of any other type are ignored.
        if (item is NowPlayingData) {
            val forTV = item.isTv
            // selectData is the local id stored for this videoId, or null when the video is not
            // saved. For example, with isTv true and no matching tv row, the Nullbr path runs.
            val selectData =
                if (forTV) {
                    AppDatabase.getDatabase(applicationContext).getTvDataDao().findIdByVideoId(item.videoId)
                } else {
                    AppDatabase.getDatabase(applicationContext).getMovieDataDao().findIdByVideoId(item.videoId)
                }
            if (selectData != null) {
                //进入视频详情页面
                val i = Intent(this, VideoDetailView::class.java)
                //视频id
                i.putExtra("videoId", selectData)
                //是否为电视剧
                i.putExtra("type", if (item.isTv) "tv" else "movie")
                startActivity(i)
            } else {
                // Launched in lifecycleScope with BaseActivity's loadingDialog, so the Nullbr
                // lookup runs as a separate coroutine from this IO one.
                lifecycleScope.launch {
                    NullbrDataTools.setNullbrShowInfo(this@TMDBView, item, genres, supportFragmentManager, loadingDialog)
                }
            }
        }
    }

    /**
     * 点击搜索结果中的视频条目时的回调
     */
    fun onSearchItemClicked(item: Any?) {
        // Same lookup and branching as onNowPlayingClicked, applied to taps in the search grid.
        if (item is NowPlayingData) {
            val forTV = item.isTv
            val selectData =
                if (forTV) {
                    AppDatabase.getDatabase(applicationContext).getTvDataDao().findIdByVideoId(item.videoId)
                } else {
                    AppDatabase.getDatabase(applicationContext).getMovieDataDao().findIdByVideoId(item.videoId)
                }
            if (selectData != null) {
                //进入视频详情页面
                val i = Intent(this, VideoDetailView::class.java)
                //视频id
                i.putExtra("videoId", selectData)
                //是否为电视剧
                i.putExtra("type", if (item.isTv) "tv" else "movie")
                startActivity(i)
            } else {
                lifecycleScope.launch {
                    NullbrDataTools.setNullbrShowInfo(this@TMDBView, item, genres, supportFragmentManager, loadingDialog)
                }
            }
        }
    }

    /** The search field's editor action (SearchEditorActionListener mode 0). */
    fun onSearchAction() {
        searchJob?.cancel()
        searchJob = lifecycleScope.launch { searchVideos() }
    }

    /**
     * Suspends for as long as the search flow is collected and ends only when its job is
     * cancelled.
     */
    private suspend fun searchVideos() {
        // The query is read once, when the search starts, so later typing has no effect until the
        // next search.
        viewModel.pagedSearch(binding.searchView.text.toString())
            .collectLatest { pagingData ->
                searchAdapter.submitData(pagingData)
            }
    }


}
