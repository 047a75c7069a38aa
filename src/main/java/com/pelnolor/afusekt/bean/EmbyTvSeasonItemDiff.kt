/*
 * Tells a list differ that items match by id, have the same content under data-class equality, and
 * otherwise carry a fixed text payload.
 */
package com.pelnolor.afusekt.bean

import com.pelnolor.afusekt.interfacePack.DiffUtils

class EmbyTvSeasonItemDiff:DiffUtils<EmbyTvSeasonItem> {
    override fun areItemsTheSame(oldItem: EmbyTvSeasonItem, newItem: EmbyTvSeasonItem): Boolean= oldItem.id==newItem.id

    override fun areContentsTheSame(oldItem: EmbyTvSeasonItem, newItem: EmbyTvSeasonItem): Boolean=oldItem==newItem

    /**
     * The payload is non-null exactly when areContentsTheSame returns false.
     */
    override fun getChangePayload(oldItem: EmbyTvSeasonItem, newItem: EmbyTvSeasonItem): Any? =
        if(oldItem!=newItem) "Content changed" else null
}
