/*
 * A long press calls cyclePause and opens a single-choice dialog of decoder modes in the order
 * HW+, HW, SW. The option matching the player's current hwdecActive is preselected. The label and
 * value pairs go to DialogChoiceClickListener, and PauseOnDismissListener runs on dismiss.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import android.content.DialogInterface
import android.view.View

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import `is`.xyz.mpv.MPVLib

class PlayViewLongClickListener(
    val playView: PlayViewMpv
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        playView.binding.player.cyclePause()
        val allOptions = mutableListOf(
            "HW (mediacodec-copy)" to "mediacodec-copy",  // 硬件解码
            "SW" to "no"  // 软件解码
        )
        allOptions.add(0, "HW+ (mediacodec)" to "mediacodec")
        val hwdecActive = playView.binding.player.hwdecActive
        // If no mode matches, indexOfFirst returns -1 and no item is preselected.
        val index = allOptions.indexOfFirst { it.second == hwdecActive }
        val builder = MaterialAlertDialogBuilder(playView)
        val items = allOptions.map { it.first }
        builder.setSingleChoiceItems(items.toTypedArray(), index, DialogChoiceClickListener(0, allOptions))
        builder.setOnDismissListener(PauseOnDismissListener(playView))
        builder.create().show()
        return true
    }
}
