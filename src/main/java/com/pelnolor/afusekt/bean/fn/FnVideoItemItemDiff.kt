/*
 * Tells a list differ when two FnVideoItemItem entries are the same entry and whether their
 * contents changed.
 */
package com.pelnolor.afusekt.bean.fn

import com.pelnolor.afusekt.interfacePack.DiffUtils

class FnVideoItemItemDiff : DiffUtils<FnVideoItemItem> {
    override fun areItemsTheSame(oldItem: FnVideoItemItem, newItem: FnVideoItemItem): Boolean {
        // Entries with equal guid count as the same one even if other fields differ.
        return oldItem.guid == newItem.guid
    }

    override fun areContentsTheSame(oldItem: FnVideoItemItem, newItem: FnVideoItemItem): Boolean {
        return oldItem == newItem
    }

    override fun getChangePayload(oldItem: FnVideoItemItem, newItem: FnVideoItemItem): Any? {
        // Returns a fixed marker payload only when equals reports a difference, otherwise null.
        if (oldItem != newItem) {
            return "Content changed"
        }
        return null
    }
}
