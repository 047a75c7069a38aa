/*
 * Fetches the detail of a history entry's parent_guid and opens FnVideoDetail with that detail's
 * own parent_guid, which is the entry's grandparent. The listener gets true before the lookup and
 * false after it.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.content.Context
import android.content.Intent
import com.pelnolor.afusekt.bean.fn.FnPlayListBeanData
import com.pelnolor.afusekt.interfacePack.OnItemClickBoolListener
import com.pelnolor.afusekt.tools.FnServerTools

suspend fun fnHistoryHolderOpenDetail(
    onItemClickBoolListener: OnItemClickBoolListener?,
    data: FnPlayListBeanData,
    context: Context
) {
    onItemClickBoolListener?.onItemClick(true)
    val video = FnServerTools.getInstance().getItemDetail(
        context, data.domain, data.token, data.parent_guid ?: ""
    );onItemClickBoolListener?.onItemClick(false)
    // If the lookup returns null, no screen opens.
    video?.let {
        val opened = Intent(context, com.pelnolor.afusekt.mainView.activity.fnView.FnVideoDetail::class.java);opened.putExtra(
            "videoSourceId", data.sourceId);opened.putExtra("videoId", video.parent_guid)
        context.startActivity(opened)
    }
}
