/*
 * Groups identifiers from outside services; imdb_id may be null, while freebase_id and tvrage_id
 * are typed Any, so they take any non-null value.
 */
package com.pelnolor.afusekt.bean

data class ExternalIds(
    val facebook_id: String,
    val freebase_id: Any,
    val freebase_mid: String,
    val imdb_id: String?,
    val instagram_id: String,
    val tvdb_id: Int,
    val tvrage_id: Any,
    val twitter_id: String,
    val wikidata_id: String
)
