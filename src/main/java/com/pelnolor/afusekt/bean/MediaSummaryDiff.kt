/*
 * Tells a diffing list which MediaSummary entries match by sourceFiles, and which changed by full
 * equality.
 */
package com.pelnolor.afusekt.bean

import com.pelnolor.afusekt.interfacePack.DiffUtils

class MediaSummaryDiff : DiffUtils<MediaSummary> {

    /**
     * Entries with equal sourceFiles match even when id differs.
     */
    override fun areItemsTheSame(oldItem: MediaSummary, newItem: MediaSummary): Boolean {
        // 比較sourceFiles來確認項目是否相同
        return oldItem.sourceFiles == newItem.sourceFiles
    }

    override fun areContentsTheSame(oldItem: MediaSummary, newItem: MediaSummary): Boolean {
        // 確認內容是否完全相同
        return oldItem == newItem
    }

    /**
     * Toggling only see still differs, giving the string payload; equal items give null.
     */
    override fun getChangePayload(oldItem: MediaSummary, newItem: MediaSummary): Any? {
        // 內容改變時返回Payload
        return if (oldItem != newItem) "Content changed" else null
    }
}
