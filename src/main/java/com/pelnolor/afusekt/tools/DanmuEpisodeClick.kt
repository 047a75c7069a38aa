/*
 * Wraps a three-argument callback as a one-argument episode click handler, passing the bound
 * dialog and the list's episodes on each click.
 */
package com.pelnolor.afusekt.tools

import androidx.appcompat.app.AlertDialog
import com.pelnolor.afusekt.bean.DanmiEpList
import com.pelnolor.afusekt.bean.DanmuEpisode

/**
 * 点击弹幕的列表项回调
 */
class DanmuEpisodeClick(
    private val function: (danmuEpisode: DanmuEpisode, dialog: AlertDialog, danmuEpisodes:List<DanmuEpisode>) -> Unit,
    private val dialog: AlertDialog,private val list: DanmiEpList
) : (DanmuEpisode) -> Unit {
    override fun invoke(episode: DanmuEpisode) {
        // A null bangumi or null episodes gives an empty list, so the callback never receives
        // null.
        val danmuEpisodes = list.bangumi?.episodes.orEmpty()
        function(episode,dialog,danmuEpisodes)
    }
}
