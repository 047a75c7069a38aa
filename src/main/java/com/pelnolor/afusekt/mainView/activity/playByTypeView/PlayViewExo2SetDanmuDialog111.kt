/*
 * Applies a chosen danmaku episode match. It hides the danmaku view, marks danmaku as enabled and
 * shows the loading dialog. It then stores episode ids in preferences, restarts the view and
 * fetches the comments for the selected episode. Ids are keyed as title-fileName-episode-type, so
 * later lookups by episode number find them.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.bean.DanmuEpisode
import com.pelnolor.afusekt.tools.DandanTool
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusektv.R
import kotlinx.coroutines.CoroutineScope

class PlayViewExo2SetDanmuDialog111(
    private val owner: PlayViewExo2,
    private val resolvedTitle: String,
    private val normalizedFileName: String,
    private val episodeIndex: Int,
    private val videoType: String,
    private val selectedEpisode: DanmuEpisode,
    private val episodes: List<DanmuEpisode>
) {
    suspend fun invokeSuspend(scope: CoroutineScope): Unit {
        owner.binding.danmakuView.hide()
        owner.danmakuEnabled = true
        owner.binding.playViewOtherControl.danStatus.setImageDrawable(
            if (owner.danmakuEnabled) {
                owner.getDrawable(R.drawable.done)
            } else {
                null
            }
        )
        owner.loadingDialog?.show()

        SpUtil.getInstance().putString2(
            owner.applicationContext,
            "$resolvedTitle-$normalizedFileName-$episodeIndex-$videoType",
            selectedEpisode.episodeId
        )
        for (ep in episodes) {
            if (ep.episodeNumber.toIntOrNull() != null) {
                val epNum = ep.episodeNumber.toInt()
                // Entries whose episodeNumber is not an integer are skipped. The current index is
                // also skipped, so the user's choice written above is kept. For example, with
                // index 3, an entry numbered 3 does not replace selectedEpisode's id.
                if (epNum != episodeIndex) {
                    SpUtil.getInstance().putString2(
                        owner.applicationContext,
                        "$resolvedTitle-$normalizedFileName-$epNum-$videoType",
                        ep.episodeId
                    )
                }
            }
        }
        // 重新启动弹幕
        owner.binding.danmakuView.restart()
        DandanTool.getDanmuContent(
            scope,
            owner,
            normalizedFileName,
            1,
            episodeIndex,
            resolvedTitle,
            selectedEpisode.episodeId,
            owner.viewModel,
            videoType
        )
    }

}
