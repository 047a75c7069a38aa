/*
 * Drives the bottom sheet for picking a media version in MediaActivityDetail. A kind 0 instance
 * receives the sheet's view, fills its list with a MediaSourceAdapter, and hands the adapter a
 * kind 1 instance that shares the same state. That instance receives the tapped MediaSource,
 * applies or plays it, and then dismisses the sheet. useSearch chooses between updating the
 * current detail page and playing a source from searchDetail.
 */
package com.pelnolor.afusekt.mainView.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.bean.Chapter
import com.pelnolor.afusekt.bean.MediaSource
import com.pelnolor.afusekt.bean.SearchDetail
import com.pelnolor.afusekt.components.CustomBottomSheetDialogFragment
import com.pelnolor.afusekt.recyclerviewAdapter.MediaSourceAdapter
import com.pelnolor.afusekt.tools.MediaServiceRequestTool
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusekt.tools.SystemTool
import com.pelnolor.afusektv.R

class MediaSourceSelectCallback private constructor(
    private val kind: Int,
    private val useSearch: Boolean,
    private val activity: MediaActivityDetail,
    private val mediaSources: List<MediaSource>,
    private val streams: List<*>,
    private val searchDetail: SearchDetail?,
    private val sheet: CustomBottomSheetDialogFragment,
) : Function1<Any, Unit> {
    /**
     * The two public constructors differ only in parameter order: this one yields kind 0, and the
     * next one yields kind 1.
     */
    constructor(
        activity: MediaActivityDetail,
        mediaSources: List<MediaSource>,
        useSearch: Boolean,
        searchDetail: SearchDetail?,
        sheet: CustomBottomSheetDialogFragment,
        streams: List<*>,
    ) : this(0, useSearch, activity, mediaSources, streams, searchDetail, sheet)

    constructor(
        useSearch: Boolean,
        activity: MediaActivityDetail,
        mediaSources: List<MediaSource>,
        streams: List<*>,
        searchDetail: SearchDetail?,
        sheet: CustomBottomSheetDialogFragment,
    ) : this(1, useSearch, activity, mediaSources, streams, searchDetail, sheet)

    override fun invoke(value: Any) {
        when (kind) {
            0 -> {
                val dialogView = value as View
                val mediaSourceListView = dialogView.findViewById<RecyclerView>(R.id.miss_list)
                mediaSourceListView.setNestedScrollingEnabled(true)
                mediaSourceListView.layoutManager = LinearLayoutManager(dialogView.context)
                val callback =
                    MediaSourceSelectCallback(
                        useSearch,
                        activity,
                        mediaSources,
                        streams,
                        searchDetail,
                        sheet,
                    )
                val mediaSourceAdapter = MediaSourceAdapter(mediaSources, callback)
                mediaSourceListView.adapter = mediaSourceAdapter

                // Without search, the highlight follows the activity's saved selectedVersionIndex.
                // With search, it comes from pickPreferredVersionIndex over the search result's
                // media sources.
                val targetIndex =
                    if (!useSearch) {
                        activity.selectedVersionIndex
                    } else {
                        MediaServiceRequestTool.pickPreferredVersionIndex(
                            activity.applicationContext,
                            "",
                            "",
                            searchDetail?.mediaSource,
                            0,
                        )
                    }
                mediaSourceAdapter.selectedPosition = targetIndex
                mediaSourceAdapter.refreshItems()
                mediaSourceListView.scrollToPosition(targetIndex)
                // When the sheet is dismissed, the list view is handed to AdapterReleaseCallback
                // with kind 0.
                sheet.setOnDismissListener(AdapterReleaseCallback(mediaSourceListView, 0))
            }
            else -> {
                val mediaSource = value as MediaSource
                // indexOf matches by equals and gives -1 when the source is not in mediaSources.
                // The non-search path stores that index as it is, while the search path plays only
                // an index that was found.
                val index = mediaSources.indexOf(mediaSource)
                if (!useSearch) {
                    activity.selectedVersionIndex = index
                    // For sourceId "s1" and detail id "42" the key is "s1-42-videoIndex", and a
                    // null videoDetail puts "null" in the middle.
                    val storageKey = activity.sourceId + "-" + activity.videoDetail?.id + "-videoIndex"
                    SpUtil.putInt2(activity.selectedVersionIndex, storageKey, activity.applicationContext)
                    @Suppress("UNCHECKED_CAST")
                    activity.setChapters(mediaSource.id, streams as List<Chapter>?)
                    activity.binding.selectVersion.text = mediaSource.name
                    activity.binding.bytesToGigabytes.text = SystemTool.formatFileSize(mediaSource.size)
                    // If several streams are of type Video, the last one's displayTitle is the one
                    // left showing.
                    mediaSource.mediaStreams?.forEach {
                        if (it.type == "Video") {
                            activity.binding.pixel.text = it.displayTitle
                        }
                    }
                    // The path is hidden first and shown again only when supportsSync is true, so
                    // a false value or a missing detail leaves it hidden.
                    activity.binding.fileName.visibility = View.GONE
                    if (activity.videoDetail?.supportsSync == true) {
                        activity.binding.fileName.visibility = View.VISIBLE
                        activity.binding.fileName.text = mediaSource.path
                    }
                    mediaSource.mediaStreams?.let {
                        activity.setupStreamSelection(
                            it,
                            mediaSource.defaultSubtitleStreamIndex,
                            mediaSource.defaultAudioStreamIndex,
                        )
                    }
                    // scheduleStreamsUpdate is called even when mediaStreams is null, whereas
                    // setupStreamSelection runs only for a non-null list.
                    activity.scheduleStreamsUpdate(mediaSource.mediaStreams)
                } else if (index != -1) {
                    searchDetail?.let { activity.playMediaSource(it, index) }
                }
                // Both paths close the sheet, including a search tap whose source was not found.
                sheet.dismiss()
            }
        }
    }
}
