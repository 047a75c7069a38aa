package com.pelnolor.afusekt.mainView.activity.playByTypeView

import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import com.pelnolor.afusekt.bean.VideoScale
import `is`.xyz.mpv.MPVLib

/**
 * The popup menus of the mpv and VLC control bars. kind 0: mpv speed (target PlayViewMpv), 1: mpv
 * aspect ratio (target the List<VideoScale> the menu was built from), 2: VLC speed (target
 * PlayViewVlc). Speed items are titled "x1.5" and so on.
 */
class PlayViewMenuItemListener(private val kind: Int, private val target: Any) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val title = item.title.toString()
        when (kind) {
            0 -> {
                val mpv = target as PlayViewMpv
                val speed = title.removePrefix("x").toDouble()
                mpv.binding.player.setSpeed(speed)
                mpv.binding.speedText.text = title
                mpv.binding.speedText.visibility = if (speed == 1.0) View.GONE else View.VISIBLE
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val scale = (target as List<VideoScale>).first { it.title == title }
                if (scale.value == "panscan") {
                    MPVLib.setPropertyString("video-aspect-override", "-1")
                    MPVLib.setPropertyDouble("panscan", 1.0)
                } else {
                    MPVLib.setPropertyDouble("panscan", 0.0)
                    MPVLib.setPropertyString("video-aspect-override", scale.value)
                }
            }
            else -> {
                val vlc = target as PlayViewVlc
                val speed = title.removePrefix("x").toFloat()
                vlc.mediaPlayer?.rate = speed
                vlc.binding.control.speedText.text = title
                vlc.binding.control.speedText.visibility = if (speed == 1f) View.GONE else View.VISIBLE
            }
        }
        return true
    }
}
