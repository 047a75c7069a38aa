/*
 * Sets up the video list for the source named by the videoSourceId extra: the source is loaded off
 * the main thread, the sort control is hidden, and a fresh AllVideoAdapterEj with an endless
 * scroll listener is attached before getEmbyContextList is first called with 0.
 */
package com.pelnolor.afusekt.mainView.activity

import android.view.View
import com.pelnolor.afusekt.bean.EmbyMovieItemDiff
import com.pelnolor.afusekt.recyclerviewAdapter.AllVideoAdapterEj
import com.pelnolor.afusekt.tools.EndlessRecyclerViewScrollListener2
import com.pelnolor.afusekt.tools.SystemTool
import com.zenbelia.dpadrecyclerview.layoutmanager.PivotLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EmbyCollLambda(private val activity: AllVideoView) {
    suspend fun run() {
        // Without the extra the method returns before anything on screen changes.
        val mediaId = activity.intent.getStringExtra("videoSourceId") ?: return
        val source = withContext(Dispatchers.IO) {
            activity.fetchVideoSource(mediaId)
        }

        // Sort is hidden even when fetchVideoSource returns null.
        activity.binding.sort.visibility = View.GONE

        if (source != null) {
            val url = source.path
            val callback = SystemTool.createGenericDiffCallback(EmbyMovieItemDiff())
            val sourceType = source.sourceType
            val onItemClickListener = VideoItemClickAction(source, activity)
            val adapter = AllVideoAdapterEj(url, callback, sourceType, onItemClickListener)
            activity.embyItems.clear()
            val rv_video_list = activity.binding.videoList
            rv_video_list.adapter = adapter
            // The cast requires the list to already use a PivotLayoutManager; any other manager
            // throws here.
            val lm = rv_video_list.layoutManager as PivotLayoutManager

            val scrollListener = EndlessRecyclerViewScrollListener2(lm, ListActionFunction(0, activity, source, adapter))
            rv_video_list.addOnScrollListener(scrollListener)
            activity.getEmbyContextList(source, adapter, 0)
        }
    }
}
