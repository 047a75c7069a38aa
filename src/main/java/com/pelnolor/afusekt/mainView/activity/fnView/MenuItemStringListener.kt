/*
 * Passes the tapped popup item's title text to the callback as a String and always consumes the
 * click.
 */
package com.pelnolor.afusekt.mainView.activity.fnView

import android.view.MenuItem
import android.widget.PopupMenu

class MenuItemStringListener(
    private val callback: (String) -> Unit
) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        callback(menuItem.title.toString())
        return true
    }
}
