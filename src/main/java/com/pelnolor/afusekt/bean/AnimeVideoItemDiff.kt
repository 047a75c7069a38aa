/*
 * Tells a list differ when two AnimeVideo entries are one item, when their contents match, and
 * what payload marks a change.
 */
package com.pelnolor.afusekt.bean

import com.pelnolor.afusekt.interfacePack.DiffUtils

class AnimeVideoItemDiff : DiffUtils<AnimeVideo> {
    /**
     * Identity rests on animeId alone, so two entries whose animeId is null both count as the same
     * item.
     */
    override fun areItemsTheSame(oldItem: AnimeVideo, newItem: AnimeVideo): Boolean {
        // 比较两个 AnimeVideo 的唯一标识符（animeId）
        return oldItem.animeId == newItem.animeId
    }

    /**
     * Data class equality compares all ten fields.
     */
    override fun areContentsTheSame(oldItem: AnimeVideo, newItem: AnimeVideo): Boolean {
        // 比较两个 AnimeVideo 的内容是否相同
        return oldItem == newItem
    }

    /**
     * Gives one fixed marker string whenever any field differs, not the changed fields themselves.
     */
    override fun getChangePayload(oldItem: AnimeVideo, newItem: AnimeVideo): Any? {
        // 可选：返回发生变化的部分，用于局部刷新
        return if (oldItem != newItem) "Content changed" else null
    }
}
