/*
 * Implements DiffUtils for MediaSummaryWithVideoSource, using the same rules as the actor variant:
 * sourceFiles identifies an item and full data-class equality decides whether its contents
 * changed.
 */
package com.pelnolor.afusekt.bean

import com.pelnolor.afusekt.interfacePack.DiffUtils

class MediaSummaryWithVideoSourceDiff : DiffUtils<MediaSummaryWithVideoSource> {
    /**
     * Entries with different id or videoId but equal sourceFiles still count as the same item.
     */
    override fun areItemsTheSame(oldItem: MediaSummaryWithVideoSource, newItem: MediaSummaryWithVideoSource): Boolean {
        // 以sourceFiles作为唯一标识符，用于比较项是否相同
        return oldItem.sourceFiles == newItem.sourceFiles
    }

    override fun areContentsTheSame(oldItem: MediaSummaryWithVideoSource, newItem: MediaSummaryWithVideoSource): Boolean {
        // 数据类自动实现了equals()，用于比较内容是否相同
        return oldItem == newItem
    }

    override fun getChangePayload(oldItem: MediaSummaryWithVideoSource, newItem: MediaSummaryWithVideoSource): Any? {
        // 如果内容不同，返回一个描述变化的payload
        return if (oldItem != newItem) "Content changed" else null
    }
}
