/*
 * Tells a list differ how to match and compare VideoType entries.
 */
package com.pelnolor.afusekt.bean

import com.pelnolor.afusekt.interfacePack.DiffUtils

class VideoTypeItemDiff : DiffUtils<VideoType> {
    override fun areItemsTheSame(oldItem: VideoType, newItem: VideoType): Boolean {
        // Entries with equal typeText count as one item, even if other fields differ.
        return oldItem.typeText == newItem.typeText
    }

    override fun areContentsTheSame(oldItem: VideoType, newItem: VideoType): Boolean {
        return oldItem == newItem
    }

    override fun getChangePayload(oldItem: VideoType, newItem: VideoType): Any? {
        // 内容有变化时返回载荷，否则返回null
        return if (oldItem != newItem) "Content changed" else null
    }
}
