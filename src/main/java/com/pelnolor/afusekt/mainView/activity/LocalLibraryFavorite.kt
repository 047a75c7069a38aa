/*
 * Shows the favorites library as a paged poster grid. onInitData wires the back button
 * (ActivityClickListener code 5), sets the grid layout manager from PixelUtils, and attaches an
 * AllVideoPagingDataAdapter that compares items through MediaSummaryDiff. It then collects
 * VideoModel's paged flow for as long as the activity's lifecycle scope lives.
 */
package com.pelnolor.afusekt.mainView.activity

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.base.BaseActivity
import com.pelnolor.afusekt.bean.MediaSummaryDiff
import com.pelnolor.afusekt.databinding.ActivityLocalLibraryFavoriteBinding
import com.pelnolor.afusekt.recyclerviewAdapter.AllVideoPagingDataAdapter
import com.pelnolor.afusekt.tools.PixelUtils
import com.pelnolor.afusekt.tools.SystemTool
import com.pelnolor.afusekt.viewModle.VideoModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class LocalLibraryFavorite : BaseActivity<ActivityLocalLibraryFavoriteBinding>(
    ActivityLocalLibraryFavoriteBinding::inflate) {
    companion object {
        const val defaultCode = 0
    }
    /**
     * The VideoModel is created on first access and scoped to this activity, so it survives
     * configuration changes.
     */
    private val videoModelLazy by viewModels<VideoModel>()
    override fun onInitData() {
        binding.topAppBar.setNavigationOnClickListener(
            ActivityClickListener(this, 5))
        binding.videoList.apply {
            layoutManager = PixelUtils.setupPosterGrid(this@LocalLibraryFavorite, this)
        }
        val diffCallback = SystemTool.createGenericDiffCallback(MediaSummaryDiff())
        val adapter = AllVideoPagingDataAdapter(diffCallback, 1)
        binding.videoList.apply {
            setAdapter(adapter)
        }
        // lifecycleScope cancels this collection when the activity is destroyed.
        lifecycleScope.launch {
            // The suspending submitData keeps running for the life of one PagingData, and
            // collectLatest cancels it as soon as a newer PagingData is emitted.
            videoModelLazy.getPagedFlow(this@LocalLibraryFavorite).collectLatest {
                // 列表空闲且不在布局中时直接提交数据
                if (binding.videoList.scrollState == RecyclerView.SCROLL_STATE_IDLE && !binding.videoList.isComputingLayout){
                    // PagingData that arrives while the list scrolls or lays out is posted to the
                    // list and submitted after the current pass.
                    adapter.submitData(it)
                } else binding.videoList.post { adapter.submitData(lifecycle, it) }
            }
        }
    }
}
