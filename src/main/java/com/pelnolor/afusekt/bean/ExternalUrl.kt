package com.pelnolor.afusekt.bean

import com.google.gson.annotations.SerializedName

/**
 * A named outside link (IMDB, TMDB, ...); Emby sends it as {"Name", "Url"}.
 */
data class ExternalUrl(
    @SerializedName(value = "name", alternate = ["Name"]) val name: String,
    @SerializedName(value = "url", alternate = ["Url"]) val url: String
)
