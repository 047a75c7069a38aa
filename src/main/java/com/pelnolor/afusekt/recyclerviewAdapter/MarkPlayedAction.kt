/*
 * Deletes a play-history entry by id, passing true as the flag only when playStatus equals the
 * localized already_see string.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.content.Context
import com.pelnolor.afusekt.bean.PlayHistoryMiniData
import com.pelnolor.afusekt.tools.PlayHistoryTools
import com.pelnolor.afusektv.R

// 播放状态与“已看”文案一致时标记为已看
suspend fun markPlayedAction(data: PlayHistoryMiniData,playStatus:String,context: Context) {
    PlayHistoryTools.historyDelete(context,data.id,playStatus==context.getString(R.string.already_see))
}
