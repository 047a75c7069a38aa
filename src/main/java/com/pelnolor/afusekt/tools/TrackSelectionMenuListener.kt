/*
 * Menu listener that disables trackType, then passes onSelected the position in trackGroups of a
 * group that a remaining override still points at, or 0 if none does.
 */
package com.pelnolor.afusekt.tools

import android.view.Menu
import android.view.MenuItem
import androidx.media3.common.Tracks
import androidx.media3.exoplayer.ExoPlayer

class TrackSelectionMenuListener(private val player: ExoPlayer, private val trackGroups:ArrayList<*>, private val menu: Menu,private val onSelected:(index:Int)->Unit, private val trackType:Int) : MenuItem.OnMenuItemClickListener{
        override fun onMenuItemClick(item: MenuItem): Boolean {

            player.run {
                trackSelector?.parameters?.buildUpon()?.apply {
                    setTrackTypeDisabled(trackType, true)
                    setTrackSelectionParameters(this.build())
                }
            }

            // With no groups listed, the first menu item is checked so the menu still shows a
            // selection.
            if (trackGroups.isEmpty()){
                menu.getItem(0).isChecked = true
            }
            val mappedTrackInfo = player.run {
                trackSelectionParameters
            }
            val currentTrackGroup = mappedTrackInfo.overrides
            // Each override scans trackGroups; a later match overwrites an earlier one, and 0 is
            // reported when nothing matches. Elements must be Tracks.Group or the cast throws.
            var selectedGroup = 0
            for (i in currentTrackGroup.values) {
                for (index in trackGroups.indices) {
                    val group = trackGroups[index] as Tracks.Group
                    if (group.mediaTrackGroup == i.mediaTrackGroup){
                        selectedGroup = index
                        break
                    }
                }
            }
            onSelected(selectedGroup)
            return true
        }
    }
