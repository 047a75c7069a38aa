/*
 * Carries everything needed to play one stream choice and, when invoked with the picked option
 * string, passes it to FnVideoDetail. Type 0 goes to onStreamSelected and any other type goes to
 * onStreamLongSelected. Both calls run in the activity's lifecycleScope, so they are cancelled if
 * the screen is destroyed, and both pass the same captured media, stream, position and tag values.
 */
package com.pelnolor.afusekt.mainView.activity.fnView

import androidx.lifecycle.lifecycleScope
import com.pelnolor.afusekt.bean.fn.FnAudioStream
import com.pelnolor.afusekt.bean.fn.FnSubtitleStream
import com.pelnolor.afusekt.bean.fn.FnVideoStreamX
import kotlinx.coroutines.launch

class StreamSelectCallback(
    private val detail: FnVideoDetail,
    private val mediaGuid: String,
    private val filePath: String,
    private val videoStream: FnVideoStreamX,
    private val audioStream: FnAudioStream?,
    private val subtitleStream: FnSubtitleStream?,
    private val title: String,
    private val url: String,
    private val position: Long,
    private val tag: String,
    private val type: Int
) : (Any?) -> Unit {
    override fun invoke(selected: Any?) {
        when (type) {
            0 -> {
                // In both branches the argument must be a String, or the cast throws before any
                // coroutine starts.
                val streamSelected =
                    selected as String
                        detail.lifecycleScope.launch {
                            detail.onStreamSelected(
                                mediaGuid,
                                filePath,
                                videoStream,
                                audioStream,
                                subtitleStream,
                                streamSelected,
                                title,
                                url,
                                position,
                                tag
                            )
                        }
            }
            else -> {
                val longSelected = selected as String
                // The long-press path differs only in the method it calls; the arguments are
                // passed in the same order.
                detail.lifecycleScope.launch {
                    detail.onStreamLongSelected(
                        mediaGuid,
                        filePath,
                        videoStream,
                        audioStream,
                        subtitleStream,
                        longSelected,
                        title,
                        url,
                        position,
                        tag
                    )
                }
            }
        }
    }
}
