/*
 * Holds one video item's metadata: identifiers, season and episode numbers and counts, poster
 * size, watch state and a nested media stream. Only poster, release_date and vote_average may be
 * null.
 */
package com.pelnolor.afusekt.bean.fn

/**
 * The last four fields, marked for local storage, are var, so they can be set after construction;
 * equals, hashCode and copy still include them.
 */
data class FnVideoItemItem(
    val air_date: String,
    val ancestor_name: String,
    val douban_id: Int,
    val duration: Int,
    val episode_number: Int,
    val guid: String,
    val imdb_id: String,
    val is_favorite: Int,
    val lan: String,
    val local_number_of_episodes: Int,
    val local_number_of_seasons: Int,
    val media_stream: FnVideoItemMediaStream,
    val number_of_episodes: Int,
    val number_of_seasons: Int,
    val overview: String,
    val parent_guid: String,
    val poster: String?,
    val poster_height: Int,
    val poster_width: Int,
    val release_date: String?,
    val runtime: Int,
    val season_number: Int,
    val single_child_guid: String,
    val status: String,
    val title: String,
    val trim_id: String,
    val ts: Int,
    val tv_title: String,
    val type: String,
    val video_guid: String,
    val vote_average: Float?,
    val watched: Int,
    val watched_ts: Int,
    //本地存储
    var domain: String,
    var sourceId: String,
    var sourceName: String,
    var token: String
)
