package com.pelnolor.afusekt.bean.fn

/**
 * Nested in QueryVideoBean as tags; type holds the type strings sent, genres the genre guids to
 * filter by. A null list is left out of the query.
 */
data class Tags(
    val type: List<String>? = null,
    val genres: List<String>? = null
)
