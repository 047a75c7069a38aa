/*
 * Menu listener that turns trackType off in the player and then reports index -1 with the subtitle
 * label, so the caller shows subtitles as off.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import android.view.MenuItem
import androidx.appcompat.view.menu.SubMenuBuilder
import androidx.media3.exoplayer.ExoPlayer
import com.pelnolor.afusektv.R

class SubtitleOffMenuListener(private val player:ExoPlayer, private val trackGroups:ArrayList<*>, private val subMenu: SubMenuBuilder, private val onSelected:(Int,String)->Unit, private val context:Context, private val trackType: Int): MenuItem.OnMenuItemClickListener {
        override fun onMenuItemClick(item: MenuItem): Boolean {
            player.run {
                // If trackSelector or its parameters are null, the whole update is skipped without
                // error.
                trackSelector?.parameters?.buildUpon()?.apply {
                    setTrackTypeDisabled(trackType, true)
                    setTrackSelectionParameters(this.build())
                }
            }
            // With no groups to choose, the first sub-menu item is checked so the menu still shows
            // a selection.
            if (trackGroups.isEmpty()){
                subMenu.getItem(0).isChecked = true
            }
            // 未选定字幕轨道
            val selectedGroup = -1
            val chosenSubtitleTitle = context.getString(R.string.subtitle_text)
            // 字幕不开启
            onSelected(selectedGroup,chosenSubtitleTitle)
            return true
        }
    }
