/*
 * Reacts to a choice in the playback popup menu. The other-player entry hands the path to a
 * chooser. Every other entry builds a player intent named by the entry's title. Extras then add
 * the selected version, subtitle and audio indices, the intro bounds, logo and backdrop URLs and
 * the media source id, and the activity is started. The selections are read from the activity when
 * the click happens, not when the listener is built.
 */
package com.pelnolor.afusekt.mainView.activity

import android.view.MenuItem
import android.widget.PopupMenu
import com.pelnolor.afusekt.bean.EmbyPlayBackInfoBean
import com.pelnolor.afusekt.bean.EmbyTvEpBeanItem
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusektv.R
import kotlin.jvm.internal.Ref

/**
 * positionRef is read only at click time, so position updates made after construction still set
 * the jump time. name, title and subtitle are passed on as domain, userId and token.
 */
class MediaMenuItemClickListener(private val activity: MediaActivityDetail, private val path: String, private val name: String, private val title: String, private val subtitle: String, private val tvEpisode: EmbyTvEpBeanItem, private val positionRef: Ref.LongRef, private val playbackInfo: EmbyPlayBackInfoBean?, private val introTimes: List<*>) :
    PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        // The match compares the displayed title text, so the menu entry must use exactly the
        // other_player string.
        if (item.title == activity.getString(R.string.other_player)) {
            activity.playWithChooser(path)
        } else {
            // getOrNull gives a null mediaSource when selectedVersionIndex is outside the list,
            // for example -1.
            val intent = com.pelnolor.afusekt.tools.MediaServiceRequestTool.buildPlayerIntent(
                videoSourceId = activity.sourceId,
                domain = name,
                userId = title,
                token = subtitle,
                seriesId = tvEpisode.seriesId,
                seasonId = tvEpisode.seasonId,
                video = tvEpisode,
                sourceType = activity.clientId,
                videoUrl = path,
                context = activity.applicationContext,
                jumpTime = positionRef.element,
                imdb = activity.videoDetail?.providerIds?.imdb ?: "",
                tmdb = activity.videoDetail?.providerIds?.tmdb ?: "",
                videoYear = activity.binding.videoYear.text.toString(),
                playerNameFast = item.title.toString(),
                mediaSource = playbackInfo?.mediaSources?.getOrNull(activity.selectedVersionIndex)
            )
            intent.putExtra("videoIndex", activity.selectedVersionIndex)
            intent.putExtra("subtitleIndex", activity.subtitleIndex)
            intent.putExtra("audioIndex", activity.audioIndex)
            // introTimes must hold at least two Number elements. Each is cast to Number and
            // truncated to Long, so 90.7 becomes 90.
            intent.putExtra("IntroStart", (introTimes[0] as Number).toLong())
            intent.putExtra("IntroEnd", (introTimes[1] as Number).toLong())

            intent.putExtra(
                "videoLogo",
                Api.getLogoUrl(
                    activity.serverDomain,
                    activity.videoDetail?.imageTags?.logo ?: "",
                    activity.videoDetail?.id ?: "",
                    activity.clientId
                )
            )
            // The bounds check leaves mediaSourceId out when the index is -1 or past the end; for
            // example, index 2 with two sources adds no extra.
            playbackInfo?.mediaSources?.let {
                if (activity.selectedVersionIndex > -1 && it.size > activity.selectedVersionIndex) {
                    intent.putExtra("mediaSourceId", it[activity.selectedVersionIndex].id)
                }
            }
            // Only the first backdrop tag is used, and with no tags the backgroundUrl extra is
            // left out.
            activity.videoDetail?.backdropImageTags?.firstOrNull()?.let { backdrop ->
                intent.putExtra(
                    "backgroundUrl",
                    Api.getBackdropUrl(
                        activity.serverDomain,
                        24,
                        backdrop,
                        activity.videoDetail?.id ?: "",
                        null
                    )
                )
            }
            activity.startActivity(intent)
        }
        // Returning true marks every menu click as handled.
        return true
    }
}
