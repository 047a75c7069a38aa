/*
 * Loads the next page of media-server history for endless scrolling, passing the number of history
 * items already held as the offset.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.recyclerviewAdapter.AllVideoAdapterMediaHistory

private suspend fun AllVideoView.endlessScrollLoad(
    source: VideoSource,
    adapter: AllVideoAdapterMediaHistory,
    searchingSort: String
) {
    getMediaServerHistoryList(source, adapter, historyItems.size, searchingSort)
}
