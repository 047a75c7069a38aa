package com.pelnolor.afusekt.recyclerviewAdapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.bean.EmbyTvEpBeanItem
import com.pelnolor.afusekt.bean.EmbyTvSeasonItem
import com.pelnolor.afusekt.bean.MediaSource
import com.pelnolor.afusekt.bean.MediaStream
import com.pelnolor.afusekt.bean.TvDetailData
import com.pelnolor.afusekt.bean.drive189.FileListAOFile
import com.pelnolor.afusekt.bean.plex.PlexBeanChildMetadata
import com.pelnolor.afusekt.bean.plex.PlexDetailMedia
import com.pelnolor.afusekt.bean.plex.PlexDetailStream
import com.pelnolor.afusekt.liveData.TvData

/**
 * Click listener shared by several adapters; [kind] selects which adapter
 * and item type [adapter] and [data] are.
 */
class AdapterClickListener(
    val adapter: RecyclerView.Adapter<*>,
    val position: Int,
    val data:Any?,
    val kind:Int) : View.OnClickListener {

    /**
     * Secondary constructor that accepts data before position and forwards both unchanged to the
     * primary one, so callers may use either argument order.
     */
    constructor(adapter: RecyclerView.Adapter<*>, data: Any?, position: Int, kind: Int) :
        this(adapter, position, data, kind)

    /**
     * The clicked view is ignored. Each branch casts adapter and data to the types its kind
     * expects, so a kind that does not match the adapter fails with a cast exception at click
     * time.
     */
    override fun onClick(v: View?) {
        val adapterTmp = adapter
        when (kind) {
            0 -> {
                val adapterTmpTmp = adapterTmp as EmbyEpisodePagingAdapter
                // This cast also smart-casts data for the lines below, and it throws if data is
                // null.
                data as EmbyTvEpBeanItem
                    // Update selection state
                    adapterTmpTmp.selectedItemId = data.id
                // The selected id is stored before the listener runs, so the listener already sees
                // the new selection.
                adapterTmpTmp.episodeSelectListener?.onCarouselItem(position,data)
                // Refresh UI to show selection state
                adapterTmpTmp.notifyDataSetChanged()
            }
            1 ->{
                val adapterTmpTmp = adapterTmp as EmbyPlayerEpisodeAdapter
                data as EmbyTvEpBeanItem
                adapterTmpTmp.selectedPosition = position
                // Only the selected position is stored here and no rows are redrawn. The listener
                // is told to treat the item as the next episode.
                adapterTmpTmp.itemListener?.onTypeItem(position, data, "nextEpisode")
            }
            2 ->{
                val adapterTmpTmp = adapterTmp as EpisodeAdapter
                 data as TvDetailData
                adapterTmpTmp.tvDealCallback?.onCarouselItem(position,data)
            }
            3 ->{
                val adapterTmpTmp = adapterTmp as EpisodePagingAdapter
                data as TvDetailData
                adapterTmpTmp.episodeSelectListener?.onCarouselItem(position,data)
            }
            4 ->{
                val adapterTmpTmp = adapterTmp as FileSelectAdapter
                data as FileListAOFile
                // The adapter passes itself and the position back through its own callback with
                // the NEXT action.
                adapterTmpTmp.actionCallback(data,"NEXT",adapterTmpTmp,position)
            }
            5 ->{
                // The adapter is star-projected and data is not cast, so any item type reaches
                // onSelected. The index is set and the rows are refreshed before the callback
                // fires.
                val adapterTmpTmp = adapterTmp as FnMediaSourceAdapter<*>
                adapterTmpTmp.selectedIndex = position
                adapterTmpTmp.notifySelectionChanged()
                adapterTmpTmp.onSelected(data)
            }
            6 ->{
                val adapterTmpTmp = adapterTmp as LocalSeasonListAdapter
                data as TvData
                    // Finds the row of the season selected before this click, scanning currentList
                    // in order and stopping at the first match. It stays -1 when no row matches.
                    // For example, with seasons [1, 2, 3] and season 2 selected, previousIndex
                    // becomes 1.
                    var previousIndex = -1
                    var index = 0
                    for (item in adapterTmpTmp.currentList) {
                        if (item.tvSeason == adapterTmpTmp.selectedSeason) {
                            previousIndex = index
                            break
                        }
                        index++
                    }

                    // Update selection state
                    adapterTmpTmp.selectedSeason = data.tvSeason

                    // The listener receives only the position, after selectedSeason already holds
                    // the new season.
                    adapterTmpTmp.seasonInfoListener?.invoke(position)
                    // Refresh UI to show selection state
                    adapterTmpTmp.notifyItemChanged(previousIndex)
                    // Both the old row and the clicked row are redrawn, so only the two affected
                    // rows change. If the same row is clicked again, both calls hit one index.
                    adapterTmpTmp.notifyItemChanged(position)
            }
            7 ->{
                val adapterTmpTmp = adapterTmp as MediaSourceAdapter
                data as MediaSource
                adapterTmpTmp.selectedPosition = position
                adapterTmpTmp.refreshItems()
                // The position is stored and the items are refreshed before the listener gets the
                // chosen source.
                adapterTmpTmp.listener.invoke(data)

            }
            8 ->{
                val adapterTmpTmp = adapterTmp as MediaSourcePlexAdapter
                data as PlexDetailMedia
                adapterTmpTmp.focusedPosition = position
                adapterTmpTmp.notifySelectionChanged()
                adapterTmpTmp.host.invoke(data)
            }
            9 ->{
                val adapterTmpTmp = adapterTmp as MediaStreamAdapter
                data as MediaStream
                adapterTmpTmp.focusedPosition = position
                adapterTmpTmp.refreshFocus()
                // The host receives both the row position and the stream's own index, and the two
                // numbers can differ.
                adapterTmpTmp.host.selectStream(position, data.index)
            }
            10 ->{
                val adapterTmpTmp = adapterTmp as MediaStreamPlexAdapter
                data as PlexDetailStream
                adapterTmpTmp.focusedPosition = position
                adapterTmpTmp.notifySelectionChanged()
                adapterTmpTmp.host.invoke(data)
            }
            11 ->{
                val adapterTmpTmp = adapterTmp as PlexEpisodeAdapter
                data as PlexBeanChildMetadata
                adapterTmpTmp.selectedPosition = position
                // Kinds 11 and 13 send the play action. Kind 12 sends setEpViewData instead.
                adapterTmpTmp.listener?.onTypeItem(position, data, "play")
            }
            12 ->{
                val adapterTmpTmp = adapterTmp as PlexPagingEpisodeAdapter
                data as PlexBeanChildMetadata
                adapterTmpTmp.selectedPosition = position
                adapterTmpTmp.listener?.onTypeItem(position, data, "setEpViewData")
            }
            13 ->{
                val adapterTmpTmp = adapterTmp as PlexPlayerEpisodeAdapter
                data as PlexBeanChildMetadata
                adapterTmpTmp .selectedPosition = position
                adapterTmpTmp .listener?.onTypeItem(position, data, "play")
            }
            else -> {
                // Any kind outside 0 to 13 lands here, so the adapter must then be a
                // SeasonListAdapter.
                val adapterTmpTmp = adapterTmp as SeasonListAdapter
                data as EmbyTvSeasonItem
                    var previousIndex = -1
                    var index = 0
                    for (item in adapterTmpTmp.currentList) {
                        // Seasons are matched by indexNumber rather than by object, and the first
                        // row with the previously selected number wins.
                        if (item.indexNumber == adapterTmpTmp.selectedIndexNumber) {
                            previousIndex = index
                            break
                        }
                        index++
                    }

                    // Update selection state
                    adapterTmpTmp.selectedIndexNumber = data.indexNumber
                    // The click listener is given the position only, and it runs before the two
                    // rows are redrawn.
                    adapterTmpTmp.onItemClickListener?.onItemClick(position)
                    // Refresh UI to show selection state
                    adapterTmpTmp.notifyItemChanged(previousIndex)
                    adapterTmpTmp.notifyItemChanged(position)
            }
        }
    }
}
