/*
 * Compares TvAllMiniData items for list diffing: two items are the same item when their ids match,
 * and have the same contents only when every data-class field is equal.
 */
package com.pelnolor.afusekt.bean

import com.pelnolor.afusekt.interfacePack.DiffUtils

class TvAllMiniDataDiff: DiffUtils<TvAllMiniData> {
    override fun areItemsTheSame(oldItem: TvAllMiniData, newItem: TvAllMiniData): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: TvAllMiniData, newItem: TvAllMiniData): Boolean {
        return oldItem == newItem
    }

    /**
     * Gives the fixed string marker whenever any field differs, so an item with the same id but
     * changed fields gets a non-null payload, and equal items get null.
     */
    override fun getChangePayload(oldItem: TvAllMiniData, newItem: TvAllMiniData): Any? {
        return if (oldItem != newItem) {
            // 内容有变化
            "Content changed"
        } else {
            // 内容没有变化
            null
        }
    }


}
