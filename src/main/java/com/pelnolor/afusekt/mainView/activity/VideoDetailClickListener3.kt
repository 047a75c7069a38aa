/*
 * Handles a click on the video detail screen in one of three ways fixed by action: 0 passes the
 * first episode's sources to showPlay, 1 plays them directly or opens a source popup when there is
 * more than one episode, and any other value opens a paged bottom sheet for picking an episode.
 * For actions 0 and 1, the player name is read from SpUtil under the select_play key, with "EXO"
 * as the default.
 */
package com.pelnolor.afusekt.mainView.activity

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import com.pelnolor.afusekt.bean.TvDetailData
import com.pelnolor.afusekt.bean.TvDetailDataDiff
import com.pelnolor.afusekt.components.CustomBottomSheetDialogFragment
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.recyclerviewAdapter.EpisodePagingAdapter
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusekt.tools.SystemTool
import com.pelnolor.afusektv.R

/**
 * Actions 0 and 1 cast episodes[0] to TvData, and the other branch casts episodes[currentSeason]
 * to TvDetailData, so an empty list, an index past the end or another element type throws.
 */
class VideoDetailClickListener3(val detailView: VideoDetailView, val episodes: List<Any>, val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                detailView.showPlay(
                    (episodes[0] as TvData).sourceFiles,
                    SpUtil.getInstance().getStringOrDefault(
                        detailView.applicationContext,
                        detailView.getString(R.string.select_play),
                        "EXO"
                    ),
                    true
                )
            }
            
            1 -> {
                val selectedPagePlay = SpUtil.getInstance().getStringOrDefault(
                    detailView.applicationContext, detailView.getString(R.string.select_play), "EXO"
                )
                // The popup is anchored to the clicked view, so v must be non-null on this branch;
                // the stored player name goes to VideoDetailStringAction with action 1.
                if (episodes.size > 1) {
                    // If there are multiple episodes, show a popup menu to select video source
                    detailView.showTvPopup(
                        v!!,
                        episodes,
                        VideoDetailStringAction(detailView, selectedPagePlay, 1)
                    )
                } else {
                    // If only one episode, directly play the video
                    detailView.playVideo(
                        (episodes[0] as TvData).sourceFiles,
                        selectedPagePlay
                    )
                }
            }
            
            else -> {
                // Pages hold 30 items, and the first key loaded is currentSeason / 30 by integer
                // division, so a currentSeason of 45 starts at key 1; cachedIn keeps the loaded
                // pages in the activity's lifecycleScope.
                detailView.isInitialized = true
                // Set up the bottom sheet for episode selection
                val tvData = episodes[detailView.currentSeason] as TvDetailData
                // Set up PagingConfig for pagination
                val pagingConfig = PagingConfig(
                    pageSize = 30,
                    enablePlaceholders = false
                )
                // Create a Pager instance with the paging configuration and data source
                val pager = Pager(
                    pagingConfig, detailView.currentSeason / 30, PagingSourceFactory<TvDetailData>(
                        2, episodes
                    )
                )
                // Get the pagination data flow
                val flow = pager.flow.cachedIn(detailView.lifecycleScope)
                val layout = LayoutInflater.from(detailView).inflate(R.layout.bottom_sheet_layout3, null)
                val bottomSheetFragment = CustomBottomSheetDialogFragment(layout, 3)
                // Create an adapter for the bottom sheet
                val adapter3 = EpisodePagingAdapter(SystemTool.createGenericDiffCallback(TvDetailDataDiff()))
                // The listener is registered before show() below so that it is in place when the
                // sheet creates its view; it receives the adapter, the page flow and this scope.
                val coroutineScope = detailView.lifecycleScope
                // Set up the RecyclerView in the bottom sheet
                bottomSheetFragment.setOnViewCreatedListener(
                    EpisodeSelectAction(detailView, adapter3, tvData, coroutineScope, bottomSheetFragment, flow, 2)
                )
                bottomSheetFragment.show(detailView.supportFragmentManager, "CustomBottomSheetDialogFragment")
            }
        }
    }
}
