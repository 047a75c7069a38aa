/*
 * Suspending helper that hands saved local data and both list adapters unchanged to
 * EmbyFragment.updateAdapters, so it must be called from a coroutine.
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments

import com.pelnolor.afusekt.bean.EmbyHistoryItem
import com.pelnolor.afusekt.bean.Item
import com.pelnolor.afusekt.bean.SaveLocalDataBean
import com.pelnolor.afusekt.recyclerviewAdapter.VideoListAdapterDiff

private suspend fun EmbyFragment.applyAdapters(
    data: SaveLocalDataBean,
    playHistoryAdapter: VideoListAdapterDiff<EmbyHistoryItem>,
    libraryAdapter: VideoListAdapterDiff<Item>,
) {
    updateAdapters(data, playHistoryAdapter, libraryAdapter)
}
