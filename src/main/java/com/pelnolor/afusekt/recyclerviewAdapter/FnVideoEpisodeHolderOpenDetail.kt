/*
 * Looks up the detail of an episode item's parent_guid and opens FnVideoDetail with the returned
 * detail's parent_guid. The screen therefore shows the item two levels above the episode.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.content.Context
import android.content.Intent
import com.pelnolor.afusekt.bean.fn.FnVideoItemItem
import com.pelnolor.afusekt.interfacePack.OnItemClickBoolListener
import com.pelnolor.afusekt.tools.FnServerTools

suspend fun fnVideoEpisodeHolderOpenDetail(
    onItemClickBoolListener: OnItemClickBoolListener?,
    item: FnVideoItemItem,
    context: Context
) {
    // The listener gets true before the lookup and false after it, whether or not a detail came
    // back.
    onItemClickBoolListener?.onItemClick(true)
    val video = FnServerTools.getInstance().getItemDetail(
        context, item.domain, item.token, item.parent_guid
    );onItemClickBoolListener?.onItemClick(false)
    video?.let {
        val opened = Intent(context, com.pelnolor.afusekt.mainView.activity.fnView.FnVideoDetail::class.java);opened.putExtra(
            "videoSourceId", item.sourceId);opened.putExtra("videoId", it.parent_guid)
        context.startActivity(opened)
    }
}
