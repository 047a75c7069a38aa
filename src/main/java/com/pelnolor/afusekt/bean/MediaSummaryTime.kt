/*
 * Carries a backdrop path, with its date and type kept as strings.
 */
package com.pelnolor.afusekt.bean

data class MediaSummaryTime(
    val backdropPath : String,
    val date : String,
    val type : String
)
