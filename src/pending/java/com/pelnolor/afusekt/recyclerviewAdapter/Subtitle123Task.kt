/*
 * Suspend extension on the VLC adapter's view holder that reads the stored base URL. It shows a
 * toast from the empty_url string when the URL is null or empty, and does nothing further when one
 * is present.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import com.pelnolor.afusekt.tools.Drive123Tools
import com.hjq.toast.Toaster
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

suspend fun SubtitleAdapterVlc.ViewHolder.subtitle123Task(file:File) {
    val baseUrl=Drive123Tools.instance.getBaseUrl()
    if (baseUrl.isNullOrEmpty())
    {
        MainScope().launch {
            Toaster.show(uitext.getString("empty_url"))
        }
    }
}
