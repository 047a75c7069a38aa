/*
 * Closes the player screen or, for series, moves on: variants 0 and 1 always finish the ExoPlayer
 * activity, while variant 2 on ExoPlayer and any other value on VLC finish unless the media type
 * marks a series, in which case the next episode is played.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.base.BaseActivity

/**
 * Finishes the player, or moves on to the next episode for series.
 */
internal class FinishOrNextAction(
    private val activity: BaseActivity<*>,
    private val variant: Int
) : () -> Unit {
    override fun invoke() {
        when (variant) {
            0 -> {
                val self = activity as PlayViewExo2
                self.finish()
            }
            1 -> {
                val self = activity as PlayViewExo2
                self.finish()
            }
            2 -> {
                val self = activity as PlayViewExo2
                // Only the exact strings "Episode" and "tv" count as series; any other type, an
                // empty one included, finishes the activity.
                if (self.mediaType != "Episode" && self.mediaType != "tv")
                    self.finish() else self.switchEpisode("next")
            }
            else -> {
                val self = activity as PlayViewVlc
                if (self.playType != "Episode" && self.playType != "tv")
                    self.finish() else self.playAdjacentEpisode("next")
            }
        }
    }
}
