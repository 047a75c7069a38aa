/*
 * Immutable bundle of source, account and episode-position data, plus a string lookup by resource
 * id and the application Context, passed to preloadNextEpisode.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import android.content.Context

data class NextEpisodeContext(
    val sourceType: String,
    val sourceId: String,
    val domain: String,
    val userId: String,
    val token: String,
    val videoIndex: Int,
    val nowSelectEpisode: Int,
    val episodeItems: List<MediaItems.Item>?,
    val getString: (Int) -> String,
    val applicationContext: Context
)
