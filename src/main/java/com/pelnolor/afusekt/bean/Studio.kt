package com.pelnolor.afusekt.bean

/**
 * Generated equality needs both Id and Name to match, not Id alone.
 */
data class Studio(
    val Id: String,
    val Name: String
)
