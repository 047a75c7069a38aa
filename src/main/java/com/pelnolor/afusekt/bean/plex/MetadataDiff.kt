/*
 * Diff rules for Metadata lists: items match by guid, contents match by data-class equality, and
 * differing contents give a fixed text payload.
 */
package com.pelnolor.afusekt.bean.plex

import com.pelnolor.afusekt.interfacePack.DiffUtils

class MetadataDiff:DiffUtils<Metadata> {
    override fun areContentsTheSame(oldItem: Metadata, newItem: Metadata): Boolean {
        return oldItem==newItem
    }

    override fun areItemsTheSame(oldItem: Metadata, newItem: Metadata): Boolean {
        // A changed item that keeps its guid counts as updated in place, not replaced.
        return oldItem.guid == newItem.guid
    }

    override fun getChangePayload(oldItem: Metadata, newItem: Metadata): Any? {
        return if (oldItem != newItem) {
            "Content changed"
        } else {
            null
        }
    }
}
