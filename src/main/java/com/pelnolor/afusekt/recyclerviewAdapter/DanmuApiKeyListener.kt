/*
 * Handles remote-control keys on one row of the danmaku API list: a short center or enter press
 * toggles the row's selection, a held press opens the item through the adapter's click callback,
 * and up or down while the row is selected swaps it with its neighbour. Selection lives in the
 * adapter's selectedPosition, shared by all rows, with -1 meaning none.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelnolor.afusekt.bean.DanmakuApi
import java.util.Collections

class DanmuApiKeyListener(
    private val viewHolder: DanmuApiAdapter.ApiViewHolder,
    private val adapter: DanmuApiAdapter,
    private val api: DanmakuApi
) : View.OnKeyListener {

    override fun onKey(
        view: View?,
        keyCode: Int,
        event: KeyEvent
    ): Boolean {
        // A holder with no bound position is not handled, so the key falls through to the default
        // focus handling.
        val currentPosition = viewHolder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION } ?: return false

        if (event.action == KeyEvent.ACTION_DOWN && adapter.selectedPosition == currentPosition) {
            // At either end of the list the move is skipped and the key is left unconsumed; for
            // example, on the last of five rows, down falls through to return false.
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && currentPosition < adapter.itemCount - 1) {
                moveItem(currentPosition, currentPosition + 1, view!!)
                return true
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP && currentPosition > 0) {
                moveItem(currentPosition, currentPosition - 1, view!!)
                return true
            }
        }

        if (event.action == KeyEvent.ACTION_UP && keyCode in arrayOf(KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER)) {
            val duration = event.eventTime - event.downTime
            // Held long enough: handled as a long press
            if (duration >= 600L) {
                if (adapter.selectedPosition == RecyclerView.NO_POSITION && !api.isDefault) {
                    adapter.onItemClickListener.invoke(api)
                }
                return true
            }

            val oldPosition = adapter.selectedPosition
            // Pressing the selected row clears the selection, while pressing any other row moves
            // the selection here.
            adapter.selectedPosition = if (oldPosition == currentPosition) -1 else currentPosition

            // Both the previous and the new row are rebound with the UPDATE_STATE payload so each
            // redraws its selected look.
            if (oldPosition != -1) {
                adapter.notifyItemChanged(oldPosition, "UPDATE_STATE")
            }
            adapter.notifyItemChanged(currentPosition, "UPDATE_STATE")
            return true
        }

        // The down press of center or enter is consumed and tracked, so the decision is made on
        // its release in the ACTION_UP branch above.
        if (event.action == KeyEvent.ACTION_DOWN && keyCode in arrayOf(KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER)) {
            event.startTracking()
            return true
        }

        return false
    }

    private fun moveItem(fromPosition: Int, toPosition: Int, view: View) {
        val newList = adapter.currentList.toMutableList()
        Collections.swap(newList, fromPosition, toPosition)

        // The selection follows the moved item, and it is set before the new list is submitted.
        adapter.selectedPosition = toPosition

        val adapterInstance = adapter
        val listInstance = newList
        val viewInstance = view

        // The load task gets its own ArrayList copy and is passed to submitList as the callback
        // run once the diff is committed.
        val loadTask = DanmuLoadTask(adapterInstance, ArrayList(listInstance), viewInstance)
        adapterInstance.submitList(listInstance, loadTask)
    }
}
