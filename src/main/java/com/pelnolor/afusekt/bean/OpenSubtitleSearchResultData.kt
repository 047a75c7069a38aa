/*
 * Pairs an Attributes value with id and type strings.
 */
package com.pelnolor.afusekt.bean

data class OpenSubtitleSearchResultData(
    val attributes: Attributes,
    val id: String,
    val type: String
)
