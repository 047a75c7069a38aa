package com.pelnolor.afusekt.mainView.activity.playByTypeView

import androidx.lifecycle.lifecycleScope
import com.pelnolor.afusektv.R
import kotlinx.coroutines.launch
import org.videolan.libvlc.interfaces.IMedia

/**
 * Callbacks of the VLC player: online subtitle menu, audio track selection and adding subtitle files.
 */
internal class VlcSelectionHandler(
    private val vlc: PlayViewVlc,
    private val variant: Int
) : (Any?) -> Unit {
    /**
     * title's type depends on variant: a String label for 0, an Int track index for 1, a String
     * path otherwise. A mismatched type throws ClassCastException.
     */
    override fun invoke(title: Any?) {
        when (variant) {
            0 -> {
                val label = title as String
                if (label == vlc.getString(R.string.net_subtitle)) {
                    vlc.lifecycleScope.launch { showSubtitleFromMediaController(vlc) }
                }
            }
            1 -> {
                // The chosen row of libVLC's list is kept on the activity; the "audio" key, which
                // ExoPlayer and mpv read too, gets its place among the tracks ("Disable" is -1).
                vlc.audioIndex = title as Int
                vlc.saveSubtitleSetting(vlc.audioIndex - 1, "audio")
            }
            2 -> {
                val path = title as String
                // Playback resumes even for an empty path; an empty path only skips adding the
                // subtitle. Variants 2, 3 and any other value behave the same.
                vlc.mediaPlayer?.play()
                if (path.isNotEmpty()) vlc.mediaPlayer?.addSlave(IMedia.Slave.Type.Subtitle, path, true)
            }
            3 -> {
                val path = title as String
                vlc.mediaPlayer?.play()
                if (path.isNotEmpty()) vlc.mediaPlayer?.addSlave(IMedia.Slave.Type.Subtitle, path, true)
            }
            else -> {
                val path = title as String
                vlc.mediaPlayer?.play()
                if (path.isNotEmpty()) vlc.mediaPlayer?.addSlave(IMedia.Slave.Type.Subtitle, path, true)
            }
        }
    }
}
