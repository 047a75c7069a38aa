/*
 * Diff rules for MovieData: same id means same item; contents match only under full data-class
 * equality across every constructor field.
 */
package com.pelnolor.afusekt.liveData

import com.pelnolor.afusekt.interfacePack.DiffUtils

class MovieDataItemDiff() : DiffUtils<MovieData> {
    override fun areItemsTheSame(oldItem: MovieData, newItem: MovieData): Boolean {
        return oldItem.id == newItem.id
    }
    override fun areContentsTheSame(oldItem: MovieData, newItem: MovieData): Boolean {
        return oldItem == newItem
    }

    override fun getChangePayload(oldItem: MovieData, newItem: MovieData): Any? {
        // Returns a non-null payload exactly when areContentsTheSame returns false.
        if (oldItem != newItem) {
            return "Content changed"
        }
        return null
    }
}
