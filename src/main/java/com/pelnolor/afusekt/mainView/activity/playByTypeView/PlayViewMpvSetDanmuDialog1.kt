/*
 * Applies a chosen danmaku episode. It shows the loading dialog and saves the chosen episode id
 * under a key built from name, title2, episode number and season. It also saves the id of every
 * other listed episode whose number parses as an integer. It then re-prepares the danmaku view
 * from the bundled raw comments resource, asks DandanTool to load comments for the chosen episode,
 * and marks danmaku as enabled.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.bean.DanmuEpisode
import com.pelnolor.afusekt.tools.DandanTool
import com.pelnolor.afusekt.tools.PlayTools
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusektv.R
import kotlinx.coroutines.CoroutineScope

suspend fun PlayViewMpv.setDanmuDialog1(
    lifecycleScope: CoroutineScope,
    name: String,
    title2: String,
    season: String,
    episodeNumber: Int,
    episodes: List<DanmuEpisode>,
    danmuEpisode: DanmuEpisode
) {
    loadingDialog?.show()
    // Key example: name A, title2 B, episode 3 and season 1 give A-B-3-1.
    SpUtil.getInstance().putString2(
        applicationContext,
        name + "-" + title2 + "-" + episodeNumber + "-" + season,
        danmuEpisode.episodeId
    )
    // 检查 episodeNumber 是否可以安全转换为 Int，并且不等于当前集数
    episodes.forEach {
        if (it.episodeNumber.toIntOrNull() != null) {
            val num = it.episodeNumber.toInt()
            // Skipping the current number keeps a list entry from overwriting the id just saved
            // for the chosen episode.
            if (num != episodeNumber) {
                SpUtil.getInstance().putString2(
                    applicationContext, name + "-" + title2 + "-" + num + "-" + season,
                    it.episodeId
                )
            }
        }
    }
    // The view is released before it is prepared again, so it starts over from the raw resource.
    binding.danmakuView.release()
    binding.danmakuView.prepare(
        PlayTools.getInstance().createParser(binding.danmakuView.resources.openRawResource(R.raw.comments)),
        danmakuContext
    )
    DandanTool.getDanmuContent(
        lifecycleScope,
        this@setDanmuDialog1,
        title2,
        1,
        episodeNumber,
        name,
        danmuEpisode.episodeId,
        mediaAllDataShareViewModel,
        season
    )
    danmakuEnabled = true;
    // danmakuEnabled was just set to true, so dan_close is always the icon chosen here.
    binding.dan.setImageResource(
        if (danmakuEnabled) R.drawable.dan_close
        else R.drawable.dan_open
    )
}
