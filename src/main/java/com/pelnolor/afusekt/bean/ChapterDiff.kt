/*
 * Compares two Chapter values for a diff: identity by chapterIndex, content by equals, with a
 * fixed text payload when unequal.
 */
package com.pelnolor.afusekt.bean

import com.pelnolor.afusekt.interfacePack.DiffUtils

class ChapterDiff : DiffUtils<Chapter> {
    override fun areItemsTheSame(oldItem: Chapter, newItem: Chapter): Boolean {
        // Same chapterIndex counts as one item even if other fields changed.
        return oldItem.chapterIndex == newItem.chapterIndex
    }
    override fun areContentsTheSame(oldItem: Chapter, newItem: Chapter): Boolean {
        return oldItem == newItem
    }
    override fun getChangePayload(oldItem: Chapter, newItem: Chapter): Any? {
        return if (oldItem != newItem) {
            "Content changed"
        } else null
    }
}
