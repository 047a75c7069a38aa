/*
 * Decides, for lists of SearchDetail, whether two entries are one item by comparing the text form
 * of their source ids, and whether their contents changed by data-class equality across all seven
 * fields.
 */
package com.pelnolor.afusekt.bean

import com.pelnolor.afusekt.interfacePack.DiffUtils

class SearchDetailDiff : DiffUtils<SearchDetail> {
    override fun areItemsTheSame(oldItem: SearchDetail, newItem: SearchDetail): Boolean {
        return oldItem.videoSource.id.toString() ==
                newItem.videoSource.id.toString()
    }

    override fun areContentsTheSame(oldItem: SearchDetail, newItem: SearchDetail): Boolean {
        return oldItem == newItem
    }

    override fun getChangePayload(oldItem: SearchDetail, newItem: SearchDetail): Any? {
        return if (oldItem != newItem) {
            "Content changed" // 自定义的变化标志
        } else {
            null // 返回 null 表示内容未变化
        }
    }
}
