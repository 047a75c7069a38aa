/*
 * Passes each popup menu choice on as its shown title, so callers match on the label text.
 * Returning true marks the click as handled.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu

/**
 * 列表长按菜单的点击：把所选标题交给 onItemSelected。mode 0 为视频菜单，1 为播放记录菜单。
 */
class PopupMenuClickListener(private val mode: Int, private val onItemSelected: (String) -> Unit) :
    PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        onItemSelected(item.title.toString())
        return true
    }
}
