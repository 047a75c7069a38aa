/*
 * Tells a diff helper how to compare playlist entries: a shared guid marks the same entry,
 * data-class equality of every constructor field marks unchanged content, and any difference
 * yields a non-null payload.
 */
package com.pelnolor.afusekt.bean.fn

import com.pelnolor.afusekt.interfacePack.DiffUtils

class FnPlayListDiff() : DiffUtils<FnPlayListBeanData> {
    override fun areContentsTheSame(
        oldItem: FnPlayListBeanData,
        newItem: FnPlayListBeanData
    ): Boolean {
        return oldItem.equals(newItem)
    }

    override fun areItemsTheSame(
        oldItem: FnPlayListBeanData,
        newItem: FnPlayListBeanData
    ): Boolean {
        // Only guid is compared, so an entry whose watched state or title changed still counts as
        // the same item.
        return oldItem.guid == newItem.guid
    }

    override fun getChangePayload(
        oldItem: FnPlayListBeanData,
        newItem: FnPlayListBeanData
    ): Any? {
        return if (oldItem.equals(newItem))
            null
        else
            "Content changed"
    }
}
