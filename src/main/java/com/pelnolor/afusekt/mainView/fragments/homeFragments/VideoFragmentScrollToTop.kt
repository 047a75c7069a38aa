/*
 * Waits one second, scrolls the video type list to position 0, then focuses the first play history
 * item.
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments

import com.pelnolor.afusekt.tools.SystemTool
import com.zenbelia.dpadrecyclerview.DpadRecyclerView
import kotlinx.coroutines.delay

fun scrollRecyclerToTop(recycler: DpadRecyclerView) {
    SystemTool.focusPosition(recycler, 0)
}

internal suspend fun VideoFragment.scrollToTopAfterDelay() {
    delay(1000)
    binding.videoTypeRecycler.scrollToPosition(0)
    // Focusing is posted to run after the current frame and is skipped when the adapter holds no
    // recycler.
    playHistoryAdapter.recyclerView?.let { recycler ->
        recycler.post { scrollRecyclerToTop(recycler) }
    }
}
