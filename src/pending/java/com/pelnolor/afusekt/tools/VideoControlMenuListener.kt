/*
 * Routes clicks from a video's popup menu. Collection and watched-state items start suspend
 * updates on the main dispatcher, and every other item's title goes straight to onSelected.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import com.pelnolor.afusektv.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VideoControlMenuListener(
    val context: Context,
    val onSelected: (String) -> Unit,  // callback dispatching click events
    val mediaId: String,
    val mediaType: String,
    val mediaTitle: String,
    val mediaPoster: String,
    val mediaDate: String,
    val isTvShow: Boolean
) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Items are told apart only by their localized title text, so a menu item whose title
        // differs from these strings takes the else path.
        when (item.title) {
            context.getString(R.string.cancel_collection),
            context.getString(R.string.collection_text) -> {
                CoroutineScope(Dispatchers.Main).launch {
                    updateVideoControlCollection(
                        mediaId, mediaType, mediaTitle, mediaPoster, mediaDate, isTvShow, onSelected, item
                    )
                }
            }
            context.getString(R.string.already_see),
            context.getString(R.string.no_see) -> {
                CoroutineScope(Dispatchers.Main).launch {
                    updateVideoControlState(
                        mediaId, mediaType, mediaTitle, mediaPoster, mediaDate, item, context, onSelected
                    )
                }
            }
            else -> {
                onSelected(item.title.toString())
            }
        }
        // Returning true marks every click as handled, including clicks that are only forwarded to
        // onSelected.
        return true
    }
}
