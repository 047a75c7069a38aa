/*
 * Handles a tap on an episode in the picker by filling the player's info panel with that episode's
 * data, not by changing playback. Everything is gated by the player_info_detail preference. When
 * it is on, the code shows the info box, loads a poster through a three-step fallback and sets the
 * title and overview. If the meta preference is also on, it turns each Video, Audio and Subtitle
 * stream of the chosen media source into a labelled card in the horizontal nfoList. Finally it
 * fills the cast row. Data comes from the EmbyTvEpBean passed in and from PlayViewExo2 state:
 * serverUrl, mediaSourceIndex, itemId and binding.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.bean.EmbyTvEpBean
import com.pelnolor.afusekt.bean.KeyValue
import com.pelnolor.afusekt.bean.VideoNfoCard
import com.pelnolor.afusekt.interfacePack.OnItemClickListener
import com.pelnolor.afusekt.recyclerviewAdapter.VideoNfoAdapter
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.GlideUtils
import com.pelnolor.afusekt.tools.PlayTools
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusekt.tools.changeVisibility
import com.pelnolor.afusektv.R

// 剧集选集点击监听器
internal class EpisodeItemClickListener(
    private val episodeBean: EmbyTvEpBean,
    private val playView: PlayViewExo2
) : OnItemClickListener {

    /**
     * The position indexes episodeBean.items directly, so the adapter feeding this listener must
     * list episodes in the same order as items.
     */
    override fun onItemClick(position: Int) {
        // A position outside items, such as -1 or items.size, returns silently and leaves the
        // panel untouched.
        val currentEpisode = episodeBean.items.getOrNull(position) ?: return
        // 刷新详情
        val spUtil = SpUtil.getInstance()
        // Everything below, including the cast row, runs only when the player_info_detail
        // preference reads true; when it is false, the click changes nothing on screen.
        if (spUtil.getBoolean2(
                playView.applicationContext,
                playView.getString(R.string.player_info_detail),
                true
            )
        ) {
            // The poster, title, overview, stream cards and cast views all live under
            // binding.playViewOtherControl and are written in place on every click.
            val otherControl = playView.binding
                .playViewOtherControl

            otherControl.videoInfoBox.changeVisibility(View.VISIBLE)
            // 封面
            currentEpisode.imageTags.primary?.apply {
                // 最优先选择该剧集海报
                GlideUtils.load(
                    playView.applicationContext,
                    Api.getPrimaryImageUrl(
                        playView.serverUrl,
                        this,
                        currentEpisode.id
                    ),
                    otherControl.videoPoster,
                )
            }
            // The fallback runs when the episode's own primary tag is null or empty. It tries the
            // first parent backdrop tag, keyed by seriesId, and only after that the series primary
            // tag.
            if (currentEpisode.imageTags.primary.isNullOrEmpty()) {
                //没海报 选择宽屏海报
                currentEpisode.parentBackdropImageTags?.apply {
                    // Only index 0 of parentBackdropImageTags is used; an empty list skips this
                    // step and falls through to the series poster check below.
                    if (this.isNotEmpty()) {
                        //有宽屏海报
                        GlideUtils.load(
                            playView.applicationContext,
                            Api.getBackdropImageUrl(
                                playView.serverUrl,
                                24,
                                this[0],
                                currentEpisode.seriesId
                            ),
                            otherControl.videoPoster,
                        )

                    }
                }
                // The series primary tag is used only when the parent backdrop list is null or
                // empty. If seriesPrimaryImageTag is also null, no load starts and videoPoster
                // keeps whatever the previous click put there.
                if (currentEpisode.parentBackdropImageTags.isNullOrEmpty()) {
                    //没有宽屏海报就选择剧集海报
                    currentEpisode.seriesPrimaryImageTag?.apply {
                        // The sized URL is built from the series tag and seriesId with the fixed
                        // arguments "338", "600" and "emby".
                        GlideUtils.load(
                            playView.applicationContext,
                            Api.getSizedPrimaryImageUrl(
                                playView.serverUrl,
                                this,
                                currentEpisode.seriesId,
                                "338",
                                "600",
                                "emby"
                            ),
                            otherControl.videoPoster,
                        )
                    }
                }
            }

            //加载简介
            otherControl.videoTitle.text = currentEpisode.name
            otherControl.overview.text = currentEpisode.overview

            // 取视频媒体流
            val currentMediaStreams =
                currentEpisode.mediaSources?.getOrNull(playView.mediaSourceIndex)?.mediaStreams
                    ?: currentEpisode.mediaSources?.firstOrNull()?.mediaStreams

            //加载媒体信息
            val tools = PlayTools.getInstance()
            val nfoList = otherControl.nfoList
            // The run block lets return@run leave the stream-card section early while the cast row
            // below still runs. currentMediaStreams comes from the source at mediaSourceIndex. It
            // falls back to the first source when that index is out of range or that source's
            // streams are null, and it is null only when neither yields streams.
            run {
                // The stream cards are built only when the player_info_detail_meta preference is
                // also true; when it is false, nfoList keeps its previous adapter.
                if (!spUtil.getBoolean2(
                        playView.applicationContext,
                        playView.applicationContext.getString(R.string.player_info_detail_meta),
                        true
                    )
                ) return@run
                // The list is fresh on every click, so cards from an earlier episode never carry
                // over.
                val videoNfoList = ArrayList<VideoNfoCard>()
                // The horizontal layout manager and tools.setItemDecoration are applied only when
                // nfoList has no layout manager yet; later clicks reuse the existing manager.
                if (nfoList.layoutManager == null) {
                    nfoList.layoutManager =
                        LinearLayoutManager(playView.applicationContext, RecyclerView.HORIZONTAL, false)
                    tools.setItemDecoration(nfoList)

                }
                //这里是所有媒体流 尝试显示更多媒体信息
                if (currentMediaStreams?.isEmpty() == true) {
                    // An empty stream list still installs an adapter with no cards, which clears
                    // cards left by an earlier click.
                    nfoList.adapter = VideoNfoAdapter(videoNfoList)
                    return@run
                }

                // When currentMediaStreams is null the loop is skipped, and the same empty adapter
                // is installed further down, so null and empty end up showing the same thing.
                currentMediaStreams?.iterator()?.forEach {
                    // Each stream gets its own key/value list, which becomes one card. Cards
                    // appear in the same order as the streams.
                    val mediaDetails = ArrayList<KeyValue>()
                    // The match is on the exact strings "Video", "Audio" and "Subtitle". Any other
                    // type falls out of the when with no card added, and its mediaDetails list is
                    // discarded.
                    when (it.type) {
                        "Video" -> {
                            // The displayTitle and codec rows are added for every video stream,
                            // even without a value; every other row is added only when its field
                            // is non-null.
                            mediaDetails.add(
                                KeyValue(
                                    playView.applicationContext.getString(R.string.nfo_title),
                                    it.displayTitle
                                )
                            )
                            // The embedded title row is skipped when title is null, so streams
                            // without one show only displayTitle.
                            if (it.title != null)
                                mediaDetails.add(
                                    KeyValue(
                                        playView.applicationContext.getString(R.string.embedded_title),
                                        it.title
                                    )
                                )

                            mediaDetails.add(
                                KeyValue(
                                    playView.applicationContext.getString(R.string.codec),
                                    it.codec
                                )
                            )
                            // The Dolby profile row needs videoRange to equal exactly
                            // "DolbyVision" and a non-null extendedVideoSubTypeDescription; any
                            // other range, or a missing description, omits the row.
                            if (it.videoRange != null && it.videoRange == "DolbyVision" && it.extendedVideoSubTypeDescription != null)
                                mediaDetails.add(
                                    KeyValue(
                                        playView.applicationContext.getString(R.string.nfo_dolby_profile),
                                        it.extendedVideoSubTypeDescription
                                    )
                                )
                            if (it.profile != null)
                                mediaDetails.add(
                                    KeyValue(
                                        playView.applicationContext.getString(R.string.nfo_profile),
                                        it.profile
                                    )
                                )
                            // The level is shown as a whole number via toInt.
                            if (it.level != null)
                                mediaDetails.add(
                                    KeyValue(
                                        playView.applicationContext.getString(R.string.nfo_level),
                                        it.level!!.toInt().toString()
                                    )
                                )
                            // Only width is checked here; the value is formatted as width, "x",
                            // height, so 1920 and 1080 give "1920x1080".
                            if (it.width != null)
                                mediaDetails.add(
                                    KeyValue(
                                        playView.applicationContext.getString(R.string.nfo_resolution),
                                        "${it.width}x${it.height}"
                                    )
                                )

                            if (it.aspectRatio != null)
                                mediaDetails.add(
                                    KeyValue(
                                        playView.applicationContext.getString(R.string.nfo_aspect_ratio),
                                        it.aspectRatio
                                    )
                                )
                            // The Boolean flag is shown as the localized yes or no string rather
                            // than true or false.
                            if (it.isInterlaced != null)
                                mediaDetails.add(
                                    KeyValue(
                                        playView.applicationContext.getString(R.string.isinterlaced),
                                        playView.applicationContext.getString(
                                            if (it.isInterlaced!!) R.string.yes else R.string.no
                                        )
                                    )
                                )

                            if (it.averageFrameRate != null)
                                mediaDetails.add(
                                    KeyValue(
                                        playView.applicationContext.getString(R.string.nfo_framerate),
                                        "${it.averageFrameRate} fps"
                                    )
                                )

                            // Integer division truncates the bit rate: 8,500,000 becomes "8 Mbps",
                            // and anything below 1,000,000 shows as "0 Mbps".
                            if (it.bitRate != null)
                                mediaDetails.add(
                                    KeyValue(
                                        playView.applicationContext.getString(R.string.nfo_bitrate),
                                        (it.bitRate!!.toInt() / 1000000).toString() + " Mbps"
                                    )
                                )
                            // Unlike the Dolby row above, this row appears for any non-null
                            // videoRange value.
                            if (it.videoRange != null)
                                mediaDetails.add(
                                    KeyValue(
                                        playView.applicationContext.getString(R.string.nfo_video_range),
                                        it.videoRange
                                    )
                                )
                            if (it.colorPrimaries != null)
                                mediaDetails.add(
                                    KeyValue(
                                        playView.applicationContext.getString(R.string.nfo_base_color),
                                        it.colorPrimaries
                                    )
                                )
                            if (it.colorSpace != null)
                                mediaDetails.add(
                                    KeyValue(
                                        playView.applicationContext.getString(R.string.nfo_color_space),
                                        it.colorSpace
                                    )
                                )
                            if (it.colorTransfer != null)
                                mediaDetails.add(
                                    KeyValue(
                                        playView.applicationContext.getString(R.string.nfo_color_cast),
                                        it.colorTransfer
                                    )
                                )
                            // The video bit depth has no space before the unit, so 10 renders as
                            // "10bit"; the audio card below uses "10 bit".
                            if (it.bitDepth != null)
                                mediaDetails.add(
                                    KeyValue(
                                        playView.applicationContext.getString(R.string.nfo_bit_depth),
                                        it.bitDepth.toString() + "bit"
                                    )
                                )
                            if (it.pixelFormat != null)
                                mediaDetails.add(
                                    KeyValue(
                                        playView.applicationContext.getString(R.string.nfo_pixel_format),
                                        it.pixelFormat
                                    )
                                )
                            // Reference frames are shown as a whole number via toInt.
                            if (it.refFrames != null)
                                mediaDetails.add(
                                    KeyValue(
                                        playView.applicationContext.getString(R.string.nfo_reference_frame),
                                        it.refFrames!!.toInt().toString()
                                    )
                                )

                            // The card is titled with R.string.video; a file with two video
                            // streams yields two separate video cards.
                            videoNfoList.add(
                                VideoNfoCard(
                                    playView.applicationContext.getString(R.string.video),
                                    mediaDetails
                                )
                            )
                        }

                        "Audio" -> {
                            // Audio rows follow a different order from video: title, embedded
                            // title, language, then codec, profile, channel layout, channels,
                            // sample rate, bit depth and default flag.
                            mediaDetails.add(
                                KeyValue(
                                    playView.applicationContext.getString(R.string.nfo_title),
                                    it.displayTitle
                                )
                            )
                            if (it.title != null)
                                mediaDetails.add(
                                    KeyValue(
                                        playView.applicationContext.getString(R.string.embedded_title),
                                        it.title
                                    )
                                )

                            if (it.language != null)
                                mediaDetails.add(
                                    KeyValue(
                                        playView.applicationContext.getString(R.string.nfo_language),
                                        it.language
                                    )
                                )
                            mediaDetails.add(
                                KeyValue(
                                    playView.applicationContext.getString(R.string.codec),
                                    it.codec
                                )
                            )
                            if (it.profile != null)
                                mediaDetails.add(
                                    KeyValue(
                                        playView.applicationContext.getString(R.string.nfo_profile),
                                        it.profile
                                    )
                                )
                            if (it.channelLayout != null)
                                mediaDetails.add(
                                    KeyValue(
                                        playView.applicationContext.getString(R.string.nfo_channel_layout),
                                        it.channelLayout
                                    )
                                )
                            // The channel count gets a "ch" suffix, so 6 renders as "6ch".
                            if (it.channels != null)
                                mediaDetails.add(
                                    KeyValue(playView.applicationContext.getString(
                                        R.string.nfo_channels),
                                        "${it.channels}ch")
                                )
                            // The sample rate is printed as given with " Hz", so 48000 renders as
                            // "48000 Hz".
                            if (it.sampleRate != null)
                                mediaDetails.add(
                                    KeyValue(
                                        playView.applicationContext.getString(R.string.nfo_sample_rate),
                                        "${it.sampleRate} Hz"
                                    )
                                )
                            if (it.bitDepth != null)
                                mediaDetails.add(
                                    KeyValue(
                                        playView.applicationContext.getString(R.string.nfo_bit_depth),
                                        "${it.bitDepth} bit"
                                    )
                                )
                            // The default flag becomes the localized yes or no string; when
                            // isDefault is null the row is left out, not shown as no.
                            if (it.isDefault != null)
                                mediaDetails.add(
                                    KeyValue(
                                        playView.applicationContext.getString(R.string.nfo_is_default),
                                        playView.applicationContext.getString(
                                            if (it.isDefault!!) R.string.yes else R.string.no
                                        )
                                    )
                                )
                            videoNfoList.add(
                                VideoNfoCard(
                                    playView.applicationContext.getString(R.string.audio),
                                    mediaDetails
                                )
                            )
                        }

                        "Subtitle" -> {
                            // Subtitle cards reuse the title, embedded title, language and codec
                            // rows, then add the default, forced, hearing-impaired and interlaced
                            // flags, each shown as yes or no only when non-null.
                            mediaDetails.add(
                                KeyValue(
                                    playView.applicationContext.getString(R.string.nfo_title),
                                    it.displayTitle
                                )
                            )
                            if (it.title != null)
                                mediaDetails.add(
                                    KeyValue(
                                        playView.applicationContext.getString(R.string.embedded_title),
                                        it.title
                                    )
                                )

                            if (it.language != null)
                                mediaDetails.add(
                                    KeyValue(
                                        playView.applicationContext.getString(R.string.nfo_language),
                                        it.language
                                    )
                                )
                            mediaDetails.add(
                                KeyValue(
                                    playView.applicationContext.getString(R.string.codec),
                                    it.codec
                                )
                            )
                            if (it.isDefault != null)
                                mediaDetails.add(
                                    KeyValue(
                                        playView.applicationContext.getString(R.string.nfo_is_default),
                                        playView.applicationContext.getString(
                                            if (it.isDefault!!) R.string.yes else R.string.no
                                        )
                                    )
                                )
                            if (it.isForced != null)
                                mediaDetails.add(
                                    KeyValue(
                                        playView.applicationContext.getString(R.string.nfo_is_forced),
                                        playView.applicationContext.getString(
                                            if (it.isForced!!) R.string.yes else R.string.no
                                        )
                                    )
                                )
                            if (it.isHearingImpaired != null)
                                mediaDetails.add(
                                    KeyValue(
                                        playView.applicationContext.getString(R.string.nfo_hearingimpaired),

                                        playView.applicationContext.getString(
                                            if (it.isHearingImpaired!!) R.string.yes else R.string.no
                                        )
                                    )
                                )
                            if (it.isInterlaced != null)
                                mediaDetails.add(
                                    KeyValue(
                                        playView.applicationContext.getString(R.string.isinterlaced),
                                        playView.applicationContext.getString(
                                            if (it.isInterlaced!!) R.string.yes else R.string.no
                                        )
                                    )
                                )
                            // Subtitle cards are titled with R.string.subtitle_text and sit among
                            // the video and audio cards in stream order.
                            videoNfoList.add(
                                VideoNfoCard(
                                    playView.applicationContext.getString(R.string.subtitle_text),
                                    mediaDetails
                                )
                            )
                        }

                    }

                }
                // A new adapter is built on each click and replaces the previous one, so nfoList
                // always shows only the tapped episode's streams.
                val nfoAdapter =
                    VideoNfoAdapter(videoNfoList)

                nfoList.adapter = nfoAdapter
            }


            //加载演员
            run {
                // The cast row is filled from the clicked episode's people list. serverUrl and
                // playView.itemId are passed along, and this runs whenever the detail preference
                // is on, even when the meta preference is off.
                tools.setPeople(
                    playView.applicationContext,
                    currentEpisode.people,
                    otherControl.actor,
                    playView.serverUrl,
                    playView.itemId
                )
            }
        }


    }
}
