/*
 * Acts on the label chosen from an episode's long-press menu by comparing it with localized
 * strings. The watched and unwatched labels mark the episode through MarkPlayedCoroutine in the
 * activity's lifecycleScope. The play label starts playback from the stored position, and the
 * collection label toggles the favorite on the IO dispatcher. A label matching none of these does
 * nothing.
 */
package com.pelnolor.afusekt.mainView.activity

import androidx.lifecycle.lifecycleScope
import com.pelnolor.afusekt.bean.EmbyPlayBackInfoBean
import com.pelnolor.afusekt.bean.EmbyTvEpBeanItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EpisodeLongPressMenuAction(val detail:MediaActivityDetail,val item:EmbyTvEpBeanItem,
                                 val playBackInfo:EmbyPlayBackInfoBean?,val position:Int
):Function1<String, Unit> {
    override fun invoke(menu: String) {
        if (menu == detail.getString(com.pelnolor.afusektv.R.string.no_see) ||
            menu == detail.getString(com.pelnolor.afusektv.R.string.already_see)
        ) {
            detail.lifecycleScope.launch {
                MarkPlayedCoroutine(detail,item,menu).run()
            }
        } else if (menu == detail.getString(com.pelnolor.afusektv.R.string.play)) {
            detail.goPlay(
                userId = detail.userId,
                serverUrl = detail.serverDomain,
                sourceId = detail.sourceId,
                episode = item,
                playMark = "LONG",
                startTick = item.userData?.playbackPositionTicks ?: 0L,
                bean = playBackInfo,
                playUrl = ""
            )
        } else if (menu == detail.getString(com.pelnolor.afusektv.R.string.collection_text)) {
            // This runs in a new IO scope, not the activity's, so the favorite toggle is not
            // cancelled when the activity goes away.
            CoroutineScope(Dispatchers.IO).launch {
                toggleEpisodeFavorite(item,detail,position)
            }
        }
    }
}
