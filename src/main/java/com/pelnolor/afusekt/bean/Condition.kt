/*
 * Gson record: JSON keys Property and Value fill the lowercase fields, and the other keys match
 * field names.
 */
package com.pelnolor.afusekt.bean

import com.google.gson.annotations.SerializedName

data class Condition(
    val Condition: String,
    val IsRequired: Boolean,
    @SerializedName("Property") val property: String,
    @SerializedName("Value") val value: String
)
