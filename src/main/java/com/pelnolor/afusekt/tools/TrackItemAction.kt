package com.pelnolor.afusekt.tools

import android.content.Context
import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.exoplayer.ExoPlayer
import com.pelnolor.afusektv.R

/**
 * One row of the embedded-track list: selects track index of trackGroup and reports the group's
 * position among the listed groups.
 */
class TrackItemAction(
    private val player: ExoPlayer,
    private val trackGroup: TrackGroup,
    private val index: Int,
    private val onTrackChosen: (Int, String) -> Unit,
    private val groupIndex: Int,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
            .setTrackTypeDisabled(trackGroup.type, false)
            .setOverrideForType(TrackSelectionOverride(trackGroup, index))
            .build()
        onTrackChosen(groupIndex, context.getString(R.string.subtitle_text))
    }
}
