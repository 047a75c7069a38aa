/*
 * Fetches the items linked to a series from the media server and shows them in the activity's
 * horizontal include list. It runs as a suspend extension on MediaActivityDetail and reads that
 * activity's serverDomain, userId, accessToken and clientId. The JSON reply is parsed into
 * EmbyMovie. The view work then switches to the main thread, and clicking an item opens it on the
 * same video source. Any exception from the request, the parsing or the binding is caught and
 * printed, so the section keeps its earlier state.
 */
package com.pelnolor.afusekt.mainView.activity

import android.app.Activity
import android.view.View
import com.pelnolor.afusekt.bean.EmbyMovie
import com.pelnolor.afusekt.bean.EmbyMovieItem
import com.pelnolor.afusekt.bean.EmbyMovieItemDiff
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.recyclerviewAdapter.AllVideoAdapterEj
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.HorizontalSpaceItemDecoration
import com.pelnolor.afusekt.tools.MediaServiceRequestTool
import com.pelnolor.afusekt.tools.OkHttpUtilMediaServer
import com.pelnolor.afusekt.tools.SystemTool
import com.google.gson.GsonBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MediaActivityDetail.getInclude(seriesId: String, videoSource: VideoSource) {
    try {
        val okHttpUtilMediaServer = OkHttpUtilMediaServer.getInstance()
        // The type filter is the URL-encoded string "Playlist,BoxSet", and the seriesId is passed
        // as the last argument.
        val url = Api.getItemsUrl(this.serverDomain,this.userId,"",this.accessToken,"Playlist%2CBoxSet",true,"12",0,null,null,null,null,null,null,null,null,seriesId)
        // A null response or a null body becomes an empty string before parsing.
        val result = okHttpUtilMediaServer.sendRequest(url,this.clientId,this.accessToken)?.body?.string() ?: ""
        val libBeans = GsonBuilder().create().fromJson(result, EmbyMovie::class.java)
        // Only the view and adapter changes run on Main. The request and parsing stay on the
        // caller's dispatcher.
        withContext(Dispatchers.Main) {
            // When there are no items, the include section stays as it was and no adapter is
            // attached.
            if (libBeans.items.isNotEmpty()) {
                binding.include.visibility = View.VISIBLE
                binding.includeList.addItemDecoration(HorizontalSpaceItemDecoration(14f, 20f, 14f))
                val adapter = AllVideoAdapterEj(
                    this@getInclude.serverDomain,
                    SystemTool.createGenericDiffCallback<EmbyMovieItem>(EmbyMovieItemDiff()),
                    videoSource.sourceType,
                    "banner",
                    "horizontal",
                    object : BaseOnItemClick<EmbyMovieItem> {
                        override fun onItemClick(itemBean: EmbyMovieItem) {
                            // Opens the clicked item on the same video source.
                            MediaServiceRequestTool.onMediaItemClick(itemBean, videoSource, this@getInclude)
                        }

                        override fun onItemLongClick(
                            itemBean: EmbyMovieItem,
                            position: Int,
                            exActivity: Activity
                        ) {
                        }
                    }
                )
                binding.includeList.adapter = adapter
                adapter.submitList(libBeans.items)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
