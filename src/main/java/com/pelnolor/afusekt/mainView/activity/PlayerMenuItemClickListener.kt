/*
 * Handles a choice from the player popup menu. The item titled with the other_player string opens
 * a chooser. Any other item builds a player intent from the detail screen's current state and
 * starts it. The menu title is passed as the player name, and the activity's selected version,
 * subtitle and audio indexes go in as extras. Intro bounds, a logo URL and, when available, a
 * media source id and background image URL are added as well.
 */
package com.pelnolor.afusekt.mainView.activity

import android.view.MenuItem
import android.widget.PopupMenu
import com.pelnolor.afusekt.bean.EmbyPlayBackInfoBean
import com.pelnolor.afusekt.bean.EmbyVideoDetail
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.MediaServiceRequestTool
import com.pelnolor.afusektv.R

class PlayerMenuItemClickListener(
    val activity: MediaActivityDetail,
    val id: String,
    val serverUrl: String,
    val userId: String,
    val token: String,
    val videoDetailData: EmbyVideoDetail,
    val PlaybackPosition: Long,
    val playBackInfo: EmbyPlayBackInfoBean?,
    val introRangeList: List<Number>,
    val serverId: String,
    val backGroundUrl: String?,
) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        // The match is on title text, so it depends on the menu item carrying exactly the
        // localized other_player string.
        if (item.title == activity.getString(R.string.other_player)) {
            activity.playWithChooser(id)
            return true
        }
        val sourceId = activity.sourceId
        val clientId = activity.clientId
        val ctx = activity.getApplicationContext()
        val imdbId = videoDetailData.providerIds.imdb.orEmpty()
        val tmdb =
            videoDetailData.providerIds.tmdb.orEmpty()
        val videoYear = activity.binding.videoYear.text.toString()
        val quality = item.title.toString()
        val mediaSources = playBackInfo?.mediaSources
        // getOrNull yields null when there is no playback info or the selected version index falls
        // outside the source list; the intent is then built without a media source.
        val source = mediaSources?.getOrNull(activity.selectedVersionIndex)
        val intent = MediaServiceRequestTool.buildPlayerIntent(
            videoSourceId = sourceId,
            domain = serverUrl,
            userId = userId,
            token = token,
            seriesId = "",
            seasonId = "",
            video = videoDetailData,
            sourceType = clientId,
            videoUrl = id,
            context = ctx,
            jumpTime = PlaybackPosition,
            imdb = imdbId,
            tmdb = tmdb,
            videoYear = videoYear,
            playerNameFast = quality,
            mediaSource = source
        )
        intent.putExtra("videoIndex", activity.selectedVersionIndex)
        intent.putExtra("subtitleIndex", activity.subtitleIndex)
        intent.putExtra("audioIndex", activity.audioIndex)
        // introRangeList must hold at least two numbers, start then end; with fewer, these lookups
        // throw before any activity starts.
        intent.putExtra("IntroStart", introRangeList[0].toLong())
        intent.putExtra("IntroEnd", introRangeList[1].toLong())
        intent.putExtra(
            "videoLogo",
            Api.buildLogoUrl(
                serverUrl,
                videoDetailData.imageTags.logo.orEmpty(),
                serverId,
                activity.clientId
            )
        )
        val resources =
            playBackInfo?.mediaSources

        // The same bounds check is done by hand here: with -1 or an index past the end, no
        // mediaSourceId extra is added.
        if (resources != null && activity.selectedVersionIndex > -1 && resources.size > activity.selectedVersionIndex)
            intent.putExtra(
                "mediaSourceId",
                resources[activity.selectedVersionIndex].id
            )
        // Without a background path this extra is simply absent.
        if (backGroundUrl != null)
            intent.putExtra(
                "backgroundUrl",
                Api.buildImageUrl(
                    serverUrl,
                    24,
                    backGroundUrl,
                    serverId,
                    null
                )
            )
        activity.startActivity(intent)
        // Returning true tells the popup the click was handled.
        return true
    }
}
