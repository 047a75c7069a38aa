/*
 * Diff rules for movie items: the same item means the same id, and unchanged content means equal
 * objects. Any unequal pair gets the single text payload "Content changed".
 */
package com.pelnolor.afusekt.bean

import com.pelnolor.afusekt.interfacePack.DiffUtils

class EmbyMovieItemDiff:DiffUtils<EmbyMovieItem> {
    override fun areContentsTheSame(oldItem: EmbyMovieItem, newItem: EmbyMovieItem): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: EmbyMovieItem, newItem: EmbyMovieItem): Boolean {
       return oldItem.id == newItem.id
    }

    override fun getChangePayload(oldItem: EmbyMovieItem, newItem: EmbyMovieItem): Any? {
        return if (oldItem!=newItem) {
            "Content changed"
        } else {
            null
        }
    }

}
