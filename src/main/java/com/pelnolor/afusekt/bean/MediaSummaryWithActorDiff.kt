/*
 * Implements DiffUtils for MediaSummaryWithActor: entries count as the same item when sourceFiles
 * match, and as unchanged only when every field is equal.
 */
package com.pelnolor.afusekt.bean

import com.pelnolor.afusekt.interfacePack.DiffUtils

class MediaSummaryWithActorDiff : DiffUtils<MediaSummaryWithActor> {
    override fun areItemsTheSame(oldItem: MediaSummaryWithActor, newItem: MediaSummaryWithActor): Boolean {
        // 以sourceFiles作为唯一标识符，用于比较项是否相同
        return oldItem.sourceFiles == newItem.sourceFiles
    }

    override fun areContentsTheSame(oldItem: MediaSummaryWithActor, newItem: MediaSummaryWithActor): Boolean {
        // 数据类自动实现了equals()，用于比较内容是否相同
        return oldItem == newItem
    }

    /**
     * Every kind of change yields the same fixed string, so a receiver cannot tell which field
     * differs.
     */
    override fun getChangePayload(oldItem: MediaSummaryWithActor, newItem: MediaSummaryWithActor): Any? {
        // 如果内容不同，返回一个描述变化的payload
        return if (oldItem != newItem) "Content changed" else null
    }
}
