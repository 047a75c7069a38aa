/*
 * Lets a D-pad user reorder the rows of a PrioritySortAdapter. Enter or center toggles which row
 * is selected, and up or down moves the selected row one place, swapping it in adapter.items and
 * notifying the adapter with partial-bind payloads. Unhandled keys return false, so normal focus
 * movement still works.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections

class PrioritySortKeyListener(val holder: PrioritySortAdapter.ViewHolder, val adapter: PrioritySortAdapter) : View.OnKeyListener {
    override fun onKey(view: View, keyCode: Int, keyEvent: KeyEvent): Boolean {
        val items = this.adapter.items
        val top = this.holder.adapterPosition
        // Only key-down events on a row still bound to a position are handled; key-up events and
        // unbound holders return false.
        if (top != RecyclerView.NO_POSITION && keyEvent.action == KeyEvent.ACTION_DOWN) {
            if (keyCode != KeyEvent.KEYCODE_DPAD_UP) {
                if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
                        val position = this.adapter.selectedPosition
                        // Pressing the selected row clears the selection to -1. Pressing another
                        // row selects it and refreshes the previously selected row with the STATE
                        // payload.
                        this.adapter.selectedPosition = if (position == top) -1 else top
                        if (position != -1) {
                            this.adapter.notifyItemChanged(position, "STATE")
                        }
                        this.adapter.notifyItemChanged(top, "STATE")
                        return true
                    }
                } else {
                    // Down acts only on the selected row, and not on the last one. For example,
                    // items [A,B,C] with B selected at 1 become [A,C,B] with the selection at 2.
                    if (this.adapter.selectedPosition == top && top < items.size - 1) {
                        val bottom = top + 1
                        Collections.swap(items, top, bottom)
                        this.adapter.selectedPosition = bottom
                        this.adapter.notifyItemMoved(top, bottom)
                        this.adapter.notifyItemChanged(top, "TEXT")
                        this.adapter.notifyItemChanged(bottom, "TEXT")
                        // FocusRequestTask is posted rather than run now, so it executes after
                        // this key event and the move notifications return.
                        view.post(FocusRequestTask(view, 1))
                        return true
                    }
                }
            } else {
                // Up mirrors down: it acts only on the selected row, and not on the first one. At
                // position 0 the key falls through to return false.
                if (this.adapter.selectedPosition == top && top > 0) {
                    val top2 = top - 1
                    Collections.swap(items, top, top2)
                    this.adapter.selectedPosition = top2
                    this.adapter.notifyItemMoved(top, top2)
                    this.adapter.notifyItemChanged(top, "TEXT")
                    this.adapter.notifyItemChanged(top2, "TEXT")
                    view.post(FocusRequestTask(view, 1))
                    return true
                }
            }
        }
        return false
    }
}
