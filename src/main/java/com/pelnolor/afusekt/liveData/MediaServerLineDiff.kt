/*
 * Diff rules for MediaServerLineTable rows: same id means same item; contents match when isNow,
 * sourceId and serverLine agree.
 */
package com.pelnolor.afusekt.liveData

import com.pelnolor.afusekt.interfacePack.DiffUtils

class MediaServerLineDiff : DiffUtils<MediaServerLineTable> {
    override fun areItemsTheSame(oldItem: MediaServerLineTable, newItem: MediaServerLineTable): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: MediaServerLineTable, newItem: MediaServerLineTable): Boolean {
        return oldItem.isNow == newItem.isNow && oldItem.sourceId == newItem.sourceId && oldItem.serverLine == newItem.serverLine
    }

    override fun getChangePayload(oldItem: MediaServerLineTable, newItem: MediaServerLineTable): Any? {
        // Full equality also checks serverName, so a change to serverName alone still yields a
        // payload.
        if (oldItem != newItem) {
            return "Content changed"
        }
        return null
    }
}
