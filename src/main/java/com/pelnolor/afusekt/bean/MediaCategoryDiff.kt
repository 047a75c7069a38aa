/*
 * Tells a DiffUtils consumer how MediaCategoryItem entries compare: same item by id, same content
 * by equals.
 */
package com.pelnolor.afusekt.bean

import com.pelnolor.afusekt.interfacePack.DiffUtils

class MediaCategoryDiff: DiffUtils<MediaCategoryItem> {
    override fun areItemsTheSame(oldItem: MediaCategoryItem, newItem: MediaCategoryItem): Boolean {
        return oldItem.id == newItem.id
    }
    override fun areContentsTheSame(oldItem: MediaCategoryItem, newItem: MediaCategoryItem): Boolean {
        return oldItem == newItem
    }
    /**
     * Any inequality yields one fixed string, so the payload never says which field changed.
     */
    override fun getChangePayload(oldItem: MediaCategoryItem, newItem: MediaCategoryItem): Any? {
        // 如果有差异，可以返回一些自定义的Payload
        return if (oldItem != newItem) "Content changed" else null
    }
}
