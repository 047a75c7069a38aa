/*
 * Sets up the paged video list for one media source. It shows the loading dialog, reads the source
 * on the IO dispatcher, and stops if none exists. With a source, it wires a list/grid toggle,
 * builds the adapter with click and play callbacks, and reads filter ids from the intent. Two
 * child coroutines then run side by side: one watches load states, the other feeds pages to the
 * adapter.
 */
package com.pelnolor.afusekt.mainView.activity

import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnolor.afusekt.R
import com.pelnolor.afusekt.bean.EmbyMovieItemDiff
import com.pelnolor.afusekt.recyclerviewAdapter.AllVideoPageAdapterEj
import com.pelnolor.afusekt.tools.SystemTool
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal fun AllVideoView.getMediaMS(mediaId: String, dTag: String, sortBy: String, sortOrder: Boolean, searchingSort: String) {
        // Runs in lifecycleScope, so this coroutine and both child launches are cancelled when the
        // activity is destroyed.
        lifecycleScope.launch {
            /**
             * 本来在Ui线程
             * */
            loadingDialog?.show()
            /**
             * 切换到IO线程
             * */
            val source = withContext(Dispatchers.IO) {
                loadVideoSource(mediaId)
            }
            // Without a source nothing else is set up, so the dialog shown above is closed here.
            if (source == null) loadingDialog?.dismiss()
            if (source != null) {
                /**
                 * [displayMode] 0:列表 1:网格
                 * */
                binding.mode.setOnClickListener{
                    // Flips between 0 and 1. For example, 0 becomes 1, which selects the grid
                    // branch, and the value is mirrored into DISPLAY_MODE.
                    displayMode = if (displayMode==0)
                        1 else 0
                    DISPLAY_MODE = displayMode
                    if (DISPLAY_MODE==0){
                        binding.mode.setImageResource(R.drawable.vertical_split_24px)
                        binding.videoList.layoutManager = LinearLayoutManager(this@getMediaMS)
                    }else{
                        binding.videoList.layoutManager = GridLayoutManager(this@getMediaMS,GRID_COLUMNS)
                        binding.mode.setImageResource(R.drawable.grid_view_24px)
                    }
                }
                pageAdapter = AllVideoPageAdapterEj(source.path,
                    SystemTool.createGenericDiffCallback(EmbyMovieItemDiff()),
                    source.sourceType, modeFlag){
                    // Clicking an item opens AllVideoActivity for it, passing its favorite flag as
                    // a string along with the source's type.
                    AllVideoActivity.newInstance(this@getMediaMS,itemId = it.id, favoriteFilter = it.favorite.toString(), sourceType = source.sourceType)
                }
                binding.videoList.adapter = pageAdapter
                // 加载结束后关闭加载框
                pageAdapter?.addLoadStateListener { loadStates ->
                    if (loadStates.refresh !is LoadState.Loading) {
                        loadingDialog?.dismiss()
                    }
                }
                pageAdapter?.callback = MediaPlayCallback(source, this@getMediaMS)
                // Missing extras become empty strings, so collectVideos always receives non-null
                // filter values.
                val tagIds = intent.getStringExtra("TagIds") ?: ""
                val studioIds = intent.getStringExtra("StudioIds") ?: ""
                val favoriteFilter = intent.getStringExtra("favorite") ?: ""
                val personIds = intent.getStringExtra("personIds") ?: ""

                // Both collectors suspend for as long as their flows run, so each gets its own
                // child launch. Run inline, this one would keep collectVideos from starting.
                launch {
                    pageAdapter?.loadStateFlow?.collectLatest { loadStates ->
                        if (loadStates.refresh is LoadState.Error) {
                            loadingDialog?.dismiss()
                        }
                    }
                }

                launch {
                    collectVideos(
                        source, dTag, sortBy, sortOrder,
                        searchingSort, tagIds, studioIds, favoriteFilter, personIds
                    )
                }
            }
    }
}
