/*
 * Decides how two HomeBanner lists line up: items match by id alone, contents match by full
 * data-class equality, including logo.
 */
package com.pelnolor.afusekt.bean

import com.pelnolor.afusekt.interfacePack.DiffUtils

class HomeBannerDiff : DiffUtils<HomeBanner> {
    override fun areContentsTheSame(
        oldItem: HomeBanner,
        newItem: HomeBanner
    ): Boolean {
        return oldItem == newItem
    }

    override fun getChangePayload(oldItem: HomeBanner, newItem: HomeBanner): Any? {
        // Returns null when both are equal; the same id with a changed logo yields the fixed
        // marker string.
        return if (oldItem == newItem) null else "Content changed"
    }

    override fun areItemsTheSame(oldItem: HomeBanner, newItem: HomeBanner): Boolean {
        return oldItem.id == newItem.id
    }

}
