/*
 * Compares episode items for list diffing: identity by id, content by full data-class equality,
 * with a fixed payload string when they differ.
 */
package com.pelnolor.afusekt.bean

import com.pelnolor.afusekt.interfacePack.DiffUtils

class EmbyTvEpBeanItemDiff : DiffUtils<EmbyTvEpBeanItem> {
    override fun areItemsTheSame(
        oldItem: EmbyTvEpBeanItem,
        newItem: EmbyTvEpBeanItem
    ): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: EmbyTvEpBeanItem,
        newItem: EmbyTvEpBeanItem
    ): Boolean {
        return oldItem == newItem
    }

    override fun getChangePayload(oldItem: EmbyTvEpBeanItem, newItem: EmbyTvEpBeanItem): Any? {
        // Every difference yields the same marker string, so the receiver learns only that
        // something changed, not which property.
        if (oldItem != newItem)
            return "Content changed"
        return null
    }

}
