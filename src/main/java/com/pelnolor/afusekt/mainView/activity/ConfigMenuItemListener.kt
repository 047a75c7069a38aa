/*
 * Reacts to a popup menu choice on MediaServerConfigView by showing the chosen title and saving it
 * through SpUtil: kind 0 saves the title string, and any other kind saves a line number.
 */
package com.pelnolor.afusekt.mainView.activity

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusektv.R

class ConfigMenuItemListener(
    private val view: MediaServerConfigView,
    private val kind: Int,
) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (kind) {
            0 -> {
                view.binding.versionRememberPlayerStatus.text = item.title
                SpUtil.putString2(view.applicationContext, "videoVersionRememberPlayer", item.title.toString())
                return true
            }
            else -> {
                view.binding.lineValue.text = item.title
                // The "all" title is stored as -1 under the media_config key instead of being
                // parsed.
                if (item.title == view.resources.getString(R.string.all)) {
                    SpUtil.putInt2(-1, view.resources.getString(R.string.media_config), view.applicationContext)
                } else {
                    // The menu title carries the line number after the ':'
                    val parsedValue = item.title?.split(":")?.get(1)?.toInt()
                    // parsedValue is null only when the title is null. A title such as "Line:3"
                    // stores 3, but one with no ':' or with a non-number after it throws before
                    // this check is reached.
                    if (parsedValue != null) {
                        SpUtil.putInt2(parsedValue, view.resources.getString(R.string.media_config), view.applicationContext)
                    }
                }
                return true
            }
        }
    }
}
