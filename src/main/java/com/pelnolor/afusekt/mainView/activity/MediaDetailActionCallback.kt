/*
 * Acts as a callback for media detail bottom sheets, with three behaviours chosen by kind. Kind 0
 * fills the sheet's list with Plex media sources and gives the adapter a kind 1 callback for
 * selection. Kind 1 stores the chosen source index, shows that source's file details and closes
 * the sheet. Kind 2 records a chosen subtitle or audio stream on a MediaActivityDetail, saves the
 * index and closes the sheet.
 */
package com.pelnolor.afusekt.mainView.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.bean.MediaStream
import com.pelnolor.afusekt.bean.plex.PlexDetailMedia
import com.pelnolor.afusekt.components.CustomBottomSheetDialogFragment
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.recyclerviewAdapter.MediaSourcePlexAdapter
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusekt.tools.SystemTool
import com.pelnolor.afusekt.tools.setGone
import com.pelnolor.afusektv.R
import com.google.android.material.chip.Chip
import java.net.URLDecoder

/**
 * The fields are untyped because their meaning depends on kind: for kinds 0 and 1, target, list
 * and source hold the detail, media list and VideoSource; for kind 2 they hold the stream list,
 * the Chip and the MediaActivityDetail.
 */
class MediaDetailActionCallback private constructor(
    private val kind: Int,
    private val target: Any?,
    private val list: Any?,
    private val source: Any?,
    private val key: String,
    private val dialog: CustomBottomSheetDialogFragment
) :
    (Any?) -> Unit {

    /**
     * The caller supplies kind, which is 0 or 1 in the code shown here.
     */
    constructor(
        detail: PlexVideoDetail,
        list: List<*>,
        source: VideoSource,
        key: String,
        dialog: CustomBottomSheetDialogFragment,
        kind: Int
    ) : this(kind, detail, list, source, key, dialog)

    /**
     * Kind is fixed at 2; the chip goes into the list slot and the detail into the source slot.
     */
    constructor(
        items: ArrayList<*>,
        key: String,
        chip: Chip,
        detail: MediaActivityDetail,
        dialog: CustomBottomSheetDialogFragment
    ) : this(2, items, chip, detail, key, dialog)

    /**
     * Each branch casts its fields and o to the types that kind expects; a mismatch throws
     * ClassCastException.
     */
    override fun invoke(o: Any?): Unit = when (kind) {
        0 -> {
            val detail = this.target as PlexVideoDetail
            val plexList = this.list as List<*>
            val videoSource = this.source as VideoSource
            // o is the sheet's root view, which must contain R.id.miss_list.
            val view = o as View
            run {
                val recycler = view.findViewById<RecyclerView>(R.id.miss_list)
                recycler.isNestedScrollingEnabled = true
                recycler.layoutManager = LinearLayoutManager(view.context)
                // Selecting an entry is handled by the kind 1 callback
                val adapter = MediaSourcePlexAdapter(
                    plexList,
                    MediaDetailActionCallback(detail, plexList, videoSource, this.key, this.dialog, 1)
                )
                recycler.adapter = adapter
                // The earlier stored selection becomes the focused row, and notifyDataSetChanged
                // redraws the list with that focus.
                adapter.focusedPosition = detail.selectedVideoIndex
                adapter.notifyDataSetChanged()
            }
        }

        1 -> {
            val detail = this.target as PlexVideoDetail
            val plexList = this.list as List<*>
            val videoSource = this.source as VideoSource
            val media = o as PlexDetailMedia
            // If media is not in plexList, indexOf returns -1 and that -1 is stored.
            detail.selectedVideoIndex = plexList.indexOf(media)
            // putInt2 takes value, key, context. Example: source id "7" and key "abc" give the key
            // "7-abc-videoIndex".
            SpUtil.getInstance().putInt2(
                detail.selectedVideoIndex,
                "${videoSource.id}-${this.key}-videoIndex",
                detail.applicationContext
            )
            media.part.firstOrNull()?.apply {
                detail.binding.bytesToGigabytes.text = SystemTool.formatFileSize(size)
                detail.binding.fileName.visibility = View.VISIBLE
                // The file path is URL-decoded as UTF-8, so "%20" and "+" both become spaces.
                detail.binding.fileName.text = URLDecoder.decode(file, "UTF-8")
                stream?.let {
                    detail.showTrackSelectors(it, videoSource, this@MediaDetailActionCallback.key)
                    detail.showStreamNfo(it)
                }
                // Shows the displayTitle of the first stream whose streamType is 1; if none
                // matches, the text is left unchanged.
                stream?.find { it.streamType == 1 }?.apply {
                    detail.binding.pixel.text = displayTitle
                }
            }
            // With no part, there is no file to show, so the file name view is hidden.
            if (media.part.firstOrNull() == null) detail.binding.fileName.visibility = View.GONE
            dialog.dismiss()
        }

        else -> {
            val items = this.target as ArrayList<*>
            val chip = this.list as Chip
            val detail = this.source as MediaActivityDetail
            val item = o as MediaStream
            val indexOf = items.indexOf(item)
            run {
                // Only the keys "subtitle" and "audio" change state; any other key just closes the
                // dialog.
                if (this.key == "subtitle") {
                    setGone(chip)
                    detail.subtitleIndex = indexOf
                    // Example key: sourceId "3" and video id "42" give "3-42-subtitle"; if
                    // videoDetail is null, the key becomes "3-null-subtitle".
                    SpUtil.getInstance().putInt2(
                        detail.subtitleIndex,
                        "${detail.sourceId}-${detail.videoDetail?.id}-subtitle",
                        detail.applicationContext
                    )
                    detail.binding.selectSubtitle.text = item.displayTitle
                }
                if (this.key == "audio") {
                    detail.audioIndex = indexOf
                    SpUtil.getInstance().putInt2(
                        detail.audioIndex,
                        "${detail.sourceId}-${detail.videoDetail?.id}-audio",
                        detail.applicationContext
                    )
                    detail.binding.selectAudio.text = item.displayTitle
                }
                dialog.dismiss()
            }
        }
    }
}
