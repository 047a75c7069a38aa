/*
 * Compares search list entries of mixed types. Five known bean types match by id when both sides
 * share a type, anything else falls back to equals, and contents always use equals.
 */
package com.pelnolor.afusekt.bean

import com.pelnolor.afusekt.interfacePack.DiffUtils

class SearchDiff : DiffUtils<Any> {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is MediaSummary && newItem is MediaSummary) {
            oldItem.id == newItem.id
        } else if (oldItem is EmbySearchItem && newItem is EmbySearchItem) {
            oldItem.id == newItem.id
        } else if (oldItem is EmbyMovieItem && newItem is EmbyMovieItem) {
            oldItem.id == newItem.id
        } else if (oldItem is Cast && newItem is Cast) {
            oldItem.id == newItem.id
        } else if (oldItem is EmbyPersonBeanItem && newItem is EmbyPersonBeanItem) {
            oldItem.id == newItem.id
        } else {
            // Mixed types, such as a Cast beside an EmbyMovieItem, land here and match only if
            // equals says so.
            oldItem == newItem // 默认对比，直接调用对象的 equals 方法
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }

    override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
        return if (oldItem != newItem) {
            "Content changed" // 自定义的变化标志
        } else {
            null // 返回 null 表示内容未变化
        }
    }
}
