/*
 * Compares SeasonSelectBean items for a DiffUtils list update: items match by season number alone,
 * contents match by data-class equality, and a fixed payload string marks a change.
 */
package com.pelnolor.afusekt.bean

import com.pelnolor.afusekt.interfacePack.DiffUtils

class SeasonSelectDiff : DiffUtils<SeasonSelectBean> {
    override fun areItemsTheSame(
        oldItem: SeasonSelectBean,
        newItem: SeasonSelectBean
    ): Boolean {
        //判断两个item的id是否一致
        return oldItem.season == newItem.season
    }

    override fun areContentsTheSame(
        oldItem: SeasonSelectBean,
        newItem: SeasonSelectBean
    ): Boolean {
        return oldItem == newItem
    }

    override fun getChangePayload(
        oldItem: SeasonSelectBean,
        newItem: SeasonSelectBean
    ): Any? {
        // Any field difference yields the same marker; null means no change.
        return if (oldItem != newItem) "Content changed" else null
    }


}
