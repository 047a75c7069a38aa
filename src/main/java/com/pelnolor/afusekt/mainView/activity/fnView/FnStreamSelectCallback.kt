/*
 * Applies a row picked in a stream sheet to FnVideoDetail by recording its index in the matching
 * stream list, updating that row's label and dismissing the sheet. Picking a video version also
 * reselects audio and subtitle for that version by invoking this class again with the AUDIO and
 * SUBTITLE types, so one pick can run three branches. VideoStreamClickListener reads the stored
 * indices when playback starts.
 */
package com.pelnolor.afusekt.mainView.activity.fnView

import com.pelnolor.afusekt.bean.fn.FnAudioStream
import com.pelnolor.afusekt.bean.fn.FnFile
import com.pelnolor.afusekt.bean.fn.FnStreamData
import com.pelnolor.afusekt.bean.fn.FnSubtitleStream
import com.pelnolor.afusekt.bean.fn.FnVideoStreamX
import com.pelnolor.afusekt.components.CustomBottomSheetDialogFragment
import com.pelnolor.afusekt.tools.SystemTool
import com.pelnolor.afusekt.tools.TimeTool

class FnStreamSelectCallback(
    private val detail: FnVideoDetail,
    private val stream: FnStreamData,
    private val sheet: CustomBottomSheetDialogFragment,
    private val type: Int
) : (Any?) -> Unit {
    override fun invoke(selected: Any?) {
        when (type) {
            VIDEO -> {
                val videoStream: FnVideoStreamX = selected as FnVideoStreamX
                // indexOf compares by equality, so the picked object must come from
                // stream.video_streams.
                detail.videoStreamIndex = stream.video_streams.indexOf(videoStream)
                val guid: String = videoStream.media_guid
                        var match: FnFile? = null
                        // The first file whose guid equals the version's media_guid supplies the
                        // file name, size and join time shown below.
                        for (file in stream.files) {
                            if (file.guid == guid) {
                                match = file
                                break
                            }
                        }
                // The old version's audio and subtitle give way to the picked version's own (its
                // default first, as loadStreams picks them); with none of its own the index runs
                // past the list, which the play paths read as none.
                val audios = stream.audio_streams.filter { it.media_guid == guid }
                detail.audioStreamIndex = stream.audio_streams.size
                (audios.find { it.is_default == 1 } ?: audios.firstOrNull())?.let(FnStreamSelectCallback(detail, stream, sheet, AUDIO))
                val subtitles = stream.subtitle_streams.filter { it.media_guid == guid }
                detail.subtitleStreamIndex = stream.subtitle_streams.size
                (subtitles.find { it.is_default == 1 } ?: subtitles.firstOrNull())?.let(FnStreamSelectCallback(detail, stream, sheet, SUBTITLE))
                // With no matching file the labels keep their old text, although the indices above
                // have already changed.
                if (match != null) {
                    detail.binding.selectVersion.text = videoStream.resolution_type + " " +
                        videoStream.codec_name.uppercase() + " " + videoStream.color_range_type
                    detail.binding.fileName.text = match.path
                    detail.binding.bytesToGigabytes.text = SystemTool.formatFileSize(match.size)
                    detail.binding.joinTime.text = TimeTool.formatDate(match.timestamp)
                }
                sheet.dismiss()
            }
            AUDIO -> {
                val audioStream: FnAudioStream = selected as FnAudioStream
                detail.audioStreamIndex = stream.audio_streams.indexOf(audioStream)
                detail.binding.selectAudio.text = audioStream.language + " " +
                    audioStream.codec_name.uppercase() + " " + audioStream.channel_layout
                sheet.dismiss()
            }
            else -> {
                val subtitleStream: FnSubtitleStream = selected as FnSubtitleStream
                detail.subtitleStreamIndex = stream.subtitle_streams.indexOf(subtitleStream)
                // Subtitle labels put the uppercased codec in full-width parentheses after the
                // language.
                detail.binding.selectSubtitle.text = subtitleStream.language + "（ " +
                    subtitleStream.codec_name.uppercase() + "）"
                sheet.dismiss()
            }
        }
    }

    /**
     * Any type value other than VIDEO or AUDIO takes the subtitle branch.
     */
    companion object {
        const val VIDEO = 0
        const val AUDIO = 1
        const val SUBTITLE = 2
    }
}
