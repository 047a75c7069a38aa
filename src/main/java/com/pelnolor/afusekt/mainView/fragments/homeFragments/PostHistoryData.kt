/*
 * Broadcasts the first play-history entry and its background image URL on the default EventBus to
 * any subscribers, depending on a stored setting.
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments

import android.content.Context
import com.pelnolor.afusekt.bean.BackGroundUrl
import com.pelnolor.afusekt.bean.EmbyHistoryBean
import com.pelnolor.afusekt.bean.EmbyHistoryItem
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusektv.R
import org.greenrobot.eventbus.EventBus

internal suspend fun EmbyFragment.postHistory(context: Context, history: EmbyHistoryBean) {
    // Posts nothing unless the home_detail setting is true.
    if (
        SpUtil.getBoolean2(context, context.getString(R.string.home_detail), true)
    ) {
        // Null or empty items post nothing. The item is posted before the BackGroundUrl built from
        // firstHistoryBack.
        history.items?.firstOrNull()?.let { item: EmbyHistoryItem ->
            EventBus.getDefault().post(item)
            EventBus.getDefault().post(BackGroundUrl(firstHistoryBack(item)))
        }
    }
}
