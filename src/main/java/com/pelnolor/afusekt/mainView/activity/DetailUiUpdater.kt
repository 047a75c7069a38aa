/*
 * Fills the media detail screen from a list handed in after loading. With type 0 it turns each
 * MediaStream into a titled card of label/value rows for the stream-info list. With any other type
 * it treats the list as SearchDetail entries and shows the multiple-server-version row. As a
 * Runnable it reads and writes views and fields on the MediaActivityDetail it holds, so it belongs
 * on the thread that owns those views. The version adapter is created on the first non-empty run
 * and reused by later runs.
 */
package com.pelnolor.afusekt.mainView.activity

import android.view.View

import com.pelnolor.afusekt.bean.KeyValue
import com.pelnolor.afusekt.bean.MediaStream
import com.pelnolor.afusekt.bean.SearchDetail
import com.pelnolor.afusekt.bean.VideoNfoCard
import com.pelnolor.afusekt.recyclerviewAdapter.MultipleServerVersionAdapter
import com.pelnolor.afusekt.recyclerviewAdapter.VideoNfoAdapter
import com.pelnolor.afusekt.tools.applyVisibility
import com.pelnolor.afusekt.tools.setGone
import com.pelnolor.afusektv.R

/**
 * The list is untyped and cast in run() by type, so the caller must pass MediaStream items with
 * type 0 and SearchDetail items otherwise, or element use fails with a ClassCastException.
 */
class DetailUiUpdater(private val list: List<*>?,
                      private val detail: MediaActivityDetail,
                      private val type:Int): Runnable {
    override fun run() {

        // Only 0 selects the stream-info path; every other value falls to the server-version
        // branch.
        when(type){
            0->{
                @Suppress("UNCHECKED_CAST") val items = list as List<MediaStream>?
                //nfo -> 解析nfo信息到列表中
                val nfoList = mutableListOf<VideoNfoCard>()
                // A null list hides the info list and skips the loop, and an empty one hides it
                // too; both still reach the adapter assignment below with an empty nfoList.
                if (items!=null){
                    if (items.isNotEmpty()){
                        detail.binding.videoNfoList.applyVisibility(View.VISIBLE)
                    } else detail.binding.videoNfoList.setGone()
                    // Each stream becomes at most one card, in input order; a stream whose type is
                    // not exactly "Video", "Audio" or "Subtitle" (case-sensitive) adds nothing,
                    // and its row list is dropped.
                    items.forEach { mediaStream->
                        val keyValueList = mutableListOf<KeyValue>()
                        when(mediaStream.type){
                            "Video"->{
                                // Display title and codec rows are added with no null check, so
                                // they are on every video card; the other rows appear only when
                                // their field is non-null, in the order they are added here.
                                keyValueList.add(
                                    KeyValue(detail.getString(R.string.nfo_title),mediaStream.displayTitle))
                                if (mediaStream.title!=null)  keyValueList.add(
                                    KeyValue(detail.getString(R.string.embedded_title),mediaStream.title))
                                keyValueList.add(
                                    KeyValue(detail.getString(R.string.codec),mediaStream.codec))
                                // The Dolby profile row needs both videoRange equal to
                                // "DolbyVision" and a sub-type description; the range itself is
                                // still listed further down for every non-null range.
                                if (mediaStream.videoRange!=null)if (mediaStream.videoRange=="DolbyVision" && mediaStream.extendedVideoSubTypeDescription!=null){
                                    keyValueList.add(KeyValue(detail.getString(R.string.nfo_dolby_profile),mediaStream.extendedVideoSubTypeDescription))
                                }
                                if (mediaStream.profile!=null) keyValueList.add(
                                    KeyValue(detail.getString(R.string.nfo_profile),mediaStream.profile))
                                // Passed through toInt() before printing, so a fractional level
                                // loses its fraction, e.g. 4.1 shows as 4.
                                if (mediaStream.level!=null) keyValueList.add(
                                    KeyValue(detail.getString(R.string.nfo_level),
                                    mediaStream.level!!.toInt().toString())
                                )
                                // Rendered as width x height, e.g. 1920 and 1080 give "1920x1080".
                                if (mediaStream.width!=null) keyValueList.add(
                                    KeyValue(detail.getString(R.string.nfo_resolution),
                                    "${mediaStream.width}x${mediaStream.height}")
                                )
                                if (mediaStream.aspectRatio!=null) keyValueList.add(
                                    KeyValue(detail.getString(R.string.nfo_aspect_ratio),
                                    mediaStream.aspectRatio)
                                )
                                if (mediaStream.isInterlaced!=null) keyValueList.add(
                                    KeyValue(detail.getString(R.string.isinterlaced),
                                    if (mediaStream.isInterlaced!!) detail.getString(R.string.yes) else detail.getString(
                                        R.string.no)))
                                if (mediaStream.averageFrameRate!=null) keyValueList.add(
                                    KeyValue(detail.getString(R.string.nfo_framerate),
                                    "${mediaStream.averageFrameRate} fps")
                                )
                                if (mediaStream.bitRate!=null) {
                                    // Integer division truncates to whole megabits: 8,500,000
                                    // becomes 8 Mbps and anything under 1,000,000 becomes 0 Mbps.
                                    val bitRate = mediaStream.bitRate!!.toInt()/1000000
                                    keyValueList.add(
                                        KeyValue(detail.getString(R.string.nfo_bitrate),
                                            "$bitRate Mbps")
                                    )
                                }
                                if (mediaStream.videoRange!=null) keyValueList.add(
                                    KeyValue(detail.getString(R.string.nfo_video_range),mediaStream.videoRange))
                                if (mediaStream.colorPrimaries!=null) keyValueList.add(
                                    KeyValue(detail.getString(R.string.nfo_base_color),
                                    mediaStream.colorPrimaries)
                                )
                                if (mediaStream.colorSpace!=null) keyValueList.add(
                                    KeyValue(detail.getString(R.string.nfo_color_space),
                                    mediaStream.colorSpace)
                                )
                                if (mediaStream.colorTransfer!=null) keyValueList.add(
                                    KeyValue(detail.getString(R.string.nfo_color_cast),
                                    mediaStream.colorTransfer)
                                )
                                if (mediaStream.bitDepth!=null) keyValueList.add(
                                    KeyValue(detail.getString(R.string.nfo_bit_depth),
                                    "${mediaStream.bitDepth}bit")
                                )
                                if (mediaStream.pixelFormat!=null) keyValueList.add(
                                    KeyValue(detail.getString(R.string.nfo_pixel_format),mediaStream.pixelFormat)
                                    )
                                // Reference frames go through toInt() like the level, so only the
                                // whole part is shown.
                                if (mediaStream.refFrames!=null) keyValueList.add(
                                    KeyValue(detail.getString(R.string.nfo_reference_frame),
                                    mediaStream.refFrames!!.toInt().toString())
                                )
                                nfoList.add(
                                    VideoNfoCard(detail.getString(R.string.video),keyValueList))
                            }
                            "Audio"->{
                                // Audio rows run title, embedded title, language, codec, profile,
                                // channel layout, channels, sample rate, bit depth, default flag;
                                // 6 channels show as "6ch" and 48000 as "48000 Hz".
                                keyValueList.add(
                                    KeyValue(detail.getString(R.string.nfo_title),mediaStream.displayTitle))
                                if (mediaStream.title!=null) keyValueList.add(
                                    KeyValue(detail.getString(R.string.embedded_title),mediaStream.title))
                                if (mediaStream.language!=null) keyValueList.add(
                                    KeyValue(detail.getString(R.string.nfo_language),mediaStream.language))
                                keyValueList.add(
                                    KeyValue(detail.getString(R.string.codec),mediaStream.codec))
                                if (mediaStream.profile!=null) keyValueList.add(
                                    KeyValue(detail.getString(R.string.nfo_profile),mediaStream.profile))
                                if (mediaStream.channelLayout!=null) keyValueList.add(
                                    KeyValue(detail.getString(R.string.nfo_channel_layout),mediaStream.channelLayout))
                                if (mediaStream.channels!=null) keyValueList.add(
                                    KeyValue(detail.getString(R.string.nfo_channels),"${mediaStream.channels}ch"))
                                if (mediaStream.sampleRate!=null) keyValueList.add(
                                    KeyValue(detail.getString(R.string.nfo_sample_rate),"${mediaStream.sampleRate} Hz"))
                                if (mediaStream.bitDepth!=null) keyValueList.add(
                                    KeyValue(detail.getString(R.string.nfo_bit_depth),"${mediaStream.bitDepth} bit"))
                                // Boolean flags become the localized yes or no strings; a null
                                // flag omits the row rather than showing no.
                                if (mediaStream.isDefault!=null) keyValueList.add(
                                    KeyValue(detail.getString(R.string.nfo_is_default),
                                    if (mediaStream.isDefault!!) detail.getString(R.string.yes) else detail.getString(
                                        R.string.no)))
                                nfoList.add(
                                    VideoNfoCard(detail.getString(R.string.audio),keyValueList))
                            }
                            "Subtitle"->{
                                // Subtitle cards list title, embedded title, language and codec,
                                // then yes/no rows for default, forced, hearing-impaired and
                                // interlaced, each only when its flag is non-null.
                                keyValueList.add(
                                    KeyValue(detail.getString(R.string.nfo_title),mediaStream.displayTitle))
                                if (mediaStream.title!=null) keyValueList.add(
                                    KeyValue(detail.getString(R.string.embedded_title),mediaStream.title))
                                if (mediaStream.language!=null) keyValueList.add(
                                    KeyValue(detail.getString(R.string.nfo_language),mediaStream.language))
                                keyValueList.add(
                                    KeyValue(detail.getString(R.string.codec),mediaStream.codec))
                                if (mediaStream.isDefault!=null) keyValueList.add(
                                    KeyValue(detail.getString(R.string.nfo_is_default),
                                    if (mediaStream.isDefault!!) detail.getString(R.string.yes) else detail.getString(
                                        R.string.no)))
                                if (mediaStream.isForced!=null) keyValueList.add(
                                    KeyValue(detail.getString(R.string.nfo_is_forced),
                                    if (mediaStream.isForced!!) detail.getString(R.string.yes) else detail.getString(
                                        R.string.no)))
                                if (mediaStream.isHearingImpaired!=null) keyValueList.add(
                                    KeyValue(detail.getString(R.string.nfo_hearingimpaired),
                                    if (mediaStream.isHearingImpaired!!) detail.getString(R.string.yes) else detail.getString(
                                        R.string.no)))
                                if (mediaStream.isInterlaced!=null) keyValueList.add(
                                    KeyValue(detail.getString(R.string.isinterlaced),
                                    if (mediaStream.isInterlaced!!) detail.getString(R.string.yes) else detail.getString(
                                        R.string.no)))
                                nfoList.add(
                                    VideoNfoCard(detail.getString(R.string.subtitle_text),keyValueList))
                            }
                        }
                    }

                }else detail.binding.videoNfoList.setGone()
                // A new VideoNfoAdapter replaces the old one on every type-0 run, so the list
                // shows exactly this call's cards, none after a null or empty input.
                detail.binding.videoNfoList.adapter = VideoNfoAdapter(nfoList)
                // The mediaInfo header takes whatever visibility the list ended up with, so the
                // two are shown or hidden together.
                detail.binding.mediaInfo.visibility = detail.binding.videoNfoList.visibility
            }
            else->{
                // The caller must pass a non-null list here because of items!!; an empty list
                // changes nothing, leaving the version row as earlier runs left it.
                @Suppress("UNCHECKED_CAST") val items = list as List<SearchDetail>?
                //若该content有其他版本的Url,则显示按钮
                if (items!!.isNotEmpty()){
                    // GONE text marks the first non-empty result: only then are the views shown,
                    // the decoration added and a new adapter stored in detail.versionAdapter, so
                    // repeated runs neither stack decorations nor replace the existing adapter.
                    if (detail.binding.multipleServerVersionText.visibility == View.GONE){
                        detail.binding.multipleServerVersionText.applyVisibility(View.VISIBLE)
                        detail.binding.multipleServerVersionList.applyVisibility(View.VISIBLE)
                        detail.binding.multipleServerVersionList.also {
                            detail.setupRecyclerDecoration(it)
                        }
                        detail.versionAdapter = MultipleServerVersionAdapter()
                        detail.binding.multipleServerVersionList.adapter = detail.versionAdapter
                    }
                    // Each non-empty run submits the new items with a kind-3 DetailViewRunnable,
                    // and rebuilds the deal callback and the action-7 click listener around the
                    // same items, so both act on the latest list.
                    detail.versionAdapter?.submitList(items,DetailViewRunnable(detail,3))
                    detail.versionAdapter?.embyDealCallback = MediaActivityDetailEmbyDealCallback(items, detail)
                    detail.binding.multipleServerVersionText.setOnClickListener(
                        MultiActionClickListener(7,detail,items))
                }
            }
        }
    }
}
