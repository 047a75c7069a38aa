/*
 * Carries a media type, search term, search type and season number.
 */
package com.pelnolor.afusekt.bean

data class DanmuAutoImportBean(
    val mediaType: String,
    val searchTerm: String,
    val searchType: String,
    val season: Int
)
