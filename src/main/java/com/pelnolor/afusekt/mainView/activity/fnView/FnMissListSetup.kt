/*
 * Builds the list inside a stream-picker sheet once its view exists. The value passed in is the
 * sheet's root view, and the type string decides which streams the list shows and which
 * FnStreamSelectCallback type handles a tapped row. Subtitle and audio lists are narrowed to the
 * tracks of the currently chosen video version, while the video list shows every version.
 */
package com.pelnolor.afusekt.mainView.activity.fnView

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.bean.fn.FnAudioStream
import com.pelnolor.afusekt.bean.fn.FnStreamData
import com.pelnolor.afusekt.bean.fn.FnSubtitleStream
import com.pelnolor.afusekt.bean.fn.FnVideoStreamX
import com.pelnolor.afusekt.components.CustomBottomSheetDialogFragment
import com.pelnolor.afusekt.recyclerviewAdapter.FnMediaSourceAdapter
import com.pelnolor.afusektv.R

/**
 * Fills the sheet's miss_list with streams of one kind; the row callback dismisses the sheet.
 */
class FnMissListSetup(
    private val detail: FnVideoDetail,
    private val type: String,
    private val stream: FnStreamData,
    private val sheet: CustomBottomSheetDialogFragment
) : (Any?) -> Unit {
    override fun invoke(selected: Any?) {
        // The argument must be a View that holds miss_list, or the cast throws.
        val rows: RecyclerView = (selected as View).findViewById(R.id.miss_list)
        rows.setNestedScrollingEnabled(true)
        val layoutManager: LinearLayoutManager = LinearLayoutManager(detail)
        rows.layoutManager = layoutManager
        // Any type other than "subtitle", "audio" or "video" yields null and leaves the list
        // without an adapter.
        val adapter: RecyclerView.Adapter<*>? = when (type) {
            "subtitle" -> {
                val versionStreams: MutableList<FnSubtitleStream> = mutableListOf<FnSubtitleStream>()
                for (subtitle in stream.subtitle_streams) {
                    // Keeps only subtitles whose media_guid matches the video at
                    // detail.videoStreamIndex, which must be a valid index. For example, with the
                    // second version chosen (guid g2) and subtitles tagged g1, g2, g2, the list
                    // shows the last two.
                    if (subtitle.media_guid == stream.video_streams[detail.videoStreamIndex].media_guid) {
                        versionStreams.add(subtitle)
                    }
                }
                FnMediaSourceAdapter<FnSubtitleStream>(versionStreams, FnStreamSelectCallback(
                    detail, stream, sheet,
                    FnStreamSelectCallback.SUBTITLE
                ))
            }
            "audio" -> {
                val versionStreams: MutableList<FnAudioStream> = mutableListOf<FnAudioStream>()
                for (audio in stream.audio_streams) {
                    if (audio.media_guid == stream.video_streams[detail.videoStreamIndex].media_guid) {
                        versionStreams.add(audio)
                    }
                }
                FnMediaSourceAdapter<FnAudioStream>(versionStreams, FnStreamSelectCallback(
                    detail, stream, sheet,
                    FnStreamSelectCallback.AUDIO
                ))
            }
            "video" -> {
                // Versions are not filtered; the list shows stream.video_streams as it is.
                FnMediaSourceAdapter<FnVideoStreamX>(
                    stream.video_streams,
                    FnStreamSelectCallback(detail, stream, sheet,
                        FnStreamSelectCallback.VIDEO)
                )
            }
            else -> null
        }
        if (adapter != null) {
            rows.setAdapter(adapter)
        }
    }
}
