package com.pelnolor.afusekt.bean

import com.google.gson.annotations.SerializedName

/**
 * JSON keys are capitalised; only primaryImageTag is nullable and mutable.
 */
data class People(
    @SerializedName("Id") val id:String,@SerializedName("Name") val name: String, @SerializedName("PrimaryImageTag") var primaryImageTag: String?,
    @SerializedName("Type") val type:String,@SerializedName("Role") val role:String
)
