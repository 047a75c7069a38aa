/*
 * Compares TmdbHotData items, treating equal titles as the same item and full data-class equality
 * as unchanged content.
 */
package com.pelnolor.afusekt.bean.tmdb

import com.pelnolor.afusekt.interfacePack.DiffUtils

class TmdbHotDataDiff:DiffUtils<TmdbHotData> {
    override fun areContentsTheSame(oldItem: TmdbHotData, newItem: TmdbHotData): Boolean {
        return oldItem==newItem
    }

    override fun areItemsTheSame(oldItem: TmdbHotData, newItem: TmdbHotData): Boolean {
        return oldItem.title==newItem.title
    }

    override fun getChangePayload(oldItem: TmdbHotData, newItem: TmdbHotData): Any? {
        // Any field difference, including in the videos list, yields the same fixed payload
        // string, and equal items yield null.
        return if (oldItem!=newItem){
            "Content changed"
        }else{
            null
        }
    }
}
