/*
 * Gathers the identifiers a history entry needs for playback and hands them to the holder's
 * streamGet. It tells the listener it is busy before doing anything. Episodes need two server
 * lookups, one after the other, while other types use their own fields and skip the server.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.content.Context
import com.pelnolor.afusekt.bean.fn.FnPlayListBeanData
import com.pelnolor.afusekt.interfacePack.OnItemClickBoolListener
import com.pelnolor.afusekt.tools.FnServerTools

suspend fun fnHistoryHolderLoadPlayInfoForItem(
    onItemClickBoolListener: OnItemClickBoolListener?,
    data: FnPlayListBeanData,
    context: Context,
    holder: VideoListAdapterDiff<*>.FnHistoryHolder
) {
    // Only true is sent here, and the listener is then passed on to streamGet.
    onItemClickBoolListener?.onItemClick(true)
    // For episodes, the parent's parent guid and its IMDb id are looked up
    val parentGuid = if (data.type != "Episode") ""
    else FnServerTools.getInstance().getItemDetail(
        context, data.domain, data.token, data.parent_guid ?: ""
    )?.parent_guid ?: ""
    // This lookup takes parentGuid from the step above, so it must run second; if that lookup
    // returned null, an empty guid is sent.
    val imdbId = if (data.type != "Episode") data.imdb_id
    else FnServerTools.getInstance().getItemDetail(
        context, data.domain, data.token, parentGuid
    )?.imdb_id ?: ""
    holder.streamGet(
        data.sourceId, data.domain, data.guid, data.token, imdbId,
        parentGuid, data.parent_guid ?: "",
        data.video_guid, data.audio_guid, data.subtitle_guid,
        data.ts.toLong(), context, data.type == "Episode",
        onItemClickBoolListener
    )
}
