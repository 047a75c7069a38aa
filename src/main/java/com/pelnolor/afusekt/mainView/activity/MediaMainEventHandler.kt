/*
 * Serves as an observer callback, and kind picks how the event is read. With kind 0 it unwraps a
 * TvPlayControl from an Event, finds the video source in AppDatabase and starts playback in a way
 * that depends on the source type. Any other kind treats the event as UpdateDate and adds a badge
 * to the settings entry. Database lookups run on the calling thread, and the play calls are
 * launched in the activity's lifecycleScope.
 */
package com.pelnolor.afusekt.mainView.activity

import androidx.lifecycle.lifecycleScope
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.TvPlayControl
import com.pelnolor.afusekt.tools.Event
import com.pelnolor.afusekt.viewModle.UpdateDate
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import kotlinx.coroutines.launch

/**
 * MediaMainActivity 的观察者回调：kind 0 处理播放控制事件，其余在设置入口上显示更新角标。
 */
internal class MediaMainEventHandler(
    private val activity: MediaMainActivity,
    private val kind: Int,
) : (Any) -> Unit {
    override fun invoke(event: Any) {
        when (kind) {
            0 -> { // 播放控制事件
                // The nullable cast accepts null, so missing or already-taken content returns
                // before any database work.
                val payload = (event as Event<*>).getContentIfNotHandled() as TvPlayControl? ?: return
                val database = AppDatabase.getDatabase(activity.applicationContext)
                // A videoSourceId with no stored source ends the handling with nothing played.
                val source = database.getVideoSourceDao()
                    .findById(payload.playContent.videoSourceId) ?: return
                when (source.sourceType) {
                    "alist", "webdav", "AliYun", "drive115", "drive123", "drive189" -> {
                        // 网盘类来源：从本地数据库取出要播放的条目
                        val videoData: Any? = when (payload.playContent.videoType) {
                            "tv" -> {
                                val tvDataDao = AppDatabase.getDatabase(activity.applicationContext).getTvDataDao()
                                val videoId = payload.playContent.videoId
                                // Looks up stored episodes by season number, episode number and
                                // videoId.
                                val list = tvDataDao.findListByEpisodeRange(
                                    payload.playContent.seasonNumber,
                                    payload.playContent.episodeNumber,
                                    videoId,
                                )
                                // videoIndex is used only when it is in range; for example, a list
                                // of 2 with videoIndex 3 falls back to the first entry, and an
                                // empty list gives null.
                                if (list.size > payload.playContent.videoIndex) {
                                    list[payload.playContent.videoIndex]
                                } else {
                                    list.firstOrNull()
                                }
                            }
                            "movie" -> {
                                val list = AppDatabase.getDatabase(activity.applicationContext)
                                    .getMovieDataDao()
                                    .findListByVideoId(payload.playContent.videoId)
                                if (list.size > payload.playContent.videoIndex) {
                                    list[payload.playContent.videoIndex]
                                } else {
                                    list.firstOrNull()
                                }
                            }
                            else -> null
                        }
                        // videoData is null for a videoType other than tv or movie, or when
                        // nothing was found, and then nothing plays.
                        if (videoData != null) {
                            activity.lifecycleScope.launch {
                                activity.playFromDialog(source, videoData)
                            }
                        }
                    }
                    "emby", "jellyfin" -> {
                        activity.lifecycleScope.launch {
                            // For emby and jellyfin the whole payload is passed on, with no
                            // database lookup of the item.
                            activity.playTvControl(source, payload)
                        }
                    }
                    "fnOs" -> {
                    }
                }
            }
            else -> { // 更新提示角标
                val update = event as UpdateDate
                // A badge is added only when the version string is not empty.
                if (update.version.length > 0) {
                    val drawable = BadgeDrawable.create(activity)
                    drawable.setBackgroundColor(-65536)
                    // Clearing both number and text makes the badge show as a plain dot.
                    drawable.clearNumber()
                    drawable.clearText()
                    drawable.setVisible(true)
                    BadgeUtils.attachBadgeDrawable(drawable, activity.binding.mainSettings)
                }
            }
        }
    }
}
