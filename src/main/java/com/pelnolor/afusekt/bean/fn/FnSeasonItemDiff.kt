/*
 * Matches season records for DiffUtils by guid, then compares every field through data-class
 * equality to detect changed content.
 */
package com.pelnolor.afusekt.bean.fn

import com.pelnolor.afusekt.interfacePack.DiffUtils

class FnSeasonItemDiff : DiffUtils<FnSeasonData> {
    override fun areItemsTheSame(oldItem: FnSeasonData, newItem: FnSeasonData): Boolean {
        return oldItem.guid == newItem.guid
    }

    override fun areContentsTheSame(oldItem: FnSeasonData, newItem: FnSeasonData): Boolean {
        return oldItem == newItem
    }

    override fun getChangePayload(oldItem: FnSeasonData, newItem: FnSeasonData): Any? {
        // Any difference, whatever the field, yields the same fixed payload string, so which field
        // changed is not passed on.
        return if (oldItem != newItem) {
            "Content changed"
        } else {
            null
        }
    }
}
