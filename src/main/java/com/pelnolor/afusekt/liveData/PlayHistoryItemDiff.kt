/*
 * Compares PlayHistoryData records for list updates: records are the same entry when their id
 * matches, and unchanged only when data-class equality holds and progress agrees.
 */
package com.pelnolor.afusekt.liveData

import com.pelnolor.afusekt.interfacePack.DiffUtils

class PlayHistoryItemDiff : DiffUtils<PlayHistoryData> {
    override fun areItemsTheSame(oldItem: PlayHistoryData, newItem: PlayHistoryData): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: PlayHistoryData, newItem: PlayHistoryData): Boolean {
        return oldItem == newItem && oldItem.progress == newItem.progress
    }

    /**
     * Returns one fixed string for any difference, and null otherwise.
     */
    override fun getChangePayload(oldItem: PlayHistoryData, newItem: PlayHistoryData): Any? {
        return if (oldItem != newItem) {
            "Content changed"
        } else null
    }
}
