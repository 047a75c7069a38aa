/*
 * Compares TvData entries for list updates, matching them by tvID rather than id; contents count
 * as unchanged only when equals holds.
 */
package com.pelnolor.afusekt.liveData

import com.pelnolor.afusekt.interfacePack.DiffUtils

class ShowItemSearchDiff : DiffUtils<TvData> {
    override fun areItemsTheSame(oldItem: TvData, newItem: TvData): Boolean {
        return oldItem.tvID == newItem.tvID
    }

    override fun areContentsTheSame(oldItem: TvData, newItem: TvData): Boolean {
        return oldItem == newItem
    }

    /**
     * Null when the items are equal, otherwise a fixed string.
     */
    override fun getChangePayload(oldItem: TvData, newItem: TvData): Any? {
        return if (oldItem != newItem) {
            "Content changed"
        } else null
    }
}
