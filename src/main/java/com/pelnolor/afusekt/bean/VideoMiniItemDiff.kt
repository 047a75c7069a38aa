/*
 * Compares two VideoAllMiniData items for list diffing: identity comes from id, content from
 * equals, and any difference yields a fixed text payload.
 */
package com.pelnolor.afusekt.bean

import com.pelnolor.afusekt.interfacePack.DiffUtils

class VideoMiniItemDiff : DiffUtils<VideoAllMiniData> {

    override fun areItemsTheSame(oldItem: VideoAllMiniData, newItem: VideoAllMiniData): Boolean {
        // Items are the same when their ids match
        return oldItem.id == newItem.id
    }

    override fun getChangePayload(oldItem: VideoAllMiniData, newItem: VideoAllMiniData): Any? {
        // Generic payload whenever anything differs
        return when {
            oldItem != newItem -> "Content changed"
            else -> null
        }
    }


    /**
     * Uses VideoAllMiniData's equals, so items with the same id but any other change count as
     * changed.
     */
    override fun areContentsTheSame(oldItem: VideoAllMiniData, newItem: VideoAllMiniData): Boolean {
        return oldItem == newItem
    }
}
