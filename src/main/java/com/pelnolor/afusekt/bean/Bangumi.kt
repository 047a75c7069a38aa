/*
 * Holds one anime entry as an immutable data class, bundling its titles, episodes, tags, ratings,
 * related entries, online database links and the user's favorite and rating state.
 */
package com.pelnolor.afusekt.bean

/**
 * Only episodes may be null; comment, favoriteStatus, seasons and similars are typed Any, so
 * callers must check or cast them before use.
 */
data class Bangumi(
    val airDay : Int,
    val animeId : Int,
    val animeTitle : String,
    val bangumiId : String,
    val bangumiUrl : String,
    val comment : Any,
    val episodes : List<DanmuEpisode>?,
    val favoriteStatus : Any,
    val imageUrl : String,
    val isFavorited : Boolean,
    val isOnAir : Boolean,
    val isRestricted : Boolean,
    val metadata : List<String>,
    val onlineDatabases : List<OnlineDatabase>,
    val rating : Double,
    val relateds : List<Related>,
    val searchKeyword : String,
    val seasons : List<Any>,
    val similars : List<Any>,
    val summary : String,
    val tags : List<Tag>,
    val titles : List<Title>,
    val trailers : List<Trailer>,
    val type : String,
    val typeDescription : String,
    val userRating : Int
)
