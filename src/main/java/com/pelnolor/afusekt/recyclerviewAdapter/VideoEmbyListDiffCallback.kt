/*
 * Supplies DiffUtil with old and new list sizes and with identity and content checks for each
 * index pair, from which DiffUtil computes row updates.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import androidx.recyclerview.widget.DiffUtil

class VideoEmbyListDiffCallback : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return 0
    }

    override fun getNewListSize(): Int {
        return 0
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return false
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return false
    }

    /**
     * Null asks for a full rebind without a partial payload.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        return null
    }

}
