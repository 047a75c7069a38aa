/*
 * After a 500 ms delay, scrolls the first history row's list back to position 0. The scroll is
 * posted to the view's queue. It is skipped if there is no history row, if the row's adapter is
 * not a VideoListAdapterDiff, or if that adapter has no recycler view.
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments

import com.pelnolor.afusekt.recyclerviewAdapter.VideoListAdapterDiff
import com.pelnolor.afusekt.tools.SystemTool
import com.zenbelia.dpadrecyclerview.DpadRecyclerView
import kotlinx.coroutines.delay

suspend fun EmbyFragment.scheduleRecyclerViewScroll() {
    delay(500L)

    val firstVideoType = playHistoryList.firstOrNull() ?: return

    val listAdapter = firstVideoType.adapter as? VideoListAdapterDiff<*> ?: return

    val recyclerView = listAdapter.recyclerView

    if (recyclerView != null) {
        recyclerView.post { resetScroll(recyclerView) }
    }
}

fun resetScroll(loadPositionRecyclerView: DpadRecyclerView) {
    SystemTool.scrollToPosition(loadPositionRecyclerView, 0)
}
