package com.pelnolor.afusekt.bean

import com.google.gson.annotations.SerializedName

/**
 * Every id is nullable, so callers must handle any provider being absent.
 */
data class ProviderIds(
    @SerializedName("Imdb") val imdb: String?,
    @SerializedName("Tmdb") val tmdb: String?,
    @SerializedName("Tvdb") val tvdb: String?,
    val Wikipedia: String?
)
