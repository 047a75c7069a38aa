/*
 * Compares SearchDetailGrid entries: identity comes from their source ids, and contents use
 * data-class equality, so a change to any field yields a payload.
 */
package com.pelnolor.afusekt.bean

import com.pelnolor.afusekt.interfacePack.DiffUtils

class SearchDetailGridDiff : DiffUtils<SearchDetailGrid> {
    override fun areItemsTheSame(oldItem: SearchDetailGrid, newItem: SearchDetailGrid): Boolean {
        return oldItem.videoSource.id + oldItem.videoSource.id ==
               newItem.videoSource.id + newItem.videoSource.id
    }

    override fun areContentsTheSame(oldItem: SearchDetailGrid, newItem: SearchDetailGrid): Boolean {
        return oldItem == newItem
    }

    /**
     * Returns the marker string only when some field differs; null tells the caller that nothing
     * changed.
     */
    override fun getChangePayload(oldItem: SearchDetailGrid, newItem: SearchDetailGrid): Any? {
        return if (oldItem != newItem) {
            "Content changed" // 自定义的变化标志
        } else {
            null // 返回 null 表示内容未变化
        }
    }

}
