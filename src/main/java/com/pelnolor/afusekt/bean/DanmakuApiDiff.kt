/*
 * Compares DanmakuApi values: identity by id alone, contents by data-class equality over all four
 * fields.
 */
package com.pelnolor.afusekt.bean

import com.pelnolor.afusekt.interfacePack.DiffUtils

class DanmakuApiDiff : DiffUtils<DanmakuApi> {
    override fun areItemsTheSame(oldItem: DanmakuApi, newItem: DanmakuApi): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: DanmakuApi, newItem: DanmakuApi): Boolean {
        return oldItem == newItem
    }

    override fun getChangePayload(oldItem: DanmakuApi, newItem: DanmakuApi): Any? {
        // Returns a fixed marker string whenever any field differs, otherwise null.
        return if (oldItem != newItem) "Content changed" else null
    }
}
