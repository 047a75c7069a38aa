/*
 * Menu listener that enables trackType, overrides its selection to trackIndex within trackGroup,
 * then finds which entry of trackGroups the player now overrides and passes that position with the
 * subtitle label to onSelected.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import android.view.MenuItem
import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import androidx.media3.exoplayer.ExoPlayer
import com.pelnolor.afusektv.R

class SubtitleTrackMenuListener2(private val player: ExoPlayer, private val trackType: Int,
                                 private val trackGroup: TrackGroup,
                                 private val trackIndex: Int,
                                 private val trackGroups:ArrayList<*>,
                                 private val onSelected:(index:Int,chosenSubtitleTitle:String)->Unit,private val context:Context) : MenuItem.OnMenuItemClickListener{
        override fun onMenuItemClick(item: MenuItem): Boolean {
            player.apply {
                setTrackSelectionParameters(trackSelectionParameters.buildUpon().setTrackTypeDisabled(trackType, false)
                    .setOverrideForType(TrackSelectionOverride(trackGroup, trackIndex))
                    .build())
            }
            // 0 is the fallback when no group matches. Each override is checked in turn, and a
            // later match overwrites an earlier one; e.g. overrides matching positions 1 then 3
            // yield 3.
            var selectedGroup = 0
            player.trackSelectionParameters.overrides.values.forEach { trackOverride->
                for (index in trackGroups.indices) {
                    // Elements of trackGroups must be Tracks.Group, otherwise this cast throws.
                    val trackGroup2 = trackGroups[index] as Tracks.Group
                    if (trackGroup2.mediaTrackGroup == trackOverride.mediaTrackGroup){
                        selectedGroup = index
                        // break leaves only the inner loop, so the next override is still checked.
                        break
                    }
                }
            }
            val chosenSubtitleTitle = context.getString(R.string.subtitle_text)
            onSelected(selectedGroup,chosenSubtitleTitle)
            return true
        }
    }
