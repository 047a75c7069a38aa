package com.pelnolor.afusekt.bean

/**
 * Dates stay as raw strings; parse them before ordering or time arithmetic.
 */
data class User(
    val Configuration: Configuration,
    val DateCreated: String,
    val HasConfiguredEasyPassword: Boolean,
    val HasConfiguredPassword: Boolean,
    val HasPassword: Boolean,
    val Id: String,
    val LastActivityDate: String,
    val LastLoginDate: String,
    val Name: String,
    val Policy: Policy,
    val Prefix: String,
    val ServerId: String
)
