/*
 * Sets the Emby favourite flag to the opposite of watched through MediaServiceRequestTool, then
 * passes the menu item's title to callback.
 */
package com.pelnolor.afusekt.tools

import android.view.MenuItem

class FavoriteToggleAction(
    private val serverUrl: String,
    private val userId: String,
    private val itemId: String,
    private val mediaSourceId: String,
    private val apiKey: String,
    private val watched: Boolean,
    private val callback: (String) -> Unit,
    private val menuItem: MenuItem
) {
    operator fun invoke() {
        MediaServiceRequestTool.setEmbyFavorite(
            serverUrl,
            userId,
            itemId,
            mediaSourceId,
            apiKey,
            !watched,
        )
        // The title is read after setEmbyFavorite returns, and nothing here changes the menu item.
        callback(menuItem.title.toString())
    }
}
