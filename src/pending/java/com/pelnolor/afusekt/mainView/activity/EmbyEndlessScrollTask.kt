/*
 * Loads the next page of Emby items by asking the view to continue from its current item count.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.recyclerviewAdapter.AllVideoAdapterEj

internal class EmbyEndlessScrollTask(
    private val view: AllVideoView,
    private val source: VideoSource,
    private val adapter: AllVideoAdapterEj
) {
    suspend operator fun invoke(): Unit {
        // The loaded count serves as the next index, so with 40 items shown the load starts at 40.
        val position: Int = view.embyItems.size
        view.loadEmbyItems(
            item = source,
            adapter = adapter,
            index = position
        )
    }
}
