package com.pelnolor.afusekt.bean

import com.google.gson.annotations.SerializedName

/**
 * Here id is a String and the JSON keys are capitalized, so this type and Genre cannot stand in for
 * each other.
 */
data class GenreItem(
    @SerializedName("Id") val id: String,
    @SerializedName("Name") val name: String
)
