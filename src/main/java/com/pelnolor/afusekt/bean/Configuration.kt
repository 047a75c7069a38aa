/*
 * Gson-mapped settings record of flags, strings, lists and a rewind count. Only SubtitleMode is
 * renamed to a lowercase field, and every other property reads the JSON key spelled like itself.
 */
package com.pelnolor.afusekt.bean

import com.google.gson.annotations.SerializedName

data class Configuration(
    val DisplayMissingEpisodes: Boolean,
    val EnableLocalPassword: Boolean,
    val EnableNextEpisodeAutoPlay: Boolean,
    val HidePlayedInLatest: Boolean,
    val IntroSkipMode: String,
    val LatestItemsExcludes: List<Any>,
    val MyMediaExcludes: List<String>,
    val OrderedViews: List<String>,
    val PlayDefaultAudioTrack: Boolean,
    val RememberAudioSelections: Boolean,
    val RememberSubtitleSelections: Boolean,
    val ResumeRewindSeconds: Int,
    @SerializedName("SubtitleMode") val subtitleMode: String
)
