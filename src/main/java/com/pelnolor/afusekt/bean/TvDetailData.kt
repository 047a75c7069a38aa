/*
 * Holds one TV episode's details, file source and playback progress; as a data class, equality and
 * copy cover every field, and only finish can be reassigned.
 */
package com.pelnolor.afusekt.bean

data class TvDetailData(
    val id: Int,
    val tvID: String,
    val fileName: String,
    val sourceId: String,
    val imdbId: String,
    val backdropPath: String,
    val tvEpisodeOverview: String,
    val tvEpisodePosterPath: String,
    val tvEpisode: Int,
    val tvSeason: Int,
    val tvName: String,
    val tvEpisodeName: String,
    val sourceFiles: String,
    val progress: Long,
    val progressTotal: Long,
    var finish: Boolean,
    val size: Long
)
