/*
 * Reacts to a history menu choice: unless the detail entry was chosen, the row at position is
 * removed from the adapter's list at once, and then the choice is passed to
 * handleHistoryItemAction on the main thread.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.content.Context
import com.pelnolor.afusekt.bean.EmbyHistoryItem
import com.pelnolor.afusektv.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HistoryDeleteMenuHandler(
    private val context: Context,
    private val adapter: VideoListAdapterDiff<*>,
    private val position: Int,
    private val holder: VideoListAdapterDiff.HistoryViewHolder,
    private val item: EmbyHistoryItem,
    private val title: String
) : (String) -> Unit {

    override fun invoke(value: String) {
        if (value != context.getString(R.string.detail)) {
            // A copy of currentList is edited and submitted, with AdapterRefreshRunnable passed as
            // the callback run after the diff is committed.
            val mutableList = adapter.currentList.toMutableList()
            mutableList.removeAt(position)
            (adapter as VideoListAdapterDiff<Any?>).submitList(mutableList, AdapterRefreshRunnable(adapter, 1))
        }

        CoroutineScope(Dispatchers.Main).launch {
            handleHistoryItemAction(value, context, holder, item, title)
        }
    }
}
