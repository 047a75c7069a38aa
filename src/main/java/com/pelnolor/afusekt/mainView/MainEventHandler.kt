/*
 * Handles two kinds of updates for MainActivity, chosen by the action code. Code 0 takes an Event
 * carrying a TvPlayControl and looks up its video source in AppDatabase. It then starts playback
 * for that source in the activity's lifecycleScope, either through playEmbyOrJellyfin or by
 * resolving a stored episode or movie entry and calling playMatchedEpisode. Any other code treats
 * the value as an UpdateDate. When that date has a non-empty version, a red badge is attached to
 * the settings button.
 */
package com.pelnolor.afusekt.mainView

import android.graphics.Color
import androidx.lifecycle.lifecycleScope
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.TvPlayControl
import com.pelnolor.afusekt.tools.Event
import com.pelnolor.afusekt.viewModle.UpdateDate
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import kotlinx.coroutines.launch

class MainEventHandler (
    private val activity: MainActivity,
    private val action:Int
): (Any?)-> Unit {
    override fun invoke(p1: Any?) {
        when (action) {
            0->{
                // The let body runs only when getContentIfNotHandled returns non-null content. The
                // payload is then cast to TvPlayControl, so any other type throws a
                // ClassCastException.
                val eventWrapper = p1 as Event<*>
                eventWrapper.getContentIfNotHandled()?.let { data ->
                    // 获取Source
                    val source = AppDatabase.getDatabase(activity.applicationContext).getVideoSourceDao()
                        .findById((data as TvPlayControl).playContent.videoSourceId)

                    // When no source matches videoSourceId, nothing happens.
                    source?.let {
                        when (source.sourceType) {
                            "emby", "jellyfin" -> {
                                // Launching in lifecycleScope ties the playback coroutine to the
                                // activity's lifecycle, so it is cancelled when the activity is
                                // destroyed.
                                activity.lifecycleScope.launch {
                                    activity.playEmbyOrJellyfin(source, data)
                                }
                            }

                            "fnOs" -> {// 所及处理


                            }

                            "alist", "webdav", "AliYun","drive115","drive123","drive189" -> {
                                // The result is null for any videoType other than "tv" or "movie",
                                // and then nothing is played.
                                val episode = when (data.playContent.videoType) {
                                    "tv" -> {
                                        val list = AppDatabase.getDatabase(activity.applicationContext).getTvDataDao().findListByEpisodeRange(
                                            data.playContent.seasonNumber, data.playContent.episodeNumber, data.playContent.videoId)
                                        // The entry is picked by videoIndex only when it is in
                                        // range. With 3 entries and index 3, list.firstOrNull() is used
                                        // instead.
                                        if (list.size > data.playContent.videoIndex) { list[data.playContent.videoIndex] } else { list.firstOrNull() }
                                    }
                                    "movie" -> {
                                        // Movies use the same rule as TV: the videoIndex entry is
                                        // used if it is in range, otherwise the first one. An
                                        // empty list gives null.
                                        val list = AppDatabase.getDatabase(activity.applicationContext).getMovieDataDao().findListByVideoId(data.playContent.videoId)
                                        if (list.size > data.playContent.videoIndex) { list[data.playContent.videoIndex] } else { list.firstOrNull() }
                                    }
                                    else -> {null
                                    }
                                }
                                // 匹配播放数据
                                episode?.let {
                                    activity.lifecycleScope.launch {
                                        activity.playMatchedEpisode(source, it)
                                    }
                                }

                            }
                        }
                    }
                }
            }

            else -> {
                // Every action other than 0 casts the argument to UpdateDate.
                val updateData = p1 as UpdateDate
                if (updateData.version.isNotEmpty()) {
                    val badgeDrawable = BadgeDrawable.create(activity)
                    badgeDrawable.setBackgroundColor(Color.RED)
                    // Clearing both the number and the text leaves the badge as a plain dot rather
                    // than a label.
                    badgeDrawable.clearNumber()
                    badgeDrawable.clearText()
                    badgeDrawable.setVisible(true)
                    // The badge is anchored to the mainSettings view in the activity's binding.
                    BadgeUtils.attachBadgeDrawable(badgeDrawable, activity.binding.mainSettings)
                }
            }
        }
    }
}
