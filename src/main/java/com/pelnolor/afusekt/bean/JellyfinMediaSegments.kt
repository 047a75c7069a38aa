package com.pelnolor.afusekt.bean

import com.google.gson.annotations.SerializedName

/**
 * Jellyfin media segments of an item (Intro, Outro, ...), with positions in ticks.
 */
data class JellyfinMediaSegments(
    @SerializedName("Items") val items: List<Segment>
) {
    data class Segment(
        @SerializedName("Type") val type: String,
        @SerializedName("StartTicks") val startTicks: Long,
        @SerializedName("EndTicks") val endTicks: Long
    )
}
