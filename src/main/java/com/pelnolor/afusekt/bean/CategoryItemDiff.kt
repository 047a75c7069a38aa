/*
 * Implements DiffUtils for CategoryBean: two beans are the same item when their ids match, and
 * have the same contents when data-class equality holds across all four fields.
 */
package com.pelnolor.afusekt.bean

import com.pelnolor.afusekt.interfacePack.DiffUtils

class CategoryItemDiff : DiffUtils<CategoryBean> {
    override fun areItemsTheSame(oldItem: CategoryBean, newItem: CategoryBean): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: CategoryBean, newItem: CategoryBean): Boolean {
        return oldItem == newItem
    }

    override fun getChangePayload(oldItem: CategoryBean, newItem: CategoryBean): Any? {
        // Gives a fixed marker string whenever any field differs, and null otherwise.
        return if (oldItem != newItem) {
            "Content changed"
        } else null
    }
}
