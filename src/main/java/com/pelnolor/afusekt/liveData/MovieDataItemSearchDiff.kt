/*
 * Compares MovieData search entries for list updates: entries match on videoId, and their contents
 * count as unchanged only when equals holds and videoName also agrees.
 */
package com.pelnolor.afusekt.liveData

import com.pelnolor.afusekt.interfacePack.DiffUtils

class MovieDataItemSearchDiff : DiffUtils<MovieData> {
    override fun areItemsTheSame(oldItem: MovieData, newItem: MovieData): Boolean {
        return oldItem.videoId == newItem.videoId
    }

    override fun areContentsTheSame(oldItem: MovieData, newItem: MovieData): Boolean {
        return oldItem == newItem && oldItem.videoName == newItem.videoName
    }

    /**
     * Any inequality yields the same fixed payload string, and equal items give null.
     */
    override fun getChangePayload(oldItem: MovieData, newItem: MovieData): Any? {
        return if (oldItem != newItem) {
            "Content changed"
        } else null
    }
}
