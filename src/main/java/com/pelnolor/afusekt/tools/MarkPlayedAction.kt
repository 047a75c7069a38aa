/*
 * Marks the item as played or unplayed through the suspending markPlayedAsync, then passes the
 * menu item's title to callback. The flag is true only when the title equals the already_see
 * string resource, so the title text decides which way the call goes.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import android.view.MenuItem
import com.pelnolor.afusektv.R

class MarkPlayedAction(
    private val serverUrl: String,
    private val userId: String,
    private val itemId: String,
    private val mediaSourceId: String,
    private val apiKey: String,
    private val menuItem: MenuItem,
    private val context: Context,
    private val callback: (String) -> Unit
) {
    suspend operator fun invoke() {
        MediaServiceRequestTool.markPlayedAsync(
            serverUrl,
            userId,
            itemId,
            mediaSourceId,
            apiKey,
            menuItem.title == context.getString(R.string.already_see)
        )
        // Runs only after markPlayedAsync resumes; if that call throws, callback is skipped.
        callback(menuItem.title.toString())
    }
}
