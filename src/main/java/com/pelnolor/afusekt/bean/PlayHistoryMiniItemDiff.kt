/*
 * Matches list entries by id and compares their contents with data-class equality, returning a
 * fixed payload when the contents differ.
 */
package com.pelnolor.afusekt.bean

import com.pelnolor.afusekt.interfacePack.DiffUtils

class PlayHistoryMiniItemDiff: DiffUtils<PlayHistoryMiniData>{
    override fun areContentsTheSame(oldItem: PlayHistoryMiniData, newItem: PlayHistoryMiniData): Boolean {
        return (oldItem.equals(newItem)&&oldItem.progress==newItem.progress)
    }

    override fun areItemsTheSame(oldItem: PlayHistoryMiniData, newItem: PlayHistoryMiniData): Boolean {
        return oldItem.id == newItem.id
    }

    override fun getChangePayload(oldItem: PlayHistoryMiniData, newItem: PlayHistoryMiniData): Any? {
        // Data-class equals compares all eleven properties, so a change in path or progress alone
        // yields the payload.
        if (!oldItem.equals(newItem)) {
            return "Content changed"
        }
        return null
    }

}
