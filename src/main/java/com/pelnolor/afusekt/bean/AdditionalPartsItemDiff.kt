/*
 * Compares AdditionalPartsItem values for a list diff. Identity is decided by id alone, and
 * content by data-class equality of all fields.
 */
package com.pelnolor.afusekt.bean

import com.pelnolor.afusekt.interfacePack.DiffUtils

class AdditionalPartsItemDiff : DiffUtils<AdditionalPartsItem> {
    override fun areContentsTheSame(oldItem: AdditionalPartsItem, newItem: AdditionalPartsItem): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: AdditionalPartsItem, newItem: AdditionalPartsItem): Boolean {
        return oldItem.id == newItem.id
    }

    /**
     * Any field difference yields the same fixed string, so a receiver learns only that something
     * changed, not which field changed.
     */
    override fun getChangePayload(oldItem: AdditionalPartsItem, newItem: AdditionalPartsItem): Any? {
        return if (oldItem != newItem) {
            "Content changed" // 返回描述变化的字符串
        } else {
            null
        }
    }

}
