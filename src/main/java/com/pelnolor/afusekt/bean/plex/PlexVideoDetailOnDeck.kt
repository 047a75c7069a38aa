/*
 * Gson model holding an on-deck detail's optional "Metadata" object, null when absent.
 */
package com.pelnolor.afusekt.bean.plex

import com.google.gson.annotations.SerializedName

data class PlexVideoDetailOnDeck (
    @SerializedName("Metadata") val metadata:PlexVideoDetailOnDeckMetadata?
)
