/*
 * Reacts to two kinds of observed values for PlexActivity, with kind choosing the branch. Kind 0
 * takes a play-control event and looks up the video source by id. It either resolves a stored
 * episode or movie row and hands it to VideoPlay.commonWebLinkPlayer, or passes the control
 * straight to VideoPlay.playEmbyOrJellyfin; both run in coroutines on the activity's lifecycle
 * scope. Any other kind takes an update result and marks the settings button with a red dot when a
 * version is present.
 */
package com.pelnolor.afusekt.mainView.activity

import android.graphics.Color
import androidx.lifecycle.lifecycleScope
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.TvPlayControl
import com.pelnolor.afusekt.tools.Event
import com.pelnolor.afusekt.viewModle.UpdateDate
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import kotlinx.coroutines.launch

class PlexInitHandler(
    val activity: PlexActivity,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (kind) {
            0 -> {
                val event = it as Event<TvPlayControl>
                // The database lookups in this branch run synchronously inside invoke, before any
                // coroutine is launched; a null source means nothing is played.
                event.getContentIfNotHandled()?.let { control ->
                    val source = AppDatabase.getDatabase(activity.applicationContext).getVideoSourceDao().findById(control.playContent.videoSourceId)
                    if (source != null) {
                        // Source types not listed below, and fnOs, lead to no playback.
                        when (source.sourceType) {
                            "alist",
                            "webdav",
                            "AliYun",
                            "drive115",
                            "drive123",
                            "drive189",
                                -> {
                                // Only "tv" and "movie" produce a row; any other videoType yields
                                // null and nothing is played.
                                val tempData = when (control.playContent.videoType) {
                                    "tv" -> {
                                        val seriesData = AppDatabase.getDatabase(activity.applicationContext)
                                            .getTvDataDao().findListByEpisodeRange(
                                                control.playContent.seasonNumber,
                                                control.playContent.episodeNumber,
                                                control.playContent.videoId
                                            )
                                        // A videoIndex outside the list falls back to the first
                                        // row: with videoIndex 3 and two rows, row 0 is used, and
                                        // an empty list gives null.
                                        if (seriesData.size > control.playContent.videoIndex) {
                                            seriesData[control.playContent.videoIndex]
                                        } else {
                                            seriesData.firstOrNull()
                                        }
                                    }

                                    "movie" -> {
                                        val movieData = AppDatabase.getDatabase(activity.applicationContext).getMovieDataDao().findListByVideoId(control.playContent.videoId)
                                        if (movieData.size > control.playContent.videoIndex) {
                                            movieData[control.playContent.videoIndex]
                                        } else {
                                            movieData.firstOrNull()
                                        }
                                    }

                                    else -> {
                                        null
                                    }
                                }
                                if (tempData != null) {
                                    activity.lifecycleScope.launch {
                                        // activity::updatePlayList is passed as the callback for
                                        // the web-link player.
                                        VideoPlay.commonWebLinkPlayer(activity, tempData = tempData, videoSourceBean = source, activity::updatePlayList)
                                    }
                                }
                            }

                            "emby",
                            "jellyfin",
                                -> {
                                activity.lifecycleScope.launch {
                                    // These servers receive the whole control object instead of a
                                    // resolved local row.
                                    VideoPlay.playEmbyOrJellyfin(activity, source, control)
                                }
                            }

                            "fnOs" -> {
                                // 暂不处理
                            }
                        }
                    }
                }
            }

            else -> {
                val it = it as UpdateDate
                // 创建新小红点
                if (it.version.isNotEmpty()) {
                    // Each call with a non-empty version creates and attaches another badge;
                    // number and text are cleared so it shows as a plain dot.
                    val badgeDrawable = BadgeDrawable.create(activity)
                    badgeDrawable.setBackgroundColor(Color.RED)
                    badgeDrawable.clearNumber()
                    badgeDrawable.clearText()
                    badgeDrawable.setVisible(true)
                    BadgeUtils.attachBadgeDrawable(badgeDrawable, activity.binding.mainSettings)
                }
            }
        }

    }
}
