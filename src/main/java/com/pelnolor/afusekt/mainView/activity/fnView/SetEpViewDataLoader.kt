/*
 * Holds one episode and an adapter, and when invoked asks the owner to load that episode's
 * streams, passing its guid, parent guid and watched timestamp.
 */
package com.pelnolor.afusekt.mainView.activity.fnView

import com.pelnolor.afusekt.bean.fn.FnEpisodeData
import com.pelnolor.afusekt.recyclerviewAdapter.FnEpisodeAdapter

internal class SetEpViewDataLoader(
    private val owner: FnVideoDetail,
    private val host: String,
    private val episodeData: FnEpisodeData,
    private val libraryId: String,
    private val adapter: FnEpisodeAdapter
) {
    suspend operator fun invoke() {
        // The title joins the shown video name and the episode title with a hyphen, so "Show" and
        // "Pilot" give "Show-Pilot".
        owner.loadStreams(
            host,
            episodeData.guid,
            libraryId,
            episodeData.parent_guid,
            episodeData.watched_ts,
            owner.binding.videoName.text.toString() + "-" + episodeData.title,
            adapter
        )
    }
}
