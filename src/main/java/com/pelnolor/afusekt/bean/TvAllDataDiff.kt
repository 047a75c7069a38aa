/*
 * Compares TvAllData items for a DiffUtils diff, matching items by id and comparing contents with
 * data-class equality.
 */
package com.pelnolor.afusekt.bean

import com.pelnolor.afusekt.interfacePack.DiffUtils

class TvAllDataDiff : DiffUtils<TvAllData> {
    override fun areItemsTheSame(oldItem: TvAllData, newItem: TvAllData): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: TvAllData, newItem: TvAllData): Boolean {
        return oldItem == newItem
    }

    override fun getChangePayload(oldItem: TvAllData, newItem: TvAllData): Any? {
        // Any field difference gives the same fixed string, so the payload flags a change without
        // saying which field changed.
        return if (oldItem != newItem) {
            "Content changed" // 返回一个描述变化的对象
        } else {
            null // 如果没有变化，返回null
        }
    }

 }
