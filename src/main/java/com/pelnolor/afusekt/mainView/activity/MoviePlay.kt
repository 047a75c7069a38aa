/*
 * Starts movie playback from the detail screen. A loading dialog shows while the play URL is
 * resolved (only when none was passed) and the intro marks load on the IO dispatcher. With the
 * built-in players, a "LONG" player type offers a player menu whose listener gets the same values;
 * any other type launches the player activity at once with the stored player choice. With a
 * third-party player, the URL goes to the chooser instead.
 */
package com.pelnolor.afusekt.mainView.activity

import android.view.Gravity
import android.widget.PopupMenu
import com.pelnolor.afusekt.bean.EmbyPlayBackInfoBean
import com.pelnolor.afusekt.bean.EmbyVideoDetail
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.MediaServiceRequestTool
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusektv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Dialog, popup and activity calls run in the caller's coroutine context, so the caller must be on
 * the main thread; only the intro lookup moves to IO.
 */
internal suspend fun runMoviePlay(
    detail: MediaActivityDetail,
    url: String,
    playerType: String,
    userId: String,
    itemId: String,
    mediaId: String,
    videoDetail: EmbyVideoDetail,
    startPositionTicks: Long,
    playBackInfo: EmbyPlayBackInfoBean?,
    accessToken: String,
    backgroundUrl: String?,
) {
    detail.loadingDialog?.show()
    // Resolve the play URL only when the caller did not pass one
    val currentUrl = url.ifEmpty {
        MediaServiceRequestTool.getEmbyPlayUrl(
            detail.applicationContext,
            detail.sourceId,
            detail.clientId,
            accessToken,
            userId,
            itemId,
            mediaId,
            detail.selectedVersionIndex,
            playBackInfo
        )
    }
    // The result is read at index 0 (intro start) and index 1 (intro end) below, so it needs at
    // least two entries.
    val list = withContext(Dispatchers.IO) {
        introStartTimeLong(accessToken, userId, itemId, mediaId, detail, videoDetail)
    }
    // The dialog is dismissed before branching, so both the menu path and the direct launch start
    // without it.
    detail.loadingDialog?.dismiss()
    if (!detail.useThirdPartyPlayer()) {
        // For "LONG", the player choice and launch are left to the menu listener, and the return
        // skips the direct launch below.
        if (playerType == "LONG") {
            val popupMenu = PopupMenu(detail, detail.binding.playBtn)
            popupMenu.gravity = Gravity.BOTTOM
            popupMenu.menu.apply {
                add("MPV")
                add("EXO")
                add("VLC")
                add(detail.getString(R.string.other_player))
            }
            popupMenu.setOnMenuItemClickListener(
                PlayerMenuItemClickListener(
                    detail,
                    currentUrl,
                    userId,
                    itemId,
                    mediaId,
                    videoDetail,
                    startPositionTicks,
                    playBackInfo,
                    list,
                    accessToken,
                    backgroundUrl
                )
            )
            popupMenu.show()
            popupMenu.setOnDismissListener(
                MediaDetailDismissListener(
                    detail,
                    3
                )
            )
            return
        }
        val sp = SpUtil.getInstance()
        // The direct launch uses the saved player setting and falls back to "EXO" when none is
        // stored.
        val mPlayerName = sp.getStringOrDefault(
            detail.applicationContext,
            detail.getString(R.string.select_play),
            "EXO"
        )
        val intent = MediaServiceRequestTool.buildPlayerIntent(
            detail.sourceId,
            userId,
            itemId,
            mediaId,
            "",
            "",
            videoDetail,
            detail.clientId,
            currentUrl,
            detail.applicationContext,
            startPositionTicks,
            videoDetail.providerIds.imdb ?: "",
            videoDetail.providerIds.tmdb ?: "",
            detail.binding.videoYear.text.toString(),
            mPlayerName,
            playBackInfo?.mediaSources?.getOrNull(detail.selectedVersionIndex)
        )
        intent.putExtra("videoIndex", detail.selectedVersionIndex)
        intent.putExtra("subtitleIndex", detail.subtitleIndex)
        intent.putExtra("audioIndex", detail.audioIndex)
        intent.putExtra("IntroStart", list[0])
        intent.putExtra("IntroEnd", list[1])
        intent.putExtra(
            "videoLogo",
            Api.buildLogoUrl(userId, videoDetail.imageTags.logo ?: "", accessToken, detail.clientId)
        )
        // The bounds check stops a -1 or too-large version index from throwing. For example, index
        // 2 with two sources adds no mediaSourceId extra, just as getOrNull above passes null.
        if (playBackInfo != null && playBackInfo.mediaSources != null && detail.selectedVersionIndex > -1 && playBackInfo.mediaSources.size > detail.selectedVersionIndex) {
            intent.putExtra("mediaSourceId", playBackInfo.mediaSources[detail.selectedVersionIndex].id)
        }
        if (backgroundUrl != null) {
            intent.putExtra("backgroundUrl", Api.buildBackgroundUrl(userId, 24, backgroundUrl, accessToken, null))
        }
        detail.startActivity(intent)
    } else {
        // A third-party player gets only the resolved URL, so the intro marks and index extras are
        // not used.
        detail.playWithChooser(currentUrl)
    }
}
