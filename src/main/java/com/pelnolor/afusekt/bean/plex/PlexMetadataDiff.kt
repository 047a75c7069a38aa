/*
 * Diff callbacks for PlexMetadata lists: guid matching pairs up entries, and data-class equality
 * decides both content sameness and the change payload.
 */
package com.pelnolor.afusekt.bean.plex

import com.pelnolor.afusekt.interfacePack.DiffUtils

class PlexMetadataDiff: DiffUtils<PlexMetadata> {

    override fun areContentsTheSame(oldItem: PlexMetadata, newItem: PlexMetadata): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: PlexMetadata, newItem: PlexMetadata): Boolean {
        // Items with equal guid count as one entry even when other fields differ.
        return oldItem.guid == newItem.guid
    }

    override fun getChangePayload(oldItem: PlexMetadata, newItem: PlexMetadata): Any? {
        // 仅当内容不同时返回一个表示改变的标记，否则返回null
        return if (oldItem != newItem) "Content changed" else null
    }
}
