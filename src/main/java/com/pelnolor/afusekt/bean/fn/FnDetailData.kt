/*
 * Holds the detail record for one media item: titles, external ids, genre codes, season and
 * episode counts, and play and watch state. Being a data class, its equality, hashing and copy
 * cover every field.
 */
package com.pelnolor.afusekt.bean.fn

data class FnDetailData(
    val ancestor_name :String,
    val backdrops: String?,
    val can_play: Int,
    val content_ratings: String?,
    val runtime: Int?,
    val duration: Int,
    val douban_id: String?,
    val imdb_id: String?,
    val genres:List<Int>?,
    val guid: String,
    val is_favorite: Int,
    val is_watched: Int,
    val local_number_of_episodes: Int,
    val local_number_of_seasons: Int,
    val number_of_episodes: Int,
    val number_of_seasons: Int,
    val original_title: String,
    val overview: String?,
    val parent_guid: String,
    val parent_title: String,
    val play_error: String,
    val play_item_guid: String,
    val posters: String?,
    val release_date: String?,
    val season_number: Int?,
    val episode_number: Int?,
    val title: String,
    val trim_id: String,
    val tv_title: String,
    val type: String,
    val vote_average: String,
    val watched_ts: Long,
)
