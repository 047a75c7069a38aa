/*
 * Fills a bottom sheet's content view when invoked, in one of four modes chosen by an action
 * number: an Emby episode grid, a Plex episode grid, a generic episode grid, or a list of Plex
 * audio or subtitle streams. The private constructor stores everything untyped, and the public
 * constructors decide which value lands in which slot. Each branch then casts the slots back to
 * the types its constructor supplied. The episode modes attach the adapter to the sheet's
 * RecyclerView, start a coroutine that feeds paging data into it, and wire selection and dismiss
 * handlers back to the screen and the sheet.
 */
package com.pelnolor.afusekt.mainView.activity

import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.pelnolor.afusekt.base.BaseActivity
import com.pelnolor.afusekt.bean.EmbyTvEpBeanItem
import com.pelnolor.afusekt.bean.TvDetailData
import com.pelnolor.afusekt.bean.plex.PlexDetailStream
import com.pelnolor.afusekt.components.CustomBottomSheetDialogFragment
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.recyclerviewAdapter.EmbyEpisodePagingAdapter
import com.pelnolor.afusekt.recyclerviewAdapter.EpisodePagingAdapter
import com.pelnolor.afusekt.recyclerviewAdapter.MediaStreamPlexAdapter
import com.pelnolor.afusekt.recyclerviewAdapter.PlexPagingEpisodeAdapter
import com.pelnolor.afusekt.tools.PixelUtils
import com.pelnolor.afusekt.tools.setGone
import com.pelnolor.afusekt.tools.setVisibility as setViewVisibility
import com.pelnolor.afusektv.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.util.ArrayList

/**
 * The slots are untyped so one class can carry different payloads. In mode 3 their meaning shifts:
 * target holds the stream type, adapter the detail screen, item the stream list, scope the video
 * source and flow the name.
 */
class EpisodeSelectAction private constructor(
    private val action:Int,
    private val target:Any,
    private val adapter:Any?,
    private val item:Any?,
    private val scope:Any?,
    private val sheet:CustomBottomSheetDialogFragment,
    private val flow:Any?,
) :(Any?)->Unit{

    /**
     * The action passed in must match the types its branch casts to. For example, 0 expects
     * MediaActivityDetail with EmbyEpisodePagingAdapter, and 2 expects VideoDetailView with
     * EpisodePagingAdapter.
     */
    constructor(activity: BaseActivity<*>, adapter: PagingDataAdapter<*,*>, item: Any?, scope: LifecycleCoroutineScope, sheet: CustomBottomSheetDialogFragment, flow: Flow<*>, action: Int)
            : this(
        action,
        activity,
        adapter,
        item,
        scope,
        sheet,
        flow,
    )

    /**
     * This constructor always builds mode 1, the Plex episode grid, and keeps the video source as
     * item for PlexMenuHandler.
     */
    constructor(target: PlexVideoDetail, adapter: PlexPagingEpisodeAdapter, scope: LifecycleCoroutineScope, sheet: CustomBottomSheetDialogFragment, flow: Flow<*>, item: VideoSource)
            : this(
        1,
        target,
        adapter,
        item,
        scope,
        sheet,
        flow,
    )

    /**
     * This constructor always builds mode 3. Its arguments are stored out of order: source goes
     * into the scope slot and name into the flow slot.
     */
    constructor(type: String, detail: PlexVideoDetail, list: ArrayList<*>, sheet: CustomBottomSheetDialogFragment, source: VideoSource, name: String)
            : this(
        3,
        type,
        detail,
        list,
        source,
        sheet,
        name,
    )

    /**
     * v is the sheet's content view, and every branch casts it to View and looks up child views by
     * id.
     */
    override fun invoke(v: Any?) {
        when(action){
            0->{
                target as MediaActivityDetail
                adapter as EmbyEpisodePagingAdapter
                // The !! makes a content view without R.id.miss_list fail here with a
                // NullPointerException.
                val recyclerView = (v as View).findViewById<RecyclerView>(R.id.miss_list)!!
                PixelUtils.setPosterLayoutManager(target.resources
                    .getDimensionPixelSize(R.dimen.ep_grid_width),target,recyclerView)
                // Records the id of the episode passed as item as the adapter's selected id.
                adapter.selectedItemId = (item as EmbyTvEpBeanItem).id
                val action = EpisodeListUpdater(target,recyclerView,3)
                recyclerView.adapter = adapter
                // The job is stored on the activity as loadJob. collectLatest cancels an
                // unfinished submitData when a newer PagingData arrives.
                target.loadJob = (scope as LifecycleCoroutineScope).launch {
                    (flow as Flow<PagingData<Any>>).collectLatest { (adapter as PagingDataAdapter<Any, *>).submitData(it) }
                }
                adapter.episodeSelectListener = ActivityMenuItemHandler(1,target,sheet)
                sheet.setOnDismissListener(ViewActionFunction(recyclerView, adapter, target, 3))
            }
            1->{
                target as PlexVideoDetail
                adapter as PlexPagingEpisodeAdapter
                val recyclerView = (v as View).findViewById<RecyclerView>(R.id.miss_list)!!
                PixelUtils.setPosterLayoutManager(target.resources
                    .getDimensionPixelSize(R.dimen.ep_grid_width),target,recyclerView)
                // The old position is notified before selectedPosition changes and the new one
                // after it, so both rows rebind with the right state. For example, moving from 2
                // to 5 redraws rows 2 and 5.
                val oldIndex = adapter.selectedPosition
                adapter.notifyItemChanged(oldIndex)
                adapter.selectedPosition = target.selectedEpisodeIndex
                adapter.notifyItemChanged(target.selectedEpisodeIndex)
                recyclerView.adapter = adapter
                (scope as LifecycleCoroutineScope).launch {
                    (flow as Flow<PagingData<Any>>).collectLatest { (adapter as PagingDataAdapter<Any, *>).submitData(it) }
                }
                adapter.listener = PlexMenuHandler(target,item as VideoSource,sheet)
                sheet.setOnDismissListener(EpisodeListUpdater(recyclerView,adapter,5))
            }
            2->{
                target as VideoDetailView
                adapter as EpisodePagingAdapter
                val recyclerView = (v as View).findViewById<RecyclerView>(R.id.miss_list)!!
                PixelUtils.setPosterLayoutManager(target.resources
                    .getDimensionPixelSize(R.dimen.ep_grid_width),target,recyclerView)
                adapter.selectedItemId = (item as TvDetailData).id
                adapter.refreshSelection()
                val action = EpisodeListUpdater(target,recyclerView,6)
                recyclerView.adapter = adapter
                target.detailJob = (scope as LifecycleCoroutineScope).launch {
                    (flow as Flow<PagingData<Any>>).collectLatest { (adapter as PagingDataAdapter<Any, *>).submitData(it) }
                }
                adapter.episodeSelectListener = ActivityMenuItemHandler(4,target,sheet)
                sheet.setOnDismissListener(ViewActionFunction(recyclerView, adapter, target, 4))
            }
            else->{
                // Mode 3: target is the stream type string, compared below with subtitle and
                // audio. Any other value shows only the list, with no preset focus and the
                // no-subtitle row hidden.
                target as String
                adapter as PlexVideoDetail
                flow as String
                scope as VideoSource
                v as View
                val list = v.findViewById<RecyclerView>(R.id.miss_list)
                val folder = v.findViewById<LinearLayout>(R.id.subtitle_none)
                val checkStatus = v.findViewById<Chip>(R.id.check_status)
                // Only the subtitle list shows the no-subtitle row, and its check chip becomes
                // visible when selectedSubtitleIndex is -1.
                if(target == "subtitle"){
                    folder.setViewVisibility(View.VISIBLE)
                    if(adapter.selectedSubtitleIndex == -1)checkStatus.setViewVisibility(View.VISIBLE)
                    folder.setOnClickListener(ActionClickListener(adapter,checkStatus,sheet,10))
                }else{
                    folder.setGone()
                }
                // A vertical LinearLayoutManager with nested scrolling lets the list scroll inside
                // the bottom sheet.
                list.isNestedScrollingEnabled = true
                list.layoutManager = LinearLayoutManager(v.context)
                val streamAdapter = MediaStreamPlexAdapter(item as ArrayList<PlexDetailStream>,
                    PlexStreamSelectionCallback(item,target,adapter,checkStatus,scope,flow,sheet)
                )
                list.adapter = streamAdapter
                if(target == "subtitle"){
                    // Focus starts at the index stored on the detail screen for this stream type,
                    // so the sheet opens showing the current choice.
                    streamAdapter.focusedPosition = adapter.selectedSubtitleIndex
                    streamAdapter.notifySelectionChanged()
                }
                if(target == "audio"){
                    streamAdapter.focusedPosition = adapter.selectedAudioIndex
                    streamAdapter.notifySelectionChanged()
                }
            }
        }
    }
}
