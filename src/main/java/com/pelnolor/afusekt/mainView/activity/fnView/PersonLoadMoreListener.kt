/*
 * Holds what one load-more request of a person's video grid needs and, when invoked, launches
 * AllVideoViewFn.loadMorePersonVideo with those values in the activity's lifecycleScope, so the
 * request is cancelled once the activity is destroyed. The page is a val, so each instance always
 * asks for the same page.
 */
package com.pelnolor.afusekt.mainView.activity.fnView

import androidx.lifecycle.lifecycleScope
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.recyclerviewAdapter.AllVideoAdapterFn
import kotlinx.coroutines.launch

/**
 * The load-more callback of a person's video grid: loads the page it was built for.
 */
class PersonLoadMoreListener(
    private val activity: AllVideoViewFn,
    private val guid: String,
    private val sort: String,
    private val order: String,
    private val path: String,
    private val token: String,
    private val actorId: String,
    private val page: Int,
    private val adapter: AllVideoAdapterFn,
    private val source: VideoSource
) : () -> Unit {
    override fun invoke() {
        activity.lifecycleScope.launch {
            activity.loadMorePersonVideo(activity, guid, sort, order, path, token, actorId, page, adapter, source)
        }
    }
}
