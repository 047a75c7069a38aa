package com.pelnolor.afusekt.bean.fn

/**
 * 播放列表数据
 */
data class FnPlayListBeanData(
    val ancestor_name: String,
    val audio_guid: String,
    val douban_id: Int,
    val duration: Long,
    val episode_number: Int,
    val guid: String,
    val imdb_id: String,
    val is_favorite: Int,
    val lan: String,
    val local_number_of_episodes: Int,
    val local_number_of_seasons: Int,
    val media_guid: String,
    val media_stream: MediaStream,
    val number_of_episodes: Int,
    val number_of_seasons: Int,
    val parent_guid: String?,
    val poster: String?,
    val runtime: Long,
    val season_number: Int,
    val single_child_guid: String,
    val status: String,
    val subtitle_guid: String,
    val title: String,
    val ts: Int,
    val tv_title: String,
    val type: String,
    val video_guid: String,
    val watched: Int,
    val watched_ts: Int,
    var sourceId: String,
    var domain:String,
    var token:String
)
