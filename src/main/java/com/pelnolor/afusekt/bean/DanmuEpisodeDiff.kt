/*
 * Compares DanmuEpisode values: identity by the episodeId string, contents by data-class equality
 * over all six fields.
 */
package com.pelnolor.afusekt.bean

import com.pelnolor.afusekt.interfacePack.DiffUtils

class DanmuEpisodeDiff : DiffUtils<DanmuEpisode> {
    override fun areItemsTheSame(oldItem: DanmuEpisode, newItem: DanmuEpisode): Boolean {
        return oldItem.episodeId ==  newItem.episodeId
    }

    override fun areContentsTheSame(oldItem: DanmuEpisode, newItem: DanmuEpisode): Boolean {
        return oldItem == newItem
    }

    override fun getChangePayload(oldItem: DanmuEpisode, newItem: DanmuEpisode): Any? {
        // Yields a fixed marker string when any of the six fields differs, else null.
        return if (oldItem != newItem) "Content changed" else null
    }
}
