/*
 * Compares episodes for list diffing: two items are the same episode when their guid matches, and
 * unchanged only when all fields are equal.
 */
package com.pelnolor.afusekt.bean.fn

import com.pelnolor.afusekt.interfacePack.DiffUtils

class FnEpisodeDataDiff : DiffUtils<FnEpisodeData> {
    override fun areItemsTheSame(oldItem: FnEpisodeData, newItem: FnEpisodeData): Boolean {
        return oldItem.guid == newItem.guid // 通过 guid 判断是否同一剧集
    }

    override fun areContentsTheSame(oldItem: FnEpisodeData, newItem: FnEpisodeData): Boolean {
        return oldItem == newItem // 内容完全相同
    }

    /**
     * Any difference, even only is_favorite, yields the same fixed string, so the payload never
     * shows which field changed.
     */
    override fun getChangePayload(oldItem: FnEpisodeData, newItem: FnEpisodeData): Any? {
        return if (oldItem != newItem) "Content changed" else null // 内容变化时返回通知
    }
}
