package com.pelnolor.afusekt.tools

import android.content.Context
import androidx.media3.common.C
import androidx.media3.exoplayer.ExoPlayer
import com.pelnolor.afusektv.R

/**
 * The "none" row of the embedded-track list: turns the player's text (kind 1) or audio (other
 * kinds) tracks off and reports index -1.
 */
class NoneTrackAction(
    private val player: ExoPlayer,
    private val onTrackChosen: (Int, String) -> Unit,
    private val context: Context,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        val trackType = if (kind == 1) C.TRACK_TYPE_TEXT else C.TRACK_TYPE_AUDIO
        player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
            .clearOverridesOfType(trackType)
            .setTrackTypeDisabled(trackType, true)
            .build()
        onTrackChosen(-1, context.getString(R.string.subtitle_text))
    }
}
