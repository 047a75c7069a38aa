/*
 * Describes a user account as Gson reads it from JSON, including nested configuration and policy
 * objects.
 */
package com.pelnolor.afusekt.bean

import com.google.gson.annotations.SerializedName

data class User(
    val Configuration: Configuration,
    @SerializedName("DateCreated") val dateCreated: String,
    val HasConfiguredEasyPassword: Boolean,
    val HasConfiguredPassword: Boolean,
    val HasPassword: Boolean,
    @SerializedName("Id") val id: String,
    val LastActivityDate: String,
    val LastLoginDate: String,
    @SerializedName("Name") val name: String,
    val Policy: Policy,
    @SerializedName("Prefix") val prefix: String,
    @SerializedName("ServerId") val serverId: String
)
