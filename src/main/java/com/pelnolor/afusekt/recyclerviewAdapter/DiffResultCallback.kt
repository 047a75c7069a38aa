/*
 * Gives DiffUtil the old and new list sizes and compares items by position. DiffUtil first asks
 * whether two positions hold the same item, then whether their contents match. Only after both
 * does it ask for a change payload.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import androidx.recyclerview.widget.DiffUtil

class DiffResultCallback:DiffUtil.Callback() {
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun getOldListSize(): Int {
        TODO("Not yet implemented")
    }

    override fun getNewListSize(): Int {
        TODO("Not yet implemented")
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        TODO("Not yet implemented")
    }

}
