/*
 * Menu listener that enables trackType, overrides its selection to trackIndex within trackGroup,
 * then passes onSelected the position in trackGroups whose media group matches an active override.
 */
package com.pelnolor.afusekt.tools

import android.view.MenuItem
import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import androidx.media3.exoplayer.ExoPlayer

class TrackSelectionOverrideListener(private val player:ExoPlayer, private val trackType:Int, private val trackGroup: TrackGroup, private val trackIndex: Int, private val trackGroups:ArrayList<*>, private val onSelected:(index:Int)->Unit) : MenuItem.OnMenuItemClickListener{
        override fun onMenuItemClick(item: MenuItem): Boolean {

            player.apply {
                setTrackSelectionParameters(trackSelectionParameters.buildUpon().setTrackTypeDisabled(trackType, false)
                    .setOverrideForType(TrackSelectionOverride(trackGroup, trackIndex))
                    .build())
            }
            // Falls back to 0 when no override matches; each override scans trackGroups and a
            // later match overwrites an earlier one, e.g. matches at 2 then 0 give 0.
            var selectedGroup = 0
            player.trackSelectionParameters.overrides.values.forEach { trackOverride->
                for (index in trackGroups.indices) {
                    // Elements must be Tracks.Group, otherwise the cast throws.
                    val trackGroup2 = trackGroups[index] as Tracks.Group
                    if (trackGroup2.mediaTrackGroup == trackOverride.mediaTrackGroup){
                        selectedGroup = index
                        break
                    }
                }
            }
            onSelected(selectedGroup)
            return true
        }
    }
