/*
 * Studio identifier and name, read from the JSON keys "Id" and "Name".
 */
package com.pelnolor.afusekt.bean

import com.google.gson.annotations.SerializedName

data class Studio(
    @SerializedName("Id") val id: String,
    @SerializedName("Name") val name: String
)
