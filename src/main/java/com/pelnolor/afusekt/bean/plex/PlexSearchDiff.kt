package com.pelnolor.afusekt.bean.plex

import com.pelnolor.afusekt.interfacePack.DiffUtils

/**
 * Identity uses guid for PlexMetadata and id for Directory. Any other pair, including mixed types,
 * counts as the same item only when the two items are equal.
 */
class PlexSearchDiff<T> : DiffUtils<T> {
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        return when {
            oldItem is PlexMetadata && newItem is PlexMetadata -> {
                oldItem.guid == newItem.guid
            }
            oldItem is Directory && newItem is Directory -> {
                oldItem.id == newItem.id
            }
            else -> {
                oldItem == newItem
            }
        }
    }

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        return oldItem == newItem
    }
    /**
     * Every inequality yields the same fixed payload, so a receiver learns only that something
     * changed.
     */
    override fun getChangePayload(oldItem: T, newItem: T): Any? {
       if (oldItem != newItem) return "Content changed"
        return null
    }

}
