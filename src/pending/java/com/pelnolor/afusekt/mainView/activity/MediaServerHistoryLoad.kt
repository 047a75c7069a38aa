/*
 * Opens the playback-history list for a saved source: it shows the loading dialog, looks the
 * source up by id on the IO dispatcher, and installs a history adapter on videoList. A scroll
 * listener on the existing PivotLayoutManager launches a load for each further page, using the
 * start index it supplies, in lifecycleScope. The first page is then loaded directly from index 0.
 */
package com.pelnolor.afusekt.mainView.activity

import androidx.lifecycle.lifecycleScope
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.EmbyHistoryItemDiff
import com.pelnolor.afusekt.recyclerviewAdapter.AllVideoAdapterMediaHistory
import com.pelnolor.afusekt.tools.EndlessRecyclerViewScrollListener2
import com.pelnolor.afusekt.tools.SystemTool
import com.zenbelia.dpadrecyclerview.layoutmanager.PivotLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun AllVideoView.getMediaServerHistory(embyViewId: String?, source: String) {
    loadingDialog?.show()
    if (embyViewId == null) return
    val videoSource = withContext(Dispatchers.IO) {
        return@withContext AppDatabase.getDatabase(this@getMediaServerHistory).getVideoSourceDao()
            .getSourceById(embyViewId)
    }
    val adapter =
        AllVideoAdapterMediaHistory(SystemTool.createGenericDiffCallback(EmbyHistoryItemDiff()))

    binding.videoList.adapter = adapter
    val manager = binding.videoList.layoutManager as PivotLayoutManager
    // 滚动到底部时加载下一页
    binding.videoList.addOnScrollListener(EndlessRecyclerViewScrollListener2(manager) { startIndex ->
        lifecycleScope.launch {
            getMediaServerHistoryList(
                videoSource,
                adapter,
                startIndex,
                source
            )
        }
    })
    // Only this first page is loaded here, and later pages come from the scroll listener's start
    // index.
    getMediaServerHistoryList(
        videoSource,
        adapter,
        0,
        source
    )
}
