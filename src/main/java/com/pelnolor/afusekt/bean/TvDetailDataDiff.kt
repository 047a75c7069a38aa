/*
 * Compares TvDetailData items for list diffing: identity by id alone, content by full data-class
 * equality.
 */
package com.pelnolor.afusekt.bean

import com.pelnolor.afusekt.interfacePack.DiffUtils

class TvDetailDataDiff : DiffUtils<TvDetailData> {
    override fun areItemsTheSame(oldItem: TvDetailData, newItem: TvDetailData): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: TvDetailData, newItem: TvDetailData): Boolean {
        return oldItem== newItem
    }

    /**
     * Returns a fixed marker string when any field differs, and null when the items are equal.
     */
    override fun getChangePayload(oldItem: TvDetailData, newItem: TvDetailData): Any? {
        return if (oldItem != newItem) {
            "Content changed"
        } else {
            null
        }
    }
}
