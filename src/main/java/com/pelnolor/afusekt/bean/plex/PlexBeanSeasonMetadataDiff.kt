/*
 * Compares season child metadata entries for DiffUtils: two entries count as the same item when
 * their guid matches, as the same contents when equals holds, and differing entries get a marker
 * payload.
 */
package com.pelnolor.afusekt.bean.plex

import com.pelnolor.afusekt.interfacePack.DiffUtils

class PlexBeanSeasonMetadataDiff : DiffUtils<PlexBeanChildMetadata> {
    override fun areItemsTheSame(
        oldItem: PlexBeanChildMetadata,
        newItem: PlexBeanChildMetadata
    ): Boolean {
        // 按唯一标识 guid 判断是否为同一项
        return oldItem.guid == newItem.guid
    }

    override fun areContentsTheSame(
        oldItem: PlexBeanChildMetadata,
        newItem: PlexBeanChildMetadata
    ): Boolean {
        // 比较对象的值是否相等
        return oldItem == newItem
    }

    /**
     * Returns the marker string only when equals reports a difference, so the payload is non-null
     * exactly when areContentsTheSame returns false.
     */
    override fun getChangePayload(
        oldItem: PlexBeanChildMetadata,
        newItem: PlexBeanChildMetadata
    ): Any? {
        return if (oldItem != newItem) {
            // 内容有变化
            "Content changed"
        } else {
            // 无需更新
            null
        }
    }
}
