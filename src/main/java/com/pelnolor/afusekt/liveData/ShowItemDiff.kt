/*
 * Compares TvData entries for list updates, matching entries by id and treating contents as
 * unchanged only when equals holds.
 */
package com.pelnolor.afusekt.liveData

import com.pelnolor.afusekt.interfacePack.DiffUtils

class ShowItemDiff : DiffUtils<TvData> {
    override fun areItemsTheSame(oldItem: TvData, newItem: TvData): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: TvData, newItem: TvData): Boolean {
        return oldItem == newItem
    }

    /**
     * Every difference gets the same string payload, which names no field.
     */
    override fun getChangePayload(oldItem: TvData, newItem: TvData): Any? {
        return if (oldItem != newItem) {
            "Content changed"
        } else null
    }
}
