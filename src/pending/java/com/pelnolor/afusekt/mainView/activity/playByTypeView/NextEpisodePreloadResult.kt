/*
 * Value returned by preloadNextEpisode; nextSubttile and webDavUrl default to null when omitted.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

data class NextEpisodePreloadResult(
    val nowTv: MediaItems.Item,
    val token: String,
    val url: String,
    val headers: Map<String, String>,
    val nextSubttile: String? = null,
    val webDavUrl: String? = null
)
