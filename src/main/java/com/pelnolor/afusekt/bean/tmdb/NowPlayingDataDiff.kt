/*
 * Tells a list differ that NowPlayingData entries are the same item when their videoId matches,
 * and that their contents match when all fields are equal.
 */
package com.pelnolor.afusekt.bean.tmdb

import com.pelnolor.afusekt.interfacePack.DiffUtils

class NowPlayingDataDiff : DiffUtils<NowPlayingData> {
    override fun areItemsTheSame(oldItem: NowPlayingData, newItem: NowPlayingData): Boolean {
        return oldItem.videoId == newItem.videoId
    }

    override fun areContentsTheSame(oldItem: NowPlayingData, newItem: NowPlayingData): Boolean {
        return oldItem == newItem
    }

    override fun getChangePayload(oldItem: NowPlayingData, newItem: NowPlayingData): Any? {
        // Any field difference yields the same fixed string payload, and identical items give
        // null.
        return if (oldItem != newItem) "Content changed" else null
    }
}
