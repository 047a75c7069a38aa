package com.pelnolor.afusekt.mainView

import android.graphics.Color
import androidx.lifecycle.lifecycleScope
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.TvPlayControl
import com.pelnolor.afusekt.databinding.ActivityMainBinding
import com.pelnolor.afusekt.tools.Event
import com.pelnolor.afusekt.viewModle.UpdateDate
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import kotlinx.coroutines.launch

/**
 * Action 0 expects an Event wrapping a TvPlayControl, and any other action expects an UpdateDate.
 * A different type throws ClassCastException.
 */
class MainEventHandler (
    private val activity: MainActivity,
    private val action:Int
): (Any?)-> Unit {
    override fun invoke(p1: Any?) {
        when (action) {
            0->{
                val eventWrapper = p1 as Event<*>
                // A null result skips the event entirely.
                eventWrapper.getContentIfNotHandled()?.let { data ->
                    // 获取Source
                    val source = AppDatabase.getDatabase(activity.applicationContext).getVideoSourceDao()
                        .findSourceById((data as TvPlayControl).getPlayContent().getVideoSourceId())

                    // If the source id is unknown or the source type is not listed, nothing plays.
                    source?.let {
                        when (source.sourceType) {
                            "emby", "jellyfin" -> {
                                // Playback runs in the activity's lifecycle scope, so it is
                                // cancelled when the activity is destroyed.
                                activity.lifecycleScope.launch {
                                    activity.playEmbyOrJellyfin(source, data)
                                }
                            }

                            "fnOs" -> {// 所及处理


                            }

                            "alist", "webdav", "AliYun","drive115","drive123","drive189" -> {
                                // Video types other than "tv" and "movie" yield null, and nothing
                                // plays.
                                val episode = when (data.getPlayContent().getVideoType()) {
                                    "tv" -> {
                                        val list = AppDatabase.getDatabase(activity.applicationContext).getTvDataDao().findListByEpisodeRange(
                                            data.getPlayContent().getSeasonNumber(), data.getPlayContent().getEpisodeNumber(), data.getPlayContent().getVideoId())
                                        // The entry is picked by videoIndex only when it is in
                                        // range. With 3 entries and index 3, list.D() is used
                                        // instead.
                                        if (list.size > data.getPlayContent().getVideoIndex()) { list[data.getPlayContent().getVideoIndex()] } else { list.D() }
                                    }
                                    "movie" -> {
                                        val list = AppDatabase.getDatabase(activity.applicationContext).getMovieDataDao().findListByVideoId(data.getPlayContent().getVideoId())
                                        if (list.size > data.getPlayContent().getVideoIndex()) { list[data.getPlayContent().getVideoIndex()] } else { list.D() }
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
                val updateData = p1 as UpdateDate
                // An empty version adds no badge to the settings button.
                if (updateData.version.isNotEmpty()) {
                    val badgeDrawable = BadgeDrawable.create(activity)
                    badgeDrawable.l(Color.RED)
                    badgeDrawable.m()
                    badgeDrawable.n()
                    badgeDrawable.o(true)
                    BadgeUtils.a(badgeDrawable, (activity.getBinding() as ActivityMainBinding).mainSettings)
                }
            }
        }
    }
}
