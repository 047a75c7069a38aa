/*
 * Click action for one subtitle choice: it re-enables the text track type, overrides the text
 * selection to trackIndex within trackGroup, then reports index with the subtitle label and
 * returns true so the click counts as handled.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import androidx.media3.common.C
import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.exoplayer.ExoPlayer
import com.pelnolor.afusektv.R

class SubtitleSelectAction(private val player: ExoPlayer, private val trackGroup: TrackGroup, private val trackIndex: Int, private val onSelected: (Int, String) -> Unit, private val index: Int,private val context:Context): () -> Boolean {
    override fun invoke(): Boolean {
        player.apply {
            // Builds on the current parameters, so other track types keep their settings.
            setTrackSelectionParameters(
                trackSelectionParameters.buildUpon()
                    .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false)
                    .setOverrideForType(TrackSelectionOverride(trackGroup, trackIndex))
                    .build()
            )
        }
        val chosenSubtitleTitle = context.getString(R.string.subtitle_text)
        onSelected(index, chosenSubtitleTitle)
        return true
    }
}
