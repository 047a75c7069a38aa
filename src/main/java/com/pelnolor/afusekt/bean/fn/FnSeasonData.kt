/*
 * Holds one season's record: its guid and parent_guid, episode and season counts both local and
 * total, poster size, rating and watch state. Being a data class, equality compares every
 * constructor field, which FnSeasonItemDiff relies on to detect changed content.
 */
package com.pelnolor.afusekt.bean.fn

data class FnSeasonData(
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
    val media_stream: FnMediaStream,
    val number_of_episodes: Int,
    val number_of_seasons: Int,
    val parent_guid: String,
    val poster: String,
    val poster_height: Int,
    val poster_width: Int,
    val season_number: Int,
    val single_child_guid: String,
    val status: String,
    val title: String,
    val trim_id: String,
    val ts: Int,
    val tv_title: String,
    val type: String,
    val vote_average: String,
    val watched: Int,
    val watched_ts: Int
)
