/*
 * Fetches the parent item's details for an FnVideoItemItem and, when found, opens FnVideoDetail
 * with the source id and the detail's parent_guid.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.content.Context
import android.content.Intent
import com.pelnolor.afusekt.bean.fn.FnVideoItemItem
import com.pelnolor.afusekt.mainView.activity.fnView.FnVideoDetail
import com.pelnolor.afusekt.tools.FnServerTools

/**
 * Suspends while getItemDetail runs, so call it from a coroutine; a null detail starts nothing.
 */
suspend fun openFnVideoDetail(item: FnVideoItemItem, context: Context) {
    val basicItem = FnServerTools.getInstance().getItemDetail(context, item.domain, item.token, item.parent_guid)
    if (basicItem != null) {
        // Open detail view
        val intent = Intent(context, FnVideoDetail::class.java)
        intent.putExtra(
            "videoSourceId", item.sourceId)
        intent.putExtra(
            "videoId", basicItem.parent_guid
        )
        context.startActivity(intent)
    }
}
