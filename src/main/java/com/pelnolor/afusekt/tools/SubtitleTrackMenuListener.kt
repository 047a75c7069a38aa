/*
 * Switches the subtitle track when a menu item is clicked. For kind 0 the item's id goes to
 * MPVView.setSid, and for any other kind it goes to MediaPlayer.setSpuTrack. Both branches then
 * pass the stored trackId and the subtitle message to onSelected.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import android.view.MenuItem
import com.pelnolor.afusekt.components.MPVView
import com.pelnolor.afusektv.R
import org.videolan.libvlc.MediaPlayer

class SubtitleTrackMenuListener(
    private val player: Any,
    private val onSelected: (trackId: Int, toastMsg: String) -> Unit,
    private val trackId: Int,
    private val context: Context,
    private val kind: Int,
) : MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (kind) {
            0 -> {
                val mpvView = player as MPVView
                mpvView.setSid(item.itemId)
                onSelected(trackId, context.getString(R.string.subtitle_text))
            }
            else -> {
                val mediaPlayer = player as MediaPlayer
                mediaPlayer.setSpuTrack(item.itemId)
                onSelected(trackId, context.getString(R.string.subtitle_text))
            }
        }
        // Returning true marks the click as consumed.
        return true
    }
}
