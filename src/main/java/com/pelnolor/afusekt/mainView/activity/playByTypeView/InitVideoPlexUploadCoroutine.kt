/*
 * Creates a Plex play queue for one library item and, when the server answers with a body, stores
 * that queue ID and the item's details on the player as plexInfo. The server's client identifier
 * is read from the source token to build the item URI.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.bean.plex.PlexBaseInfo
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.service.plex.ApiServerPlex
import com.pelnolor.afusekt.tools.Language
import com.pelnolor.afusekt.tools.PlexServiceTools
import kotlinx.coroutines.CancellationException

internal class InitVideoPlexUploadCoroutine(
    private val source: VideoSource, private val key: String, private val mpv: PlayViewMpv,
    private val itemKey: String, private val itemType: String, private val itemTitle: String,
    private val startPosition:Long,private val token: String,
){
    suspend fun run(){
        val clientId= PlexServiceTools.findPairValue(source.token, "server_clientIdentifier")
        val realKey="server://${clientId ?: ""}/com.plexapp.plugins.library$key"
        try {
            val service=ApiServerPlex.getService(mpv, source.path)
            val response=createPlayQueue(service, realKey, source.otpCode,
                PlexServiceTools.getServerToken(source.token), Language.currentLanguage(), itemKey, itemType, itemTitle
            )
            // On a failed response or a null body, plexInfo keeps its earlier value.
            if (response.isSuccessful){
                val body=response.body()
                if (body!=null){
                    mpv.plexInfo= PlexBaseInfo(source,
                        key, startPosition,body.mediaContainer.playQueueID,
                        itemKey, itemType, itemTitle,token)
                }
            }
        }catch (e: Exception){
            // Rethrown so that cancelling the coroutine still stops it; any other error is only
            // printed.
            if (e is CancellationException) throw e
            e.printStackTrace()
        }
    }
}
