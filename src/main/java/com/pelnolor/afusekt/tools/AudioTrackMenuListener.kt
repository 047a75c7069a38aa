/*
 * Switches the audio track when a menu item is clicked, passing the item's id to MPVView.setAid
 * when kind is 0 or to the libVLC MediaPlayer's audioTrack for any other kind, then reports the
 * stored trackNumber through onSelected and marks the click as handled.
 */
package com.pelnolor.afusekt.tools

import android.view.MenuItem
import com.pelnolor.afusekt.components.MPVView
import org.videolan.libvlc.MediaPlayer

class AudioTrackMenuListener(
    private val player: Any,
    private val onSelected: (trackNumber: Int) -> Unit,
    private val trackNumber: Int,
    private val kind: Int,
) : MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (kind) {
            0 -> {
                val mpvView = player as MPVView
                mpvView.setAid(item.itemId)
                onSelected(trackNumber)
            }
            else -> {
                val mediaPlayer = player as MediaPlayer
                mediaPlayer.audioTrack = item.itemId
                onSelected(trackNumber)
            }
        }
        return true
    }
}
