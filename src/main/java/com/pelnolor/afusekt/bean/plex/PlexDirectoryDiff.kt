/*
 * Decides list-diff results for directory items: identity by uuid, contents by equals, and a text
 * payload when they differ.
 */
package com.pelnolor.afusekt.bean.plex

import com.pelnolor.afusekt.interfacePack.DiffUtils

class PlexDirectoryDiff : DiffUtils<PlexLibraryBeanItemMediaContainerDirectory> {
    override fun areItemsTheSame(
        oldItem: PlexLibraryBeanItemMediaContainerDirectory,
        newItem: PlexLibraryBeanItemMediaContainerDirectory
    ): Boolean {
        // Same uuid means the same entry even if other fields changed.
        return oldItem.uuid == newItem.uuid
    }

    override fun areContentsTheSame(
        oldItem: PlexLibraryBeanItemMediaContainerDirectory,
        newItem: PlexLibraryBeanItemMediaContainerDirectory
    ): Boolean {
        return oldItem == newItem
    }

    override fun getChangePayload(
        oldItem: PlexLibraryBeanItemMediaContainerDirectory,
        newItem: PlexLibraryBeanItemMediaContainerDirectory
    ): Any? {
        // Any change yields the same string, so callers learn only that something differs; equal
        // items give null.
        return if (oldItem != newItem) {
            // 定义具体的变化
            "Content changed"
        } else null
    }
}
