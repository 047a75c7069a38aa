/*
 * Compares two PlexLibrary values for a list differ: the same item means an equal id, the same
 * contents means equal by ==, and a text payload marks changed contents.
 */
package com.pelnolor.afusekt.bean.plex

import com.pelnolor.afusekt.interfacePack.DiffUtils

class PlexLibraryDiff :DiffUtils<PlexLibrary>{
    override fun areItemsTheSame(oldItem: PlexLibrary, newItem: PlexLibrary): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: PlexLibrary, newItem: PlexLibrary): Boolean = oldItem == newItem

    override fun getChangePayload(oldItem: PlexLibrary, newItem: PlexLibrary): Any? {
        // A non-null payload is returned only when contents differ; equal items yield null.
        return if (oldItem != newItem) {
            "Content changed"
        } else {
            null
        }
    }
}
